/*
 * Shows a list of color strings as round swatches in a RecyclerView and reports which one was
 * tapped. Each bound row gets a ColorCircleDrawable background built from its parsed string, and
 * the string is stored as the row view's tag. The adapter itself is the one click handler for
 * every row: it reads the tag back and passes it to the listener registered through
 * setOnItemClickListener.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.ColorCircleDrawable;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#FF0000"; any other value
     * throws IllegalArgumentException when its row is bound.
     */
    private String[] colors;
    private OnRecyclerViewItemClickListener listener = null;

    public ColorAdapter(String[] strArr, Context context) {
        this.colors = strArr;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // setBackground only exists from API 16, so older devices use the deprecated
        // setBackgroundDrawable with the same drawable.
        if (Build.VERSION.SDK_INT < 16) {
            viewHolder.imageView.setBackgroundDrawable(new ColorCircleDrawable(Color.parseColor(colors[position])));
        } else {
            viewHolder.imageView.setBackground(new ColorCircleDrawable(Color.parseColor(colors[position])));
        }
        // onClick reads the color back from this tag, so it must be reset on every bind; a
        // recycled view would otherwise report the color of its previous row.
        viewHolder.itemView.setTag(colors[position]);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    public int getItemCount() {
        return colors.length;
    }

    public void onClick(View view) {
        // Taps that arrive before a listener is set are dropped.
        if (listener != null) {
            OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = listener;
            onRecyclerViewItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String str);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}

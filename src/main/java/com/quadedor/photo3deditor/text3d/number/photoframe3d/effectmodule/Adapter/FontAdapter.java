/*
 * Lists font files from the app's assets in a RecyclerView, each row drawing its text in that
 * font, and reports which font was tapped. Binding sets the typeface and tags the row view with
 * the font's asset path. The adapter is the shared click listener and hands that tag to the
 * registered listener.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Paths relative to the assets folder; Typeface.createFromAsset throws when a path does not
     * name a readable font asset.
     */
    private String[] fonts;
    private Context context;
    private OnRecyclerViewItemClickListener listener = null;

    public FontAdapter(String[] strArr, Context context) {
        this.fonts = strArr;
        this.context = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A new Typeface is read from assets on every bind, so scrolling a recycled row back into
        // view loads the font again.
        viewHolder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), this.fonts[position]));
        // onClick reports this tag, so it has to be overwritten on each bind to match the row now
        // shown.
        viewHolder.itemView.setTag(this.fonts[position]);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font, viewGroup, false);
        inflate.setOnClickListener(this);
        return new ViewHolder(inflate);
    }

    public int getItemCount() {
        return fonts.length;
    }

    public void onClick(View view) {
        if (listener != null) {
            OnRecyclerViewItemClickListener onRecyclerViewItemClickListener = listener;
            onRecyclerViewItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String str);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text);
        }
    }
}

/*
 * Shows images loaded from asset paths in a RecyclerView and reports which path was tapped. The
 * first path decides, for the whole list, which row layout every holder inflates. Binding shows
 * the bitmap from Util.loadAssetBitmap and tags the row with its path. The adapter is the click
 * handler for all rows and passes the tag to the registered listener.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private String[] items;
    private OnRecyclerViewItemClickListener listener = null;

    /**
     * Set from items[0] in the constructor, so an empty array throws
     * ArrayIndexOutOfBoundsException there.
     */
    String firstItem = "";

    public GalleryAdapter(String[] strArr, Context context) {
        this.items = strArr;
        this.context = context;
        this.firstItem = this.items[0];
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bitmap is fetched on the calling thread during every bind, recycled rows included.
        holder.imageView.setImageBitmap(Util.loadAssetBitmap(context, position == 0 ? items[position] : items[position]));
        holder.itemView.setTag(items[position]);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The layout depends only on the first entry, not on the row: if items[0] is
        // "thumb_frame_1.png" every row uses item_gallery, otherwise every row uses item_shape.
        // Both layouts need a view with id item_sticker, since ViewHolder looks it up.
        if (firstItem.contains("thumb_frame_")) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup, false);
            inflate.setOnClickListener(this);
            return new ViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shape, viewGroup, false);
            inflate.setOnClickListener(this);
            return new ViewHolder(inflate);
        }
    }

    public int getItemCount() {
        return items.length;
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
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // imageView is null if the inflated layout lacks item_sticker, and onBindViewHolder
            // would then throw.
            imageView = view.findViewById(R.id.item_sticker);
        }
    }
}

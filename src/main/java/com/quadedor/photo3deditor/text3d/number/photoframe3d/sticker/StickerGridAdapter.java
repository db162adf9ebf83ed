package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid adapter that shows sticker images from file paths; it holds the caller's list rather than a
 * copy, so changes to that list show after notifyDataSetChanged.
 */
public class StickerGridAdapter  extends BaseAdapter {

    LayoutInflater mInflater;

    StickerGridAdapter.ViewHolder holder;
    Context context;
    List<String> paths;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public StickerGridAdapter(Context context, List<String> path, GridView grid) {

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        BitmapFactory.decodeResource(context.getResources(), R.drawable.empty_photo);

        this.context = context;
        this.decodeOptions.inSampleSize = 0;

        this.paths = path;
    }

    public void setPaths(List<String> newPaths) {
        paths = newPaths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView selectedView;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by GridView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sticker_grid_item, null);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.selectedView = (ImageView) convertView.findViewById(R.id.image_view_item_selected);

            // Bind the data efficiently with the holder.
            convertView.setTag(holder);

        }  else {
            // Get the ViewHolder back to get fast access to the ImageViews.
            holder = (ViewHolder) convertView.getTag();
        }

        // Cancels any pending Picasso request on a recycled view before Glide loads the new path,
        // so an older image cannot overwrite it.
        Picasso.with(context).cancelRequest(holder.imageView);
        Glide.with(this.context).load(paths.get(position)).into(holder.imageView);

        return convertView;
    }
}

/*
 * Lists apps in a RecyclerView: each row shows an AppsModel name and an icon that Glide loads from
 * its URL, and tapping the row opens the app's link through an ACTION_VIEW intent. The adapter
 * keeps the list passed to its constructor, so later changes to that list appear only after a
 * notify call.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter_home_back extends RecyclerView.Adapter<ListViewAdapter_home_back.ViewHolder> {

    List<AppsModel> apps = new ArrayList();
    Context context;

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    public ListViewAdapter_home_back(List<AppsModel> arrayList, Context context2) {
        this.context = context2;
        this.apps = arrayList;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.name.setText(this.apps.get(i).getAppName());
        // Glide loads the icon asynchronously and ties the request to the adapter's context.
        Glide.with(this.context).load(this.apps.get(i).getIconUrl()).into(viewHolder.logo);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound, reading whatever apps holds
                // at that index at tap time.
                Uri parse = Uri.parse(ListViewAdapter_home_back.this.apps.get(i).getAppLink());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ListViewAdapter_home_back.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_back, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    /**
     * Holds the two views found once per inflated row, so binding skips repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final AppCompatTextView name;

        public ViewHolder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.imgLogo);
            this.name = (AppCompatTextView) view.findViewById(R.id.txtName);
        }
    }
}

/*
 * Abstract data-binding base exposing three views of one layout, a banner container, a
 * RecyclerView and an empty-state TextView, as public final fields set once by its subclass's
 * constructor.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCreatedPhotosBinding extends ViewDataBinding {
    public final RelativeLayout bannerLayout;
    public final RecyclerView recyclerView;
    public final TextView txtNoPhotos;

    /**
     * Parameters must arrive in this order; ActivityCreatedPhotosBindingImpl passes views[4],
     * views[1], views[3] and views[2].
     */
    protected ActivityCreatedPhotosBinding(Object obj, View view, int i, RelativeLayout bannerLayout, RecyclerView recyclerView, LinearLayout relAd, TextView txtNoPhotos) {
        super(obj, view, i);
        this.bannerLayout = bannerLayout;
        this.recyclerView = recyclerView;
        this.txtNoPhotos = txtNoPhotos;
    }
}

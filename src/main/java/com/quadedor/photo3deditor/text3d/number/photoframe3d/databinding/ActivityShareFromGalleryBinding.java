/*
 * Declares typed handles to views of the gallery share screen. A subclass passes each mapped view
 * in a fixed order, and three of them are kept in public final fields.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityShareFromGalleryBinding extends ViewDataBinding {

    public final GestureImageView imgView;
    public final RelativeLayout bannerLayout;
    public final SpinKitView progressBar;

    protected ActivityShareFromGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabShare, ImageView imgDelete, ImageView imgShare, GestureImageView imgView, ImageView imgWall, RelativeLayout llBanner, LinearLayout llBtm, SpinKitView progressBar, LinearLayout relAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgView = imgView;
        // The field is named bannerLayout, but it holds the llBanner argument, which the subclass
        // reads from the slot mapped to R.id.llBanner.
        this.bannerLayout = llBanner;
        this.progressBar = progressBar;
    }
}

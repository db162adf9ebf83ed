/*
 * Declares typed handles to views of the save share screen. A subclass builds the instance and
 * passes the mapped views by position. The binding component, root and local field count go to
 * ViewDataBinding, and imgView and progressBar are kept as public final fields.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.SquareImageView;

public abstract class ActivityShareFromSaveBinding extends ViewDataBinding {

    public final GestureImageView imgView;
    public final SpinKitView progressBar;

    /**
     * Parameters are matched by position, so the subclass must pass the views in exactly this
     * order. Only imgView and progressBar outlive the call.
     */
    protected ActivityShareFromSaveBinding(Object _bindingComponent, View _root, int _localFieldCount, GestureImageView expanded_image, SquareImageView imgFb, SquareImageView imgHike, SquareImageView imgInsta, SquareImageView imgMore, GestureImageView imgView, SquareImageView imgWhats, ImageView ivBack, LinearLayout llBtm, FrameLayout llContainer, LinearLayout lnrAdsViewpager, LottieAnimationView lottieAd, LinearLayout lvNativeads, SpinKitView progressBar, RelativeLayout relAd1, ImageView tabSelecter1, ImageView tabSelecter2, ImageView tabSelecter3, RelativeLayout toolbar, TextViewCustom toolbarTitle, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgView = imgView;
        this.progressBar = progressBar;
    }
}

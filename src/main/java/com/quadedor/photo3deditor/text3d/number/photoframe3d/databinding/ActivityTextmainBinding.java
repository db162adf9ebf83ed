/*
 * Gives callers typed access to views of the text main screen. The layout's view set and parameter
 * order match the numeric main binding. A concrete subclass casts the mapped views and passes them
 * by position to the protected constructor, which forwards the binding component, root and local
 * field count to ViewDataBinding. It then stores five of the views in public final fields that
 * never change afterward.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerFrameLayout;

/**
 * Abstract, so a concrete subclass that knows each view's slot has to create the instance.
 */
public abstract class ActivityTextmainBinding extends ViewDataBinding {

    public final RelativeLayout adView;
    public final Toolbar toolbar;
    public final TextViewCustom toolbarTitle;
    public final ImageView tvActionCancel;
    public final ImageView tvActionDone;

    /**
     * The subclass must supply arguments in exactly this order. Two adjacent parameters of one
     * type, such as progressBar and progressBarCyclic, swapped there would compile and still hand
     * each field the other view.
     */
    protected ActivityTextmainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout adView, RelativeLayout adView1, AppCompatTextView afltext, Space blankspace, RelativeLayout collageTextViewFragmentContainer, EditText edtext, RecyclerView effectRecyclerView, ImageView hideEffectContainer, HorizontalScrollView hsvcontrol, ImageView icabc, ImageView icanimal, ImageView icbackground, ImageView iceffect, ImageView icflip, ImageView icflipVerical, ImageView icneon, ImageView icsticker, ImageView ictext, ImageView ivalign, ImageView ivcamera, ImageView ivchangecolor, ImageView ivchangefont, ImageView ivchangetext, ImageView ivcircle, ImageView ivframe, ImageView ivgallery, LinearLayout llcontrol, LinearLayout lltext, LinearLayout lnrEffectContainer, LinearLayout lnrFilterlay, LinearLayout lnrSticker, LinearLayout lnrSubefcetContainer, LottieAnimationView lottieAd, ProgressBar progressBar, ProgressBar progressBarCyclic, RecyclerView recyclerViewSubeffect, LinearLayout relAd, RelativeLayout relBackground, RelativeLayout rlTop, RelativeLayout rlTopsticker, RelativeLayout rlauto, RelativeLayout rlback, RelativeLayout rlcamera, RelativeLayout rlend, RelativeLayout rlphoto, RelativeLayout rltext, RecyclerView rvSticker, RecyclerView rvselect, RecyclerView rvtext, ImageView stickerCancel, FrameLayout stickerGridFragmentContainer, StickerFrameLayout stickerViewContainer, Toolbar toolbar, TextViewCustom toolbarTitle, ImageView tvActionCancel, ImageView tvActionDone) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only the ad container, toolbar, title and the two action images are kept, and a null
        // argument leaves its field null.
        this.adView = adView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvActionCancel = tvActionCancel;
        this.tvActionDone = tvActionDone;
    }
}

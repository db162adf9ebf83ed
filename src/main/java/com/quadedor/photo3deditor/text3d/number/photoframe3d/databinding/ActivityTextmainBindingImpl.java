/*
 * Binds an activity layout to typed view fields. A static table gives each view id a slot, and
 * mapBindings fills a 57-slot array from the inflated view tree. The private constructor hands
 * slots 1 to 56 to the parent class and keeps slot 0 as the root. The layout has no variables and
 * no observed fields, so the dirty-flag cycle only moves between pending and clean: the
 * constructor calls invalidateAll, which sets one bit and asks for a rebind, and executeBindings
 * later clears the flags without touching any view.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class ActivityTextmainBindingImpl extends ActivityTextmainBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and only looks for the ids in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root and is not
     * listed, which is why the slots here run from 1 to 56.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rel_ad, 1);
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.rlTop, 4);
        sViewsWithIds.put(R.id.tv_action_cancel, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.lottieAd, 7);
        sViewsWithIds.put(R.id.progressBar_cyclic, 8);
        sViewsWithIds.put(R.id.tv_action_done, 9);
        sViewsWithIds.put(R.id.rlback, 10);
        sViewsWithIds.put(R.id.rlphoto, 11);
        sViewsWithIds.put(R.id.rlend, 12);
        sViewsWithIds.put(R.id.ivframe, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.sticker_view_container, 15);
        sViewsWithIds.put(R.id.rvselect, 16);
        sViewsWithIds.put(R.id.hsvcontrol, 17);
        sViewsWithIds.put(R.id.llcontrol, 18);
        sViewsWithIds.put(R.id.rel_background, 19);
        sViewsWithIds.put(R.id.icbackground, 20);
        sViewsWithIds.put(R.id.icflip, 21);
        sViewsWithIds.put(R.id.icflipVerical, 22);
        sViewsWithIds.put(R.id.iceffect, 23);
        sViewsWithIds.put(R.id.icneon, 24);
        sViewsWithIds.put(R.id.icsticker, 25);
        sViewsWithIds.put(R.id.icanimal, 26);
        sViewsWithIds.put(R.id.icabc, 27);
        sViewsWithIds.put(R.id.ictext, 28);
        sViewsWithIds.put(R.id.rltext, 29);
        sViewsWithIds.put(R.id.rlauto, 30);
        sViewsWithIds.put(R.id.afltext, 31);
        sViewsWithIds.put(R.id.lltext, 32);
        sViewsWithIds.put(R.id.ivchangetext, 33);
        sViewsWithIds.put(R.id.ivchangefont, 34);
        sViewsWithIds.put(R.id.ivchangecolor, 35);
        sViewsWithIds.put(R.id.ivcircle, 36);
        sViewsWithIds.put(R.id.ivalign, 37);
        sViewsWithIds.put(R.id.rvtext, 38);
        sViewsWithIds.put(R.id.edtext, 39);
        sViewsWithIds.put(R.id.rlcamera, 40);
        sViewsWithIds.put(R.id.blankspace, 41);
        sViewsWithIds.put(R.id.ivgallery, 42);
        sViewsWithIds.put(R.id.ivcamera, 43);
        sViewsWithIds.put(R.id.adView1, 44);
        sViewsWithIds.put(R.id.lnr_sticker, 45);
        sViewsWithIds.put(R.id.rlTopsticker, 46);
        sViewsWithIds.put(R.id.sticker_cancel, 47);
        sViewsWithIds.put(R.id.rvSticker, 48);
        sViewsWithIds.put(R.id.sticker_grid_fragment_container, 49);
        sViewsWithIds.put(R.id.collage_text_view_fragment_container, 50);
        sViewsWithIds.put(R.id.lnr_filterlay, 51);
        sViewsWithIds.put(R.id.lnr_effect_container, 52);
        sViewsWithIds.put(R.id.effect_RecyclerView, 53);
        sViewsWithIds.put(R.id.lnr_subefcet_container, 54);
        sViewsWithIds.put(R.id.hide_effect_container, 55);
        sViewsWithIds.put(R.id.recyclerView_subeffect, 56);
    }

    /**
     * One bit per pending change. Starting at -1, with all bits set, makes hasPendingBindings
     * report true even before the constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mRootView;

    /**
     * mapBindings finds every view listed in sViewsWithIds under root and returns an array of 57:
     * the root at 0 plus slots 1 to 56. The 57 must stay one more than the highest slot in the
     * table.
     */
    public ActivityTextmainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityTextmainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the parent's count of observed local fields, which matches onFieldChange
        // watching none. The casts follow the parent constructor's parameter order, not slot
        // order; for example, the first view argument is slot 2 and the second is slot 44.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (android.widget.Space) bindings[41]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.EditText) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[54]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.FrameLayout) bindings[49]
            , (com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerFrameLayout) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        // Slot 0 holds the layout's root view, and this cast fails if that root is not a
        // RelativeLayout.
        this.mRootView = (android.widget.RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so executeBindings runs at least
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class locks on this same monitor.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // This call runs outside the lock and schedules executeBindings rather than running it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; once executeBindings sets the flags to 0, this
            // returns false until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice is ignored and never marks the binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so this returns true for every id without storing the
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no view depends on a variable and there is nothing to
            // write into the views.
            mDirtyFlags = 0;
        }
    }
}

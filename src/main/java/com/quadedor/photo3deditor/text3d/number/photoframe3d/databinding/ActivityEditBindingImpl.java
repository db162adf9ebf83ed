/*
 * Data-binding class for the editing screen's layout, with no variables. A static map gives each
 * of 58 view ids a slot from 1 to 58, mapBindings walks the inflated tree into a 59-entry array
 * with the root at index 0, and the private constructor casts each entry and passes it to
 * ActivityEditBinding in that class's parameter order. The dirty flag only records whether a
 * rebind is pending; executeBindings clears it and binds nothing.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerFrameLayout;

public class ActivityEditBindingImpl extends ActivityEditBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, becomes 1 once invalidateAll runs at the end of construction, and returns to 0
     * when executeBindings runs; all access is under this object's lock.
     */
    private long dirtyFlags;
    /**
     * The layout's root view, index 0 of the mapped array.
     */
    private final RelativeLayout rootLayout;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        // Each number is the index that view gets in the array from mapBindings and must match the
        // index cast in the constructor; a new view needs both a new entry here and a larger array
        // size.
        viewIdMap.put(R.id.rel_ad, 1);
        viewIdMap.put(R.id.adView, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.rlTop, 4);
        viewIdMap.put(R.id.tv_action_cancel, 5);
        viewIdMap.put(R.id.toolbar_title, 6);
        viewIdMap.put(R.id.lottieAd, 7);
        viewIdMap.put(R.id.progressBar_cyclic, 8);
        viewIdMap.put(R.id.tv_action_done, 9);
        viewIdMap.put(R.id.rlback, 10);
        viewIdMap.put(R.id.rlphoto, 11);
        viewIdMap.put(R.id.rlend, 12);
        viewIdMap.put(R.id.ivframe, 13);
        viewIdMap.put(R.id.progressBar, 14);
        viewIdMap.put(R.id.sticker_view_container, 15);
        viewIdMap.put(R.id.rvselect, 16);
        viewIdMap.put(R.id.hsvcontrol, 17);
        viewIdMap.put(R.id.llcontrol, 18);
        viewIdMap.put(R.id.rel_background, 19);
        viewIdMap.put(R.id.icbackground, 20);
        viewIdMap.put(R.id.rel_shape, 21);
        viewIdMap.put(R.id.icshapes, 22);
        viewIdMap.put(R.id.icflip, 23);
        viewIdMap.put(R.id.icflipVerical, 24);
        viewIdMap.put(R.id.iceffect, 25);
        viewIdMap.put(R.id.icneon, 26);
        viewIdMap.put(R.id.icsticker, 27);
        viewIdMap.put(R.id.icanimal, 28);
        viewIdMap.put(R.id.icabc, 29);
        viewIdMap.put(R.id.ictext, 30);
        viewIdMap.put(R.id.rltext, 31);
        viewIdMap.put(R.id.rlauto, 32);
        viewIdMap.put(R.id.afltext, 33);
        viewIdMap.put(R.id.lltext, 34);
        viewIdMap.put(R.id.ivchangetext, 35);
        viewIdMap.put(R.id.ivchangefont, 36);
        viewIdMap.put(R.id.ivchangecolor, 37);
        viewIdMap.put(R.id.ivcircle, 38);
        viewIdMap.put(R.id.ivalign, 39);
        viewIdMap.put(R.id.rvtext, 40);
        viewIdMap.put(R.id.edtext, 41);
        viewIdMap.put(R.id.rlcamera, 42);
        viewIdMap.put(R.id.blankspace, 43);
        viewIdMap.put(R.id.ivgallery, 44);
        viewIdMap.put(R.id.ivcamera, 45);
        viewIdMap.put(R.id.adView1, 46);
        viewIdMap.put(R.id.lnr_sticker, 47);
        viewIdMap.put(R.id.rlTopsticker, 48);
        viewIdMap.put(R.id.sticker_cancel, 49);
        viewIdMap.put(R.id.rvSticker, 50);
        viewIdMap.put(R.id.sticker_grid_fragment_container, 51);
        viewIdMap.put(R.id.collage_text_view_fragment_container, 52);
        viewIdMap.put(R.id.lnr_filterlay, 53);
        viewIdMap.put(R.id.lnr_effect_container, 54);
        viewIdMap.put(R.id.effect_RecyclerView, 55);
        viewIdMap.put(R.id.lnr_subefcet_container, 56);
        viewIdMap.put(R.id.hide_effect_container, 57);
        viewIdMap.put(R.id.recyclerView_subeffect, 58);
    }

    public ActivityEditBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 59 is the array size, 58 mapped ids plus the root at index 0; an id missing from the
        // inflated layout leaves its entry null.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 59, includedLayouts, viewIdMap));
    }

    private ActivityEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Arguments follow ActivityEditBinding's parameter order, not slot order: views[2]
        // (adView) goes first, views[46] (adView1) second, and the last four are views[3] toolbar,
        // views[6] title, views[5] cancel and views[9] done; a cast that does not match the
        // inflated view's class throws ClassCastException.
        super(dataBindingComponent, view, 0, (RelativeLayout) views[2], (RelativeLayout) views[46], (AppCompatTextView) views[33], (Space) views[43], (RelativeLayout) views[52], (EditText) views[41], (RecyclerView) views[55], (ImageView) views[57], (HorizontalScrollView) views[17], (ImageView) views[29], (ImageView) views[28], (ImageView) views[20], (ImageView) views[25], (ImageView) views[23], (ImageView) views[24], (ImageView) views[26], (ImageView) views[22], (ImageView) views[27], (ImageView) views[30], (ImageView) views[39], (ImageView) views[45], (ImageView) views[37], (ImageView) views[36], (ImageView) views[35], (ImageView) views[38], (ImageView) views[13], (ImageView) views[44], (LinearLayout) views[18], (LinearLayout) views[34], (LinearLayout) views[54], (LinearLayout) views[53], (LinearLayout) views[47], (LinearLayout) views[56], (LottieAnimationView) views[7], (ProgressBar) views[14], (ProgressBar) views[8], (RecyclerView) views[58], (LinearLayout) views[1], (RelativeLayout) views[19], (RelativeLayout) views[21], (RelativeLayout) views[4], (RelativeLayout) views[48], (RelativeLayout) views[32], (RelativeLayout) views[10], (RelativeLayout) views[42], (RelativeLayout) views[12], (RelativeLayout) views[11], (RelativeLayout) views[31], (RecyclerView) views[50], (RecyclerView) views[16], (RecyclerView) views[40], (ImageView) views[49], (FrameLayout) views[51], (StickerFrameLayout) views[15], (Toolbar) views[3], (TextViewCustom) views[6], (ImageView) views[5], (ImageView) views[9]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing besides invalidateAll marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any variable id.
        return true;
    }
}

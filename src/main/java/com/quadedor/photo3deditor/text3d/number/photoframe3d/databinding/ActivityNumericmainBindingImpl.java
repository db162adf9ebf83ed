/*
 * Builds the numeric main screen binding from an inflated view tree and keeps its rebind state. A
 * static table maps each layout view id to a slot number, and mapBindings fills an array with the
 * root at slot 0 and each listed view at its slot. The private constructor casts the slots in the
 * order the parent constructor expects, tags the root and marks the binding dirty. The layout
 * declares no variables or observable fields, so a rebind only clears the dirty flag, under a lock
 * on this instance.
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

/**
 * Concrete binding that the abstract type's callers receive; it adds the slot mapping and the
 * dirty-flag bookkeeping.
 */
public class ActivityNumericmainBindingImpl extends ActivityNumericmainBinding {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing to nest.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    /**
     * Maps a view's resource id to its slot in the bindings array; only views listed here get a
     * slot of their own.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 56 with no gaps; slot 0 is kept for the root view.
        sViewsWithIds = new SparseIntArray();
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
        // A view added after this one would take slot 57, and the count of 57 passed to
        // mapBindings must then grow to 58, or that slot would fall outside the array.
        sViewsWithIds.put(R.id.recyclerView_subeffect, 56);
    }


    // Non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the layout's outer RelativeLayout.
     */
    private final RelativeLayout rootLayout;

    public ActivityNumericmainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 57 sizes the bindings array: one root slot plus the 56 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludedViews, sViewsWithIds));
    }

    private ActivityNumericmainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that id. For example, R.id.afltext is
        // mapped to 31, so bindings[31] becomes the afltext argument, and R.id.toolbar at 3
        // becomes the Toolbar argument. A null slot passes through the cast unchanged.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[44]
                , (AppCompatTextView) bindings[31]
                , (Space) bindings[41]
                , (RelativeLayout) bindings[50]
                , (EditText) bindings[39]
                , (RecyclerView) bindings[53]
                , (ImageView) bindings[55]
                , (HorizontalScrollView) bindings[17]
                , (ImageView) bindings[27]
                , (ImageView) bindings[26]
                , (ImageView) bindings[20]
                , (ImageView) bindings[23]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[24]
                , (ImageView) bindings[25]
                , (ImageView) bindings[28]
                , (ImageView) bindings[37]
                , (ImageView) bindings[43]
                , (ImageView) bindings[35]
                , (ImageView) bindings[34]
                , (ImageView) bindings[33]
                , (ImageView) bindings[36]
                , (ImageView) bindings[13]
                , (ImageView) bindings[42]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[52]
                , (LinearLayout) bindings[51]
                , (LinearLayout) bindings[45]
                , (LinearLayout) bindings[54]
                , (LottieAnimationView) bindings[7]
                , (ProgressBar) bindings[14]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[56]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[46]
                , (RelativeLayout) bindings[30]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[40]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[29]
                , (RecyclerView) bindings[48]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[38]
                , (ImageView) bindings[47]
                , (FrameLayout) bindings[49]
                , (StickerFrameLayout) bindings[15]
                , (Toolbar) bindings[3]
                , (TextViewCustom) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                );
        // The root is cast to RelativeLayout, so the layout's outer view must be of that type or
        // this line throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root view's tag.
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind as the last step of construction, when
        // every field is already set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Holds the same lock as hasPendingBindings and invalidateAll, so a reader never sees a
        // half-finished update of the flag.
        synchronized (this) {
            // With no variables to apply, a rebind only clears the flag, so hasPendingBindings
            // returns false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, because the flag starts at -1, until the first
            // executeBindings sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag under the lock first, then calls requestRebind() outside it, so the lock is not held
     * during that call.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending, so 1 is enough for a layout with nothing else to
            // track.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so a change never causes a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for any variable id and drops the value, because the layout has no
        // variables to store.
        return true;
    }
}

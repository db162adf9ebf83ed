/*
 * Builds the save share screen binding from its inflated view tree. A static table gives 21 layout
 * views slots 1 to 21 above the root in slot 0, and mapBindings fills an array of 22 entries. The
 * constructor casts each slot to the type the parent constructor expects, tags the root and marks
 * the binding dirty. With no variables or observed fields, a rebind only resets the dirty flag,
 * which is guarded by a lock on this instance.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.SquareImageView;

public class ActivityShareFromSaveBindingImpl extends ActivityShareFromSaveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar id is mapped here to a view that the constructor casts to RelativeLayout,
        // not to a Toolbar widget.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.lottieAd, 4);
        sViewsWithIds.put(R.id.llContainer, 5);
        sViewsWithIds.put(R.id.imgView, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.lnr_ads_viewpager, 8);
        sViewsWithIds.put(R.id.rel_ad1, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.tab_selecter1, 11);
        sViewsWithIds.put(R.id.tab_selecter2, 12);
        sViewsWithIds.put(R.id.tab_selecter3, 13);
        sViewsWithIds.put(R.id.llBtm, 14);
        sViewsWithIds.put(R.id.imgWhats, 15);
        sViewsWithIds.put(R.id.imgFb, 16);
        sViewsWithIds.put(R.id.imgInsta, 17);
        sViewsWithIds.put(R.id.imgHike, 18);
        sViewsWithIds.put(R.id.imgMore, 19);
        sViewsWithIds.put(R.id.lv_nativeads, 20);
        // Slot 21 is the highest one, so the array needs 22 entries.
        sViewsWithIds.put(R.id.expanded_image, 21);
    }


    // Non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ActivityShareFromSaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 22 is the root slot plus 21 mapped views; adding a mapping means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludedViews, sViewsWithIds));
    }

    private ActivityShareFromSaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, expanded_image, comes from slot 21 and the sixth, imgView, from slot
        // 6, so argument order follows the parent's parameter list rather than slot numbers.
        super(bindingComponent, root, 0
                , (GestureImageView) bindings[21]
                , (SquareImageView) bindings[16]
                , (SquareImageView) bindings[18]
                , (SquareImageView) bindings[17]
                , (SquareImageView) bindings[19]
                , (GestureImageView) bindings[6]
                , (SquareImageView) bindings[15]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[14]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LottieAnimationView) bindings[4]
                , (LinearLayout) bindings[20]
                , (SpinKitView) bindings[7]
                , (RelativeLayout) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[1]
                , (TextViewCustom) bindings[3]
                , (ViewPager) bindings[10]
                );
        // The layout's outer view must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so a rebind never sees a partly built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 ends the pending state that started with the initial value of -1.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, whether -1 from the field initializer or 1 from invalidateAll,
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set under the lock, and requestRebind() is called only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ask for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and keeps nothing, since the layout declares no variables.
        return true;
    }
}

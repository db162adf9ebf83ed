/*
 * Builds the gallery share screen binding from its inflated view tree. A static table places nine
 * layout views in slots 1 to 9, with the root in slot 0, and the constructor casts those slots in
 * the order the parent expects. The layout has no variables or observed fields, so the only state
 * here is a dirty flag that is set, read and cleared under a lock on this instance.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class ActivityShareFromGalleryBindingImpl extends ActivityShareFromGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 9 are used; if one is added, the count of 10 passed to mapBindings has to
        // grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.fabShare, 3);
        sViewsWithIds.put(R.id.llBtm, 4);
        sViewsWithIds.put(R.id.imgWall, 5);
        sViewsWithIds.put(R.id.imgShare, 6);
        sViewsWithIds.put(R.id.imgDelete, 7);
        sViewsWithIds.put(R.id.rel_ad, 8);
        sViewsWithIds.put(R.id.llBanner, 9);
    }


    // Non-zero while a rebind is pending
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ActivityShareFromGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 10 covers the root slot plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedViews, sViewsWithIds));
    }

    private ActivityShareFromGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, fabShare comes
        // first from slot 3, and llBanner is read from slot 9.
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (GestureImageView) bindings[1]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[9]
                , (LinearLayout) bindings[4]
                , (SpinKitView) bindings[2]
                , (LinearLayout) bindings[8]
                );
        // The outer view of the layout must be a RelativeLayout for this cast to succeed.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Done last, so the first rebind request is made only once every view field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A rebind has nothing to apply, so clearing the flag is its whole effect.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag starts at -1, so this reports pending from construction until the first
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is written under the lock, and requestRebind() runs after the lock is released.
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
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }
}

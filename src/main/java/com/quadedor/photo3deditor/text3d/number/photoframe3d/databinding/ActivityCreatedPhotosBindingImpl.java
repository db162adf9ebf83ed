/*
 * Data-binding class for a layout with no variables: a static map assigns four view ids to slots 1
 * to 4, mapBindings finds them in the inflated tree, and the constructor passes them to the base
 * class. The dirty flag only tracks whether a rebind is pending; executeBindings just clears it
 * because there is nothing to bind.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class ActivityCreatedPhotosBindingImpl extends ActivityCreatedPhotosBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 while the constructor runs, 1 after invalidateAll, 0 once executeBindings runs; read and
     * written only under this object's lock.
     */
    private long dirtyFlags;
    private final RelativeLayout mboundView0;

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
        // Slot numbers are indexes into the array mapBindings returns; slot 0 is the root.
        viewIdMap.put(R.id.recyclerView, 1);
        viewIdMap.put(R.id.txtNoPhotos, 2);
        viewIdMap.put(R.id.rel_ad, 3);
        viewIdMap.put(R.id.llBanner, 4);
    }

    public ActivityCreatedPhotosBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 5 is the array size, the root plus the four mapped ids; an id not found in the view
        // leaves its entry null.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private ActivityCreatedPhotosBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each cast must match that id's view type, for example views[4] is R.id.llBanner, passed
        // as bannerLayout.
        super(dataBindingComponent, view, 0, (RelativeLayout) views[4], (RecyclerView) views[1], (LinearLayout) views[3], (TextView) views[2]);
        this.dirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) views[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        return true;
    }
}

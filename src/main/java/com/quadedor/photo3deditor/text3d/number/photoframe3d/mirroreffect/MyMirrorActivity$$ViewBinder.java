/*
 * Binds five views of a MyMirrorActivity by id: two LinearLayouts, the hide-effect ImageView and
 * two RecyclerViews, each assigned to a field of the target. Only hide_effect_container gets a
 * click listener, which calls target.hidesubefet(). The returned unbinder keeps that view so that
 * unbind can clear its listener.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

/**
 * Binds the MyMirrorActivity views by id. For each one, findRequiredView looks up the view and castView is
 * called with the same id and description before the field is cast and assigned.
 */
public class MyMirrorActivity$$ViewBinder<T extends MyMirrorActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so that the hide-effect view can be stored in it while binding goes on.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        finder.castView(view, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        target.lnr_subefcet_container = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        finder.castView(view, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        target.lnr_filterlay = (LinearLayout) view;
        // Its description names both the field and the hidesubefet method, since this one view
        // serves both.
        view = finder.findRequiredView(source, R.id.hide_effect_container, "field 'hide_effect_container' and method 'hidesubefet'");
        finder.castView(view, R.id.hide_effect_container, "field 'hide_effect_container'");
        target.hide_effect_container = (ImageView) view;
        unbinder.hideEffectView = view;
        // The binding library's debouncing listener passes clicks on to doClick and drops quick
        // repeats.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hidesubefet();
            }
        });
        view = finder.findRequiredView(source, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
        finder.castView(view, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
        target.recyclerViewEffect = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
        finder.castView(view, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
        target.recyclerView_subeffect = (RecyclerView) view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps only the one view that has a listener; the target given to the constructor is not
     * stored, and the bound fields stay set after unbind.
     */
    protected static class InnerUnbinder<T extends MyMirrorActivity> implements Unbinder {
        View hideEffectView;

        protected InnerUnbinder(T target) {
        }

        @Override
        public void unbind() {
            // Clearing the listener drops its reference to the target.
            hideEffectView.setOnClickListener(null);
            hideEffectView = null;
        }
    }
}

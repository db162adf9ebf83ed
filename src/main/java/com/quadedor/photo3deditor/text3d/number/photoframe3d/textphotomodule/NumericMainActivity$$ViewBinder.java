/*
 * Looks up five views by resource id, casts each to its widget type and stores it in a field of a
 * NumericMainActivity. It also wires clicks on the hide_effect_container image to the activity's
 * hidesubefet method. bind does this in one pass and returns an InnerUnbinder that holds only the
 * clickable view, so a later unbind detaches that single listener. createUnbinder is the one place
 * the unbinder is built, which lets a subclass supply its own.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class NumericMainActivity$$ViewBinder<T extends NumericMainActivity> implements ViewBinder<T> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, final T t, Object obj) {
        InnerUnbinder<T> createUnbinder = createUnbinder(t);
        // Each lookup passes a description naming the target field, which the finder reports if
        // the id is absent from the layout, so a missing view stops binding at that step.
        View view = finder.findRequiredView(obj, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        finder.castView(view, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        t.lnr_subefcet_container = (LinearLayout) view;
        View view2 = finder.findRequiredView(obj, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        finder.castView(view2, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        t.lnr_filterlay = (LinearLayout) view2;
        View view3 = finder.findRequiredView(obj, R.id.hide_effect_container, "field 'hide_effect_container' and method 'hidesubefet'");
        finder.castView(view3, R.id.hide_effect_container, "field 'hide_effect_container'");
        t.hide_effect_container = (ImageView) view3;
        // Stored before the listener is attached so that unbind later clears exactly this view and
        // no other.
        createUnbinder.boundView = view3;
        // The debouncing listener drops rapid repeat clicks before they reach hidesubefet.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                t.hidesubefet();
            }
        });
        View view4 = finder.findRequiredView(obj, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
        finder.castView(view4, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
        t.recyclerViewEffect = (RecyclerView) view4;
        View view5 = finder.findRequiredView(obj, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
        finder.castView(view5, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
        t.recyclerView_subeffect = (RecyclerView) view5;
        return createUnbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    protected static class InnerUnbinder<T extends NumericMainActivity> implements Unbinder {
        View boundView;

        protected InnerUnbinder(T t) {
        }

        /**
         * Removes the click listener set in bind and drops the view.
         */
        @Override
        public void unbind() {
            // Clearing the listener first releases the anonymous listener, which captures the
            // activity t, before the view reference itself is dropped.
            boundView.setOnClickListener(null);
            boundView = null;
        }
    }
}

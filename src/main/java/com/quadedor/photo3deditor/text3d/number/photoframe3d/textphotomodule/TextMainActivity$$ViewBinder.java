/*
 * Binds a TextMainActivity to its layout by finding five views by id, casting them to
 * LinearLayout, ImageView or RecyclerView, and assigning them to the activity's fields. The
 * hide_effect_container image also gets a click listener that calls hidesubefet. The InnerUnbinder
 * returned from bind remembers only that image, so its unbind undoes the listener and nothing
 * else. The ids and fields match the numeric activity's binder one for one.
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

public class TextMainActivity$$ViewBinder<T extends TextMainActivity> implements ViewBinder<T> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, final T t, Object obj) {
        InnerUnbinder<T> createUnbinder = createUnbinder(t);
        // A lookup that fails reports the quoted description, which names the field and, for
        // hide_effect_container, also the hidesubefet method it feeds, so the error points to what
        // is missing.
        View view = finder.findRequiredView(obj, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        finder.castView(view, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
        t.lnr_subefcet_container = (LinearLayout) view;
        View view2 = finder.findRequiredView(obj, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        finder.castView(view2, R.id.lnr_filterlay, "field 'lnr_filterlay'");
        t.lnr_filterlay = (LinearLayout) view2;
        View view3 = finder.findRequiredView(obj, R.id.hide_effect_container, "field 'hide_effect_container' and method 'hidesubefet'");
        finder.castView(view3, R.id.hide_effect_container, "field 'hide_effect_container'");
        t.hide_effect_container = (ImageView) view3;
        // Kept on the unbinder so that unbind can later find the one view that has a listener.
        createUnbinder.boundView = view3;
        // The debouncing wrapper suppresses quick repeat taps, and doClick forwards each accepted
        // tap to the activity captured as t.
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

    protected static class InnerUnbinder<T extends TextMainActivity> implements Unbinder {
        View boundView;

        protected InnerUnbinder(T t) {
        }

        /**
         * Removes the click listener set in bind and drops the view.
         */
        @Override
        public void unbind() {
            // Setting the listener to null breaks the view's hold on the listener and, through it,
            // on the activity, and nulling boundView then drops the view.
            boundView.setOnClickListener(null);
            boundView = null;
        }
    }
}

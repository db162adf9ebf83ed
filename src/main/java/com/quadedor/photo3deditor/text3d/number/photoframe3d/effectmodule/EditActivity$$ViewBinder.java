/*
 * A ButterKnife ViewBinder for EditActivity: bind looks up six required views through the Finder,
 * checks each one's type and stores it in the activity's field. The hide_effect_container view
 * also gets a debounced click listener that calls hidesubefet. The returned unbinder keeps that
 * one view, so unbind can remove the listener. findRequiredView fails on a missing id, and the
 * quoted description names the field, and the method where one is bound, in the error.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
    // castView checks the view's type and throws with the description on a mismatch; the plain
    // cast that follows does the assignment.
    finder.castView(view, R.id.lnr_subefcet_container, "field 'lnr_subefcet_container'");
    target.lnr_subefcet_container = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.lnr_filterlay, "field 'lnr_filterlay'");
    finder.castView(view, R.id.lnr_filterlay, "field 'lnr_filterlay'");
    target.lnr_filterlay = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.hide_effect_container, "field 'hide_effect_container' and method 'hidesubefet'");
    finder.castView(view, R.id.hide_effect_container, "field 'hide_effect_container'");
    target.hide_effect_container = (ImageView)view;
    // Only this view is kept because it is the only one given a listener.
    unbinder.boundView = view;
    // The debouncing listener drops quick repeat clicks, so hidesubefet is not called twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.hidesubefet();
      }
    });

    view = finder.findRequiredView(source, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
    finder.castView(view, R.id.effect_RecyclerView, "field 'recyclerViewEffect'");
    target.recyclerViewEffect = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
    finder.castView(view, R.id.recyclerView_subeffect, "field 'recyclerView_subeffect'");
    target.recyclerView_subeffect = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.rel_ad, "field 'rel_ad'");
    finder.castView(view, R.id.rel_ad, "field 'rel_ad'");
    target.rel_ad = (LinearLayout) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /** Simple unbinder that knows child View references. */
  protected static class InnerUnbinder<T extends EditActivity> implements Unbinder {
    View boundView;

    /**
     * The target is not stored; only boundView is needed for unbinding.
     */
    protected InnerUnbinder(T target) {

    }

    @Override public void unbind() {
      // Dropping the listener releases its reference to the activity.
      boundView.setOnClickListener(null);
      // Clearing the reference also drops the unbinder's hold on the view.
      boundView = null;
    }

  }
}

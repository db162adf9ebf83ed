/*
 * Binds Start1Activity's rel_start view by id and sends its clicks to start(). The returned
 * InnerUnbinder keeps the same view, so unbind can clear the click listener and drop the
 * reference.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class Start1Activity$$ViewBinder<T extends Start1Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks rel_start, with a message naming both the field
    // and the click method.
    view = finder.findRequiredView(source, R.id.rel_start, "field 'rel_start' and method 'start'");
    target.rel_start = finder.castView(view, R.id.rel_start, "field 'rel_start'");
    unbinder.view = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so start() is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends Start1Activity> implements Unbinder {
    View view;

    protected InnerUnbinder(T target) {
    }

    @Override public void unbind() {
      view.setOnClickListener(null);
      view = null;
    }
  }
}

/*
 * Wires Start2Activity's layout views into the activity's fields and routes their clicks back to
 * it. bind looks up twelve views by id and stores each one in the matching field of the target.
 * Eight of them also get a click listener: five forward to target.onClick(View), and share, rate
 * and more call the no-argument methods with the same names. Each of those eight views is recorded
 * in an InnerUnbinder, and its unbind later clears the listeners and drops the references. bind
 * has to run before unbind, because unbind dereferences every recorded view.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class Start2Activity$$ViewBinder<T extends Start2Activity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that each view that gets a listener can be
        // recorded on it as it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails when the layout has no view with this id, and the quoted
        // description names the field in that error. castView checks the view against the field's
        // type before the plain cast that follows.
        view = finder.findRequiredView(source, R.id.lnr_ads_viewpager, "field 'lnr_ads_viewpager'");
        finder.castView(view, R.id.lnr_ads_viewpager, "field 'lnr_ads_viewpager'");
        target.lnr_ads_viewpager = (LinearLayout) view;


        view = finder.findRequiredView(source, R.id.lnr_photoframe, "field 'lnr_photoframe' and method 'onClick'");
        finder.castView(view, R.id.lnr_photoframe, "field 'lnr_photoframe'");
        target.lnr_photoframe = (LinearLayout) view;
        unbinder.photoframeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not open
        // the photo dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.lnr_mirror, "field 'lnr_mirror' and method 'onClick'");
        finder.castView(view, R.id.lnr_mirror, "field 'lnr_mirror'");
        target.lnr_mirror = (LinearLayout) view;
        unbinder.mirrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = finder.findRequiredView(source, R.id.img_shape, "field 'img_shape' and method 'onClick'");
        finder.castView(view, R.id.img_shape, "field 'img_shape'");
        target.img_shape = (ImageView) view;
        unbinder.shapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = finder.findRequiredView(source, R.id.img_number, "field 'img_number' and method 'onClick'");
        finder.castView(view, R.id.img_number, "field 'img_number'");
        target.img_number = (ImageView) view;
        unbinder.numberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = finder.findRequiredView(source, R.id.img_text, "field 'img_text' and method 'onClick'");
        finder.castView(view, R.id.img_text, "field 'img_text'");
        target.img_text = (ImageView) view;
        unbinder.textView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        finder.castView(view, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) view;


        // The next three buttons call no-argument methods, so the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.lnr_share, "field 'lnr_share' and method 'lnr_share'");
        finder.castView(view, R.id.lnr_share, "field 'lnr_share'");
        target.lnr_share = (LinearLayout) view;
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lnr_share();
            }
        });


        view = finder.findRequiredView(source, R.id.lnr_rate, "field 'lnr_rate' and method 'lnr_rate'");
        finder.castView(view, R.id.lnr_rate, "field 'lnr_rate'");
        target.lnr_rate = (LinearLayout) view;
        unbinder.rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lnr_rate();
            }
        });


        view = finder.findRequiredView(source, R.id.lnr_more, "field 'lnr_more' and method 'lnr_more'");
        finder.castView(view, R.id.lnr_more, "field 'lnr_more'");
        target.lnr_more = (LinearLayout) view;
        unbinder.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lnr_more();
            }
        });


        // The ad containers and the pager get no listener, so they are never recorded on the
        // unbinder and unbind leaves them alone.
        view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
        finder.castView(view, R.id.adView, "field 'adView'");
        target.adView = (RelativeLayout) view;


        view = finder.findRequiredView(source, R.id.rel_ad, "field 'rel_ad'");
        finder.castView(view, R.id.rel_ad, "field 'rel_ad'");
        target.rel_ad = (LinearLayout) view;


        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps references only to the eight views that received listeners, so unbind knows exactly
     * which listeners to remove.
     */
    protected static class InnerUnbinder<T extends Start2Activity> implements Unbinder {

         View moreView;

         View rateView;

         View textView;

         View numberView;

         View shapeView;

         View shareView;

         View mirrorView;

         View photoframeView;


        /**
         * The target is not kept, so the unbinder never writes to the activity's fields.
         */
        protected InnerUnbinder(T target) {

        }

        /**
         * Clears each listener before nulling its reference, so the views no longer hold anonymous
         * listeners that point back to the activity.
         */
        @Override
        public void unbind() {
            photoframeView.setOnClickListener(null);
            photoframeView = null;
            mirrorView.setOnClickListener(null);
            mirrorView = null;
            shapeView.setOnClickListener(null);
            shapeView = null;
            numberView.setOnClickListener(null);
            numberView = null;
            textView.setOnClickListener(null);
            textView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            rateView.setOnClickListener(null);
            rateView = null;
            moreView.setOnClickListener(null);
            moreView = null;
        }
    }
}

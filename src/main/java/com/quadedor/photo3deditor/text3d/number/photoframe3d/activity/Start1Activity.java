/*
 * Home screen opened from the splash. It binds rel_start, loads a native ad and shows the saved
 * promoted apps in a three-column grid. Tapping start plays a short scale pop; when the internet
 * is reachable it sets Utills.targetClass to Start2Activity and shows whichever interstitial is
 * loaded, the first one preferred, and returns. Otherwise, or when no ad is loaded, it opens
 * Start2Activity directly.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.BaseActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.adapter.ListViewAdapter_home_back;

public class Start1Activity extends BaseActivity {
    /**
     * Shared by every animationPopUp call; the overshoot makes the scale pass 1.0 briefly before
     * settling.
     */
    public static Interpolator interpolator = new OvershootInterpolator();
    RelativeLayout rel_start;
    Context context;
    Preferences preferences;

    private void openActivity(Class cls) {
        startActivity(new Intent(context, cls));
    }

    //Animation
    public static void animationPopUp(View view){

        if (view == null){
            return;
        }
        try {
            // The view is shrunk to 90% and animated back to full size over 100 ms; a null view
            // returns without animating.
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(100).setInterpolator(interpolator).start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void loadAdsData() {
        LinearLayout adslayout = findViewById(R.id.lnr_adsdata);

        String packagename = getPackageName();
        // Replaces the in-memory list with the copy SplashActivity saved, which may be older than
        // a list fetched during this launch.
        Constant.appsList = Preferences.getSavedApps(Start1Activity.this);

        // Only null hides the ads layout; an empty list keeps the layout's own visibility and
        // still attaches an adapter.
        if (Constant.appsList == null) {
            adslayout.setVisibility(View.GONE);
        } else {
            if(Constant.appsList.size()>0)
            {
                adslayout.setVisibility(View.VISIBLE);
            }
            RecyclerView myList = (RecyclerView) findViewById(R.id.DataBind);
            ListViewAdapter_home_back adapter = new ListViewAdapter_home_back(Constant.appsList, getApplicationContext());
            myList.setAdapter(adapter);
            // Three columns, so for example seven apps fill three rows, the last holding one item.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            myList.setLayoutManager(mLayoutManager);
            myList.setFocusable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);

        ButterKnife.bind(this);

        // Must be set before openActivity runs, because openActivity builds its Intent from this
        // field.
        context =  Start1Activity.this;

        preferences = new Preferences(this);
        Utills.loadNativeAd(this);
        loadAdsData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void start() {

        animationPopUp(rel_start);

        // targetClass is set only on this path; without internet, Start2Activity opens directly
        // and no ad is tried.
        if (Utills.isInternetReachable(this)){

            Utills.targetClass = Start2Activity.class;

            // The first interstitial takes priority; if neither ad is loaded, control falls
            // through to the direct open below.
            if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()){
                Utills.interstitialAd.show();
                return;
            }else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {
                Utills.secondInterstitialAd.show();
                return;
            }

        }
        openActivity(Start2Activity.class);
    }
}

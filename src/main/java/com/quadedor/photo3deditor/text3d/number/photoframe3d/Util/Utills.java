/*
 * Static helpers shared across screens for ads, connectivity, a loading dialog, toasts and a click
 * animation. A native ad is fetched into a private static field and shown later in a container,
 * and each show starts the next fetch. Three interstitials live in static fields. One loads behind
 * a loading dialog and shows as soon as it loads. The other two reload after each close and then
 * start whatever screen is parked in targetClass or targetIntent, clearing both. Ad loads only
 * start when isInternetReachable passes, and exceptions while setting them up are printed and
 * swallowed.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Utills {
    /**
     * Filled by loadAndShowSecondInterstitial and replaced on every call; volatile so a write on
     * one thread is seen by others.
     */
    public static volatile  InterstitialAd secondInterstitialAd;
    public static volatile  InterstitialAd thirdInterstitialAd;
    public static boolean adsEnabled;
    /**
     * Screen opened when the first or second interstitial closes, then reset to null.
     */
    public static Class targetClass ;
    /**
     * Started after targetClass when an interstitial closes, then reset to null.
     */
    public static Intent targetIntent ;
    public static int pendingCount = 0;
    /**
     * Latest loaded native ad; null until a load succeeds, then replaced by each later load.
     */
    private static UnifiedNativeAd nativeAd = null;
    /**
     * Starts an asynchronous native ad request with the unit id from the Native string resource.
     * On success the ad is only stored, and showNativeAd displays it later.
     */
    public static void loadNativeAd(Activity context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.Native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Replaces the earlier ad, so the next showNativeAd call displays this one.
                nativeAd=unifiedNativeAd;
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only logs the error code and leaves any earlier nativeAd in place;
                // the other callbacks just call super.
                Log.i("onAdFailedToLoad", i + "");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        };
        // Default options; nothing is customised for the request.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Fills the container with the stored ad, if any, and then requests a fresh one. The first
     * call with nothing loaded shows nothing and only primes the next call.
     */
    public static void showNativeAd(final Activity context, LinearLayout container) {
        if (nativeAd != null) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) context.getLayoutInflater().inflate(R.layout.native_ad, null);
            boolean isAccelerated = adView.isHardwareAccelerated();
            populateNativeAdView(nativeAd, adView);
            // Clearing first keeps a single ad view in the container across repeated calls.
            container.removeAllViews();
            container.addView(adView);
        }
        // Runs even when nothing was shown, so each call queues up the next ad.
        loadNativeAd(context);
    }

    public static volatile  InterstitialAd interstitialAd;
    public static Dialog loadingDialog=null;
    /**
     * Shared by animateClick; an overshoot interpolator carries the view slightly past full size
     * before it settles.
     */
    public static Interpolator overshootInterpolator;
    static {
        overshootInterpolator = new OvershootInterpolator();
    }
    /**
     * Shows the loading dialog, requests an interstitial into thirdInterstitialAd and shows it
     * once it loads. The dialog is dismissed when the ad closes or fails to load. Nothing happens
     * when isInternetReachable is false.
     */
    public static void loadInterstitial(Context context) {
        try {
            if (isInternetReachable(context)) {
                // The dialog appears before the request, so it covers the wait for the ad.
                showLoader(context);
                // Each call makes a new ad object and replaces the one from any earlier call.
                thirdInterstitialAd = new InterstitialAd(context);
                String interstitialAdId = context.getResources().getString(R.string.interstitial_ad);

                // An empty unit id from resources skips the request entirely.
                if (!interstitialAdId.isEmpty()) {
                    thirdInterstitialAd.setAdUnitId(interstitialAdId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    thirdInterstitialAd.loadAd(adRequest);
                    thirdInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdClosed() {
                            // loadingDialog is static, so this dismisses whichever dialog
                            // showLoader created last.
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                        }

                        @Override
                        public void onAdLoaded() {
                            // show the ad as soon as it has loaded
                            thirdInterstitialAd.show();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Failures while building the request are printed and otherwise ignored.
            e.printStackTrace();
        }
    }




    public static void showToast(Context context, String msg) {
        Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Gives tap feedback: the view snaps to 90% scale and animates back to full size over 60 ms
     * with the overshoot interpolator. A null view is ignored.
     */
    public static void animateClick(View view) {
        if (view == null) {
            return;
        }
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        view.animate().scaleY(1f).scaleX(1f).setDuration(60).setInterpolator(overshootInterpolator).start();
    }
    /**
     * Registers each asset view from the inflated native_ad layout with the ad view, then fills
     * the views from the ad. Missing optional assets hide their view, and present ones set text,
     * an image or a rating and become visible. The layout must contain every id looked up here,
     * because the casts and visibility calls below use the found views directly.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        UnifiedNativeAdView adView = unifiedNativeAdView;
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the missing text's space so the layout doesn't shift; the icon below
            // uses GONE and gives its space up.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset is filled, so the ad is attached to a fully populated view.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();
        // Only ads with video content get lifecycle callbacks, and the end callback does nothing
        // beyond super.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }
    /**
     * Requests an interstitial into interstitialAd; this method never shows it. When a shown ad
     * closes, the listener loads a new ad and opens the pending screen. Nothing happens when
     * offline or when the unit id is empty.
     */
    public static void loadAndShowFirstInterstitial(final Context ctx) {
        try {
            if (isInternetReachable(ctx)) {
                interstitialAd = new InterstitialAd(ctx);
                String interstitialAdId = ctx.getResources().getString(R.string.interstitial_ad);
                if (!interstitialAdId.isEmpty()) {
                    interstitialAd.setAdUnitId(interstitialAdId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdClosed() {
                            // reload the ad, then open the pending screen
                            loadAndShowFirstInterstitial(ctx);
                            // Both targets are checked on their own, so if both are set two
                            // activities start, the class one first.
                            if(targetClass != null) {
                                ctx.startActivity(new Intent(ctx, targetClass));
                            }
                            if(targetIntent != null){
                                ctx.startActivity(targetIntent);
                            }
                            super.onAdClosed();
                            // Clearing after the launch keeps a later close from reopening the
                            // same screen.
                            targetClass = null;
                            targetIntent = null;
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as loadAndShowFirstInterstitial, but on secondInterstitialAd. Both flows share
     * targetClass and targetIntent, so whichever ad closes first opens the pending screen and
     * clears it for the other.
     */
    public static void loadAndShowSecondInterstitial(final Context ctx) {
        try {
            if (isInternetReachable(ctx)) {
                secondInterstitialAd = new InterstitialAd(ctx);
                String interstitialAdId = ctx.getResources().getString(R.string.interstitial_ad);
                if (!interstitialAdId.isEmpty()) {
                  secondInterstitialAd.setAdUnitId(interstitialAdId);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    secondInterstitialAd.loadAd(adRequest);
                    secondInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdClosed() {
                            // reload the ad, then open the pending screen
                            loadAndShowSecondInterstitial(ctx);
                            if(targetClass != null) {
                                ctx.startActivity(new Intent(ctx, targetClass));
                            }
                            if(targetIntent != null){
                                ctx.startActivity(targetIntent);
                            }
                            super.onAdClosed();
                            targetClass = null;
                            targetIntent = null;
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same test as GetServices.isNetworkAvailable: mobile or Wi-Fi must be CONNECTED and the
     * active network connected. Any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        try {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // && binds tighter than ||, so this reads as (mobile connected) or (Wi-Fi connected).
            if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                    wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Do Nothing
        }
        return false;
    }
    /**
     * Decides reachability mainly from connectivity state. Returns true at once for an active
     * network that is connected or connecting. Otherwise it scans all networks for a connected,
     * available Wi-Fi or mobile one.
     */
    public static Boolean isInternetReachable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        // ARE WE CONNECTED TO THE NET
        if (activeNetwork != null
                && activeNetwork.isConnectedOrConnecting()
                || (activeNetwork != null
                && activeNetwork.isConnected() && conMgr
                .getActiveNetworkInfo().isAvailable())) {
            return true;
        } else {

            if (activeNetwork != null
                    && activeNetwork.isConnected()) {

                URL url = null;
                try {
                    url = new URL("http://www.google.com");
                    HttpURLConnection urlc = (HttpURLConnection) url
                            .openConnection();

                    urlc.setConnectTimeout(3000);
                    urlc.connect();

                    if (urlc.getResponseCode() == 200) {
                        // connected i.e if http request returns 200 which is for success :
                        return true;
                    } else {
                        return false;
                    }

                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

            }
            // Reached when there is no active network or it is neither connected nor connecting.
            if (conMgr != null) {
                NetworkInfo[] info = conMgr.getAllNetworkInfo();
                for (NetworkInfo anInfo : info) {

                    System.out.println("get network type :::"
                            + anInfo.getTypeName());
                    // Type names are compared ignoring case, and only WIFI and MOBILE count; the
                    // first of them that is connected and available returns true.
                    if ((anInfo.getTypeName()
                            .equalsIgnoreCase("WIFI") || anInfo
                            .getTypeName().equalsIgnoreCase("MOBILE"))) {

                        if (anInfo.isConnected() && anInfo.isAvailable())

                            return true;

                    }


                }
            }
        }


        // No active connection and no connected Wi-Fi or mobile network ends here with false.
        return false;
    }
    /**
     * Builds a new title-less dialog from the layoutr_loader layout and shows it. The dialog is
     * stored in the static loadingDialog, which the loadInterstitial listener dismisses. Each call
     * replaces the stored reference, so only the latest dialog can be dismissed through it.
     */
    public static void showLoader(Context context) {
        loadingDialog = new Dialog(context);
        // requestWindowFeature must come before setContentView; Android throws if the feature is
        // requested after content is added.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.layoutr_loader);
        AppCompatTextView txt_loader = loadingDialog.findViewById(R.id.txt_loader);
        txt_loader.setText("  Loading...  ");
        // Full-width window with wrapped height, and a transparent background so only the loader
        // layout's own drawing shows.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }
}

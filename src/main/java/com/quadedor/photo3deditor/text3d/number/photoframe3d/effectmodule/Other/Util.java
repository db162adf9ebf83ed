/*
 * Static helpers for the editor's screens: loading and transforming bitmaps, checking
 * connectivity, a press animation, two progress dialogs, and loading and showing native, banner
 * and interstitial ads through the mobile ads SDK. All state lives in static fields, so the cached
 * native ad, both interstitial instances and the most recent dialogs are shared by every caller in
 * the process. The ad paths build on the other helpers. showNativeAd loads or reuses a cached ad
 * and hands it to populateNativeAdView, and showBannerAd runs only after isNetworkAvailable
 * passes. loadInterstitialAd opens the ad progress dialog first and relies on its listener to
 * close it through dismissAdProgressDialog.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Util {
    /**
     * Holds the dialog most recently created by showProgressDialog so dismissProgressDialog can
     * close it without a reference; a second show call replaces this reference without dismissing
     * the earlier dialog.
     */
    public static Dialog progressDialog;
    /**
     * Same pattern as progressDialog, but for the non-cancelable dialog that showAdProgressDialog
     * creates while an interstitial loads.
     */
    public static Dialog adProgressDialog;
    public static String cropImageFileName ="CropImage.jpg";

    public static String fontPath="fonts/OpenSans-Regular.ttf";

    /**
     * Decodes the full image behind a content Uri through the content resolver with no
     * downsampling, so a large photo is decoded at full resolution; it returns null when the Uri
     * cannot be opened, when decoding throws, or when the stream is not a decodable image.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri selectedImage) {
        Bitmap bitmap = null;
        Bitmap bm = null;
        try {
            try {
                Bitmap mbitmap= BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage));
                bm = mbitmap;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // bm stays null if openInputStream threw FileNotFoundException, so the caller gets
            // null instead of an exception.
            bitmap = bm;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes a bitmap from a path inside the app's assets; an IOException from opening the asset
     * is swallowed and the result stays null, so callers must null-check.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        Bitmap sampleBitmap = null;
        try {
            sampleBitmap = BitmapFactory.decodeStream(assetManager.open(path));
        } catch (IOException e) {
        }
        return sampleBitmap;
    }

    /**
     * Returns a new mirrored copy and leaves the source unchanged, for example a pixel at x = 0 in
     * a 100-wide image ends up at x = 99.
     */
    public static Bitmap flipHorizontal(Bitmap mSrc) {
        Matrix m = new Matrix();
        // A negative x scale mirrors across the vertical axis; createBitmap applies the matrix and
        // shifts the result back into positive coordinates, so the output has the same width and
        // height.
        m.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(mSrc, 0, 0, mSrc.getWidth(), mSrc.getHeight(), m, true);
    }

    /**
     * Stretches the whole source into a new ARGB_8888 bitmap of exactly reqWidth by reqHeight
     * without keeping the aspect ratio: a 400x300 source resized to 200x200 is squeezed by 0.5
     * horizontally and about 0.67 vertically.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {
        try {
            Bitmap canvasBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
            Paint mPaint = new Paint();
            // Anti-aliasing, bitmap filtering and dithering smooth the scaled pixels so downscaled
            // edges do not look jagged.
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
            mPaint.setDither(true);
            Canvas mCanvas = new Canvas(canvasBitmap);
            mCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, reqWidth, reqHeight), mPaint);
            return canvasBitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure, such as non-positive sizes or running out of memory, the original bitmap
            // is returned, so callers cannot rely on the result having the requested size.
            return bitmap;
        }
    }

    /**
     * Decides connectivity through a series of checks and returns at the first one that settles
     * it: the active network's connected-or-connecting state, then its connected-and-available
     * state, then an HTTP probe, then a scan of all networks.
     */
    public static Boolean isNetworkAvailable(Context context) {
        boolean test = false;
        boolean test2 = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // The active network may be null, for example in airplane mode, so each check on info
        // first guards against null and falls through to the later checks.
        if (info != null) {
            if (info.isConnectedOrConnecting()) {
                return true;
            }
        }
        if (info != null) {
            if (info.isConnected() && connectivity.getActiveNetworkInfo().isAvailable()) {
                return true;
            }
        }
        // When the active network reports connected, the result comes only from the HTTP probe
        // below: true only for an HTTP 200 response, false on any other code or IO error. This
        // blocks the calling thread for up to the three-second connect timeout.
        if (info != null) {
            if (info.isConnected()) {
                try {
                    HttpURLConnection urlc = (HttpURLConnection) new URL("http://www.google.com").openConnection();
                    urlc.setConnectTimeout(3000);
                    urlc.connect();
                    if (urlc.getResponseCode() == 200) {
                        test2 = true;
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return test2;
            }
        }
        // Reached only when no active network settled the answer; the method then looks at every
        // network the manager reports.
        if (connectivity == null) {
            return test;
        }
        // Counts only networks whose type name is WIFI or MOBILE (case-insensitive) and that are
        // both connected and available; any other type is ignored, and if none match the result is
        // false.
        for (NetworkInfo netInfo : connectivity.getAllNetworkInfo()) {
            System.out.println("get network type :::" + netInfo.getTypeName());
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI") || netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected() && netInfo.isAvailable()) {
                    return true;
                }
            }
        }
        return test;
    }

  public static   int lastOpenedPosition;

    /**
     * Caches the first native ad that loads; once set, showNativeAd reuses it for every later
     * container instead of requesting a new one.
     */
    private static UnifiedNativeAd nativeAd = null;

    /**
     * Shows a native ad inside the container. It inflates R.layout.native_ad, fills it with
     * populateNativeAdView, then replaces all of the container's children with the ad view. Any
     * exception is printed and swallowed, so a failure leaves the container as it was.
     */
    public static void showNativeAd(final Activity activity, final LinearLayout container) {
        try {

            // Cache hit path: no request is made, and a null container skips display entirely,
            // even when an ad is cached.
            if (nativeAd != null && container != null) {
                try {
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) activity).getLayoutInflater()
                            .inflate(R.layout.native_ad, null);
                    adView.isHardwareAccelerated();
                    populateNativeAdView(nativeAd, adView);
                    container.removeAllViews();
                    container.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Cache miss path: builds a loader with the native ad unit id from string
                // resources. The container is filled later, asynchronously, when
                // onUnifiedNativeAdLoaded fires, so the activity and container are captured for
                // that callback.
                AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getResources().getString(R.string.Native));

                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Stores the loaded ad before inflating so later calls hit the cache even
                        // if inflation below throws.
                        nativeAd = unifiedNativeAd;
                        try {
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) activity).getLayoutInflater()
                                    .inflate(R.layout.native_ad, null);
                            adView.isHardwareAccelerated();
                            populateNativeAdView(nativeAd, adView);
                            container.removeAllViews();
                            container.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Only a failed load has an effect, logging the SDK's error code; the other
                // overrides just defer to the base listener.
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.i("onAdFailedToLoad", i + "");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                builder.build().loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a smart banner into layout and makes both layout and layoutAddContainer visible.
     * Nothing happens when the banner unit id resource is empty or isNetworkAvailable returns
     * false, so the containers keep their previous visibility.
     */
    public static void showBannerAd(Context context, RelativeLayout layout, final LinearLayout layoutAddContainer) {
        String adsId = context.getString(R.string.banner_ad);
        Log.d("GOOGLE", adsId);
        if (!adsId.equalsIgnoreCase("") && adsId != "") {
            // isNetworkAvailable can make a blocking HTTP probe, so this call may stall the
            // calling thread for several seconds.
            if (isNetworkAvailable(context)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                // Banner requests register testDeviceUuid as a test device, while the interstitial
                // requests register testDeviceHash.
                builder.addTestDevice(Util.testDeviceUuid);
                AdRequest request = builder.build();
                final AdView adView = new AdView(context);
                adView.setAdUnitId(adsId);
                adView.setAdSize(AdSize.SMART_BANNER);
                if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                    adView.loadAd(request);
                }
                // The containers are shown and the old children are removed before any result
                // arrives; if the load fails the empty banner slot stays visible, and the failure
                // is only logged.
                layoutAddContainer.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                layout.addView(adView);
                adView.setAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.i("Ads", "onAdFailedToLoad");
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdImpression() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                });
            }
        }
    }

    /**
     * One shared interpolator serves every bounceView call; its overshoot carries the scale
     * briefly past the target before it settles.
     */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();

    /**
     * Press feedback: the view snaps to 90% size and animates back to full size over 50 ms. A null
     * view is ignored.
     */
    public static void bounceView(View view) {
        if (view == null) {
            return;
        }
        // Scaling is around the view's pivot, which is its center unless changed elsewhere, so the
        // view shrinks in place rather than toward a corner.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        view.animate().scaleY(1).scaleX(1).setDuration(50).setInterpolator(overshootInterpolator).start();
    }

    public static String testDeviceUuid = "2c4288d6-e3d0-4884-a58d-5a3b9db56f76";
    public static String testDeviceHash = "2F9406C788EAE1F29DB8B7CA0422D937";

    /**
     * Binds each asset view of the inflated layout to the ad, matching them by the ad_* ids, then
     * fills them from the ad. The layout must contain every one of those ids with the matching
     * widget type (TextView, Button, ImageView, RatingBar, MediaView), or the casts and the calls
     * below throw.
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {


        // Asset views must be registered on the ad view before setNativeAd so the SDK can attach
        // clicks and impressions to them.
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


        // A missing optional asset is hidden with INVISIBLE, which keeps its space in the layout
        // so the card size stays fixed.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // The icon alone uses GONE, so a missing icon collapses its space and neighbouring views
        // can move into it.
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

        // Called only after every asset view has been filled, so the ad view is complete when it
        // is handed the ad.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.getVideoController();


        // Video callbacks are attached only for ads that carry video; the end callback just defers
        // to the base implementation.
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
     * Mirror of flipHorizontal across the horizontal axis: a pixel at y = 0 in a 50-high image
     * ends up at y = 49.
     */
    public static Bitmap flipVertical(Bitmap mSrc) {
        Matrix m = new Matrix();
        m.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(mSrc, 0, 0, mSrc.getWidth(), mSrc.getHeight(), m, true);
    }

    /**
     * Safe to call at any time: does nothing if no dialog was created or it is not showing.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Holds the interstitial from the latest loadInterstitialAd call; its listener reads this
     * field when the ad loads, so a newer call replaces the instance that callback will show.
     */
    public static  InterstitialAd interstitialAd;

    /**
     * Blocking flow: shows the ad progress dialog, requests an interstitial, and shows it as soon
     * as it loads. The dialog is then dismissed on load or on failure, since the user cannot
     * cancel it.
     */
    public static void loadInterstitialAd(Context context) {
        showAdProgressDialog(context);
        String adsId = context.getResources().getString(R.string.interstitial_ad);
        // When the resource id is empty no ad is requested, so nothing here dismisses the dialog
        // opened just above.
        if (!adsId.equalsIgnoreCase("") && adsId != "") {
            Util.interstitialAd = new InterstitialAd(context);
            Util.interstitialAd.setAdUnitId(adsId);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice(Util.testDeviceHash);
            AdRequest request = builder.build();
            Util.interstitialAd.loadAd(request);
            Util.interstitialAd.setAdListener(new AdListener() {

                public void onAdOpened() {
                    super.onAdOpened();
                }

                public void onAdLoaded() {


                    super.onAdLoaded();
                    // The ad is shown before the progress dialog is dismissed.
                    interstitialAd.show();
                    dismissAdProgressDialog();
                }

                public void onAdImpression() {
                    super.onAdImpression();
                }

                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    dismissAdProgressDialog();
                }
            });
        }
    }

    public static void dismissAdProgressDialog() {
        if (adProgressDialog != null && adProgressDialog.isShowing()) {
            adProgressDialog.dismiss();
        }
    }



    /**
     * Separate from interstitialAd: this instance is kept for showInterstitialAd and reused across
     * calls rather than recreated each time.
     */
    public static InterstitialAd preloadedInterstitialAd;

    /**
     * If a previous load finished, the ad is shown at once and the same instance is asked to load
     * again for next time. Otherwise a new instance is created and its listener shows the ad once
     * it loads, with no progress dialog.
     */
    public static void showInterstitialAd(Context activity) {
        if (preloadedInterstitialAd != null && preloadedInterstitialAd.isLoaded()) {
            preloadedInterstitialAd.show();
            // Reloading right after show() means the next call can find isLoaded() true without
            // another wait.
            AdRequest.Builder builder2 = new AdRequest.Builder();
            builder2.addTestDevice(Util.testDeviceHash);
            AdRequest request = builder2.build();
            preloadedInterstitialAd.loadAd(request);
        } else {
            try {
                AdRequest.Builder builder2 = new AdRequest.Builder();
                builder2.addTestDevice(Util.testDeviceHash);
                AdRequest request = builder2.build();
                // The listener is set only here, when the instance is created, so it stays
                // attached to later reloads of the same object.
                preloadedInterstitialAd = new InterstitialAd(activity);
                preloadedInterstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
                preloadedInterstitialAd.loadAd(request);

                preloadedInterstitialAd.setAdListener(new AdListener() {

                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();
                        preloadedInterstitialAd.show();
                    }

                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new progress dialog with a transparent window background and R.layout.progress
     * content; the user can cancel it, and it is stored in progressDialog for
     * dismissProgressDialog.
     */
    public static Dialog showProgressDialog(Context context) {
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(1);
        progressDialog.getWindow().setSoftInputMode(3);
        progressDialog.setContentView(R.layout.progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps every other window attribute, so only width and height change from the
        // dialog's defaults.
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = -2;
        lp.height = -2;
        progressDialog.show();
        // The adjusted size is applied once the dialog is already showing.
        progressDialog.getWindow().setAttributes(lp);
        return progressDialog;
    }

    /**
     * Same construction as showProgressDialog with R.layout.progressad, but neither back press nor
     * an outside touch closes it, so it stays up until dismissAdProgressDialog runs.
     */
    public static Dialog showAdProgressDialog(Context context) {
        adProgressDialog = new Dialog(context);
        adProgressDialog.requestWindowFeature(1);
        adProgressDialog.getWindow().setSoftInputMode(3);
        adProgressDialog.setContentView(R.layout.progressad);
        adProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        adProgressDialog.setCancelable(false);
        adProgressDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(adProgressDialog.getWindow().getAttributes());
        lp.width = -2;
        lp.height = -2;
        adProgressDialog.show();
        adProgressDialog.getWindow().setAttributes(lp);
        return adProgressDialog;
    }
}

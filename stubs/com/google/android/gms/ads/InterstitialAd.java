// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad server, so every load fails (error 2, network) after
// a short delay on the main looper; isLoaded() stays false and show() shows nothing. Only the test-only methods fill/close it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private Handler handler;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** The failure goes to the listener set when it fires, so a listener set just after loadAd gets it. */
    public void loadAd(AdRequest request) {
        loaded = false;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            AdListener l = adListener;
            if (l != null) l.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }, 100);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Nothing is drawn; an ad a test filled is used up and reported opened. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdOpened();
    }

    /** For tests only: drop pending load failures, mark the ad loaded and report onAdLoaded to the app's listener. */
    public void testFill() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        loaded = true;
        if (adListener != null) adListener.onAdLoaded();
    }

    /** For tests only: report onAdClosed to the app's listener, as when the user closes a shown ad. */
    public void testClose() {
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}

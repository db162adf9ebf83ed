// Stand-in for the Google Mobile Ads SDK's InterstitialAd: there is no ad server and nothing is drawn. A load completes
// after a short delay on the main looper; show() of a loaded ad uses it up, reports it opened and then, posted, closed,
// as when the user closes the ad at once. Each report goes to the listener set at that time. As in the SDK, loadAd
// without an ad unit id throws.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // The id can be set again here; the SDK throws when it is set twice.
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        loaded = false;
        handler.postDelayed(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        }, 100);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdOpened();
        handler.post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}

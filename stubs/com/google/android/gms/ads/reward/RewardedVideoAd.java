// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: no ad server, so every load fails (error 2, network) after a
// short delay on the main looper; isLoaded() stays false and show() shows nothing. Only the test-only methods fill, reward or close it.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private Handler handler;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    /** The failure goes to the listener set when it fires, so a listener set just after loadAd gets it. */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            RewardedVideoAdListener l = listener;
            if (l != null) l.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }, 100);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Nothing is drawn; an ad a test filled is used up and reported opened and started. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
    }

    /** For tests only: drop pending load failures, mark the ad loaded and report onRewardedVideoAdLoaded to the app's listener. */
    public void testFill() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        loaded = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    /** For tests only: report onRewarded(reward) to the app's listener, as when the user has watched the video. */
    public void testReward(RewardItem reward) {
        if (listener != null) listener.onRewarded(reward);
    }

    /** For tests only: report onRewardedVideoAdClosed to the app's listener, as when the user closes the ad. */
    public void testClose() {
        loaded = false;
        if (listener != null) listener.onRewardedVideoAdClosed();
    }
}

// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: there is no ad server and nothing is drawn. A load completes
// after a short delay on the main looper; show() of a loaded ad uses it up, reports it opened and started and then,
// posted, closed, each through the listener set at that time. It never rewards by itself: only testReward does.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the unit id and request and always loads; the SDK can report
     * onRewardedVideoAdFailedToLoad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = false;
        handler.postDelayed(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        }, 100);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
        handler.post(() -> {
            if (listener != null) listener.onRewardedVideoAdClosed();
        });
    }

    /** For tests only: report onRewarded(reward) to the app's listener, as when the user has watched the video. */
    public void testReward(RewardItem reward) {
        if (listener != null) listener.onRewarded(reward);
    }
}

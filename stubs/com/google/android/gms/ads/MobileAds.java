// Stand-in for the Google Mobile Ads SDK's MobileAds: initialising does nothing; each call hands out a fresh rewarded
// video ad (no state is kept between callers or tests).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, String applicationCode) {}

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}

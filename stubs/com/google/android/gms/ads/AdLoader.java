// Stand-in for the Google Mobile Ads SDK's AdLoader (native ads): no ad server, so every load fails (error 2, network)
// after a short delay on the main looper through the AdListener given to the builder; no native ad is ever delivered.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final AdListener adListener;
    private Handler handler;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }, 100);
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}

        /**
         * This ignores the listener; the SDK calls it with each loaded ad.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}

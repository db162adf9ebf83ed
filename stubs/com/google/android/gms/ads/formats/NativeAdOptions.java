// Stand-in for the Google Mobile Ads SDK's NativeAdOptions: options for native ad requests (none are kept).
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

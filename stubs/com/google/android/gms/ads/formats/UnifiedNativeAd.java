package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads' native ad (not served): a blank ad.
 */
public class UnifiedNativeAd {

    public String getHeadline() {
        return "";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (not served): the close callback of an ad.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}

package com.lw.internalmarkiting.ads;

import android.content.Context;

import com.lw.internalmarkiting.LoadInterstitialAd;
import com.lw.internalmarkiting.R;

/**
 * Prepares the interstitial at app start, so that it is ready when BigAdMarketing closes.
 */
public class InterstitialHelper {

    public static void init(Context context) {
        LoadInterstitialAd.with(context, R.string.interstitial_ad);
    }
}

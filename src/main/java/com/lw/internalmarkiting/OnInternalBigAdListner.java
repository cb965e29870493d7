package com.lw.internalmarkiting;

/**
 * Callback of {@link BigAdMarketing#showAd(android.content.Context, OnInternalBigAdListner)}.
 */
public interface OnInternalBigAdListner {
    /**
     * Called once the big ad, and the interstitial after it, are closed.
     */
    void onAdClose();
}

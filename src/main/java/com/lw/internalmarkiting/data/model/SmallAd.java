/*
 * Immutable holder whose three fields are set once by the constructor and only read afterwards;
 * adId is a double, as in DialogAd, not an int as in HotApp.
 */
package com.lw.internalmarkiting.data.model;

/**
 * A small ad from HttpTask.loadSmallAds: an app and its image.
 */
public class SmallAd {
    private final String packageName;
    private final String imageUrl;
    private final double adId;

    public SmallAd(String packageName, String imageUrl, double adId) {
        this.packageName = packageName;
        this.imageUrl = imageUrl;
        this.adId = adId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getAdId() {
        return adId;
    }
}

/*
 * Immutable value holder for one dialog ad: the constructor sets all five fields once, and the
 * getters only return them. adId is a double here, as goToPlayStore takes it, while HotApp keeps
 * its ad id as an int.
 */
package com.lw.internalmarkiting.data.model;

/**
 * The ad that DialogAdd shows: an app's icon, name and description.
 */
public class DialogAd {
    private final String imageUrl;
    private final String tittleText;
    private final String descriptionText;
    private final String packageName;
    private final double adId;

    public DialogAd(String imageUrl, String tittleText, String descriptionText, String packageName, double adId) {
        this.imageUrl = imageUrl;
        this.tittleText = tittleText;
        this.descriptionText = descriptionText;
        this.packageName = packageName;
        this.adId = adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTittleText() {
        return tittleText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getAdId() {
        return adId;
    }
}

/*
 * Room entity whose rows HotAppDao reads and writes. The insertion adapter binds the five fields
 * in declaration order, and rows are rebuilt through the setters, so every persisted field needs a
 * matching getter and setter.
 */
package com.lw.internalmarkiting.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An advertised app, stored in the HotApp table. isRandom tells the random list from the hot
 * list.
 */
@Entity
public class HotApp {
    @PrimaryKey
    @NonNull
    private String packageName = "";
    private String appName;
    private String imageUrl;
    /**
     * Stored as the integer 1 or 0, which the DAO's isRandom = 0 and isRandom = 1 queries select
     * on.
     */
    private boolean isRandom;
    private int adId;

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return appName + " (" + packageName + ")";
    }
}

/*
 * Handles a tap on a random or hot app ad. It opens the app's store page, records the click
 * through AdsTask and logs a custom Answers event with the app name and package.
 */
package com.lw.internalmarkiting.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.model.HotApp;
import com.lw.internalmarkiting.task.AdsTask;

public class AdUtils {
    private static final String RANDOM_APP = "Random App";
    private static final String HOT_APP = "Hot App";
    private static final String INTERNAL_MARKETING = "Internal Marketing";

    /**
     * Tries the market: scheme first. When no app handles it, ActivityNotFoundException triggers
     * the fallback to the web store page. If nothing handles that either, the second startActivity
     * throws to the caller.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The store page opens first. The click is then recorded in the background, and the event is
     * logged straight after without waiting for it. mHotApp must not be null.
     */
    public static void handleRandomAppClick(Context mContext, DataManager mDataManager, HotApp mHotApp) {
        openPlayStore(mContext, mHotApp.getPackageName());
        AdsTask.randomAppClick(mDataManager, mHotApp.getAdId());
        logFabric(RANDOM_APP, mHotApp.getAppName(), mHotApp.getPackageName());


    }

    private static void logFabric(String eventName, String appName, String packName) {

        // For example, app name "Chess" with package "a.b.chess" gives "Chess ( a.b.chess ) ".
        String logMess = appName + " ( " + packName + " ) ";
        Answers.getInstance().logCustom(new CustomEvent(eventName)
                .putCustomAttribute(INTERNAL_MARKETING, logMess));

    }

    /**
     * Same steps as handleRandomAppClick, but the click is recorded with hotAppClick and the event
     * is tagged "Hot App".
     */
    public static void handleHotAppClick(Context mContext, DataManager mDataManager, HotApp mHotApp) {
        openPlayStore(mContext, mHotApp.getPackageName());
        AdsTask.hotAppClick(mDataManager, mHotApp.getAdId());

        logFabric(HOT_APP, mHotApp.getAppName(), mHotApp.getPackageName());


    }
}

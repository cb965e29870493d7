/*
 * Configures the app-wide ad setup once per process start. onCreate reads the banner, native and
 * interstitial ad unit ids from string resources into public static fields and logs them. It then
 * builds the DataManager, initialises InterstitialHelper and starts crash reporting. The ids are
 * assigned before InterstitialHelper.init runs.
 */
package com.lw.internalmarkiting;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.lw.internalmarkiting.ads.InterstitialHelper;
import com.lw.internalmarkiting.data.DataManager;
import com.lw.internalmarkiting.data.DataManagerImpl;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class AdsApp extends MultiDexApplication {

    private Context context;

    /**
     * Global switch; DialogAdd.openAdDialog returns early when it is false, and nothing in this
     * class sets it to false.
     */
    public static boolean enableAds = true;
    public static String bannerAdId;
    public static String nativeAdId;
    public static String interstitialAdId;
    private DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        bannerAdId = context.getString(R.string.banner_ad);
        nativeAdId = context.getString(R.string.native_ad);
        interstitialAdId = context.getString(R.string.interstitial_ad);

        Timber.i("Banner ad id : %s", bannerAdId);
        Timber.i("Native ad id : %s", nativeAdId);
        Timber.i("Interstitial ad id : %s", interstitialAdId);

        // Stays null until onCreate runs, so getDataManager returns null before that.
        dataManager = new DataManagerImpl(context);
        InterstitialHelper.init(context);
        configureCrashReporting();
    }

    private void configureCrashReporting() {
        Fabric.with(context, new Crashlytics());
    }

    public DataManager getDataManager() {
        return dataManager;
    }

}

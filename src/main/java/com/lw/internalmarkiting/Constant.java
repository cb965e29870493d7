/*
 * Static helpers that the ad code calls for network state, package presence, store navigation and
 * screen density; they keep no state of their own, so they may be called in any order.
 */
package com.lw.internalmarkiting;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.lw.internalmarkiting.ui.utils.AdUtils;

import timber.log.Timber;

public class Constant {

    public static boolean IsConected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no connection at all, so the method answers false before
        // isConnected is ever asked.
        return info != null && info.isConnected();
    }

    /**
     * Opens the store page of an advertised app. adType tells the ad that led there: 1 the dialog
     * ad, 3 the big ad.
     */
    public static void goToPlayStore(Context context, String packageName, double adId, int adType) {
        Timber.i("Ad %s of type %d opens %s", adId, adType, packageName);
        AdUtils.openPlayStore(context, packageName);
    }

    public static boolean appInstalledOrNot(String packageName, Context context) {
        try {
            // Only a lookup that throws NameNotFoundException counts as not installed; flags 0
            // asks for no extra package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // DENSITY_DEFAULT is 160 dpi, so 10 dp on a 480 dpi screen gives 10 * 480 / 160 = 30 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}

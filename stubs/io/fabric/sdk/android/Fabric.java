package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric (not served): starting it only writes its kits to the Android log.
 */
public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}

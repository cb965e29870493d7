package com.lw.internalmarkiting.ads;

import com.google.android.gms.ads.AdRequest;

/**
 * The one place where the library's ad requests are built.
 */
public class RequestHelper {

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}

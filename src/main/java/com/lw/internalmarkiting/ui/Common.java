package com.lw.internalmarkiting.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lw.internalmarkiting.R;
import com.lw.internalmarkiting.ui.utils.AdUtils;

/**
 * Share, rate and privacy-policy actions for the app's menus and exit screens.
 */
public class Common {

    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens this app's own store page.
     */
    public static void rateUs(Context context) {
        AdUtils.openPlayStore(context, context.getPackageName());
    }

    public static void showPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.privacy_policy_url))));
    }
}

/*
 * Shows a house-ad dialog promoting another app. openAdDialog builds a URL from a resource with
 * the package name, ad type and language. HttpTask.loadDialogAd fetches the ad and hands the
 * DialogAd to showDialogAd. showDialogAd skips the dialog when the promoted app is installed;
 * otherwise it shows a rounded white card whose OK button opens the Play Store. The context must
 * be an Activity, since showDialogAd casts it.
 */
package com.lw.internalmarkiting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lw.internalmarkiting.data.model.DialogAd;
import com.lw.internalmarkiting.task.HttpTask;

import java.util.Locale;

import timber.log.Timber;

public class DialogAdd {
    /**
     * pkg and ad_id are static and the OK button reads them at click time, so a later ad
     * overwrites the values an earlier dialog's button uses.
     */
    private static String pkg;
    private static String dialogAdUrl;
    private static double ad_id;

    public static void openAdDialog(Context context, int adType) {
        if (!AdsApp.enableAds) {
            return;
        }

        // The format arguments are the package name, the adType integer and the language code,
        // e.g. "en".
        dialogAdUrl = getUrl(context, adType);

        Timber.i("Dialog ad url : %s", dialogAdUrl);

        loadReq(context);
    }

    private static String getUrl(Context context, int adType) {
        return context.getResources().
                getString(R.string.DilogAdURl,
                        context.getPackageName(), adType, Locale.getDefault().getLanguage());
    }

    private static void loadReq(Context context) {
        HttpTask.loadDialogAd(context, dialogAdUrl, ad -> showDialogAd(context, ad));
    }

    private static void showDialogAd(final Context context, DialogAd ad) {

        pkg = ad.getPackageName();
        ad_id = ad.getAdId();

        // Once the promoted app is installed, the response is dropped without showing anything.
        if (Constant.appInstalledOrNot(pkg, context)) {
            Timber.i("App is already installed");
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dilog_add_layout);
        // The listener consumes the back key and calls cancel() itself, so back still closes the
        // dialog even though setCancelable(false) is set below.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog1.cancel();
                return true;
            }
            return false;
        });

        final ViewGroup main_layout = dialog.findViewById(R.id.main_layout);
        final Button ok = dialog.findViewById(R.id.ok);
        final ImageView icon = dialog.findViewById(R.id.icon);
        Glide.with(context.getApplicationContext()).load(ad.getImageUrl()).into(icon);
        final TextView title = dialog.findViewById(R.id.title);
        title.setText(ad.getTittleText());

        final ImageView cancel = dialog.findViewById(R.id.cancel);
        final TextView discription = dialog.findViewById(R.id.discription);
        discription.setText(ad.getDescriptionText());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Converts 30 dp to pixels; the radii array below holds an x and a y radius for each of
        // the four corners, which gives eight values.
        float roundSize = Constant.convertDpToPixel(30, context);
        shape.setCornerRadii(new float[]{roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize});
        shape.setColor(Color.WHITE);
        shape.setStroke(3, Color.WHITE);
        main_layout.setBackground(shape);
        cancel.setOnClickListener(view -> dialog.dismiss());
        ok.setOnClickListener(view -> Constant.goToPlayStore(context, pkg, ad_id, 1));
        dialog.setCancelable(false);
        // 80% of the system display width, e.g. 1080 px becomes (int) 864.0 = 864; the whole
        // screen is measured, not the dialog window.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.8f);
        // This cast requires main_layout's parent in dilog_add_layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) main_layout.getLayoutParams();
        params.width = width;
        params.gravity = Gravity.CENTER;
        // Throws ClassCastException if openAdDialog was given a non-Activity context.
        Activity activity = (Activity) context;
        // A finishing Activity gets no dialog, but the layout and background changes below still
        // run on the unshown dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        // The width and gravity are applied after show(), which triggers a new layout pass with
        // the 80% width.
        main_layout.setLayoutParams(params);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}

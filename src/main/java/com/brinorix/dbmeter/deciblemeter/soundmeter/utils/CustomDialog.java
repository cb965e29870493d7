/*
 * Builds and shows at once an alert whose title and message come from string resources; its one
 * button has no listener, so pressing it only dismisses the dialog.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

/**
 * The meter's info dialog: what the dB levels mean.
 */
public class CustomDialog {

    public static void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.info_title)
                .setMessage(R.string.info_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}

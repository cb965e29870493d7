/*
 * Covers the dialog ad that MainActivity shows on start from /json/getdialogadv.php: its title,
 * description and icon from the server, OK opening the store page, and cancel and back closing it.
 * It also checks that no ad shows for an installed app or with AdsApp.enableAds off, and that the
 * app starts normally when the server cannot be reached. The server object is shared across tests,
 * so request counts are read as a baseline first.
 */
package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinorix.dbmeter.deciblemeter.soundmeter.activities.MainActivity;

import adserver.AdServer;

import device.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogAddTest {
    private static final String DIALOG_AD = "/json/getdialogadv.php";

    private AdServer server;

    @Before
    public void setUp() {
        server = TestHost.server();
    }

    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog exists and when the latest one is dismissed, so waiting on it
        // waits for a dialog that is actually up.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void showsTheServersAdAtStartAndOpensItsStorePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.until(() -> shown() != null);
        Dialog dialog = shown();
        assertEquals("Notes", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Quick notes and checklists that sync across your devices.",
                ((TextView) dialog.findViewById(R.id.discription)).getText().toString());
        // The icon loads after the dialog appears, so it is waited for separately.
        TestHost.until(() -> ((ImageView) dialog.findViewById(R.id.icon)).getDrawable() != null);

        dialog.findViewById(R.id.ok).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesTheAd() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.until(() -> shown() != null);
        Dialog dialog = shown();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsNoAdForAnInstalledAppOrWhileAdsAreOff() {
        // A baseline, since earlier tests on the same server have already asked for the dialog ad.
        int asked = server.requests(DIALOG_AD);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        // com.example.notes is the package the server's dialog ad points to, so with it installed
        // the request still happens but no dialog shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.until(() -> server.requests(DIALOG_AD) > asked);
        TestHost.idle(1000);
        assertNull(shown());

        AdsApp.enableAds = false;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestHost.idle(1000);
            // With ads off, the new MainActivity makes no request: the count stays at the single
            // one from the first part.
            assertEquals(asked + 1, server.requests(DIALOG_AD));
        } finally {
            AdsApp.enableAds = true;
        }
    }

    @Test
    public void startsWithTheServerDown() {
        // Moves the proxy away from the ad server so requests fail; finally restores the server's
        // port.
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestHost.idle(1000);
            assertNull(shown());
            assertFalse(activity.isFinishing());
            assertNotNull(activity.findViewById(com.brinorix.dbmeter.deciblemeter.soundmeter.R.id.startButton));
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }
}

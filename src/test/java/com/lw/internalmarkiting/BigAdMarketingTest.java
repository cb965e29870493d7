/*
 * Checks BigAdMarketing against the local ad server. Before its image has loaded, showAd goes
 * straight to the callback. Once loaded, it shows a dialog whose image opens the store page and
 * whose close button leads, after the interstitial, to a second callback. An image that fails is
 * fetched exactly twice. loaded is static, so each test clears it first.
 */
package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import adserver.AdServer;

import device.TestHost;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BigAdMarketingTest {

    @Test
    public void showsTheImageAdThenTheInterstitialThenCallsOnAdClose() {
        TestHost.server();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicInteger closed = new AtomicInteger();
        // Before its image has loaded, the ad goes straight on to the interstitial.
        BigAdMarketing.loaded = false;
        BigAdMarketing bigAd = new BigAdMarketing(activity, R.string.interstitial_ad);
        bigAd.showAd(activity, closed::incrementAndGet);
        TestHost.until(() -> closed.get() == 1);

        // loaded becomes true once the constructor's image download finishes, and the second
        // showAd then shows the dialog.
        TestHost.until(() -> BigAdMarketing.loaded);
        bigAd.showAd(activity, closed::incrementAndGet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.singleImgAd);
        assertNotNull(image.getDrawable());
        image.performClick();
        // The server's big ad is com.example.notes, so the image click opens that store page.
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Closing dismisses at once, but the callback is not immediate: the count is still 1 and
        // reaches 2 only after 100 ms of main-loop time.
        assertEquals(1, closed.get());
        TestHost.idle(100);
        assertEquals(2, closed.get());
        // Its connectivity receiver is released with the ad.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                .stream().noneMatch(receiver -> receiver.getClass().getEnclosingClass() == BigAdMarketing.class));
    }

    @Test
    public void anImageThatFailsIsAskedForOnceMore() throws IOException {
        AdServer server = TestHost.server();
        AdServer broken = AdServer.start("src/test/resources/brokenimage", 0);
        String port = System.getProperty("http.proxyPort");
        // Image requests now reach the second server, which serves the brokenimage folder; finally
        // puts the old port back.
        System.setProperty("http.proxyPort", String.valueOf(broken.getPort()));
        try {
            BigAdMarketing.loaded = false;
            new BigAdMarketing(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), -1);
            // Picasso may reuse its connection to the first server; neither has the image.
            IntSupplier tries = () -> server.requests("/images/missing.png") + broken.requests("/images/missing.png");
            TestHost.until(() -> tries.getAsInt() > 0);
            TestHost.idle(2000);
            // After the first try and two more seconds, exactly two requests were made in total,
            // one retry and no more, and loaded stays false.
            assertEquals(2, tries.getAsInt());
            assertFalse(BigAdMarketing.loaded);
        } finally {
            System.setProperty("http.proxyPort", port);
            broken.stop();
        }
    }
}

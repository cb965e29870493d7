package com.lw.internalmarkiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import device.TestHost;

import java.util.concurrent.atomic.AtomicInteger;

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

        TestHost.until(() -> BigAdMarketing.loaded);
        bigAd.showAd(activity, closed::incrementAndGet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.singleImgAd);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, closed.get());
        TestHost.idle(100);
        assertEquals(2, closed.get());
    }
}

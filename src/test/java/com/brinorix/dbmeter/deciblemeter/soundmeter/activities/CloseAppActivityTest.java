/*
 * Robolectric tests of the exit screen. Each test gets a freshly set-up CloseAppActivity and
 * checks either the result code it finishes with or the intents its buttons start. The main
 * screen's back handling relies on close finishing with RESULT_OK and back finishing with
 * RESULT_CANCELED.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;

import device.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseAppActivityTest {
    private CloseAppActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is created, so whatever it sets up is in place during onCreate.
        TestHost.server();
        activity = Robolectric.buildActivity(CloseAppActivity.class).setup().get();
    }

    @Test
    public void closeReturnsOk() {
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backLeavesTheAppOpen() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void shareAndRateSendTheirIntents() {
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the share intent itself travels inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Let's measure Sound Pressure!!!", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

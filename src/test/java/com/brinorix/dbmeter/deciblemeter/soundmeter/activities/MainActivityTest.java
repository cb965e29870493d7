/*
 * Robolectric tests of the main screen, each run on a fresh MainActivity built after
 * TestHost.server(). The tests read back the intents the activity starts from the shadow's queue,
 * one at a time, so the order of the clicks fixes the order in which the intents are read. They
 * cover the start-up state, the three buttons, the drawer's six items, and the back handling that
 * asks CloseAppActivity first and finishes only on RESULT_OK.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;
import com.brinorix.dbmeter.deciblemeter.soundmeter.SoundMeter;

import device.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestHost.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent next() {
        // Pops the oldest started intent not yet read, or returns null when none is left, so each
        // click is followed by exactly one call.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startsWithToolbarAndAsksForTheMicrophone() {
        // The application object is SoundMeter, and its data manager already exists once the
        // activity is set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SoundMeter);
        assertNotNull(((SoundMeter) RuntimeEnvironment.getApplication()).getDataManager());
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // A RECORD_AUDIO request recorded during setup shows that the activity asks for the
        // microphone as soon as it is created.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
    }

    @Test
    public void buttonsOpenTheMeterAboutAndFaq() {
        activity.findViewById(R.id.startButton).performClick();
        assertEquals(SoundMeterActivity.class.getName(), component(next()));
        activity.findViewById(R.id.aboutSpiritLevel).performClick();
        Intent about = next();
        assertEquals(AboutActivity.class.getName(), component(about));
        activity.findViewById(R.id.FAQs).performClick();
        Intent faq = next();
        assertEquals(FaqActivity.class.getName(), component(faq));

        // Builds the About and FAQ screens from the very intents the buttons sent, so the check
        // covers the whole path from click to shown text.
        assertEquals(activity.getString(R.string.about_text), shownText(Robolectric.buildActivity(AboutActivity.class, about).setup().get()));
        assertEquals(activity.getString(R.string.faq_text), shownText(Robolectric.buildActivity(FaqActivity.class, faq).setup().get()));
    }

    private static String shownText(Activity screen) {
        // Depends on the layout's shape: the content root's first child must be a ViewGroup whose
        // first child is the TextView holding the page text; any other nesting throws a
        // ClassCastException or reads a different view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] items = {R.id.about, R.id.nav_faq, R.id.viewPrivacy, R.id.RateUs, R.id.nav_share, R.id.nav_quit};
        Intent[] sent = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // The drawer opens without animation and is reopened on each round, because every item
            // click closes it.
            drawer.openDrawer(GravityCompat.START, false);
            TestHost.idle(20);
            activity.findViewById(items[i]).performClick();
            // The close animation moves on each drawn frame, which Robolectric doesn't draw.
            for (int frame = 0; frame < 60; frame++) {
                TestHost.idle(10);
                // computeScroll advances the drawer's settle by one step; 60 rounds give the close
                // animation time to finish before isDrawerOpen is checked.
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Read once per item, so sent[i] lines up with items[i] for the checks below.
            sent[i] = next();
        }
        assertEquals(AboutActivity.class.getName(), component(sent[0]));
        assertEquals(FaqActivity.class.getName(), component(sent[1]));
        // The privacy item opens the URL string resource as the intent's data.
        assertEquals(activity.getString(R.string.privacy_policy_url), sent[2].getDataString());
        assertEquals("market://details?id=" + activity.getPackageName(), sent[3].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, sent[4].getAction());
        Intent share = sent[4].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Let's measure Sound Pressure!!!", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(CloseAppActivity.class.getName(), component(sent[5]));
    }

    @Test
    public void backAsksFirstAndClosesOnlyOnClose() {
        activity.onBackPressed();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CloseAppActivity.class.getName(), component(ask.intent));
        // The exit screen is started for a result under CODE_EXIT, and the answer to that request
        // decides whether the main screen finishes.
        assertEquals(CloseAppActivity.CODE_EXIT, ask.requestCode);

        // A cancelled answer, as back on the exit screen gives, leaves the main screen running;
        // only the RESULT_OK that follows finishes it.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}

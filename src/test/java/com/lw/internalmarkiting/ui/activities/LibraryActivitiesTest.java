/*
 * Checks ExitActivity's result codes and rate button, and SplashActivity's delayed action through
 * TestSplash. TestSplash fixes a 2000 ms delay, records when its action runs, and borrows
 * activity_exit as its layout. The splash test advances the main looper's clock with idleFor
 * directly instead of using TestHost's real-time waits.
 */
package com.lw.internalmarkiting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;

import com.lw.internalmarkiting.R;

import device.TestHost;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivitiesTest {

    /**
     * Public and static so Robolectric can build it as an activity.
     */
    public static class TestSplash extends SplashActivity {
        boolean ran;
        private final Runnable action = () -> ran = true;

        @Override
        public long getDelay() {
            return 2000;
        }

        @Override
        public Runnable getAction() {
            return action;
        }

        @Override
        public int getResId() {
            return R.layout.activity_exit;
        }

        @Override
        public void onReady() {
        }
    }

    @Test
    public void exitReturnsOkOnlyOnQuit() {
        TestHost.server();
        ExitActivity quit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        quit.findViewById(R.id.viewQuit).performClick();
        assertTrue(quit.isFinishing());
        // Quit finishes with RESULT_OK. Below, rate us opens this package's store page and cancel
        // finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(quit).getResultCode());

        ExitActivity cancel = Robolectric.buildActivity(ExitActivity.class).setup().get();
        cancel.findViewById(R.id.viewRateUs).performClick();
        assertEquals("market://details?id=" + cancel.getPackageName(), shadowOf(cancel).getNextStartedActivity().getDataString());
        cancel.findViewById(R.id.viewCancel).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void splashRunsItsActionAfterTheDelayUnlessPaused() {
        TestHost.server();
        ActivityController<TestSplash> paused = Robolectric.buildActivity(TestSplash.class).setup();
        // Setup alone already sets FLAG_FULLSCREEN on the window.
        assertTrue((paused.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        shadowOf(paused.get().getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Pausing at 1000 ms cancels the action: another 5000 ms, far past the 2000 ms delay,
        // leaves it unrun.
        paused.pause();
        shadowOf(paused.get().getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(paused.get().ran);

        TestSplash splash = Robolectric.buildActivity(TestSplash.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // At 1000 ms nothing has run; at 2500 ms, past the 2000 ms delay, the action has.
        assertFalse(splash.ran);
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.ran);
    }
}

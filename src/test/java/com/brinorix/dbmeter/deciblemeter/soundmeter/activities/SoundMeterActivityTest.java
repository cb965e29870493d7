/*
 * Runs SoundMeterActivity under Robolectric on the microphone WAV that TestHost.server selects,
 * and checks its readouts, chart, pause and refresh buttons, info dialog, error toasts, and
 * Decibel's running range. Activities start through start() or, once, from MainActivity's intent,
 * and either way the controller is kept so the @After method can end the activity. setUp resets
 * Decibel's static fields because they outlive a single test. Waits go through TestHost.until and
 * idle, which run the main looper in real time, so readings arrive as they would on a device.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.brinorix.dbmeter.deciblemeter.soundmeter.R;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.AudioFile;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.Decibel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import device.TestHost;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundMeterActivityTest {

    private ActivityController<SoundMeterActivity> controller;

    private SoundMeterActivity start() {
        controller = Robolectric.buildActivity(SoundMeterActivity.class).setup();
        return controller.get();
    }

    @After
    public void freeTheMicrophone() {
        // Takes the activity through pause, stop and destroy in that order. It is skipped when no
        // test started one. The toasts test also calls it between its three starts, so each
        // earlier activity ends before the next begins.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        TestHost.server();
        Decibel.decibelValue = 0;
        // Starting min at 100 and max at 0 lets the first reading set both: one reading of 60
        // lowers min to 60 and raises max to 60.
        Decibel.minDecibelValue = 100;
        Decibel.maxDecibelValue = 0;
    }

    private static String text(SoundMeterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static LineDataSet line(SoundMeterActivity activity) {
        // Throws before the chart has any data, so tests first poll entries(), which returns 0 in
        // that case, before calling line or lastX.
        return ((LineChart) activity.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
    }

    private static int entries(SoundMeterActivity activity) {
        return ((LineChart) activity.findViewById(R.id.chart1)).getData() == null ? 0 : line(activity).getEntryCount();
    }

    private static float lastX(SoundMeterActivity activity) {
        LineDataSet set = line(activity);
        return set.getEntryForIndex(set.getEntryCount() - 1).getX();
    }

    @Test
    public void showsTheMicrophoneLevelWithRangeChartAndDescription() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.startButton).performClick();
        // Builds the meter from the intent that MainActivity's start button launched, covering the
        // path from the home screen.
        controller = Robolectric.buildActivity(SoundMeterActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SoundMeterActivity activity = controller.get();
        // The WAV's peak amplitude is 1000: 20 * log10(1000) = 60 dB.
        TestHost.until(() -> text(activity, R.id.maxVal).equals("60.0"));
        // minVal and mmVal also show 60.0, as every reading so far is 60 dB.
        assertEquals("60.0", text(activity, R.id.minVal));
        assertEquals("60.0", text(activity, R.id.mmVal));
        assertEquals(activity.getString(R.string.electric_toothbrush), text(activity, R.id.levelOfNoise_text));
        TestHost.until(() -> entries(activity) > 3);
        assertEquals(60f, line(activity).getEntryForIndex(line(activity).getEntryCount() - 1).getY(), 0.01f);
    }

    @Test
    public void pauseStopsTheReadingsAndResumeRestartsThem() {
        SoundMeterActivity activity = start();
        TestHost.until(() -> entries(activity) > 2);
        activity.findViewById(R.id.pause).performClick();
        // While paused, no temp.amr recording is left in the app's files directory.
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp.amr");
        assertFalse(recording.exists());
        float pausedAt = lastX(activity);
        // A second of real time with the looper running adds no point, so the newest X stays
        // exactly where it was.
        TestHost.idle(1000);
        assertEquals(pausedAt, lastX(activity), 0f);

        activity.findViewById(R.id.pause).performClick();
        TestHost.until(() -> lastX(activity) > pausedAt);
    }

    @Test
    public void refreshResetsTheRangeAndTheChart() {
        SoundMeterActivity activity = start();
        TestHost.until(() -> entries(activity) > 4);
        // Forcing max to 90 proves the refresh resets it: afterwards the readout is 60.0 from the
        // WAV, not 90.
        Decibel.maxDecibelValue = 90;
        activity.findViewById(R.id.refreshButton).performClick();
        // Right after the click the chart holds only one entry, although more than four were
        // plotted before, and X restarts too, so the newest point later sits below 4.
        assertEquals(1, line(activity).getEntryCount());
        TestHost.until(() -> line(activity).getEntryCount() > 1);
        assertEquals("60.0", text(activity, R.id.maxVal));
        assertTrue(lastX(activity) < 4);
    }

    @Test
    public void infoButtonOpensTheInfoDialog() {
        SoundMeterActivity activity = start();
        activity.findViewById(R.id.infoButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.info_message), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void toastsWhenTheRecorderOrItsFileFails() throws Exception {
        // Without the WAV property the recorder cannot start, and the activity toasts
        // activity_recStartErr.
        System.clearProperty("microphone.wav");
        SoundMeterActivity noMicrophone = start();
        assertEquals(noMicrophone.getString(R.string.activity_recStartErr), ShadowToast.getTextOfLatestToast());
        freeTheMicrophone();

        TestHost.server();
        // A second recorder started first holds the microphone, so the activity toasts
        // activity_recBusyErr.
        MediaRecorder other = new MediaRecorder();
        other.prepare();
        other.start();
        SoundMeterActivity busy = start();
        assertEquals(busy.getString(R.string.activity_recBusyErr), ShadowToast.getTextOfLatestToast());
        other.stop();
        freeTheMicrophone();

        // A plain temporary file handed to AudioFile as the files directory means no recording
        // file can be made under it, giving activity_recFileErr.
        File notADirectory = File.createTempFile("files", null);
        AudioFile.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getFilesDir() {
                return notADirectory;
            }
        });
        SoundMeterActivity noFile = start();
        assertEquals(noFile.getString(R.string.activity_recFileErr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decibelKeepsTheLastValueAndTheRange() {
        Decibel.setDecibelValue(40);
        Decibel.setDecibelValue(80);
        Decibel.setDecibelValue(55);
        // Trace: 40 sets value, min and max to 40, then 80 raises max, and 55 becomes the value
        // while lastDecibelValue keeps the 80 before it and min stays 40.
        assertEquals(55, Decibel.decibelValue, 0f);
        assertEquals(80, Decibel.lastDecibelValue, 0f);
        assertEquals(40, Decibel.minDecibelValue, 0f);
        assertEquals(80, Decibel.maxDecibelValue, 0f);
    }
}

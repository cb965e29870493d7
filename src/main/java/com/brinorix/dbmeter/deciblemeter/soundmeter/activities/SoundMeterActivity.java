/*
 * Shows the live sound level from the microphone. A background SoundThread polls the recorder's
 * peak amplitude every 300 ms, converts it to decibels in the shared Decibel values, and posts
 * message 1 to handler. The handler runs on the main thread and updates the gauge, the min,
 * average and max texts, a noise description and a rolling line chart. initGraph builds the chart
 * on the first message after each start, and update appends points to it. resumeReading starts
 * recording and a thread, pauseReading stops them, and the refresh button resets the Decibel
 * values and rebuilds the chart.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.brinorix.dbmeter.deciblemeter.soundmeter.R;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.AudioFile;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.AudioRecorder;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.CustomDialog;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.Decibel;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.SoundMeter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class SoundMeterActivity extends AppCompatActivity {
    public static Typeface typeface;
    @BindView(R.id.refreshButton)
    ImageView ButtonRefresh;
    @BindView(R.id.infoButton)
    ImageView ButtonAbout;
    @BindView(R.id.mmVal)
    TextView averageSound;
    @BindView(R.id.levelOfNoise_text)
    TextView NoiseLevelTxT;
    @BindView(R.id.minVal)
    TextView minimumSound;
    @BindView(R.id.maxVal)
    TextView maximumSound;
    long currentTime = 0;
    LineChart lineChart;
    /**
     * Backing list for the chart's only dataset, seeded with one point at (0, 0) by initGraph.
     */
    ArrayList<Entry> soundLevel;
    @BindView(R.id.pause)
    ImageView pause_resume;
    /**
     * While false, the next message 1 goes to initGraph instead of showing a reading; pauseReading
     * clears it.
     */
    boolean isGraph = false;
    /**
     * True while the user wants readings. resumeReading only starts when it is true, so onResume
     * after a manual pause stays paused.
     */
    boolean clicked = true;
    /**
     * X value of chart points: a counter raised by 1 per reading, not a clock time.
     */
    long savedTime = 0;
    double volume = 10000;
    int refresh = 0;
    @BindView(R.id.speed)
    SoundMeter soundMeter;
    private Thread thread;
    private AudioRecorder mRecorder;
    /**
     * bListener gates each poll inside the loop, while isThreadRun ends the loop and is only
     * cleared in onDestroy.
     */
    private boolean bListener = true;
    private boolean isThreadRun = true;
    private Activity activity;
    /**
     * Built during activity construction on the main thread, so it is bound to the main looper and
     * its callback can touch views.
     */
    final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Always prints one decimal: 45.67 becomes "45.7", and 0.5 becomes ".5" because no
            // integer digit is required.
            DecimalFormat df = new DecimalFormat("####.0");
            if (message.what == 1) {
                // The first message after each start only builds or checks the chart, so that
                // reading is not shown.
                if (!isGraph) {
                    initGraph();
                } else {
                    soundMeter.refresh();
                    minimumSound.setText(df.format(Decibel.minDecibelValue));
                    // Midpoint of min and max, not a mean of all readings: min 40 and max 80 show
                    // 60.0.
                    averageSound.setText(df.format((Decibel.minDecibelValue + Decibel.maxDecibelValue) / 2));
                    maximumSound.setText(df.format(Decibel.maxDecibelValue));
                    savedTime = savedTime + 1;
                    update((float) Decibel.decibelValue, savedTime);
                    if (refresh == 1) {
                        refresh = 0;
                    } else {
                        refresh++;
                    }

                    // Ten-dB bands from 20 to 120, open at both ends; for example 45.3 falls in 40
                    // to 50 and shows the library text.
                    if (Decibel.decibelValue < 20) {
                        NoiseLevelTxT.setText(R.string.normal_breathing);
                    } else if (Decibel.decibelValue >= 20 && Decibel.decibelValue < 30) {
                        NoiseLevelTxT.setText(R.string.whispering_from_five_feet_away);
                    } else if (Decibel.decibelValue >= 30 && Decibel.decibelValue < 40) {
                        NoiseLevelTxT.setText(R.string.whispering_nearby);
                    } else if (Decibel.decibelValue >= 40 && Decibel.decibelValue < 50) {
                        NoiseLevelTxT.setText(R.string.quiet_library_sounds);
                    } else if (Decibel.decibelValue >= 50 && Decibel.decibelValue < 60) {
                        NoiseLevelTxT.setText(R.string.refrigerator);
                    } else if (Decibel.decibelValue >= 60 && Decibel.decibelValue < 70) {
                        NoiseLevelTxT.setText(R.string.electric_toothbrush);
                    } else if (Decibel.decibelValue >= 70 && Decibel.decibelValue < 80) {
                        NoiseLevelTxT.setText(R.string.washing_machine);
                    } else if (Decibel.decibelValue >= 80 && Decibel.decibelValue < 90) {
                        NoiseLevelTxT.setText(R.string.alarm_clocks);
                    } else if (Decibel.decibelValue >= 90 && Decibel.decibelValue < 100) {
                        NoiseLevelTxT.setText(R.string.subway_train);
                    } else if (Decibel.decibelValue >= 100 && Decibel.decibelValue < 110) {
                        NoiseLevelTxT.setText(R.string.factory_machinery);
                    } else if (Decibel.decibelValue >= 110 && Decibel.decibelValue < 120) {
                        NoiseLevelTxT.setText(R.string.car_horns);
                    } else if (Decibel.decibelValue >= 120) {
                        NoiseLevelTxT.setText(R.string.ambulance_siren);
                    }
                }
            }
            return true;
        }

    });

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SoundMeterActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_meter);
        activity = this;
        ButterKnife.bind(activity);
        // The EXIT extra closes the whole task; the rest of onCreate still runs.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finishAffinity();
        }

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Let_s go Digital Regular.ttf");

        minimumSound.setTypeface(typeface);
        averageSound.setTypeface(typeface);
        maximumSound.setTypeface(typeface);

        // Toggles between stopped (play icon) and running (pause icon), keeping clicked in step
        // for later onResume calls.
        pause_resume.setOnClickListener(view -> {
            if (clicked) {
                clicked = false;
                pauseReading();
                pause_resume.setImageResource(R.drawable.ic_play);
            } else {
                clicked = true;
                resumeReading();
                pause_resume.setImageResource(R.drawable.ic_pause);
            }
        });
        ButtonAbout.setOnClickListener(view -> CustomDialog.showDialog(activity));
        ButtonRefresh.setOnClickListener(view -> {
            // Min starts at 100 and max at 0 for a fresh range. Nulling lineChart makes initGraph
            // take its build branch and replace the old dataset.
            Decibel.minDecibelValue = 100;
            Decibel.decibelValue = 0;
            Decibel.lastDecibelValue = 0;
            Decibel.maxDecibelValue = 0;
            lineChart = null;
            savedTime = 0;
            initGraph();

        });
        // One recorder is created per activity and reused on each resume.
        mRecorder = new AudioRecorder();

    }


    private void update(float value, long time) {
        // Readings before the chart exists are dropped.
        if (lineChart == null) return;
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {

            LineData data = lineChart.getData();

            LineDataSet set = (LineDataSet) data.getDataSetByIndex(0);
            // Resets the set's values to soundLevel before the new point is added.
            set.setValues(soundLevel);
            set.addEntry(new Entry(time, value));

            // keep only the latest readings on screen
            if (set.getEntryCount() > 10) {
                set.removeFirst();
                set.setDrawFilled(false);
            }

            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();

        }

    }

    private void initGraph() {
        LineData data;

        // After a pause the chart still exists, so its points are kept and only the ready flag and
        // counter change.
        if (lineChart != null) {
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                savedTime = savedTime + 1;
                isGraph = true;
            }
        } else {
            currentTime = new Date().getTime();
            lineChart = findViewById(R.id.chart1);
            lineChart.setViewPortOffsets(50, 20, 50, 50);
            lineChart.setDescription("(db)");
            lineChart.setDescriptionTextSize(10);
            lineChart.setDescriptionPosition(110, 40);
            lineChart.setDescriptionColor(Color.WHITE);

            // enable touch gestures
            lineChart.setTouchEnabled(true);
            lineChart.setDragEnabled(false);
            lineChart.setScaleEnabled(true);
            lineChart.setPinchZoom(false);

            lineChart.setDrawGridBackground(false);

            XAxis xl = lineChart.getXAxis();
            xl.setLabelCount(8, false);
            xl.setEnabled(true);
            xl.setTextColor(Color.WHITE);
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setDrawGridLines(true);
            xl.setAxisLineColor(Color.WHITE);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setLabelCount(6, false);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setDrawGridLines(true);
            leftAxis.setAxisLineColor(Color.WHITE);
            // Fixed 0 to 120 range, matching the top description band.
            leftAxis.setAxisMinValue(0f);
            leftAxis.setAxisMaxValue(120f);

            YAxis rightAxis = lineChart.getAxisRight();
            rightAxis.setEnabled(false);

            soundLevel = new ArrayList<>();
            soundLevel.add(new Entry(0, 0));

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(soundLevel, "DataSet 1");

            set1.setValueTypeface(typeface);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.02f);
            set1.setDrawCircles(false);
            set1.setCircleColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setColor(Color.RED);
            set1.setDrawHorizontalHighlightIndicator(false);
            // Fill reaches down to -10, below the axis minimum of 0.
            set1.setFillFormatter((dataSet, dataProvider) -> -10);


            // create a data object with the datasets
            if (lineChart.getData() != null &&
                    lineChart.getData().getDataSetCount() > 0) {
                data = lineChart.getLineData();
                data.clearValues();
                data.removeDataSet(0);
                data.addDataSet(set1);
            } else {
                data = new LineData(set1);

            }
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            lineChart.setData(data);
            lineChart.getLegend().setEnabled(false);

            lineChart.animateXY(2000, 2000);

            // don't forget to refresh the drawing
            lineChart.invalidate();
            isGraph = true;
        }
    }


    private void startListenAudio() {
        // Keeps one polling thread. pauseReading nulls the field, so the next resume creates a new
        // thread.
        if (this.thread == null) {
            this.thread = new SoundThread();
            this.thread.start();
        }
    }


    public void startRecord(File mSampleFile) {

        try {
            this.mRecorder.setMyRecAudioFile(mSampleFile);
            // The thread starts only if the recorder reports a start; an exception from the
            // recorder shows the busy message instead.
            if (this.mRecorder.startRecorder()) {
                startListenAudio();
            } else {
                Toast.makeText(this, this.getString(R.string.activity_recStartErr), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, this.getString(R.string.activity_recBusyErr), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumeReading();
    }


    @Override
    protected void onPause() {
        super.onPause();
        pauseReading();
    }

    private void pauseReading() {

        // Cleared first so a running loop stops polling. The interrupt then breaks its sleep, and
        // nulling thread lets the next resume start another.
        bListener = false;
        this.mRecorder.deleteFile();
        if (thread != null) this.thread.interrupt();
        this.thread = null;
        isGraph = false;

    }

    private void resumeReading() {
        if (clicked) {
            File mSampleFile = AudioFile.createFile("temp.amr");
            if (mSampleFile != null)
                startRecord(mSampleFile);
            else
                Toast.makeText(getApplicationContext(), getString(R.string.activity_recFileErr), Toast.LENGTH_LONG).show();
            // Set after startRecord has started the thread, so its first pass may still see false
            // and wait one 300 ms cycle.
            bListener = true;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The close screen's request code returning RESULT_OK finishes the whole task.
        if (requestCode == CloseAppActivity.CODE_EXIT && resultCode == Activity.RESULT_OK) {
            finishAffinity();

        }


    }

    @Override
    protected void onDestroy() {
        // Only clears the loop flag without an interrupt, so the loop ends after its current
        // sleep.
        if (thread != null) {
            isThreadRun = false;
            thread = null;
        }
        mRecorder.deleteFile();
        super.onDestroy();
    }

    /**
     * Polls the recorder and posts to handler; it reads and writes the activity's fields from a
     * background thread.
     */
    class SoundThread extends Thread {
        @Override
        public void run() {

            while (isThreadRun) {

                try {
                    if (bListener) {
                        volume = mRecorder.getMaxAmplitude();
                        // Skips 0, since log10(0) is negative infinity. For example, an amplitude
                        // of 1000 gives 20 * 3 = 60 dB.
                        if ((volume > 0) && (volume < 1000000)) {

                            Decibel.setDecibelValue((20.0f * (float) Math.log10(volume)));
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);

                        }
                    }

                    // About three readings per second. An interrupt from pauseReading ends up here
                    // as InterruptedException.
                    sleep(300);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // A quick resume may already have started a newer thread, whose flag stays.
                    if (thread == null) bListener = false;
                    break;
                }
            }

        }

    }
}

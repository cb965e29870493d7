package com.brinorix.dbmeter.deciblemeter.soundmeter.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file only to read its level. startRecorder answers false when
 * the recorder can't be prepared, and lets the recorder's own exception through when it can't
 * start, such as while the microphone is in use.
 */
public class AudioRecorder {
    private File myRecAudioFile;
    private MediaRecorder mMediaRecorder;

    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    public boolean startRecorder() {
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        recorder.start();
        mMediaRecorder = recorder;
        return true;
    }

    /**
     * The peak amplitude since the previous call, 0 while not recording.
     */
    public int getMaxAmplitude() {
        MediaRecorder recorder = mMediaRecorder;
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    /**
     * Stops the recorder and removes its file.
     */
    public void deleteFile() {
        MediaRecorder recorder = mMediaRecorder;
        mMediaRecorder = null;
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        if (myRecAudioFile != null) {
            myRecAudioFile.delete();
        }
    }
}

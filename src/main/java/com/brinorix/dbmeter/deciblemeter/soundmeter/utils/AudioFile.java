package com.brinorix.dbmeter.deciblemeter.soundmeter.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files for the recorder, in the app's own storage. init must run first (SoundMeter.onCreate).
 */
public class AudioFile {
    private static File directory;

    public static void init(Context context) {
        directory = context.getFilesDir();
    }

    /**
     * The file, made if it doesn't exist yet, or null when it can't be made.
     */
    public static File createFile(String name) {
        File file = new File(directory, name);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

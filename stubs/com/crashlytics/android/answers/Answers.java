package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Fabric Answers (not served): each custom event goes to the Android log.
 */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}

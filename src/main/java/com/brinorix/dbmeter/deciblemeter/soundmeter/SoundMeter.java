/*
 * Application entry point that, after the parent setup runs, initialises AudioFile with the
 * application context.
 */
package com.brinorix.dbmeter.deciblemeter.soundmeter;

import com.lw.internalmarkiting.AdsApp;
import com.brinorix.dbmeter.deciblemeter.soundmeter.utils.AudioFile;

public class SoundMeter extends AdsApp {
    @Override
    public void onCreate() {
        super.onCreate();
        AudioFile.init(this);
    }
}

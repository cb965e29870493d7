package com.brinorix.dbmeter.deciblemeter.soundmeter.utils;

/**
 * The current reading in dB and the range seen since the last reset. The minimum starts at 100,
 * as the meter's reset sets it.
 */
public class Decibel {
    public static float decibelValue = 0;
    public static float lastDecibelValue = 0;
    public static float minDecibelValue = 100;
    public static float maxDecibelValue = 0;

    public static void setDecibelValue(float value) {
        lastDecibelValue = decibelValue;
        decibelValue = value;
        minDecibelValue = Math.min(minDecibelValue, value);
        maxDecibelValue = Math.max(maxDecibelValue, value);
    }
}

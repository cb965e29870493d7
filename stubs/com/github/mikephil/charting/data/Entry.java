package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): one point of a chart.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): a y axis with its value range.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private float axisMinimum = 0f;
    private float axisMaximum = 100f;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinValue(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaxValue(float max) {
        axisMaximum = max;
    }

    public void setPosition(YAxisLabelPosition position) {
    }
}

package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): an axis; the chart draws its line
 * when it is enabled. Labels and grid lines are not drawn.
 */
public class AxisBase {
    boolean enabled = true;
    int axisLineColor = Color.GRAY;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setTextColor(int color) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}

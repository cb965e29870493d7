package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): the legend, which is not drawn.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}

package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): the x axis, drawn at the bottom.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}

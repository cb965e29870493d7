package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): where a line's fill ends.
 */
public interface IFillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineChart dataProvider);
}

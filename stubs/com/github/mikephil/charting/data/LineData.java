/*
 * Holds the sets in a list; unlike MPAndroidChart, notifyDataChanged recomputes nothing and value
 * text isn't drawn.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): the data sets of a line chart.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= dataSets.size()) return false;
        dataSets.remove(index);
        return true;
    }

    public void clearValues() {
        dataSets.clear();
    }

    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }
}

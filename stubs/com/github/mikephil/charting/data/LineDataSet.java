package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served; its 3.0.0-beta API): the entries of one line, kept in
 * the list that is handed in, and the line's colour. The other styling calls are accepted and
 * not drawn.
 */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private List<Entry> values;
    private int color = Color.BLACK;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    public boolean addEntry(Entry entry) {
        return values.add(entry);
    }

    public boolean removeFirst() {
        if (values.isEmpty()) return false;
        values.remove(0);
        return true;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawFilled(boolean filled) {
    }

    public void setValueTypeface(Typeface typeface) {
    }

    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setHighLightColor(int color) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setFillFormatter(IFillFormatter formatter) {
    }
}

/*
 * Draws the description, the enabled axis lines and each set as straight segments; unlike
 * MPAndroidChart it draws no labels, grid, legend or no-data text, and touch, drag, zoom and
 * animation calls do nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Stand-in for MPAndroidChart's line chart (not served; its 3.0.0-beta API, only the members the
 * app calls): draws the description, the enabled axes and each data set as a straight-segment
 * line, x from the lowest to the highest entry and y over the left axis's range. Touch, zoom,
 * animation and the legend are accepted and do nothing.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private String description = "";
    private float descriptionX, descriptionY, descriptionTextSize = 12f;
    private int descriptionColor = Color.BLACK;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    public void setDescriptionPosition(float x, float y) {
        descriptionX = x;
        descriptionY = y;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = offsetLeft, top = offsetTop;
        float right = getWidth() - offsetRight, bottom = getHeight() - offsetBottom;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(descriptionColor);
        paint.setTextSize(descriptionTextSize * getResources().getDisplayMetrics().density);
        canvas.drawText(description, descriptionX, descriptionY, paint);
        paint.setStrokeWidth(2f);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        if (data == null) return;
        // Y always maps the left axis's stored minimum and maximum, not the data's range as
        // MPAndroidChart does by default.
        float yMin = axisLeft.getAxisMinimum(), yRange = axisLeft.getAxisMaximum() - yMin;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) continue;
            // Unlike MPAndroidChart's shared x range, each set is stretched across the full width
            // from its own first to last entry.
            float xMin = set.getEntryForIndex(0).getX();
            float xRange = Math.max(1f, set.getEntryForIndex(set.getEntryCount() - 1).getX() - xMin);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                float x = left + (entry.getX() - xMin) / xRange * (right - left);
                float y = bottom - (entry.getY() - yMin) / yRange * (bottom - top);
                if (j == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
    }
}

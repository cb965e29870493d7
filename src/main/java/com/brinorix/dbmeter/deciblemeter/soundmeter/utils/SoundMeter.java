package com.brinorix.dbmeter.deciblemeter.soundmeter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Gauge of the current reading: a half circle from 0 to 120 dB with a needle and the value.
 */
public class SoundMeter extends View {
    private static final float MAX_DB = 120f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public SoundMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the current Decibel reading, held within the gauge's 0 to 120 dB.
     */
    public void refresh() {
        value = Math.max(0f, Math.min(MAX_DB, Decibel.decibelValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() * 0.85f;
        float radius = Math.min(cx, cy) * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 8);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        // Green up to 60 dB, orange up to 85 dB, red above.
        paint.setColor(value < 60 ? Color.GREEN : value < 85 ? Color.rgb(255, 152, 0) : Color.RED);
        canvas.drawArc(oval, 180, 180 * value / MAX_DB, false, paint);
        double angle = Math.PI * (1 + value / MAX_DB);
        paint.setStrokeWidth(radius / 40);
        paint.setColor(Color.WHITE);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 4);
        canvas.drawText(String.format(Locale.US, "%.1f dB", value), cx, cy - radius / 3, paint);
    }
}

package com.evvevik.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text on a rounded rectangle of colour {@code color}, with {@code padding}
 * pixels added on the left and right and corners of {@code radius} pixels.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int color;
    private final int radius;
    private final int padding;

    public RadiusBackgroundSpan(int color, int radius, int padding) {
        this.color = color;
        this.radius = radius;
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textColor = paint.getColor();
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }
}

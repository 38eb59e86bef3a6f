// Replacement of MPAndroidChart's module (com.github.mikephil): a plain broken-line chart view of a
// series of values, whose line and point drawing subclasses can replace.
package com.github.mikephil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class DrawLineChart extends View {

    /** Pixel positions of the values, worked out before each draw. */
    protected Point[] mPoints = new Point[0];
    protected int mViewWidth;
    protected int mViewHeight;
    /** Seconds between two values; subclasses label the time axis with it. */
    protected float avgTime;

    private float[] values = new float[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint brokenLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawLineChart(Context context) {
        this(context, null);
    }

    public DrawLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dip2px(2f));
        paint.setColor(0xFFFF5562);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(dip2px(10f));
        brokenLinePaint.setColor(0x33FF5562);
    }

    /** The values to draw, left to right, and the seconds between two of them. */
    public void setData(float[] values, float avgTime) {
        this.values = values == null ? new float[0] : values.clone();
        this.avgTime = avgTime;
        invalidate();
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getBrokenLinePaint() {
        return brokenLinePaint;
    }

    /** Top of the line area in px. */
    public float getBrokenLineTop() {
        return dip2px(10f);
    }

    /** Room under the line area in px, where the time labels go. */
    public float getBrokenLineBottom() {
        return dip2px(30f);
    }

    /** Height of the line area in px. */
    public float getNeedDrawHeight() {
        return mViewHeight - getBrokenLineTop() - getBrokenLineBottom();
    }

    public float dip2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.length == 0) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (float v : values) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        float range = max - min == 0 ? 1 : max - min;
        float step = values.length > 1 ? mViewWidth / (float) (values.length - 1) : 0;
        mPoints = new Point[values.length];
        for (int i = 0; i < values.length; i++) {
            int x = Math.round(i * step);
            int y = Math.round(getBrokenLineTop() + getNeedDrawHeight() * (1 - (values[i] - min) / range));
            mPoints[i] = new Point(x, y);
        }
        DrawLine(canvas);
        DrawLineCircle(canvas);
    }

    /** Draws the line through the points. */
    public void DrawLine(Canvas canvas) {
        for (int i = 1; i < mPoints.length; i++) {
            canvas.drawLine(mPoints[i - 1].x, mPoints[i - 1].y, mPoints[i].x, mPoints[i].y, paint);
        }
    }

    /** Draws a dot at each point. */
    public void DrawLineCircle(Canvas canvas) {
        for (Point p : mPoints) {
            canvas.drawCircle(p.x, p.y, dip2px(3f), paint);
        }
    }
}

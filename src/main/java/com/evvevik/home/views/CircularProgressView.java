/*
 * Draws a progress ring with its value and an optional unit line in the middle. The constructor
 * sets up the four paints once. Each setter changes state and calls invalidate. onDraw rebuilds
 * the ring's bounds from the current size and padding on every pass. The two-argument setProgress
 * drives the one-argument setProgress frame by frame through a single ValueAnimator, and
 * onDetachedFromWindow cancels it so no updates arrive after the view leaves its window.
 */
package com.evvevik.home.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A progress ring (background circle, arc from twelve o'clock for progress / maxProgress) with the
 * value in the middle and its unit under it: kilocalories after setCalories, minutes after setTime.
 */
public class CircularProgressView extends View {

    /**
     * Read once at construction; ringWidth is 6 dp, so density 3 gives an 18 px stroke.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float ringWidth = 6f * density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * While this is empty, onDraw draws only the number. setCalories or setTime fills it in.
     */
    private String unit = "";
    private float progress = 0f;
    /**
     * The value at which the ring closes; zero or less means onDraw draws no arc at all.
     */
    private float maxProgress = 100f;
    @Nullable
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ringWidth);
        backgroundPaint.setColor(Color.parseColor("#33848A9B"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF17D2E3"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(18f * density);
        valuePaint.setFakeBoldText(true);
        valuePaint.setColor(Color.WHITE);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setTextSize(11f * density);
        unitPaint.setColor(Color.parseColor("#848A9B"));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Runs the ring from 0 up to value in duration ms. */
    public void setProgress(Number value, int duration) {
        // Only one animator lives at a time, so two runs never write progress at once. Each run
        // restarts from 0, not from the current progress.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, value.floatValue());
        animator.setDuration(duration);
        // Each frame goes through setProgress, which stores the value and invalidates.
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setPainTextColor(int valueColor, int unitColor) {
        valuePaint.setColor(valueColor);
        unitPaint.setColor(unitColor);
        invalidate();
    }

    public void setCalories() {
        unit = "千卡";
        invalidate();
    }

    public void setTime() {
        unit = "分钟";
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the oval is inset by half the stroke or the
        // ring would be clipped. For example, a 100 px view with no padding and an 18 px stroke
        // gets an oval from 9 to 91.
        float half = ringWidth / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint);
        // Guards the division by maxProgress and skips an empty arc.
        if (maxProgress > 0f && progress > 0f) {
            // -90 degrees is twelve o'clock, and the sweep is capped at a full circle. For
            // example, progress 30 of max 120 sweeps 90 degrees, and 150 of 120 sweeps 360.
            canvas.drawArc(oval, -90f, 360f * Math.min(progress / maxProgress, 1f), false, progressPaint);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The baseline sits at the vertical centre, so the number stands just above the middle.
        // The cast truncates, so 12.9 shows 12.
        canvas.drawText(String.valueOf((int) progress), cx, cy, valuePaint);
        // The unit's baseline is one unit text height plus 2 dp below the number's baseline.
        if (!unit.isEmpty()) canvas.drawText(unit, cx, cy + unitPaint.getTextSize() + 2 * density, unitPaint);
    }
}

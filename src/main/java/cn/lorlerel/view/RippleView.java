/*
 * Draws three concentric rings that grow from the view's centre and fade out, driven by a
 * repeating animator. startRippleAnimation creates the animator, whose updates store progress in
 * phase and request a redraw; onDraw turns phase into each ring's radius and alpha.
 * stopRippleAnimation, also run on detach, cancels and drops the animator, so onDraw then draws
 * nothing.
 */
package cn.lorlerel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar of the device search: three rings grow from the centre and fade while the animation
 * runs.
 */
public class RippleView extends View {

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF17D2E3);
    }

    public void startRippleAnimation() {
        // Returning early keeps repeated start calls from building a second animator.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // One linear cycle from 0 to 1 every 3000 ms, repeated without end, so the rings grow at
        // constant speed.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it no longer invalidates a detached view.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Rings are a third of a cycle apart: phase 0.5 gives f = 0.5, 0.833 and 0.167, and at
            // f = 0.5 the ring has half the largest radius and alpha 76.
            float f = (phase + i / (float) RINGS) % 1f;
            paint.setAlpha((int) (255 * (1 - f) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
    }
}

// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): drags the chart along x (with fling deceleration) and highlights the value tapped.
package com.github.mikephil.charting.listener;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {

    private final Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final float mDragTriggerDist;
    private float mTouchStartX;
    private float mTouchStartY;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private long mDecelerationLastTime;
    private float mDecelerationVelocityX;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = dragTriggerDistance;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        mGestureDetector.onTouchEvent(event);
        if (!mChart.isDragEnabled()) {
            return true;
        }
        // Only single-pointer down, move, up and cancel are handled here, so the pinch and axis
        // zooms that the library performs on a second pointer do nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                stopDeceleration();
                mSavedMatrix.set(mChart.getViewPortHandler().getMatrixTouch());
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mTouchStartX;
                float dy = event.getY() - mTouchStartY;
                // Only a mostly horizontal move starts a drag, and dy is dropped from the
                // translation; the library also pans along y.
                if (!mDragging && Math.abs(dx) > mDragTriggerDist && Math.abs(dx) > Math.abs(dy) && mChart.isDragXEnabled()) {
                    mDragging = true;
                    mLastGesture = ChartGesture.DRAG;
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postTranslate(dx, 0);
                    mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
                    OnChartGestureListener l = mChart.getOnChartGestureListener();
                    if (l != null) {
                        l.onChartTranslate(event, dx, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && mChart.isDragDecelerationEnabled()) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    // A fixed 50 pixels per second starts the fling here, while the library
                    // compares the x and y velocities with the system's minimum fling velocity.
                    if (Math.abs(velocityX) > 50) {
                        mDecelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                        mDecelerationVelocityX = velocityX;
                        mChart.postInvalidateOnAnimation();
                    }
                }
                mDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                endAction(event);
                break;
            default:
                break;
        }
        return true;
    }

    public void stopDeceleration() {
        mDecelerationVelocityX = 0;
    }

    /** Continues a fling until its speed has gone. */
    public void computeScroll() {
        if (mDecelerationVelocityX == 0f) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        mDecelerationVelocityX *= mChart.getDragDecelerationFrictionCoef();
        float dt = (now - mDecelerationLastTime) / 1000f;
        Matrix matrix = new Matrix(mChart.getViewPortHandler().getMatrixTouch());
        matrix.postTranslate(mDecelerationVelocityX * dt, 0);
        mChart.getViewPortHandler().refresh(matrix, mChart, true);
        mDecelerationLastTime = now;
        if (Math.abs(mDecelerationVelocityX) >= 1) {
            mChart.postInvalidateOnAnimation();
        } else {
            stopDeceleration();
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) {
                l.onChartGestureEnd(null, ChartGesture.FLING);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (mChart.isHighlightPerTapEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            performHighlight(h);
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    /**
     * Only the listener is told here; the library also zooms in around the tap when double-tap
     * zoom is enabled and the chart has entries.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}

/*
 * Horizontal ruler that turns a pixel scroll offset into a value and back. mOffset is the distance
 * of the centre line from the first tick; valueAt maps it to the nearest tick's value, and
 * setValue maps a value to a clamped tick offset. Finger moves and Scroller fling steps both go
 * through moveBy, which clamps the offset and reports changed values through notifyValue; a slow
 * release or the end of a fling calls snap to land on a tick. onDraw paints only the ticks within
 * half the width of the centre, plus one on each side.
 */
package com.calderel.scalruerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calderel.scalruerview.utils.DrawUtil;
import com.calderel.scalruerview.utils.TextUtil;

/**
 * A horizontal scale ruler. One tick stands for perValue, every tenth tick is long and labelled;
 * the tick under the middle of the view is the current value. Dragging left raises the value.
 */
public class HorizontalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * May stay null; notifyValue checks before calling.
     */
    private OnValueChangeListener mListener;

    private float mMinValue = 0f;
    private float mMaxValue = 250f;
    private float mPerValue = 0.1f;
    /**
     * Last reported value; notifyValue compares against it so the listener hears only changes.
     */
    private float mValue = 50f;

    /** pixels between two ticks */
    private int mLineSpace;
    private int mLineWidth;
    private int mShortLine;
    private int mLongLine;

    /** scrolled distance from the tick of mMinValue, in pixels */
    private float mOffset;
    /**
     * Offset of the last tick, mTotalLine * mLineSpace; moveBy keeps mOffset in 0..mMaxOffset.
     */
    private float mMaxOffset;
    /**
     * Count of intervals, so tick indices run from 0 to mTotalLine.
     */
    private int mTotalLine;
    /**
     * Previous touch x, or the previous Scroller x during a fling; the difference feeds moveBy.
     */
    private int mLastX;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinVelocity;

    public HorizontalScaleRulerView(Context context) {
        this(context, null);
    }

    public HorizontalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the dip2px calls below, or they convert at density 1.
        DrawUtil.resetDensity(context.getApplicationContext());
        mScroller = new Scroller(context);
        mMinVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mLineSpace = DrawUtil.dip2px(8);
        mLineWidth = DrawUtil.dip2px(1);
        mShortLine = DrawUtil.dip2px(16);
        mLongLine = DrawUtil.dip2px(30);
        mLinePaint.setColor(0x80222222);
        mLinePaint.setStrokeWidth(mLineWidth);
        mIndicatorPaint.setColor(0xFF17D2E3);
        mIndicatorPaint.setStrokeWidth(DrawUtil.dip2px(3));
        mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextSize(DrawUtil.sp2px(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Range first, because setValue clamps with mTotalLine.
        computeRange();
        setValue(mValue);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * @param defaultValue the value shown first
     * @param minValue     value of the first tick
     * @param maxValue     value of the last tick
     * @param perValue     value between two ticks
     */
    public void initViewParam(float defaultValue, float minValue, float maxValue, int perValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        // perValue is an int here, so only whole-number steps can be set through this method.
        mPerValue = perValue;
        computeRange();
        setValue(defaultValue);
    }

    /**
     * Moves the ruler to the tick nearest to value, clamped to the range. The listener is not
     * called.
     */
    public void setValue(float value) {
        // Stops a running fling so it cannot move the ruler off the value just set.
        mScroller.forceFinished(true);
        // Defaults: value 50, min 0, step 0.1 give index 500; value 300 gives 3000, clamped to
        // 2500.
        int index = Math.round((value - mMinValue) / mPerValue);
        mOffset = Math.max(0, Math.min(mTotalLine, index)) * mLineSpace;
        // Read back from the offset so mValue is a tick value rounded to one decimal.
        mValue = valueAt(mOffset);
        postInvalidate();
    }

    public float getValue() {
        return mValue;
    }

    private void computeRange() {
        // Defaults 0 to 250 by 0.1 give 2500 intervals; a max below min gives 0.
        mTotalLine = Math.max(0, Math.round((mMaxValue - mMinValue) / mPerValue));
        mMaxOffset = mTotalLine * (float) mLineSpace;
    }

    /** The value of the tick nearest to the offset, rounded to one decimal. */
    private float valueAt(float offset) {
        int index = Math.round(offset / mLineSpace);
        // Rounding to one decimal removes float error in the sum: offset 20 with 8 px spacing is
        // index 3, and 0 + 3 * 0.1 becomes 0.3.
        return Math.round((mMinValue + index * mPerValue) * 10) / 10f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 80 dp unless given exactly; width is always the spec size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : DrawUtil.dip2px(80);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2f;
        // Label baselines sit 6 dp plus one text height below the long ticks.
        float textY = mLongLine + DrawUtil.dip2px(6) + TextUtil.measureHeight(mTextPaint);
        // Width 400, offset 800, spacing 8: half is 200, first is 74 and last is 126, both kept
        // within 0..mTotalLine.
        int first = (int) Math.max(0, (mOffset - half) / mLineSpace - 1);
        int last = (int) Math.min(mTotalLine, (mOffset + half) / mLineSpace + 1);
        for (int i = first; i <= last; i++) {
            // The tick at index mOffset / mLineSpace lands on the centre line.
            float x = half - mOffset + i * mLineSpace;
            boolean isLong = i % 10 == 0;
            canvas.drawLine(x, 0, x, isLong ? mLongLine : mShortLine, mLinePaint);
            if (isLong) {
                float v = Math.round((mMinValue + i * mPerValue) * 10) / 10f;
                // Whole labels drop ".0": 50.0 shows "50", 50.5 stays "50.5".
                String text = v == (int) v ? String.valueOf((int) v) : String.valueOf(v);
                canvas.drawText(text, x, textY, mTextPaint);
            }
        }
        // Drawn last so the centre indicator covers the ticks.
        canvas.drawLine(half, 0, half, mLongLine + DrawUtil.dip2px(4), mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastX 300 and x 280 give +20 px: offset grows and the value rises; ACTION_DOWN
                // falls through to set mLastX.
                moveBy(mLastX - x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveBy(mLastX - x);
                // Velocity in pixels per second, compared with the system minimum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(xVelocity) > mMinVelocity) {
                    // The fling starts at x 0 and mLastX is reset to 0, so computeScroll's first
                    // delta is measured from there; a rightward flick makes x grow and the offset
                    // shrink, as a drag would.
                    mScroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    mLastX = 0;
                    postInvalidate();
                } else {
                    snap();
                }
                // Returning here leaves mLastX as set above instead of the touch x.
                return true;
        }
        mLastX = x;
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // At the fling's final x it snaps to a tick instead of making one more move.
            if (mScroller.getCurrX() == mScroller.getFinalX()) {
                snap();
            } else {
                int x = mScroller.getCurrX();
                // Each fling frame moves by the Scroller's step; moveBy posts a redraw, which
                // brings the next computeScroll.
                moveBy(mLastX - x);
                mLastX = x;
            }
        }
    }

    /** Scrolls by dx pixels, clamped to the ends, and reports the value under the middle. */
    private void moveBy(float dx) {
        mOffset += dx;
        // At either end the fling is stopped; the ends are tick positions, so no snap is needed
        // there.
        if (mOffset <= 0 || mOffset >= mMaxOffset) {
            mOffset = Math.max(0, Math.min(mMaxOffset, mOffset));
            mScroller.forceFinished(true);
        }
        notifyValue(valueAt(mOffset));
        postInvalidate();
    }

    /** Puts the nearest tick under the middle. */
    private void snap() {
        mScroller.forceFinished(true);
        // Offset 27 with 8 px spacing: 3.375 rounds to 3, so the offset becomes 24.
        mOffset = Math.round(mOffset / mLineSpace) * (float) mLineSpace;
        notifyValue(valueAt(mOffset));
        postInvalidate();
    }

    private void notifyValue(float value) {
        // Equal values are not reported, so the listener sees a value once per change.
        if (value == mValue) {
            return;
        }
        mValue = value;
        if (mListener != null) {
            mListener.onValueChange(value);
        }
    }
}

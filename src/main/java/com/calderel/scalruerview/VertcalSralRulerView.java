/*
 * Vertical ruler that maps a pixel offset from the first tick to a value and back. Styled
 * attributes read in the constructor override the dp defaults for sizes, colours and an optional
 * selector bitmap. setValue and initViewParam place the offset on a tick; moveBy clamps finger
 * moves and reports changed values; releasing rounds the offset to the nearest tick. onDraw paints
 * the ticks near the middle line, then the selector or, without one, a plain line. There is no
 * fling: the ruler moves only while the finger does.
 */
package com.calderel.scalruerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calderel.scalruerview.utils.DrawUtil;
import com.calderel.scalruerview.utils.TextUtil;

/**
 * A vertical scale ruler. One tick per perValue from the top, every tenth tick long and
 * labelled; the tick on the middle line, under the selector image, is the current value. A
 * finger moving up raises the value.
 */
public class VertcalSralRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private OnValueChangeListener mListener;

    private float mMinValue = 50f;
    private float mMaxValue = 250f;
    private float mPerValue = 1f;
    private float mValue = 160f;

    /**
     * Set once in the constructor; no attribute changes the spacing.
     */
    private final int mLineSpace;
    private int mLineWidth;
    private int mShortLine;
    private int mLongLine;
    /**
     * Left inset shared by ticks, labels and selector; 0 unless the attribute is given.
     */
    private int mLineMargin;
    private int mTextMargin;
    private float mTextSize;
    private int mLineColor = 0x80222222;
    private int mTextColor = 0x80222222;
    /**
     * Decoded once from the attribute's resource; null means the plain middle line is drawn.
     */
    private Bitmap mSelector;

    /** scrolled distance from the tick of mMinValue, in pixels */
    private float mOffset;
    /**
     * Count of intervals; tick indices run 0..mTotalLine.
     */
    private int mTotalLine;
    /**
     * Previous touch y; ACTION_DOWN falls through the switch to set it.
     */
    private int mLastY;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public VertcalSralRulerView(Context context) {
        this(context, null);
    }

    public VertcalSralRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density first, or the dip2px and sp2px calls below convert at density 1.
        DrawUtil.resetDensity(context.getApplicationContext());
        mLineSpace = DrawUtil.dip2px(8);
        mLineWidth = DrawUtil.dip2px(1);
        mShortLine = DrawUtil.dip2px(16);
        mLongLine = DrawUtil.dip2px(30);
        mTextMargin = DrawUtil.dip2px(11);
        mTextSize = DrawUtil.sp2px(16);
        // Views built in code pass null attrs and keep the defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VertcalSralRulerView);
            mLineWidth = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_linheight, mLineWidth);
            mShortLine = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_selectorLine, mShortLine);
            mLongLine = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_maxlinlenght, mLongLine);
            mTextMargin = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_textmarglin, mTextMargin);
            mLineMargin = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_linemagin, 0);
            // Read as whole pixels, since getDimensionPixelSize rounds.
            mTextSize = a.getDimensionPixelSize(R.styleable.VertcalSralRulerView_textsize, (int) mTextSize);
            mLineColor = a.getColor(R.styleable.VertcalSralRulerView_lincolor, mLineColor);
            mTextColor = a.getColor(R.styleable.VertcalSralRulerView_textcolor, mTextColor);
            int selectorId = a.getResourceId(R.styleable.VertcalSralRulerView_selectorImage, 0);
            // Resource id 0 means no selector attribute.
            if (selectorId != 0) {
                mSelector = BitmapFactory.decodeResource(getResources(), selectorId);
            }
            a.recycle();
        }
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidth);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // Defaults give (250 - 50) / 1 = 200 intervals, needed before setValue clamps with it.
        mTotalLine = Math.round((mMaxValue - mMinValue) / mPerValue);
        setValue(mValue);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    public void initViewParam(float defaultValue, float minValue, float maxValue, int perValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mPerValue = perValue;
        mTotalLine = Math.max(0, Math.round((mMaxValue - mMinValue) / mPerValue));
        setValue(defaultValue);
    }

    /** Moves to the tick nearest to value, clamped to the range; the listener is not called. */
    public void setValue(float value) {
        // Defaults: value 160 is index 110, so the offset is 110 * mLineSpace.
        int index = Math.max(0, Math.min(mTotalLine, Math.round((value - mMinValue) / mPerValue)));
        mOffset = index * (float) mLineSpace;
        // Read back from the offset, so mValue is a tick value rounded to one decimal.
        mValue = valueAt(mOffset);
        postInvalidate();
    }

    public float getValue() {
        return mValue;
    }

    private float valueAt(float offset) {
        return Math.round((mMinValue + Math.round(offset / mLineSpace) * mPerValue) * 10) / 10f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getHeight() / 2f;
        // Baselines drop by a third of the text height so labels sit near their tick's line.
        float textHalf = TextUtil.measureHeight(mTextPaint) / 3f;
        // Only ticks within half the height of the middle, plus one on each side, are drawn,
        // clamped to 0..mTotalLine.
        int first = (int) Math.max(0, (mOffset - half) / mLineSpace - 1);
        int last = (int) Math.min(mTotalLine, (mOffset + half) / mLineSpace + 1);
        for (int i = first; i <= last; i++) {
            // The tick at index mOffset / mLineSpace lands on the middle line.
            float y = half - mOffset + i * mLineSpace;
            boolean isLong = i % 10 == 0;
            canvas.drawLine(mLineMargin, y, mLineMargin + (isLong ? mLongLine : mShortLine), y, mLinePaint);
            if (isLong) {
                // Labels are whole numbers: min 50, step 1, tick 20 shows "70".
                int v = Math.round(mMinValue + i * mPerValue);
                canvas.drawText(String.valueOf(v), mLineMargin + mLongLine + mTextMargin, y + textHalf, mTextPaint);
            }
        }
        if (mSelector != null) {
            // The selector keeps its own pixel size and is centred on the middle line.
            float top = half - mSelector.getHeight() / 2f;
            canvas.drawBitmap(mSelector, null,
                    new RectF(mLineMargin, top, mLineMargin + mSelector.getWidth(), top + mSelector.getHeight()), null);
        } else {
            // Drawn with the text paint, so it takes the text colour.
            canvas.drawLine(mLineMargin, half, mLineMargin + mLongLine, half, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Finger moving up makes y smaller, so dy is positive and the value rises.
                moveBy(mLastY - y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveBy(mLastY - y);
                // Rounding the same way as valueAt lands on the tick already reported by moveBy,
                // so no listener call is needed here.
                mOffset = Math.round(mOffset / mLineSpace) * (float) mLineSpace;
                postInvalidate();
                // Returning skips the mLastY update below.
                return true;
        }
        mLastY = y;
        return true;
    }

    private void moveBy(float dy) {
        // Clamped to 0 and the last tick's offset, mTotalLine * mLineSpace.
        mOffset = Math.max(0, Math.min(mTotalLine * (float) mLineSpace, mOffset + dy));
        float value = valueAt(mOffset);
        // Only changed values reach the listener.
        if (value != mValue) {
            mValue = value;
            if (mListener != null) {
                mListener.onValueChange(value);
            }
        }
        postInvalidate();
    }
}

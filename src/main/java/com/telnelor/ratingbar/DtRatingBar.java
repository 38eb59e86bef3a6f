/*
 * Draws five stars from mRating and turns touches into whole-star ratings. onDraw paints each star
 * in the empty colour, then repaints it in the fill colour, clipped to the star's share of the
 * rating. Every star reuses the mStar path, so buildStar must run before each draw of it. Touches
 * go through setRating and then the listener.
 */
package com.telnelor.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. A touch on a star (while enabled) sets the rating to that star's number;
 * a rating with a fraction fills the last star partly. The star size follows an exact height,
 * otherwise 24dp.
 */
public class DtRatingBar extends View {

    public interface OnRatingChangeListener {
        /**
         * @param ratingCount the new rating
         * @param position    index of the touched star, from 0
         */
        void onRatingChange(float ratingCount, int position);
    }

    private static final int STAR_COUNT = 5;

    private float mRating;
    private OnRatingChangeListener mListener;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mDensity;

    public DtRatingBar(Context context) {
        this(context, null);
    }

    public DtRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mEmptyPaint.setColor(0xFFE0E0E0);
        mFillPaint.setColor(0xFFFFB400);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public float getRating() {
        return mRating;
    }

    /** Sets the rating, clamped to 0..5; the listener is not called. */
    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height takes an exact spec as it is, and any other mode, AT_MOST included, gets 24dp.
        // Default width is star times 5 times 1.3, so at density 2 a 48px star gives 312px.
        int star = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Math.round(24 * mDensity);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(star * STAR_COUNT * 1.3f);
        setMeasuredDimension(width, star);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) STAR_COUNT;
        // The star fits the smaller of its slot width and the view height.
        float size = Math.min(slot, getHeight());
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = slot * i + slot / 2;
            buildStar(cx, getHeight() / 2f, size / 2);
            canvas.drawPath(mStar, mEmptyPaint);
            // Each star's fill is the part of the rating above its index, clamped to 0..1. Rating
            // 3.4 fills stars 0 to 2, clips star 3 to its left 40% and leaves star 4 empty.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, getHeight());
                canvas.drawPath(mStar, mFillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting from the top and alternating the outer radius
            // with 0.4 of it, trace the five-pointed outline.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch unconsumed, so the parent view can handle it.
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float slot = getWidth() / (float) STAR_COUNT;
            // Maps x to a slot clamped to 0..4, so a drag past either edge hits the end star. With
            // width 500, x 250 gives position 2 and rating 3.
            int position = Math.max(0, Math.min(STAR_COUNT - 1, (int) (event.getX() / slot)));
            // Only a change reaches the listener, so moving inside one star doesn't repeat the
            // call.
            if (position + 1 != mRating) {
                setRating(position + 1);
                if (mListener != null) {
                    mListener.onRatingChange(mRating, position);
                }
            }
        }
        // Consuming ACTION_DOWN keeps the MOVE and UP events of the same gesture coming here.
        return true;
    }
}

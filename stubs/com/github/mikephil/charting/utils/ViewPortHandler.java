// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): the chart's content area and the touch matrix (zoom and scroll) applied to it.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mTransX;
    private float mTransOffsetX;
    private final float[] values = new float[9];

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public MPPointF getContentCenter() {
        return MPPointF.getInstance(mContentRect.centerX(), mContentRect.centerY());
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    /** Extra room in px the content may be dragged past its ends. */
    public void setDragOffsetX(float offset) {
        mTransOffsetX = offset;
    }

    public void setMinimumScaleX(float scale) {
        mMinScaleX = Math.max(1f, scale);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float scale) {
        mMaxScaleX = scale <= 0 ? Float.MAX_VALUE : scale;
        limitTransAndScale(mMatrixTouch);
    }

    public void setMinMaxScaleX(float min, float max) {
        mMinScaleX = Math.max(1f, min);
        mMaxScaleX = max <= 0 ? Float.MAX_VALUE : max;
        limitTransAndScale(mMatrixTouch);
    }

    public void resetZoom() {
        mMatrixTouch.reset();
        limitTransAndScale(mMatrixTouch);
    }

    /** Moves the content so that the pixel at pts sits at the left edge of the content area. */
    public void centerViewPort(float[] pts, View view) {
        // Only pts[0] is used here. MPAndroidChart also moves the content by pts[1] less the top
        // offset, which this class could not keep, since its limit step resets the vertical
        // translation to zero.
        Matrix save = new Matrix(mMatrixTouch);
        save.postTranslate(-(pts[0] - offsetLeft()), 0);
        refresh(save, view, true);
    }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    /** Keeps the scale within its limits and the content inside the area (plus the drag offset). */
    public void limitTransAndScale(Matrix matrix) {
        matrix.getValues(values);
        float scaleX = Math.min(Math.max(mMinScaleX, values[Matrix.MSCALE_X]), mMaxScaleX);
        float width = contentWidth();
        float maxTransX = -width * (scaleX - 1f);
        float transX = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX - mTransOffsetX), mTransOffsetX);
        values[Matrix.MSCALE_X] = scaleX;
        values[Matrix.MTRANS_X] = transX;
        // The vertical scale and translation are forced to 1 and 0, so vertical zoom and drag
        // never take effect. MPAndroidChart limits them by their own minimum and maximum instead.
        values[Matrix.MSCALE_Y] = 1f;
        values[Matrix.MTRANS_Y] = 0f;
        matrix.setValues(values);
        mScaleX = scaleX;
        mTransX = transX;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return y >= (int) (mContentRect.top * 100f) / 100f && y <= (int) (mContentRect.bottom * 100f) / 100f + 1;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= (int) (x * 100f) / 100f - 1;
    }
}

// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): a pending move of the view port to a value, run once the chart has its size.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class ViewPortJob extends ObjectPool.Poolable implements Runnable {

    protected float[] pts = new float[2];
    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected View view;

    public ViewPortJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        mTrans = trans;
        view = v;
    }

    /** Puts the value's pixel at the left edge of the content. */
    protected void moveTo(float x, float y) {
        pts[0] = x;
        pts[1] = y;
        mTrans.pointValuesToPixel(pts);
        mViewPortHandler.centerViewPort(pts, view);
    }
}

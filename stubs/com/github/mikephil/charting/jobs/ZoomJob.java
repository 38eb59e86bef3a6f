// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): zooms the view port by a factor around a value.
package com.github.mikephil.charting.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZoomJob extends ViewPortJob {

    private static ObjectPool<ZoomJob> pool = ObjectPool.create(2, new ZoomJob(null, 0, 0, 0, 0, null, null, null));

    protected float scaleX;
    protected float scaleY;
    protected YAxis.AxisDependency axisDependency;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue, Transformer trans,
                   YAxis.AxisDependency axis, View v) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        axisDependency = axis;
    }

    public static ZoomJob getInstance(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                                      Transformer trans, YAxis.AxisDependency axis, View v) {
        ZoomJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.scaleX = scaleX;
        job.scaleY = scaleY;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.axisDependency = axis;
        job.view = v;
        return job;
    }

    @Override
    public void run() {
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        // Only x is scaled here: scaleY and the axis dependency are ignored, whereas the library
        // zooms both axes and then recalculates the chart offsets.
        matrix.postScale(scaleX, 1f);
        mViewPortHandler.refresh(matrix, view, false);
        moveTo(xValue, yValue);
        pool.recycle(this);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(mViewPortHandler, scaleX, scaleY, xValue, yValue, mTrans, axisDependency, view);
    }
}

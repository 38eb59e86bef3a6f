// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): moves the view port to a value over a duration.
package com.github.mikephil.charting.jobs;

import android.animation.ValueAnimator;
import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class AnimatedMoveViewJob extends ViewPortJob {

    private static ObjectPool<AnimatedMoveViewJob> pool = ObjectPool.create(2, new AnimatedMoveViewJob(null, 0, 0, null, null, 0, 0, 0));

    private float xOrigin;
    private float yOrigin;
    private long duration;

    public AnimatedMoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v,
                               float xOrigin, float yOrigin, long duration) {
        super(viewPortHandler, xValue, yValue, trans, v);
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        this.duration = duration;
    }

    public static AnimatedMoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans,
                                                  View v, float xOrigin, float yOrigin, long duration) {
        AnimatedMoveViewJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.view = v;
        job.xOrigin = xOrigin;
        job.yOrigin = yOrigin;
        job.duration = duration;
        return job;
    }

    @Override
    public void run() {
        // Nothing in this method returns the job to the pool, unlike MoveViewJob.run;
        // MPAndroidChart's animated move job recycles itself when its animation ends or is
        // cancelled.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            moveTo(xOrigin + (xValue - xOrigin) * phase, yOrigin + (yValue - yOrigin) * phase);
        });
        animator.start();
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new AnimatedMoveViewJob(mViewPortHandler, xValue, yValue, mTrans, view, xOrigin, yOrigin, duration);
    }
}

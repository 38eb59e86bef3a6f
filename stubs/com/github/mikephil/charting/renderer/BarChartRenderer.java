// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): draws the bars of a bar chart, their values and the highlighted bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    private final RectF bar = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    /**
     * This is empty here; the library builds one bar buffer per data set.
     */
    @Override
    public void initBuffers() {
    }

    /** The bar of an entry in pixels. */
    protected RectF barRect(IBarDataSet set, BarEntry e, float barWidth) {
        // Each entry becomes one bar from zero to its y value, so a stacked entry is drawn as a
        // single bar, unlike the library's separate segments.
        float[] pts = {e.getX() - barWidth / 2f, e.getY() * mAnimator.getPhaseY(), e.getX() + barWidth / 2f, 0f};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        bar.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]), Math.max(pts[1], pts[3]));
        return bar;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            // No bar shadows are drawn here, unlike the library when shadows are enabled.
            int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
            for (int i = 0; i < count; i++) {
                RectF r = barRect(set, set.getEntryForIndex(i), data.getBarWidth());
                if (r.right < mViewPortHandler.contentLeft() || r.left > mViewPortHandler.contentRight()) {
                    continue;
                }
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(r, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barRect(set, e, data.getBarWidth());
                if (mViewPortHandler.isInBoundsX(r.centerX())) {
                    // Every set uses the chart's default formatter, and the text sits 4.5 px above
                    // the bar; the library uses each set's formatter, converts 4.5 from dp and
                    // puts the values of negative bars below them.
                    c.drawText(mChart.getDefaultValueFormatter().getFormattedValue(e.getY()), r.centerX(), r.top - 4.5f, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            RectF r = barRect(set, e, data.getBarWidth());
            h.setDraw(r.centerX(), r.top);
            mHighlightPaint.setStyle(android.graphics.Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(r, mHighlightPaint);
        }
    }
}

// Replacement of MPAndroidChart 3.0.x (com.github.mikephil.charting): draws the lines of a line chart (straight or bezier), their fill, circles, values and the
// highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    /** Pixel x, y pairs of the entries drawn (as far as the x phase reaches). */
    protected float[] pixels(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        if (pts.length < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        // Both bezier modes draw the horizontal midpoint curve; the library's cubic mode instead
        // shapes each segment from the neighbouring points and the set's cubic intensity.
        boolean curved = set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        for (int i = 2; i < pts.length; i += 2) {
            float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
            if (curved) {
                float mid = (px + x) / 2f;
                path.cubicTo(mid, py, mid, y, x, y);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(x, py);
                path.lineTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled() && pts.length >= 4) {
            Path fill = new Path(path);
            // The fill closes at the content bottom, whereas the library closes it at the fill
            // line position given by the set's fill formatter.
            float bottom = mViewPortHandler.contentBottom();
            fill.lineTo(pts[pts.length - 2], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(fill, mRenderPaint);
                mRenderPaint.setAlpha(255);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = pixels(set);
            // Without circles, the lift here is twice the line width; the library uses half of
            // 1.75 circle radii, and it formats with each set's formatter rather than the chart's
            // default.
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() * 1.75f : set.getLineWidth() * 2f;
            for (int i = 0; i < pts.length; i += 2) {
                if (mViewPortHandler.isInBoundsX(pts[i])) {
                    c.drawText(mChart.getDefaultValueFormatter().getFormattedValue(set.getEntryForIndex(i / 2).getY()), pts[i], pts[i + 1] - lift, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            float[] pts = pixels(set);
            for (int i = 0; i < pts.length; i += 2) {
                if (mViewPortHandler.isInBoundsX(pts[i])) {
                    mRenderPaint.setColor(set.getCircleColor(i / 2));
                    // Only plain filled circles are drawn; the library also draws a hole in the
                    // set's hole colour and radius when the hole is enabled.
                    c.drawCircle(pts[i], pts[i + 1], set.getCircleRadius(), mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                float top = set.isDrawHighlightToMax() ? mViewPortHandler.contentTop() : pt[1];
                c.drawLine(pt[0], top, pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }
}

/*
 * Draws an X axis whose grid is a single dashed vertical line through the centre of the content,
 * and whose labels appear only inside the visible range. drawLabels maps the axis entries to
 * pixels. The label within 5 px of the centre gets the axis text colour and every other label is
 * drawn gray, so the centred value stands out. The first and last labels can be shifted to avoid
 * clipping.
 */
package com.evvevik.me.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class SportXAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderGridLines(c: Canvas) {

        if (mXAxis.isDrawGridLinesEnabled && mXAxis.isEnabled) {

            // This is the horizontal centre of the content: contentLeft 50 and contentWidth 900
            // give x = 500.
            val x = mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth() / 2F

            // The colour and a dash of 10 px on, 10 px off are fixed here instead of taken from
            // the axis.
            mGridPaint.color = Color.parseColor("#707586")
            mGridPaint.strokeWidth = mXAxis.gridLineWidth
            val effect = DashPathEffect(
                floatArrayOf(10f, 10f),
                0f
            )
            mGridPaint.setPathEffect(effect);
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint)

        }

    }

    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        val labelRotationAngleDegrees: Float = mXAxis.labelRotationAngle
        val centeringEnabled: Boolean = mXAxis.isCenterAxisLabelsEnabled

        // The array holds interleaved x,y pairs for pointValuesToPixel. Only the x slots are
        // filled and the y slots stay 0.
        val positions = FloatArray(mXAxis.mEntryCount * 2)

        run {
            var i = 0
            while (i < positions.size) {

                // only fill x values
                if (centeringEnabled) {
                    positions[i] = mXAxis.mCenteredEntries[i / 2]
                } else {
                    positions[i] = mXAxis.mEntries[i / 2]
                }
                i += 2
            }
        }

        mTrans.pointValuesToPixel(positions)

        // 添加新的x坐标轴集合
        val newPositions = mutableListOf<Float>()

        for (i in positions.indices step (2)) {
            val x = positions[i]
            //显示区间内
            if (mViewPortHandler.isInBoundsX(x)) {
                newPositions.add(x)
            }
        }

        // This is the pixel x of the viewport's content centre, which each label's x is compared
        // against.
        val lastpos = mViewPortHandler.contentCenter.x

        for (i in positions.indices step (2)) {

            var x = positions[i]

            //显示区间内
            if (mViewPortHandler.isInBoundsX(x)) {
                val va = Math.abs(lastpos - x)

                //中心点显示坐标轴文字颜色，其余灰色
                if(va <=5f){
                    mAxisLabelPaint.color = mXAxis.textColor
                }else{
                    mAxisLabelPaint.color = Color.GRAY
                }

                // The label text always comes from mEntries, even when the positions use the
                // centred entries.
                val label =
                    mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)
                if (mXAxis.isAvoidFirstLastClippingEnabled) {

                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        // The last label moves left by half its width only if it is wider than
                        // twice the right offset and would run past the chart width; a 40 px label
                        // moves 20 px.
                        val width = Utils.calcTextWidth(mAxisLabelPaint, label)

                        if (width > mViewPortHandler.offsetRight() * 2
                            && x + width > mViewPortHandler.getChartWidth()
                        ) {
                            x -= (width / 2)
                        }

                        // avoid clipping of the first
                    } else if (i == 0) {
                        // The first label moves right by half its measured width.
                        val width = Utils.calcTextWidth(mAxisLabelPaint, label)
                        x += width / 2
                    }

                }
                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees)
            }
        }

    }
}

/*
 * Draws an X-axis grid that is a single dashed vertical line at the axis maximum, with a fixed
 * colour and a dash of 10 px on, 10 px off. The line runs from the top to the bottom of the
 * content area.
 */
package com.evvevik.me.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class SportYearXAxisRenderer(viewPortHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderGridLines(c: Canvas) {

        if (mXAxis.isDrawGridLinesEnabled && mXAxis.isEnabled) {

            mGridPaint.color = Color.parseColor("#707586")
            mGridPaint.strokeWidth = mXAxis.gridLineWidth
            val effect = DashPathEffect(
                floatArrayOf(10f, 10f),
                0f
            )
            mGridPaint.setPathEffect(effect);


            if (mRenderGridLinesBuffer.size != mAxis.mEntryCount * 2) {
                mRenderGridLinesBuffer = FloatArray(mXAxis.mEntryCount * 2)
            }

            val positions = mRenderGridLinesBuffer

            var i = 0
            while (i < positions.size - 1) {
                positions[i] = mXAxis.mEntries[i / 2]
                positions[i + 1] = mXAxis.mEntries[i / 2]
                i += 2
            }

            // 在坐标轴最大值处绘制一条竖直虚线
            val p = mTrans.getPixelForValues(mXAxis.axisMaximum,0f)

            // Only the x of the mapped point (axisMaximum, 0) is used. The ends come from the
            // content bounds, so the line always spans the full content height.
            c.drawLine(p.x.toFloat(), mViewPortHandler.contentTop(), p.x.toFloat(), mViewPortHandler.contentBottom(), mGridPaint)
        }

    }

}

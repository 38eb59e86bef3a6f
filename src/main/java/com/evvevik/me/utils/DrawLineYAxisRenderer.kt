/*
 * Draws horizontal Y-axis grid lines that reach past the chart content on both sides, in place of
 * the default MPAndroidChart grid. renderGridLines sets up the grid paint from the axis and takes
 * the transformed label positions. For each position, linePathOverride builds one line that starts
 * 30.vbDp2px2Float() left of offsetLeft and ends the same distance right of contentRight.
 */
package com.evvevik.me.utils

import android.graphics.Canvas
import android.graphics.Path

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.v.base.utils.vbDp2px2Float

class DrawLineYAxisRenderer(viewPortHandler: ViewPortHandler?, yAxis: YAxis?, trans: Transformer?) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    /**
     *  需要通过自定义renderer的形式转成全屏宽度
     * */
    private fun linePathOverride(p: Path, i: Int, positions: FloatArray): Path {
        val x: Float = mViewPortHandler.offsetLeft() - 30.vbDp2px2Float()
        // positions holds x,y pairs, so i must be even and the y pixel sits in the odd slot i + 1.
        val y: Float = positions[i + 1]

        p.moveTo(x, y)
        p.lineTo(mViewPortHandler.contentRight() + 30.vbDp2px2Float(), y)

        return p
    }


    override fun renderGridLines(c: Canvas?) {

        if (!mYAxis.isEnabled)
            return

        if (mYAxis.isDrawGridLinesEnabled) {
            val clipRestoreCount: Int = c!!.save()

            // No clip rect is set between save and restore, so the lines are not cut at the
            // content bounds.
            val positions = getTransformedPositions()

            mGridPaint.setColor(mYAxis.gridColor)
            mGridPaint.strokeWidth = mYAxis.gridLineWidth
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect())

            val gridLinePath = mRenderGridLinesPath
            gridLinePath.reset()

            // draw the grid
            var i = 0
            while (i < positions.size) {
                c.drawPath(linePathOverride(gridLinePath, i, positions), mGridPaint)
                // The shared path is reset after each draw so it holds only the next line; without
                // this, each draw would also repaint every earlier line.
                gridLinePath.reset()

                i +=2
            }

            c.restoreToCount(clipRestoreCount)
        }

        if (mYAxis.isDrawZeroLineEnabled) {
            drawZeroLine(c)
        }
    }

}

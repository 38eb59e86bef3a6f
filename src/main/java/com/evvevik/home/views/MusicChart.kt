/*
 * Plots a course's links as bars against time. Each public setter picks a title and which numbers
 * of a link form its range. setChart flattens every catalogue entry's links into Segments and
 * requests a new layout and a redraw. onDraw scales x by the largest end and y by the largest
 * high, so the tallest and latest segments always reach the plot's edges.
 */
package com.evvevik.home.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evvevik.home.bean.MusicDetailsBean
import com.v.base.utils.vbDp2px2Int

/**
 * 自由训练详情里的课程曲线：横轴为时间，每个环节画一段（区间值画成带，单值画成线），左上角为标题和单位
 */
class MusicChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One link's time span and value range, with low never above high.
     */
    private class Segment(val start: Int, val end: Int, val low: Int, val high: Int)

    private val segments = ArrayList<Segment>()
    private var title = ""
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#16D2E3") }
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33848A9B")
        strokeWidth = 2f
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#848A9B")
        textSize = 12f * resources.displayMetrics.scaledDensity
    }

    /** 阻力：每个环节的建议阻力 */
    fun setResistanceChart(bean: MusicDetailsBean) = setChart(bean, "阻力") { it.adviseNum to it.adviseNum }

    /** 踏频区间 */
    fun setRpmChart(bean: MusicDetailsBean) = setChart(bean, "踏频(rpm)") { it.minNum to it.maxNum }

    /** 桨频区间 */
    fun setSpmChart(bean: MusicDetailsBean) = setChart(bean, "桨频(spm)") { it.minNum to it.maxNum }

    /** 速度：每个环节的建议速度 */
    fun setSpeedChart(bean: MusicDetailsBean) = setChart(bean, "速度(km/h)") { it.adviseNum to it.adviseNum }

    /** 坡度 */
    fun setSloopChart(bean: MusicDetailsBean) = setChart(bean, "坡度") { it.slopeNum to it.slopeNum }

    private fun setChart(
        bean: MusicDetailsBean,
        title: String,
        value: (MusicDetailsBean.CourseCataloguePOS.CourseLink) -> Pair<Int, Int>
    ) {
        this.title = title
        // Cleared first, so a later setter replaces the chart rather than adding to it.
        segments.clear()
        bean.courseCataloguePOS.flatMap { it.courseLinks }.forEach { link ->
            val (low, high) = value(link)
            // endTime counts only when it lies after beginTime. Otherwise the span is begin plus
            // sustainTime, so begin 120, end 0 and sustain 60 give 180.
            val end = if (link.endTime > link.beginTime) link.endTime else link.beginTime + link.sustainTime
            // A reversed pair is ordered here, so the band still runs downward from high.
            segments.add(Segment(link.beginTime, end, minOf(low, high), maxOf(low, high)))
        }
        visibility = VISIBLE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact height is kept. Any other mode gets 160 dp, even beyond an AT_MOST limit. Width
        // always takes the spec's size.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            160.vbDp2px2Int()
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The top leaves two text heights for the title. The bottom leaves one for the minutes
        // label.
        val top = textPaint.textSize * 2
        val bottom = height - paddingBottom - textPaint.textSize
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        canvas.drawText(title, left, textPaint.textSize, textPaint)
        canvas.drawLine(left, bottom, right, bottom, axisPaint)
        val total = segments.maxOfOrNull { it.end } ?: 0
        val max = segments.maxOfOrNull { it.high } ?: 0
        // With no segments, or all values and ends at zero, only the title and axis are drawn;
        // this also keeps the scales from dividing by zero.
        if (total <= 0 || max <= 0) {
            return
        }
        // For example, 600 px of width and a total of 1200 give 0.5 px per time unit.
        val xScale = (right - left) / total
        val yScale = (bottom - top) / max
        val lineHeight = 3f * resources.displayMetrics.density
        segments.forEach {
            val yHigh = bottom - it.high * yScale
            // A single value would have no height, so it is drawn as a 3 dp band hanging just
            // below its level.
            val yLow = if (it.low == it.high) yHigh + lineHeight else bottom - it.low * yScale
            canvas.drawRect(left + it.start * xScale, yHigh, left + it.end * xScale, yLow, barPaint)
        }
        // The total is divided by 60 in integer math, so 1250 reads "20min". The text is
        // right-aligned by its measured width on the bottom padding line.
        canvas.drawText("${total / 60}min", right - textPaint.measureText("${total / 60}min"), height.toFloat() - paddingBottom, textPaint)
    }
}

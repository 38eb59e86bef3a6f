package com.evvevik.course.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.course.bean.CourseChartBean

/**
 * Resistance chart of a course: one bar per course link, as wide as the link's share of the course
 * time and as tall as its advised resistance against the highest one.
 */
class CourseChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#17D2E3") }
    private val gap = resources.displayMetrics.density
    var chartBean = CourseChartBean()
        private set

    /** Builds the bars from the links of every catalogue of [bean], in course order. */
    fun setResistanceChart(bean: CourseDetailBean) {
        chartBean = CourseChartBean(ArrayList(bean.courseCataloguePOS.flatMap { it.courseLinks }.map {
            CourseChartBean.Data(it.beginTime, it.endTime, it.adviseNum)
        }))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = chartBean.list
        val end = list.maxOfOrNull { it.endTime } ?: return
        val top = list.maxOf { it.resistance }
        if (end <= 0 || top <= 0) return
        list.forEach {
            val left = width * it.startTime.toFloat() / end
            val right = width * it.endTime.toFloat() / end - gap
            canvas.drawRect(left, height * (1 - it.resistance.toFloat() / top), right, height.toFloat(), barPaint)
        }
    }
}

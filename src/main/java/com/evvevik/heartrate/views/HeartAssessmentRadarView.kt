package com.evvevik.heartrate.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Radar chart of the assessment dimensions: one axis per value, each value a fraction 0..1 of the
 * axis length, the first axis pointing up.
 */
class HeartAssessmentRadarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var values: List<Float> = emptyList()
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#33FFFFFF")
        strokeWidth = resources.displayMetrics.density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#66FF6B35")
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFFF6B35")
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setValues(values: List<Float>) {
        this.values = values.map { it.coerceIn(0f, 1f) }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = values.size
        if (count < 3) return
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f * 0.85f
        for (ring in 1..4) drawPolygon(canvas, cx, cy, radius * ring / 4f, List(count) { 1f }, gridPaint)
        drawPolygon(canvas, cx, cy, radius, values, fillPaint)
        drawPolygon(canvas, cx, cy, radius, values, linePaint)
    }

    private fun drawPolygon(canvas: Canvas, cx: Float, cy: Float, radius: Float, fractions: List<Float>, paint: Paint) {
        val path = Path()
        fractions.forEachIndexed { index, fraction ->
            val angle = -Math.PI / 2 + 2 * Math.PI * index / fractions.size
            val x = cx + (radius * fraction * cos(angle)).toFloat()
            val y = cy + (radius * fraction * sin(angle)).toFloat()
            if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}

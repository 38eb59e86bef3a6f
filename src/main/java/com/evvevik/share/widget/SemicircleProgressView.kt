/*
 * Calling setValue alone draws nothing. Each onDraw reuses one Paint and one RectF and recomputes
 * the stroke from the current height.
 */
package com.evvevik.share.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Half-ring progress of the share poster: a grey upper half circle with the part value/max
 * drawn over it. setValue only stores the numbers; takeEffect redraws.
 */
class SemicircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var max = 100
    private var value = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()

    fun setValue(max: Int, value: Int): SemicircleProgressView {
        this.max = max
        this.value = value
        return this
    }

    fun takeEffect() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With the stroke at height/8 and the oval inset by it, a 400×200 view gets a ring of
        // radius 175 centred at (200,200), with its top edge 12.5 px below the view top.
        val stroke = height / 8f
        paint.strokeWidth = stroke
        oval.set(stroke, stroke, width - stroke, width - stroke)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawArc(oval, 180f, 180f, false, paint)
        // A max of zero or less draws no progress; 30 of 120 sweeps 45°, and values past max cap
        // at 180°.
        val ratio = if (max <= 0) 0f else (value.toFloat() / max).coerceIn(0f, 1f)
        paint.color = Color.parseColor("#17D2E3")
        canvas.drawArc(oval, 180f, 180f * ratio, false, paint)
    }
}

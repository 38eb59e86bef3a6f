/*
 * Draws a ring sized to the view's padded bounds. onDraw rebuilds a reused oval each frame from
 * the current size and padding, paints the full background circle, then paints the progress arc
 * over it. Each setter stores its value and calls invalidate, so the next onDraw picks it up.
 */
package com.evvevik.plan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring: the background circle and, over it, an arc for progress / maxProgress drawn clockwise
 * from startAngle (degrees, 0 = three o'clock). A maximum of 0 draws no arc.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Stroke width is 3 dp converted to pixels, e.g. 9 px at density 3.
     */
    private val strokeWidth = 3f * resources.displayMetrics.density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        color = Color.parseColor("#f3f5f9")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF17D2E3")
    }
    private val oval = RectF()
    private var progress = 0f
    private var maxProgress = 100f
    private var startAngle = -90

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
        invalidate()
    }

    fun setStartAngle(startAngle: Int) {
        this.startAngle = startAngle
        invalidate()
    }

    fun setProBarBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // Insetting by half the stroke keeps the stroke, which is centred on the oval's edge,
        // inside the padding box. A non-square view gives an ellipse.
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint)
        if (maxProgress > 0f && progress > 0f) {
            // The ratio is capped at 1. Progress 30 of 120 gives a 90 degree sweep, from the
            // default -90 (twelve o'clock) to three o'clock, while progress 150 of 120 still draws
            // a full 360.
            val sweep = 360f * (progress / maxProgress).coerceAtMost(1f)
            canvas.drawArc(oval, startAngle.toFloat(), sweep, false, progressPaint)
        }
    }
}

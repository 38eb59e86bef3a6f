/*
 * Draws a circular progress ring sized to the view. onDraw paints a full track circle, then an arc
 * whose sweep follows the progress property. setProgress either sets that property at once or
 * animates it, invalidating on each step.
 */
package com.evvevik.course.powertest

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring of the power-test report: a grey track and a cyan arc from the top, clockwise, covering
 * progress percent (0 to 100) of the circle.
 */
class RoundProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Four density-independent pixels converted to pixels, e.g. 12 px at density 3; both paints
     * share this width.
     */
    private val strokeWidth = 4f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundProgress.strokeWidth
        color = Color.parseColor("#E6E9EF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundProgress.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#17D2E3")
    }
    private val oval = RectF()
    private var animator: ValueAnimator? = null

    /** Progress shown now, in percent. */
    var progress = 0f
        private set

    /** Shows [progress] percent (kept within 0..100), moving there over 600 ms when [animate]. */
    fun setProgress(progress: Int, animate: Boolean) {
        val target = progress.coerceIn(0, 100).toFloat()
        // Any running animation is stopped first, so it cannot overwrite the new value on its next
        // frame.
        animator?.cancel()
        if (!animate) {
            this.progress = target
            invalidate()
            return
        }
        // Starts from the value shown now, so a change made mid-animation continues from where the
        // arc is.
        animator = ValueAnimator.ofFloat(this.progress, target).apply {
            duration = 600
            addUpdateListener {
                this@RoundProgress.progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // Insets the oval by half the stroke, so the stroke's outer edge stays inside the view
        // bounds.
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // -90 degrees is the top. At 50 percent the sweep is 180 degrees, ending at the bottom.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}

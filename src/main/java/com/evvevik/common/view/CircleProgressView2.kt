package com.evvevik.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Circular progress ring: a faint track and a cyan arc clockwise from the top covering the
 * progress fraction (0 to 1).
 */
class CircleProgressView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val stroke = 6f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#33FFFFFF")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#31FBFF")
    }
    private val oval = RectF()
    private var fraction = 0f
    private var animator: ValueAnimator? = null

    /** Whole-number scale of [progress] and [showAnimation] (100 by default). */
    var max = 100

    /** Style the caller asks for; every type draws the same ring. */
    var type = 0

    /** The shown part of the ring on the [max] scale. */
    val progress: Int
        get() = Math.round(fraction * max)

    /** Runs the ring from [from] to [to] (on the [max] scale) in [duration] ms. */
    fun showAnimation(from: Int, to: Int, duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).setDuration(duration).apply {
            addUpdateListener { setProgress((it.animatedValue as Int) / max.toFloat()) }
            start()
        }
    }

    /** Shows [fraction] of the ring (kept within 0..1). */
    fun setProgress(fraction: Float) {
        this.fraction = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * fraction, false, arcPaint)
    }
}

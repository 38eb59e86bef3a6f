package com.evvevik.home.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A progress ring (background circle, arc from twelve o'clock for progress / maxProgress) with the
 * value in the middle and its unit under it: kilocalories after setCalories, minutes after setTime.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val ringWidth = 6f * density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.parseColor("#33848A9B")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF17D2E3")
    }
    private val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 18f * density
        isFakeBoldText = true
        color = Color.WHITE
    }
    private val unitPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11f * density
        color = Color.parseColor("#848A9B")
    }
    private val oval = RectF()
    private var unit = ""
    private var animator: ValueAnimator? = null

    @set:JvmName("assignProgress")
    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    @set:JvmName("assignMaxProgress")
    var maxProgress = 100f
        set(value) {
            field = value
            invalidate()
        }

    fun setMaxProgress(max: Float) {
        maxProgress = max
    }

    /** Runs the ring from 0 up to value in duration ms. */
    fun setProgress(value: Number, duration: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, value.toFloat()).apply {
            this.duration = duration.toLong()
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    fun setPainTextColor(valueColor: Int, unitColor: Int) {
        valuePaint.color = valueColor
        unitPaint.color = unitColor
        invalidate()
    }

    fun setCalories() {
        unit = "千卡"
        invalidate()
    }

    fun setTime() {
        unit = "分钟"
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = ringWidth / 2
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint)
        if (maxProgress > 0f && progress > 0f) {
            canvas.drawArc(oval, -90f, 360f * (progress / maxProgress).coerceAtMost(1f), false, progressPaint)
        }
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawText(progress.toInt().toString(), cx, cy, valuePaint)
        if (unit.isNotEmpty()) canvas.drawText(unit, cx, cy + unitPaint.textSize + 2 * density, unitPaint)
    }
}

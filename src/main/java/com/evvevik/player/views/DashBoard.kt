/*
 * Turns a few integers into a gauge and an in-interval state. setData fixes the scale, and
 * setInterval and setProgress each store a value, recompute the state and request a redraw. onDraw
 * turns each value into an arc angle through sweepOf. The listener hears of the state only when it
 * flips, so a listener set later gets nothing until the next flip.
 */
package com.evvevik.player.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Cadence/resistance gauge above the player's data cards: a 240° dial over [min, max] with the
 * advised interval of the current course section and the live value. The select listener gets
 * 1 while the value is inside the interval and 0 outside it, on every change of that state.
 */
class DashBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), DefaultLifecycleObserver {

    private var min = 0
    private var max = 100
    private var intervalMin = 0
    private var intervalMax = 0
    private var progress = 0
    /**
     * -1 means nothing has been reported yet, so the first notifyStatus call always reaches the
     * listener with 0 or 1.
     */
    private var status = -1
    private var onSelect: ((Int) -> Unit)? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    /** Dial range by equipment type: rowing/bike cadence (spm/rpm) and resistance levels. */
    fun setDefaultData(equipmentId: String) {
        // Ids 1, 5 and 6 get a 0..150 scale, and any other id gets 0..60.
        when (equipmentId) {
            "1", "5", "6" -> setData(0, 150)
            else -> setData(0, 60)
        }
    }

    fun setData(min: Int, max: Int) {
        this.min = min
        // Keeps max above min so sweepOf never divides by zero: setData(10, 10) gives 10..11.
        this.max = if (max > min) max else min + 1
        invalidate()
    }

    fun setInterval(min: Int, max: Int) {
        intervalMin = min
        intervalMax = max
        notifyStatus()
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value
        notifyStatus()
        invalidate()
    }

    fun setOnSelectListener(listener: (Int) -> Unit) {
        onSelect = listener
    }

    private fun notifyStatus() {
        // An intervalMax of 0 or less means no interval, which counts as outside. With interval
        // 60..80, progress 70 gives 1 and 85 gives 0, and a min above max contains nothing.
        val inside = if (intervalMax > 0 && progress in intervalMin..intervalMax) 1 else 0
        if (inside != status) {
            status = inside
            onSelect?.invoke(inside)
        }
    }

    /**
     * Maps a value to degrees along the dial, clamped to the arc: on 0..150, 75 gives 0.5 * 240 =
     * 120°, while 200 gives 240° and -5 gives 0°.
     */
    private fun sweepOf(value: Int): Float =
        ((value - min).toFloat() / (max - min)).coerceIn(0f, 1f) * SWEEP

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = height / 10f
        paint.strokeWidth = stroke
        // Width 400 and height 200 give stroke 20, size min(400, 400) - 40 = 360 and rect (20, 20,
        // 380, 380), centred horizontally.
        val size = minOf(width, height * 2).toFloat() - stroke * 2
        val left = (width - size) / 2
        rect.set(left, stroke, left + size, stroke + size)
        paint.color = Color.parseColor("#33FFFFFF")
        // Canvas angles run clockwise from 3 o'clock, so starting at 150° and sweeping 240° ends
        // at 30° and leaves the gap at the bottom.
        canvas.drawArc(rect, START, SWEEP, false, paint)
        if (intervalMax > 0) {
            paint.color = Color.parseColor("#6600FFFF")
            canvas.drawArc(rect, START + sweepOf(intervalMin), sweepOf(intervalMax) - sweepOf(intervalMin), false, paint)
        }
        paint.color = if (status == 1) Color.parseColor("#00FFFF") else Color.WHITE
        canvas.drawArc(rect, START, sweepOf(progress), false, paint)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onSelect = null
        owner.lifecycle.removeObserver(this)
    }

    private companion object {
        const val START = 150f
        const val SWEEP = 240f
    }
}

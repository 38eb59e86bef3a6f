/*
 * Lets ProgressBar draw the bar first, then writes the percentage, centred both ways, on top of
 * it.
 */
package com.evvevik.home.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A horizontal progress bar (0 to max) with the percentage written in its middle.
 */
class HorizontalProgressBarWithNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF333333")
        textSize = 12f * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division truncates, so progress 2 of max 3 shows 66%. A max of 0 or less shows
        // 0%.
        val percent = if (max > 0) progress * 100 / max else 0
        // ascent is negative and descent positive, so subtracting their half-sum centres the
        // glyphs on height / 2.
        val y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$percent%", width / 2f, y, textPaint)
    }
}

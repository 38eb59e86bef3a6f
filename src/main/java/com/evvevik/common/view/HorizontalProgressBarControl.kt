package com.evvevik.common.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar of the device control panels (resistance, slope, training target). A range set by
 * setProgressData(min, max) is shown as progress 0..max-min; formatProgress() and
 * setCurrentProgress() speak in range values. The value is drawn above the thumb when showText is on.
 */
class HorizontalProgressBarControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var minValue = 0
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF333333.toInt()
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    var showText = true
        set(value) {
            field = value
            invalidate()
        }

    var showThumb = true
        set(value) {
            field = value
            thumb?.alpha = if (value) 255 else 0
            invalidate()
        }

    fun setProgressData(min: Int, max: Int) {
        minValue = min
        this.max = (max - min).coerceAtLeast(0)
    }

    /** Current value in the range set by setProgressData. */
    fun formatProgress(): Int = progress + minValue

    fun setCurrentProgress(value: Int) {
        progress = value - minValue
    }

    /** Uses the picture as the thumb (the marker at the reached position). */
    fun setIndicatorIcon(resId: Int) {
        BitmapFactory.decodeResource(resources, resId)?.let {
            thumb = BitmapDrawable(resources, it).apply { alpha = if (showThumb) 255 else 0 }
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!showText || max <= 0) return
        val x = paddingLeft + (width - paddingLeft - paddingRight) * progress / max.toFloat()
        canvas.drawText(formatProgress().toString(), x, textPaint.textSize, textPaint)
    }
}

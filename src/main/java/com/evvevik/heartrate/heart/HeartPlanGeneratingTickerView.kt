package com.evvevik.heartrate.heart

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Status line of the plan-generating page: shows its lines one after another, moving on every
 * [intervalMs] while started, and stays on the last line.
 */
class HeartPlanGeneratingTickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lines: List<String> = emptyList()
    private var index = 0
    private val intervalMs = 1500L
    private val advance = object : Runnable {
        override fun run() {
            if (index < lines.size - 1) {
                index++
                text = lines[index]
                postDelayed(this, intervalMs)
            }
        }
    }

    fun setLines(lines: List<String>) {
        this.lines = lines
        index = 0
        text = lines.firstOrNull().orEmpty()
    }

    fun start() {
        removeCallbacks(advance)
        postDelayed(advance, intervalMs)
    }

    fun stop() {
        removeCallbacks(advance)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}

package com.evvevik.player.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * Hot-word line of the barrage bar: shows the given words one after another, switching every
 * interval while scrolling. The word on screen is what a tap sends as barrage.
 */
class MyTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {

    private var dataList: List<String> = emptyList()
    private var index = 0
    private var interval = 3000L
    private var scrolling = false

    private val next = object : Runnable {
        override fun run() {
            if (!scrolling || dataList.size < 2) return
            index = (index + 1) % dataList.size
            setText(dataList[index])
            postDelayed(this, interval)
        }
    }

    init {
        setFactory {
            TextView(context).apply {
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
            }
        }
    }

    /** The word on screen; empty while there are no words. */
    val currentString: String
        get() = dataList.getOrNull(index) ?: ""

    fun setDataList(list: List<String>) {
        dataList = list.toList()
        index = 0
        setCurrentText(currentString)
        if (scrolling) startScroll(interval)
    }

    fun startScroll(intervalMillis: Long) {
        stopScroll()
        interval = intervalMillis
        scrolling = true
        postDelayed(next, interval)
    }

    fun startScroll(intervalMillis: Int) = startScroll(intervalMillis.toLong())

    fun stopScroll() {
        scrolling = false
        removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }
}

/*
 * Sets smooth scrolling to 100 ms per inch of distance, converted to milliseconds per pixel
 * through the screen density.
 */
package com.evvevik.player

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 速度控制
 */
class BarrageSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 100f / displayMetrics.densityDpi
    }
}

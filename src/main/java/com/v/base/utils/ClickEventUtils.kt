/*
 * Throttles clicks with one shared timestamp: isFastClick is true, and records the current time,
 * only when at least clickTime ms have passed since the last true result.
 */
package com.v.base.utils

import com.v.base.VBConfig
import java.util.Calendar

object ClickEventUtils {
    private var mLastTime: Long = 0
    private val LIMIT_TIME = VBConfig.options.clickTime

    val isFastClick: Boolean
        get() {
            val currentTime = Calendar.getInstance().timeInMillis
            return if (currentTime - mLastTime >= LIMIT_TIME) {
                mLastTime = currentTime
                true
            } else {
                false
            }
        }
}

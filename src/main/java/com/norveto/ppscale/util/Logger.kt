/*
 * Writes to the Android log under the tag PPScale. Debug output appears only when enable is true,
 * which is false by default, while errors are always written. Null messages log as empty text.
 */
package com.norveto.ppscale.util

import android.util.Log

/**
 * SDK 日志
 */
object Logger {
    private const val TAG = "PPScale"
    var enable = false

    @JvmStatic
    fun d(msg: String?) {
        if (enable) Log.d(TAG, msg.orEmpty())
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.orEmpty())
    }
}

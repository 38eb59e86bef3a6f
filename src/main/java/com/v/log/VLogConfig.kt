package com.v.log

import android.content.Context

/**
 * Settings of [VLog]: [showLog] prints to logcat, [saveLog] lets logSave write the daily log file.
 */
class VLogConfig(context: Context, val showLog: Boolean, val saveLog: Boolean) {

    val context: Context = context.applicationContext ?: context

    /** Largest total size of the log folder; older files are removed above it. */
    var maxLogSizeMb: Double = 100.0
        private set

    /** How many daily files are kept. */
    var maxKeepDaily: Int = 7
        private set

    /** Folder of the daily log files. */
    var logDir: String = ((context.getExternalFilesDir("log") ?: java.io.File(context.filesDir, "log")).absolutePath)
        private set

    fun maxLogSizeMb(size: Double) = apply { maxLogSizeMb = size }

    fun maxKeepDaily(days: Int) = apply { maxKeepDaily = days }

    fun logDir(path: String) = apply { logDir = path }
}

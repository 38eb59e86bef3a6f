/*
 * Writes each record at or above a minimum level to logcat under one fixed tag. It formats the
 * record with ConsoleFormatter and picks the Log call that matches the level.
 */
package com.lanvoria.monorepo.framework.log.adapter

import android.util.Log
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord

/**
 * 同步写 Android logcat；按 minimumLevel 过滤。
 * 级别映射：DEBUG → Log.d / INFO → Log.i / WARN → Log.w / ERROR → Log.e。
 */
class ConsoleSink(
    private val minimumLevel: LogLevel = LogLevel.DEBUG,
) : LogSink {

    override fun write(record: LogRecord) {
        // This relies on LogLevel's ordering, so with minimumLevel WARN, DEBUG and INFO records
        // return here before any formatting is done.
        if (record.level < minimumLevel) return
        val text = ConsoleFormatter.string(record)
        when (record.level) {
            LogLevel.DEBUG -> Log.d(TAG, text)
            LogLevel.INFO -> Log.i(TAG, text)
            LogLevel.WARN -> Log.w(TAG, text)
            LogLevel.ERROR -> Log.e(TAG, text)
        }
    }

    companion object {
        private const val TAG: String = "MRKFrameworkLog"
    }
}

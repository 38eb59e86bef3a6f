package com.lanvoria.monorepo.framework.log.contract

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Produces timestamps in `"yyyy-MM-dd HH:mm:ss.SSS"` form.
 *
 * Formatting is done in local (device) time.
 */
object LogTimestamp {
    /**
     * Locale.US keeps ASCII digits whatever the device locale is. The output carries no zone
     * offset.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun now(): String = synchronized(formatter) { formatter.format(Date()) }
}

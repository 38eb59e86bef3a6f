/*
 * Logging contract taking one MRKLogLevel and one message string per call.
 */
package com.lanvoria.appcore.mrknet.capability

interface MRKLogger {
    fun log(level: MRKLogLevel, message: String)
}

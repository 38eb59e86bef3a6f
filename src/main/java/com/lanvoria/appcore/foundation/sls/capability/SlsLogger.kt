/*
 * Receives a level, a message and an optional throwable on every log call.
 */
package com.lanvoria.appcore.foundation.sls.capability

fun interface SlsLogger {
    fun log(level: SlsLogLevel, message: String, error: Throwable?)
}

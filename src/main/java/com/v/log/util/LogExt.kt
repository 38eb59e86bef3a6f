/*
 * Kotlin logging helpers: each extension builds a line with text() and passes it to VLog.print at
 * its level, and logSave goes through VLog.save so the line is also written to the daily file. The
 * top-level forms take the message as a parameter and forward to the extensions.
 */
package com.v.log.util

import android.util.Log
import com.v.log.VLog
import com.v.log.logger.Logger

/**
 * Text of one log line: the receiver (a Throwable with its stack trace), after the thread name and
 * before the calling line or the whole call stack, as the flags ask; [encryptor] names a
 * [com.v.log.encrypt.LogEncrypt] added to [VLog].
 */
private fun text(
    msg: Any?, showDecoration: Boolean, showThread: Boolean, showStack: Boolean, showStackLine: Boolean, encryptor: String?,
): String {
    // Frames from the com.v.log. packages are dropped, so the first frame left is the code that
    // called the log function.
    val caller = Throwable().stackTrace.filterNot { it.className.startsWith("com.v.log.") }
    // A null receiver becomes "null", and a Throwable becomes its full stack trace text. Only this
    // body passes through the encryptor; the thread name and caller added below are not encrypted.
    // With no encryptor, or an unregistered name, the body is unchanged.
    val body = VLog.encrypt(if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString(), encryptor)
    val line = buildString {
        if (showThread) append('[').append(Thread.currentThread().name).append("] ")
        append(body)
        // This appends the caller's file and line, for example " (MainActivity.kt:42)".
        if (showStackLine) caller.firstOrNull()?.let { append(" (").append(it.fileName).append(':').append(it.lineNumber).append(')') }
        // Each remaining frame is added on its own "\tat" line, so the trace starts at the caller,
        // not inside this library.
        if (showStack) caller.forEach { append("\n\tat ").append(it) }
    }
    // Each newline in the line gets "│ " after it, so a multi-line body or stack stays inside the
    // box's left edge.
    return if (showDecoration) "┌────────\n│ ${line.replace("\n", "\n│ ")}\n└────────" else line
}

/** Debug log of the receiver. */
@JvmOverloads
fun Any?.log(
    tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false, showStack: Boolean = false,
    showStackLine: Boolean = true, encryptor: String? = null,
) = VLog.print(Logger.DEBUG, tag, text(this, showDecoration, showThread, showStack, showStackLine, encryptor))

@JvmOverloads
fun Any?.logD(
    tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false, showStack: Boolean = false,
    showStackLine: Boolean = true, encryptor: String? = null,
) = VLog.print(Logger.DEBUG, tag, text(this, showDecoration, showThread, showStack, showStackLine, encryptor))

@JvmOverloads
fun Any?.logI(
    tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false, showStack: Boolean = false,
    showStackLine: Boolean = true, encryptor: String? = null,
) = VLog.print(Logger.INFO, tag, text(this, showDecoration, showThread, showStack, showStackLine, encryptor))

@JvmOverloads
fun Any?.logE(
    tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false, showStack: Boolean = false,
    showStackLine: Boolean = true, encryptor: String? = null,
) = VLog.print(Logger.ERROR, tag, text(this, showDecoration, showThread, showStack, showStackLine, encryptor))

/** Logs the receiver and keeps it in today's log file. */
@JvmOverloads
fun Any?.logSave(tag: String = VLog.TAG) = VLog.save(Logger.INFO, tag, text(this, false, false, false, false, null))

/**
 * A different JVM name is needed because this and the Any?.log extension would both compile to a
 * static log(Object, ...) method in the same class.
 */
@JvmName("logMsg")
fun log(
    msg: Any?, tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false,
    showStack: Boolean = false, showStackLine: Boolean = true, encryptor: String? = null,
) = msg.log(tag, showDecoration, showThread, showStack, showStackLine, encryptor)

@JvmName("logDMsg")
fun logD(
    msg: Any?, tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false,
    showStack: Boolean = false, showStackLine: Boolean = true, encryptor: String? = null,
) = msg.logD(tag, showDecoration, showThread, showStack, showStackLine, encryptor)

@JvmName("logIMsg")
fun logI(
    msg: Any?, tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false,
    showStack: Boolean = false, showStackLine: Boolean = true, encryptor: String? = null,
) = msg.logI(tag, showDecoration, showThread, showStack, showStackLine, encryptor)

@JvmName("logEMsg")
fun logE(
    msg: Any?, tag: String = VLog.TAG, showDecoration: Boolean = false, showThread: Boolean = false,
    showStack: Boolean = false, showStackLine: Boolean = true, encryptor: String? = null,
) = msg.logE(tag, showDecoration, showThread, showStack, showStackLine, encryptor)

/**
 * The saved text has no thread name, caller, stack or box, because logSave passes false for every
 * flag.
 */
@JvmName("logSaveMsg")
fun logSave(msg: Any?, tag: String = VLog.TAG) = msg.logSave(tag)

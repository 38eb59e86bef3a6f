package com.v.log.util

import android.util.Log
import com.v.log.VLog
import com.v.log.logger.Logger

private fun text(msg: Any?): String = if (msg is Throwable) Log.getStackTraceString(msg) else msg.toString()

/** Debug log of the receiver. */
@JvmOverloads
fun Any?.log(tag: String = VLog.TAG) = VLog.print(Logger.DEBUG, tag, text(this))

@JvmOverloads
fun Any?.logD(tag: String = VLog.TAG) = VLog.print(Logger.DEBUG, tag, text(this))

@JvmOverloads
fun Any?.logI(tag: String = VLog.TAG) = VLog.print(Logger.INFO, tag, text(this))

@JvmOverloads
fun Any?.logE(tag: String = VLog.TAG) = VLog.print(Logger.ERROR, tag, text(this))

/** Logs the receiver and keeps it in today's log file. */
@JvmOverloads
fun Any?.logSave(tag: String = VLog.TAG) = VLog.save(Logger.INFO, tag, text(this))

@JvmName("logMsg")
fun log(msg: Any?, tag: String = VLog.TAG) = msg.log(tag)

@JvmName("logDMsg")
fun logD(msg: Any?, tag: String = VLog.TAG) = msg.logD(tag)

@JvmName("logIMsg")
fun logI(msg: Any?, tag: String = VLog.TAG) = msg.logI(tag)

@JvmName("logEMsg")
fun logE(msg: Any?, tag: String = VLog.TAG) = msg.logE(tag)

@JvmName("logSaveMsg")
fun logSave(msg: Any?, tag: String = VLog.TAG) = msg.logSave(tag)

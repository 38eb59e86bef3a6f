package com.lanvoria.monorepo.framework.log.contract

/**
 * A single log record.
 *
 * [timestamp] is expected in the "yyyy-MM-dd HH:mm:ss.SSS" form produced by [LogTimestamp.now].
 */
data class LogRecord(
    val timestamp: String,
    val level: LogLevel,
    val tag: String,
    val message: String,
    val sessionId: String? = null,
    val screen: String? = null,
    val env: String? = null,
    val thread: String,
    val file: String? = null,
    val function: String? = null,
    val line: Int? = null
)

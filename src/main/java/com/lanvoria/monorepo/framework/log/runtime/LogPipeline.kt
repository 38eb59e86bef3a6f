/*
 * Drops records below a minimum level, passes the rest through the sanitizers in the order they
 * were added, then writes the result to every sink. Configuration changes and the snapshot in
 * process share the instance lock. This lets sanitizers and sinks run outside the lock on a
 * consistent copy.
 */
package com.lanvoria.monorepo.framework.log.runtime

import com.lanvoria.monorepo.framework.log.capability.LogSanitizer
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord

internal class LogPipeline(
    private var minimumLevel: LogLevel,
    private val sanitizers: MutableList<LogSanitizer>,
    private val sinks: MutableList<LogSink>,
) {
    @Synchronized
    fun updateMinimumLevel(level: LogLevel) {
        minimumLevel = level
    }

    @Synchronized
    fun addSanitizer(sanitizer: LogSanitizer) {
        sanitizers.add(sanitizer)
    }

    @Synchronized
    fun addSink(sink: LogSink) {
        sinks.add(sink)
    }

    fun process(record: LogRecord) {
        val (level, sanitizerList, sinkList) = synchronized(this) {
            Triple(minimumLevel, sanitizers.toList(), sinks.toList())
        }
        if (record.level < level) return
        var sanitized = record
        // Each sanitizer receives the previous one's output, so the order of addition decides the
        // final record.
        sanitizerList.forEach { sanitized = it.sanitize(sanitized) }
        sinkList.forEach { it.write(sanitized) }
    }
}

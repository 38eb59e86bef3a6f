/*
 * Moves all log processing onto one daemon worker thread. Every public call, configuration changes
 * included, is queued as a task, so buffer, sampleRate and the wrapped LogPipeline are only
 * touched from that thread, in submission order. enqueue appends a record, evicting an older
 * low-level one when the buffer is full. It then drains the buffer through sampling into
 * LogPipeline. flushSync blocks the caller until the tasks queued before it have run.
 */
package com.lanvoria.monorepo.framework.log.runtime

import com.lanvoria.monorepo.framework.log.capability.LogSanitizer
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.LogLevel
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

internal class BoundedLogPipeline(
    minimumLevel: LogLevel,
    sanitizers: List<LogSanitizer>,
    sinks: List<LogSink>,
    private val capacity: Int = 2048,
    sampleRate: Double = 1.0,
) {
    /**
     * The lists are copied into new mutable lists, so later addSanitizer or addSink calls leave
     * the caller's lists unchanged.
     */
    private val inner = LogPipeline(minimumLevel, sanitizers.toMutableList(), sinks.toMutableList())
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "mrklog-pipeline").apply { isDaemon = true }
    }
    private val buffer = mutableListOf<LogRecord>()
    private var sampleRate = sampleRate.coerceIn(0.0, 1.0)
    /**
     * A capacity below 64 is raised to 64; for example 10 becomes 64, while 2048 stays 2048.
     */
    private val maxCapacity = maxOf(64, capacity)

    fun updateMinimumLevel(level: LogLevel) {
        executor.execute { inner.updateMinimumLevel(level) }
    }

    fun updateSampleRate(rate: Double) {
        executor.execute { sampleRate = rate.coerceIn(0.0, 1.0) }
    }

    fun addSanitizer(sanitizer: LogSanitizer) {
        executor.execute { inner.addSanitizer(sanitizer) }
    }

    fun addSink(sink: LogSink) {
        executor.execute { inner.addSink(sink) }
    }

    fun enqueue(record: LogRecord) {
        executor.execute {
            // If every buffered record is ERROR or above, nothing is evicted and the new record is
            // still added.
            if (buffer.size >= maxCapacity) {
                evictOldestNonCritical()
            }
            buffer.add(record)
            drainLocked()
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun flushSync() {
        // get() blocks until this drain has run, and the single thread runs earlier tasks first. A
        // failure inside the drain reaches the caller as ExecutionException.
        executor.submit { drainLocked() }.get()
    }

    private fun drainLocked() {
        while (buffer.isNotEmpty()) {
            // removeAt(0) hands records to the pipeline oldest first.
            val record = buffer.removeAt(0)
            if (shouldSample(record)) {
                inner.process(record)
            }
        }
    }

    // ERROR and above are always kept; lower levels are sampled at sampleRate.
    private fun shouldSample(record: LogRecord): Boolean {
        if (record.level >= LogLevel.ERROR) {
            return true
        }
        if (sampleRate >= 1.0) {
            return true
        }
        if (sampleRate <= 0.0) {
            return false
        }
        // For example, at 0.25 roughly one in four records below ERROR is passed on.
        return Random.nextDouble() < sampleRate
    }

    // Drops the oldest buffered record below ERROR, falling back to one below WARN.
    private fun evictOldestNonCritical() {
        val warnOrBelowIndex = buffer.indexOfFirst {
            it.level < LogLevel.ERROR
        }
        val index = if (warnOrBelowIndex >= 0) warnOrBelowIndex else buffer.indexOfFirst {
            it.level < LogLevel.WARN
        }
        if (index >= 0) {
            buffer.removeAt(index)
        }
    }
}

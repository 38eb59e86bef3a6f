/*
 * Buffers log records in memory and uploads them through an SlsClient in chunks. Each write is
 * queued onto the single executor thread, which appends under flushMutex and launches a flush on
 * the IO scope once the buffer reaches batchSize. The same executor also runs a flush every
 * flushIntervalSeconds. A flush takes up to batchSize records from the head and uploads them
 * outside the lock; on any exception it puts them back at the front, keeping at most 5000
 * buffered.
 */
package com.lanvoria.monorepo.framework.log.sls

import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.monorepo.framework.log.capability.LogSink
import com.lanvoria.monorepo.framework.log.contract.LogRecord
import com.lanvoria.monorepo.framework.log.contract.SLSConfig
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * SLS upload sink: buffer records, flush periodically or when the batch size is reached.
 *
 * Records are appended on a single daemon thread, which also drives the periodic flush;
 * size-triggered flushes run on [scope] (`Dispatchers.IO`).
 */
class SLSSink(
    private var config: SLSConfig,
    private val slsClient: SlsClient,
) : LogSink {
    /**
     * SupervisorJob keeps one failed flush coroutine from cancelling the scope for later flushes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One thread handles both appends and timer ticks, so they never run at the same time; the
     * daemon flag keeps it from holding the JVM open.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "mrklog-sls").apply { isDaemon = true }
    }
    private val buffer = ArrayList<LogRecord>()
    private val flushMutex = Mutex()

    @Volatile
    private var enabled: Boolean = config.enabled

    /**
     * startTimer checks this handle so it does not schedule a second periodic task.
     */
    private var timer: ScheduledFuture<*>? = null

    init {
        if (config.enabled && config.periodicUploadEnabled) {
            startTimer()
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
        // startTimer returns early while a timer is still scheduled, so repeated enabling is
        // harmless.
        if (value && config.periodicUploadEnabled) startTimer()
    }

    override fun write(record: LogRecord) {
        // While disabled, or when periodic upload is off, records are dropped rather than
        // buffered.
        if (!enabled || !config.periodicUploadEnabled) return
        executor.execute {
            // runBlocking lets the executor thread wait on the suspending mutex; the size check
            // inside the lock already counts this record.
            val full = runBlocking {
                flushMutex.withLock {
                    buffer.add(record)
                    buffer.size >= config.batchSize
                }
            }
            if (full) {
                // Example: with batchSize 50, the 50th append returns true and a flush starts on
                // IO without blocking the executor.
                scope.launch { flush() }
            }
        }
    }

    /** Flush pending buffer immediately. */
    suspend fun flushNow() = flush()

    /** Drops buffered records that have not been uploaded yet. */
    fun discardPendingBuffer() {
        executor.execute {
            buffer.clear()
        }
    }

    /** Sends records in batches of the configured size; throws on the first failed batch. */
    @Throws(SLSSinkException.SendFailed::class)
    suspend fun uploadRecords(records: List<LogRecord>) {
        if (records.isEmpty()) return
        val mapped = records.map { SlsLogMapper.map(it, config.appId, config.source) }
        // Clamping to at least 1 keeps index advancing if batchSize is zero or negative.
        val batchSize = maxOf(1, config.batchSize)
        var index = 0
        while (index < mapped.size) {
            // Example: 120 records with batchSize 50 give chunks [0,50), [50,100) and [100,120).
            val end = minOf(index + batchSize, mapped.size)
            val chunk = mapped.subList(index, end)
            val result = slsClient.send(chunk)
            if (!result.success) {
                // Chunks sent before this one are not rolled back; the detail falls back from
                // message to the error code name to an empty string.
                throw SLSSinkException.SendFailed(
                    result.message ?: result.errorCode?.name ?: "",
                    result.retryable,
                )
            }
            index = end
        }
    }

    private suspend fun flush() {
        val batch = flushMutex.withLock {
            // Returning inside withLock leaves flush and releases the mutex.
            if (buffer.isEmpty()) return
            val take = minOf(config.batchSize, buffer.size)
            // take returns a copy, so the batch survives removing the same records from the head.
            val batch = buffer.take(take)
            repeat(take) { buffer.removeAt(0) }
            batch
        }
        // The upload runs outside the lock, so appends can continue during network I/O.
        try {
            uploadRecords(batch)
        } catch (e: Exception) {
            // On failure, prepend the batch and cap total length.
            flushMutex.withLock {
                // Prepending keeps failed records ahead of newer ones, in their original order.
                buffer.addAll(0, batch)
                // Oldest records are dropped first. Example: 4980 buffered plus 50 failed gives
                // 5030, so the first 30 are removed.
                if (buffer.size > 5000) {
                    val drop = buffer.size - 5000
                    repeat(drop) { buffer.removeAt(0) }
                }
            }
        }
    }

    @Synchronized
    private fun startTimer() {
        // A null timer, or one that is done or cancelled, lets a new one be scheduled.
        if (timer?.isDone == false) return
        timer = executor.scheduleAtFixedRate(
            {
                // Each tick holds the executor until its flush ends, so queued appends wait behind
                // it.
                runBlocking { flush() }
            },
            config.flushIntervalSeconds,
            config.flushIntervalSeconds,
            TimeUnit.SECONDS,
        )
    }
}

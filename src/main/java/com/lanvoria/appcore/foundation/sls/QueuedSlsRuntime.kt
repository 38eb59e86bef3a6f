/*
 * Buffers records in memory and forwards them in batches to a delegate client on one background
 * executor thread. send appends to the pending deque under the object lock and schedules a drain.
 * drain takes up to packetLogCount records and sends them outside the lock. On a retryable failure
 * it puts the batch back at the front and retries after retryDelayMillis; otherwise it schedules
 * the next drain at once. close discards pending records, stops the executor and closes the
 * delegate.
 */
package com.lanvoria.appcore.foundation.sls

import com.lanvoria.appcore.foundation.sls.contract.SlsClient
import com.lanvoria.appcore.foundation.sls.contract.SlsConfiguration
import com.lanvoria.appcore.foundation.sls.contract.SlsErrorCode
import com.lanvoria.appcore.foundation.sls.contract.SlsRecord
import com.lanvoria.appcore.foundation.sls.contract.SlsSendResult

import java.util.ArrayDeque
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class QueuedSlsRuntime(
    private val delegate: SlsClient,
    private val configuration: SlsConfiguration,
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(),
) : SlsClient {
    private val pending = ArrayDeque<SlsRecord>()
    private var scheduled = false
    private var closed = false

    @Synchronized
    override fun send(records: List<SlsRecord>): SlsSendResult {
        if (closed) return SlsSendResult(false, 0, SlsErrorCode.CLOSED, false)
        if (records.isEmpty()) return SlsSendResult(true, 0)
        // The capacity check is all or nothing: with a limit of 100 and 95 pending, a list of 6 is
        // rejected whole and none of it is queued.
        if (pending.size + records.size > configuration.pendingRecordLimit) {
            return SlsSendResult(
                false,
                0,
                SlsErrorCode.QUEUE_FULL,
                false,
                "SLS pending queue is full",
            )
        }
        pending.addAll(records)
        schedule(0L)
        return SlsSendResult(true, records.size, null, false, "queued")
    }

    @Synchronized
    fun flush() = schedule(0L)

    @Synchronized
    private fun schedule(delayMillis: Long) {
        // The scheduled flag keeps at most one drain task outstanding, so sends made while one is
        // queued only add records.
        if (closed || scheduled || pending.isEmpty()) return
        scheduled = true
        executor.schedule({ drain() }, delayMillis, TimeUnit.MILLISECONDS)
    }

    private fun drain() {
        val batch = synchronized(this) {
            scheduled = false
            if (closed || pending.isEmpty()) return
            val count = minOf(configuration.packetLogCount, pending.size)
            List(count) { pending.removeFirst() }
        }
        // The delegate is called outside the lock, so send, flush and close are not blocked while
        // the batch is delivered.
        val result = delegate.send(batch)
        synchronized(this) {
            if (closed) return
            if (!result.success && result.retryable) {
                // Pushing the reversed batch onto the front restores its original order ahead of
                // newer records: for batch [a, b], b is pushed, then a, leaving a, b at the head.
                batch.asReversed().forEach { pending.addFirst(it) }
                schedule(configuration.retryDelayMillis)
            } else {
                schedule(0L)
            }
        }
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        pending.clear()
        executor.shutdownNow()
        delegate.close()
    }
}

/*
 * Sends up to maxCount stored events. Events are drained, grouped into batches by
 * TrackBatchBuilder, and each batch is sent with retries from TrackRetryPolicy. After a failure,
 * immediate events become crash records and other events may be requeued. Every drained event is
 * then removed from the store before the requeue list is written back.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.adapter.EventEnvelope
import com.lanvoria.monorepo.framework.track.adapter.TrackBatchBuilder
import com.lanvoria.monorepo.framework.track.adapter.TrackRetryPolicy
import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.FlushResult
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.TransportResult

class TrackFlushPipeline(
    private val capabilityProvider: TrackCapabilityProvider,
    private val batchBuilder: TrackBatchBuilder,
    private val retryPolicy: TrackRetryPolicy,
) {
    fun flush(reason: FlushReason, maxCount: Int): FlushResult {
        val drained = capabilityProvider.eventStore.drainForFlush(maxCount)
        // With nothing to send, a single successful "noop" transport result carries the reason
        // name, and both counts are zero.
        if (drained.isEmpty()) {
            return FlushResult(0, 0, listOf(TransportResult("noop", true, false, reason.name)))
        }
        val immediateEvents = setOf(1201, 7002, 7201)
        val results = mutableListOf<TransportResult>()
        val requeue = mutableListOf<EventEnvelope>()

        batchBuilder.build(drained.map(EventEnvelope::event), reason).forEach { batch ->
            var attempt = 0
            var result = capabilityProvider.transport.send(batch)
            while (retryPolicy.shouldRetry(result, attempt)) {
                attempt += 1
                // The delay index is zero-based: before the first resend, attempt is 1 and
                // nextDelayMillis(0) is used.
                capabilityProvider.delayExecutor.sleep(retryPolicy.nextDelayMillis(attempt - 1))
                result = capabilityProvider.transport.send(batch.copy(attempt = attempt))
            }
            results += result
            if (result.any { !it.success }) {
                // Failure is judged per batch, so every drained event in a failing batch counts as
                // failed, even if only part of it was rejected.
                val failedEvents = drained.filter { envelope ->
                    batch.events.any { it.clientUuid == envelope.event.clientUuid }
                }
                // Immediate events are never requeued; after a failed send they are only written
                // as crash payloads.
                failedEvents.filter { it.event.eventNo in immediateEvents }.forEach {
                    capabilityProvider.eventStore.markCrash(it.event.toCrashPayload())
                }
                // Requeue happens only when some failed result is retryable; otherwise the batch's
                // events are dropped when removeFlushed runs below.
                if (result.any { !it.success && it.retryable }) {
                    requeue += failedEvents.filter { it.event.eventNo !in immediateEvents }
                }
            }
        }

        // All drained events are removed first, so the requeue below puts back only the retryable
        // non-immediate ones.
        capabilityProvider.eventStore.removeFlushed(drained)
        capabilityProvider.eventStore.requeueFailed(requeue)
        return FlushResult(drained.size, requeue.size, results)
    }

    private fun TrackedEvent.toCrashPayload(): CrashPayload =
        CrashPayload(
            coldSessionId = coldSessionId,
            lastPageId = args.route,
            message = args.extras["error_message"] ?: args.extras["biz_message"] ?: args.extras["message"],
            stackSummary = args.extras["transport_error_message"] ?: args.extras["subtype"] ?: eventNo.toString(),
            crashedAtMillis = eventLocalTime,
        )
}

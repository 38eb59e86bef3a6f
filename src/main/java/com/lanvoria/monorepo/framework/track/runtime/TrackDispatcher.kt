/*
 * Records one tracking event. The caller's arguments are enriched, the capability event filter may
 * replace the result, and the event is stored unless consent is refused. The store's pending count
 * then drives a watermark flush here and the reason chosen by TrackFlushDecider, both sent through
 * the caller's flush callback.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.adapter.EventEnvelope
import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

class TrackDispatcher(
    private val configuration: TrackConfiguration,
    private val capabilityProvider: TrackCapabilityProvider,
    private val consentManager: ConsentManager,
    private val enricher: TrackEventEnricher,
    private val flushDecider: TrackFlushDecider,
    private val scheduler: TrackScheduler,
) {
    fun track(
        eventNo: Int,
        args: TrackArgs,
        options: TrackOptions,
        currentUser: UserSnapshot?,
        flush: (reason: FlushReason) -> Unit,
    ): TrackedEvent {
        // Extras are copied into a new mutable map, so enrichment never works on the caller's own
        // map.
        val normalizedArgs = args.copy(extras = args.extras.toMutableMap())
        // If the filter returns null, the unfiltered event is kept, so this step can replace an
        // event but not drop it.
        val enriched = enricher.enrich(eventNo, normalizedArgs, currentUser).let {
            capabilityProvider.eventFilter.filter(it) ?: it
        }
        // The same three numbers make TrackFlushDecider return IMMEDIATE_ERROR, so these events
        // are flushed right after they are stored.
        val isImmediate = eventNo in setOf(1201, 7002, 7201)
        if (consentManager.allowTracking(options)) {
            if (isImmediate) {
                capabilityProvider.eventStore.markPendingImmediate(listOf(EventEnvelope(enriched)))
            } else {
                capabilityProvider.eventStore.append(enriched)
            }
        } else {
            // A refused event is only logged, but the flush checks below still run and the
            // enriched event is still returned.
            capabilityProvider.logger.log("track consent denied for eventNo=$eventNo")
        }
        val queueSize = capabilityProvider.eventStore.pendingCount()
        if (queueSize >= configuration.eventStoreConfig.memoryHighWatermark) {
            flush(FlushReason.QUEUE_THRESHOLD)
        }
        // This can call flush a second time after the watermark flush, still passing the queue
        // size read before that flush.
        flushDecider.decide(
            eventNo = eventNo,
            queueSize = queueSize,
            dueByTime = scheduler.isFlushDue(capabilityProvider.clock.nowMillis()),
        )?.let(flush)
        return enriched
    }
}

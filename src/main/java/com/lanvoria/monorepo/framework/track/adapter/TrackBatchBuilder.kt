/*
 * Splits tracked events into batches of at most batchMaxSize, tagging each with the flush reason
 * and a compression flag taken from a rough size estimate.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.TransportConfig

class TrackBatchBuilder(
    private val transportConfig: TransportConfig,
) {
    fun build(
        events: List<TrackedEvent>,
        reason: FlushReason,
    ): List<EventBatch> {
        if (events.isEmpty()) {
            return emptyList()
        }

        // For example, a batchMaxSize of 50 turns 120 events into batches of 50, 50 and 20.
        return events.chunked(transportConfig.batchMaxSize).map { chunk ->
            EventBatch(
                events = chunk,
                reason = reason,
                compressed = estimateBytes(chunk) >= transportConfig.batchMaxBytes / 2,
            )
        }
    }

    private fun estimateBytes(events: List<TrackedEvent>): Long {
        // Each event counts as 256 bytes plus 32 per extra, so an event with three extras counts
        // as 352.
        return events.sumOf { event -> 256L + event.args.extras.size * 32L }
    }
}

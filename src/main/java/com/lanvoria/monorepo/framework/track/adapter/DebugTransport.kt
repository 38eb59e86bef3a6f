/*
 * Sends nothing and returns one successful, non-retryable result per batch, whose message records
 * the reason, the event count and a short summary.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.contract.TransportResult

class DebugTransport : TrackTransport {
    override fun send(batch: EventBatch): List<TransportResult> {
        // At most three events are summarised, each as its number and the first 8 uuid characters,
        // so events 7 and 8 give debug:<reason>:2:7:xxxxxxxx,8:yyyyyyyy.
        val summary = batch.events
            .take(3)
            .joinToString(",") { "${it.eventNo}:${it.clientUuid.take(8)}" }
        return listOf(
            TransportResult(
                name = NAME,
                success = true,
                retryable = false,
                message = "debug:${batch.reason}:${batch.events.size}:$summary"
            )
        )
    }

    private companion object {
        const val NAME = "debug"
    }
}

/*
 * Sends one event batch to each wrapped transport in list order and concatenates every result they
 * return into one flat list, so a single call reports an outcome per transport.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackTransport
import com.lanvoria.monorepo.framework.track.contract.TransportResult

class CompositeTransport(
    private val transports: List<TrackTransport>
) : TrackTransport {
    override fun send(batch: EventBatch): List<TransportResult> {
        if (transports.isEmpty()) {
            // An empty list still yields one result, marked unsuccessful and retryable.
            return listOf(TransportResult(NAME, false, true, "no transport"))
        }
        return buildList {
            transports.forEach { transport ->
                addAll(transport.send(batch))
            }
        }
    }

    private companion object {
        const val NAME = "composite"
    }
}

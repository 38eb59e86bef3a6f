/*
 * Sends a batch and returns a list of results, which the retry policy checks for retryable
 * failures.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.adapter.EventBatch
import com.lanvoria.monorepo.framework.track.contract.TransportResult

fun interface TrackTransport {
    fun send(batch: EventBatch): List<TransportResult>
}

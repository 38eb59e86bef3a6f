/*
 * Converts event envelope lists, batches and crash payloads to strings; events and crashes decode
 * back, and decodeCrash may return null.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.CrashPayload

interface TrackEventCodec {
    fun encodeEvents(events: List<EventEnvelope>): String

    fun decodeEvents(raw: String): List<EventEnvelope>

    fun encodeBatch(batch: EventBatch): String

    fun encodeCrash(payload: CrashPayload): String

    fun decodeCrash(raw: String): CrashPayload?
}

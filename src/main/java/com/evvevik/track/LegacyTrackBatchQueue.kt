/*
 * Buffers events and hands them out one batch at a time: enqueue appends to a pending list, and
 * currentOrTakeBatch moves every pending event into a batch with a fresh token. That batch is held
 * in flight until acknowledge receives its token. All four methods lock on the queue instance.
 */
package com.evvevik.track

import java.util.UUID

class LegacyTrackBatchQueue<T>(
    private val tokenFactory: () -> String = {
        UUID.randomUUID().toString().replace("-", "").uppercase()
    }
) {
    private val pending = mutableListOf<T>()
    private var inFlight: LegacyTrackBatch<T>? = null

    @Synchronized
    fun enqueue(event: T): Int {
        pending += event
        return pending.size
    }

    @Synchronized
    fun currentOrTakeBatch(): LegacyTrackBatch<T>? {
        // Repeated calls return the same in-flight batch, so a retry resends identical events
        // under the same token.
        inFlight?.let { return it }
        if (pending.isEmpty()) return null
        return LegacyTrackBatch(
            token = tokenFactory(),
            events = pending.toList()
        ).also {
            pending.clear()
            inFlight = it
        }
    }

    @Synchronized
    fun acknowledge(token: String) {
        // A stale or unknown token is ignored.
        if (inFlight?.token == token) {
            inFlight = null
        }
    }

    @Synchronized
    fun lastPendingOrNull(): T? = pending.lastOrNull()
}

/*
 * Events are appended, drained as envelopes for a flush, and then removed once sent or requeued on
 * failure. Overflow persistence, immediate-send marks and a crash payload are kept alongside.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.adapter.EventEnvelope
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

interface TrackEventStore {
    fun append(event: TrackedEvent)
    fun appendAll(events: List<TrackedEvent>)
    /**
     * The default counts build full snapshots, and pendingCount reads the whole disk snapshot just
     * to size it.
     */
    fun memoryCount(): Int = memorySnapshot().size
    fun memorySnapshot(): List<TrackedEvent>
    fun diskSnapshot(): List<TrackedEvent>
    fun pendingCount(): Int = memoryCount() + diskSnapshot().size

    fun drainForFlush(maxCount: Int): List<EventEnvelope>
    fun requeueFailed(events: List<EventEnvelope>)
    fun removeFlushed(events: List<EventEnvelope>)
    fun persistOverflow()
    fun markPendingImmediate(events: List<EventEnvelope>)
    fun consumePendingImmediate(): List<EventEnvelope>

    fun markCrash(payload: CrashPayload)
    fun consumeCrash(): CrashPayload?
    fun clearMemory()
    fun clearAll()
}

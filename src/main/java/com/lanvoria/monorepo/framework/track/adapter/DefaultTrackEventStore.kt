/*
 * Buffers tracked events in memory and moves them to diskStore in batches once the buffer passes
 * memoryCapacity, or writes each event straight to disk when writeThrough is set. Flushing takes
 * two steps: drainForFlush gathers up to maxCount envelopes from immediateStore, then diskStore,
 * then memory, and removeFlushed later deletes the sent ones from the disk and immediate stores.
 * requeueFailed puts failed envelopes back on disk. memoryLock guards only memoryEvents, and disk
 * writes run outside it.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.capability.TrackEventStore
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

class DefaultTrackEventStore(
    private val diskStore: TrackDiskStore = InMemoryTrackDiskStore(),
    private val crashStore: TrackCrashStore = InMemoryTrackCrashStore(),
    private val immediateStore: TrackDiskStore = InMemoryTrackDiskStore(),
    private val memoryCapacity: Int = 100,
    private val overflowCount: Int = 50,
    /**
     * 模式切换：
     * true = 每条事件直接 diskStore.append；
     * false = 内存缓冲 + overflow 批量落盘（默认）。
     */
    private val writeThrough: Boolean = false,
) : TrackEventStore {

    /**
     * Guarded by memoryLock in every method that reads or changes it.
     */
    private val memoryEvents = mutableListOf<EventEnvelope>()
    private val memoryLock = Any()

    override fun append(event: TrackedEvent) {
        if (writeThrough) {
            diskStore.append(listOf(EventEnvelope(event = event)))
            return
        }

        // With the defaults, the 101st buffered event makes the size 101 > 100, so the envelopes
        // takeOldest returns for 50 are written to disk after the lock is released.
        val overflow = synchronized(memoryLock) {
            memoryEvents += EventEnvelope(event = event)
            if (memoryEvents.size > memoryCapacity) {
                memoryEvents.takeOldest(overflowCount)
            } else {
                emptyList()
            }
        }
        if (overflow.isNotEmpty()) {
            diskStore.append(overflow)
        }
    }

    override fun appendAll(events: List<TrackedEvent>) {
        // Each event goes through append, so writeThrough and overflow are checked per event.
        events.forEach(::append)
    }

    override fun memorySnapshot(): List<TrackedEvent> = synchronized(memoryLock) {
        memoryEvents.map(EventEnvelope::event)
    }

    override fun memoryCount(): Int = synchronized(memoryLock) {
        memoryEvents.size
    }

    override fun diskSnapshot(): List<TrackedEvent> = diskStore.load().map(EventEnvelope::event)

    /**
     * Counts memory and diskStore only; envelopes in immediateStore are not included.
     */
    override fun pendingCount(): Int = synchronized(memoryLock) { memoryEvents.size } + diskStore.count()

    /**
     * Example: maxCount 10 with 3 immediate and 4 disk envelopes leaves 3 to take from memory.
     * Immediate and disk entries are only loaded here, not deleted.
     */
    override fun drainForFlush(maxCount: Int): List<EventEnvelope> {
        val immediate = immediateStore.load().take(maxCount)
        val remainingAfterImmediate = maxCount - immediate.size
        if (remainingAfterImmediate <= 0) {
            return immediate
        }

        val diskEvents = diskStore.load().take(remainingAfterImmediate)
        val remainingAfterDisk = remainingAfterImmediate - diskEvents.size
        val memoryEvents = if (remainingAfterDisk > 0) {
            synchronized(memoryLock) {
                this.memoryEvents.takeOldest(remainingAfterDisk)
            }
        } else {
            emptyList()
        }
        return immediate + diskEvents + memoryEvents
    }

    override fun removeFlushed(events: List<EventEnvelope>) {
        if (events.isEmpty()) return

        diskStore.remove(events)
        immediateStore.remove(events)
    }

    override fun persistOverflow() {
        val overflow = synchronized(memoryLock) {
            if (memoryEvents.isEmpty()) {
                emptyList()
            } else {
                // toList copies the buffer before clear, so the returned list keeps its contents.
                memoryEvents.toList().also { memoryEvents.clear() }
            }
        }
        if (overflow.isNotEmpty()) {
            diskStore.append(overflow)
        }
    }

    override fun requeueFailed(events: List<EventEnvelope>) {
        if (events.isEmpty()) return

        // Failed envelopes go to diskStore, not back to memory, with retryCount raised by one.
        diskStore.append(events.map { it.copy(retryCount = it.retryCount + 1) })
    }

    override fun markPendingImmediate(events: List<EventEnvelope>) {
        if (events.isEmpty()) return

        immediateStore.append(events)
    }

    override fun consumePendingImmediate(): List<EventEnvelope> {
        // Loads, then clears the store and returns what was loaded.
        val events = immediateStore.load()
        immediateStore.clear()
        return events
    }

    override fun markCrash(payload: CrashPayload) {
        crashStore.mark(payload)
    }

    override fun consumeCrash(): CrashPayload? {
        return crashStore.consume()
    }

    override fun clearMemory() {
        synchronized(memoryLock) {
            memoryEvents.clear()
        }
    }

    override fun clearAll() {
        synchronized(memoryLock) {
            memoryEvents.clear()
        }
        diskStore.clear()
        immediateStore.clear()
        crashStore.clear()
    }
}

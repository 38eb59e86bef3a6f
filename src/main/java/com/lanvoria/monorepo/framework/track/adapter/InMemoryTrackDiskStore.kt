/*
 * Keeps envelopes in memory as a list that every write replaces rather than mutates, so a list
 * returned by load does not change afterwards; only append is synchronized.
 */
package com.lanvoria.monorepo.framework.track.adapter

internal class InMemoryTrackDiskStore : TrackDiskStore {
    private var events: List<EventEnvelope> = emptyList()

    override fun load(): List<EventEnvelope> = events

    override fun count(): Int = events.size

    override fun overwrite(events: List<EventEnvelope>) {
        this.events = events
    }

    @Synchronized
    override fun append(events: List<EventEnvelope>) {
        this.events = this.events + events
    }

    override fun remove(events: List<EventEnvelope>) {
        // Matches by event clientUuid, so every envelope of a removed event goes, whatever its
        // retryCount.
        val removingIds = events.map { it.event.clientUuid }.toSet()
        this.events = this.events.filterNot { it.event.clientUuid in removingIds }
    }

    override fun clear() {
        events = emptyList()
    }
}

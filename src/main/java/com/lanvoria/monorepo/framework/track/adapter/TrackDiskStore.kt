/*
 * Contract for persisting event envelopes; count defaults to loading everything, so
 * implementations may override it.
 */
package com.lanvoria.monorepo.framework.track.adapter

/**
 * 事件落盘 store 的 adapter 端接口。
 */
interface TrackDiskStore {
    fun load(): List<EventEnvelope>
    fun count(): Int = load().size
    fun overwrite(events: List<EventEnvelope>)
    fun append(events: List<EventEnvelope>)
    fun remove(events: List<EventEnvelope>)
    fun clear()
}

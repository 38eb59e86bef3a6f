/*
 * Holds at most one entry context and the time it was noted. A later note replaces it, and consume
 * returns it only once, and only if it is at most ttlMillis old.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.EntryContext

class TrackEntryContextHolder(private val ttlMillis: Long = 5_000L) {
    private var pending: Pair<EntryContext, Long>? = null

    fun note(entryContext: EntryContext, nowMillis: Long) {
        pending = entryContext to nowMillis
    }

    fun consume(nowMillis: Long): EntryContext? {
        val current = pending ?: return null
        pending = null
        return current.first.takeIf { nowMillis - current.second <= ttlMillis }
    }

    fun clear() {
        pending = null
    }
}

/*
 * Keeps at most one crash payload in memory: mark replaces it, consume returns it and empties the
 * slot, and clear drops it.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.CrashPayload

internal class InMemoryTrackCrashStore : TrackCrashStore {
    private var payload: CrashPayload? = null

    override fun mark(payload: CrashPayload) {
        this.payload = payload
    }

    override fun consume(): CrashPayload? {
        return payload.also { payload = null }
    }

    override fun clear() {
        payload = null
    }
}

/*
 * Contract for marking a crash payload, consuming it as nullable, and clearing it.
 */
package com.lanvoria.monorepo.framework.track.adapter

import com.lanvoria.monorepo.framework.track.contract.CrashPayload

interface TrackCrashStore {
    fun mark(payload: CrashPayload)

    fun consume(): CrashPayload?

    fun clear()
}

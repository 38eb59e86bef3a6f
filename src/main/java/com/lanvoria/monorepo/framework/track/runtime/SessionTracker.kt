/*
 * Keeps three session ids, each made of a prefix plus a generated uuid. The cold id changes only
 * on reset, the hot id on each foreground, and the action id after 15 idle minutes between
 * interactions. current() hands out a snapshot.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider

class SessionTracker(
  private val capabilityProvider: TrackCapabilityProvider,
) {
  private var coldSessionId: String = nextId("cs")
  private var hotSessionId: String = nextId("hs")
  private var actionSessionId: String = nextId("as")
  private var lastActionAtMillis: Long = 0
  private val actionTimeoutMillis: Long = 15L * 60 * 1000

  fun current(): SessionState {
    return SessionState(
      coldSessionId = coldSessionId,
      hotSessionId = hotSessionId,
      actionSessionId = actionSessionId,
    )
  }

  fun onForeground() {
    hotSessionId = nextId("hs")
  }

  fun onInteraction(nowMillis: Long) {
    val elapsed = nowMillis - lastActionAtMillis
    // At exactly 900000 ms idle the id rotates. The timestamp below is updated on every call, so
    // the gap measures idle time, not session age.
    if (elapsed >= actionTimeoutMillis) {
      actionSessionId = nextId("as")
    }
    lastActionAtMillis = nowMillis
  }

  fun reset() {
    coldSessionId = nextId("cs")
    hotSessionId = nextId("hs")
    actionSessionId = nextId("as")
    lastActionAtMillis = 0
  }

  private fun nextId(prefix: String): String = "${prefix}_${capabilityProvider.uuidGenerator.next()}"
}

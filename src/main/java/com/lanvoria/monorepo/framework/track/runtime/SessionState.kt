/*
 * Immutable copy of the three current session ids from SessionTracker.
 */
package com.lanvoria.monorepo.framework.track.runtime

data class SessionState(
  val coldSessionId: String,
  val hotSessionId: String,
  val actionSessionId: String,
)

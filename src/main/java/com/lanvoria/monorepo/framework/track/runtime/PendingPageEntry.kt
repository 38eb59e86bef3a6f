/*
 * An open page visit waiting to be settled into TrackArgs, holding its start time and spm values.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.RouteContext

data class PendingPageEntry(
  val routeContext: RouteContext,
  val pageSpm: String?,
  val isBack: Boolean,
  val entryStartedAtMillis: Long,
  val lastSpm: String?,
)

/*
 * Turns page visits into duration records without keeping any state itself. The caller stores the
 * PendingPageEntry that didEnter returns and passes it back on the next enter or to markLeft.
 * Entering a different page settles the previous entry into TrackArgs, and markLeft settles the
 * last entry when no page follows.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource

class PageTracker {
  fun didEnter(
    current: PendingPageEntry?,
    routeContext: RouteContext,
    isBack: Boolean,
    nowMillis: Long,
    pageSpm: String?,
    lastSpm: String?,
  ): Pair<PendingPageEntry, TrackArgs?> {
    // The same pageId and route count as the same page, so the entry keeps its original start time
    // and nothing is emitted.
    if (
      current != null &&
      current.routeContext.pageId == routeContext.pageId &&
      current.routeContext.route == routeContext.route
    ) {
      return current to null
    }

    val closed = current?.let { settle(it, nowMillis) }
    val next = PendingPageEntry(
      routeContext = routeContext,
      pageSpm = pageSpm,
      isBack = isBack,
      entryStartedAtMillis = routeContext.enteredAtMillis,
      lastSpm = lastSpm,
    )
    return next to closed
  }

  fun markLeft(current: PendingPageEntry?, nowMillis: Long): TrackArgs? {
    return current?.let { settle(it, nowMillis) }
  }

  private fun settle(entry: PendingPageEntry, nowMillis: Long): TrackArgs {
    // Duration is measured from the route's enteredAtMillis, not from when didEnter ran. For
    // example, 1000 to 4500 gives 3500, and a clock that goes backwards gives 0.
    val duration = (nowMillis - entry.entryStartedAtMillis).coerceAtLeast(0)
    val source = entry.routeContext.entrySource ?: TrackPageSource()
    return TrackArgs(
      spm = entry.pageSpm,
      lastSpm = entry.lastSpm,
      route = entry.routeContext.route,
      pageId = entry.routeContext.pageId,
      isBack = entry.isBack,
      durationMillis = duration,
      pageSource = source,
    )
  }
}

/*
 * Moves tracking from one page to the next when a route context is bound. A null context closes
 * the current page, reports its leave record if PageTracker produces one, clears page and route in
 * the shared TrackMutableState and starts a fresh SPM page. Otherwise the context is reused or
 * normalized, and PageTracker is asked for the next page entry and exposure record. The SPM page
 * is restarted only for a new page, the results are written into state, and the record is then
 * reported through the supplied callback.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource

class TrackPageBinder(
    private val capabilityProvider: TrackCapabilityProvider,
    private val pageTracker: PageTracker,
    private val spmManager: SpmManager,
) {
    fun bind(
        state: TrackMutableState,
        routeContext: RouteContext?,
        trackPageExposure: (TrackArgs, TrackOptions) -> Unit,
    ) {
        // One timestamp is read and shared by the leave and enter steps of this bind.
        val now = capabilityProvider.clock.nowMillis()
        val currentPage = state.currentPage
        if (routeContext == null) {
            pageTracker.markLeft(currentPage, now)?.let { leaveArgs ->
                trackPageExposure(leaveArgs, TrackOptions())
            }
            state.currentPage = null
            state.currentRouteContext = null
            spmManager.beginPage()
            return
        }
        // Same page and route as the current one: keep its context instead of starting a new page.
        val shouldReuse = currentPage?.routeContext?.let {
            it.pageId == routeContext.pageId && it.route == routeContext.route
        } == true
        val normalized = if (shouldReuse) {
            requireNotNull(currentPage).routeContext
        } else {
            // A context with no entrySource gets one built from the previous page's navigation
            // SPM; with no previous page, that SPM argument is null.
            val source = routeContext.entrySource
                ?: TrackPageSource(
                    currentPage?.let { spmManager.navigationSpm(it.routeContext.pageId) },
                )
            routeContext.copy(entrySource = source)
        }
        // pageSpm and isBack come from the incoming context, while route and lastSpm come from the
        // normalized one, which for a reused page is the earlier context.
        val (nextPage, record) = pageTracker.didEnter(
            current = currentPage,
            routeContext = normalized,
            isBack = routeContext.isBack,
            nowMillis = now,
            pageSpm = spmManager.pageSpm(routeContext.pageId),
            lastSpm = normalized.entrySource?.spm,
        )
        // This runs after didEnter, so the page SPM above is computed before the SPM page
        // restarts; a reused page does not restart it.
        if (!shouldReuse) {
            spmManager.beginPage()
        }
        state.currentPage = nextPage
        state.currentRouteContext = normalized
        // The exposure callback runs only after state is updated, so it sees the new page and
        // route.
        record?.let { trackPageExposure(it, TrackOptions()) }
    }
}

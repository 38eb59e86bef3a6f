/*
 * Runs fixed sequences of tracker resets and events when the app moves between foreground and
 * background. The caller passes in the track and flush functions, so this class holds no queue of
 * its own and emits only through them. Entering the foreground resets the session, exposure,
 * scroll-depth and SPM state before recording event 1002 and flushing. Going to the background
 * closes the current page, records event 1101 and flushes.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackOptions

/**
 * All collaborators are injected, and the class keeps no fields of its own beyond them.
 */
internal class TrackSessionLifecycleCoordinator(
    private val capabilityProvider: TrackCapabilityProvider,
    private val sessionTracker: SessionTracker,
    private val sectionExposureTracker: TrackSectionExposureTracker,
    private val scrollDepthTracker: TrackScrollDepthTracker,
    private val spmManager: SpmManager,
    private val pageTracker: PageTracker,
) {
    fun onForeground(
        track: (Int, TrackArgs, TrackOptions) -> Unit,
        flush: (FlushReason) -> Unit,
    ) {
        // State is reset before the track call, so event 1002 is recorded against the refreshed
        // session and empty trackers.
        sessionTracker.onForeground()
        sectionExposureTracker.clear()
        scrollDepthTracker.clear()
        spmManager.clearForHotSession()
        track(1002, TrackArgs(), TrackOptions(true))
        flush(FlushReason.COLD_START)
    }

    fun onBackground(
        state: TrackMutableState,
        track: (Int, TrackArgs, TrackOptions) -> Unit,
        flush: (FlushReason) -> Unit,
    ) {
        // One clock reading serves as the page-exit time passed to markLeft.
        val now = capabilityProvider.clock.nowMillis()
        // An exit event 2001 is sent only when markLeft returns arguments, and is skipped when it
        // returns null.
        pageTracker.markLeft(state.currentPage, now)?.let { pageExitArgs ->
            track(2001, pageExitArgs, TrackOptions())
        }
        // Cleared only after markLeft has used it, so a second background call with no new page
        // passes null.
        state.currentPage = null
        spmManager.beginPage()
        track(1101, TrackArgs(), TrackOptions(true))
        flush(FlushReason.APP_BACKGROUND)
    }
}

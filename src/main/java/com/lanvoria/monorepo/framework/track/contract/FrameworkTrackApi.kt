/*
 * Declares the tracking contract: initialize turns a TrackConfiguration and
 * TrackCapabilityProvider into a TrackRuntime, the exposure, scroll-depth and numbered-event calls
 * each return a TrackedEvent or null, and the remaining calls pass in lifecycle, user, route,
 * entry and crash context.
 */
package com.lanvoria.monorepo.framework.track.contract

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.runtime.TrackHostBridge
import com.lanvoria.monorepo.framework.track.runtime.TrackRuntime

interface FrameworkTrackApi {
    fun initialize(
        configuration: TrackConfiguration,
        capabilityProvider: TrackCapabilityProvider,
    ): TrackRuntime

    fun runtime(): TrackRuntime

    /**
     * The return type is nullable, so callers must handle a missing host bridge.
     */
    fun hostBridge(): TrackHostBridge?

    fun trackPageExposure(input: PageExposureInput): TrackedEvent?

    fun trackSectionExposure(input: SectionExposureInput): TrackedEvent?

    fun trackScrollDepth(input: ScrollDepthInput): TrackedEvent?

    fun track(
        eventNo: Int,
        args: TrackArgs = TrackArgs(),
        options: TrackOptions = TrackOptions(),
    ): TrackedEvent?

    fun flushAsync(reason: FlushReason)

    /**
     * Unlike flushAsync, which returns nothing, this call returns a FlushResult for the given
     * reason.
     */
    fun flush(reason: FlushReason): FlushResult

    fun onAppForeground()

    fun onAppBackground()

    fun setUser(userSnapshot: UserSnapshot?)

    fun bindRouteContext(routeContext: RouteContext?)

    fun noteEntry(entryContext: EntryContext)

    fun noteCrash(payload: CrashPayload)

    fun reset()

    fun debugSnapshot(): TrackDebugSnapshot
}

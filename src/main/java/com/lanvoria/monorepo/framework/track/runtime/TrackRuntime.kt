/*
 * Defines the tracking runtime that the lifecycle bridge, route middleware and page binder call
 * into. Callers bind the user and route context, report events by event number with TrackArgs and
 * TrackOptions, and signal foreground and background. Flushes can be requested synchronously,
 * returning a FlushResult, or asynchronously. debugSnapshot exposes current state, which the
 * render handler reads to find the current route.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.EntryContext
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.FlushResult
import com.lanvoria.monorepo.framework.track.contract.PageExposureInput
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.ScrollDepthInput
import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackDebugSnapshot
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

interface TrackRuntime {
    fun configuration(): TrackConfiguration
    fun setUser(userSnapshot: UserSnapshot?)
    /**
     * Accepts null; the middleware and the lifecycle bridge pass null through when they have no
     * context.
     */
    fun bindRouteContext(routeContext: RouteContext?)
    fun track(eventNo: Int, args: TrackArgs, options: TrackOptions): TrackedEvent
    fun onAppForeground()
    fun onAppBackground()
    fun flush(reason: FlushReason): FlushResult
    fun flushAsync(reason: FlushReason): Unit
    fun debugSnapshot(): TrackDebugSnapshot
    fun noteEntry(entryContext: EntryContext)
    /**
     * Has a default that returns an empty TrackPageSource, so implementations need not override
     * it.
     */
    fun capturePageSource(): TrackPageSource = TrackPageSource()
    fun trackPageExposure(input: PageExposureInput): TrackedEvent
    /**
     * Unlike page exposure, section exposure and scroll depth return a nullable event.
     */
    fun trackSectionExposure(input: SectionExposureInput): TrackedEvent?
    fun trackScrollDepth(input: ScrollDepthInput): TrackedEvent?
    fun noteCrash(payload: CrashPayload)
    fun reset()
}

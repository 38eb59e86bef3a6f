/*
 * Implements FrameworkTrackApi as a thin facade. initialize builds a DefaultTrackRuntime from the
 * configuration and capability provider, caches it together with its host bridge, and registers
 * this instance in FrameworkTrackRuntimeHolder. Each other method forwards its call unchanged to
 * the cached runtime, so initialize must run first. Before that, the lateinit fields make
 * runtime() and hostBridge() throw UninitializedPropertyAccessException. A second initialize
 * replaces both cached objects and registers the facade again.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.capability.TrackCapabilityProvider
import com.lanvoria.monorepo.framework.track.contract.CrashPayload
import com.lanvoria.monorepo.framework.track.contract.EntryContext
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.FlushResult
import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.contract.PageExposureInput
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.ScrollDepthInput
import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackConfiguration
import com.lanvoria.monorepo.framework.track.contract.TrackDebugSnapshot
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackedEvent
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

class DefaultFrameworkTrackApi : FrameworkTrackApi {
    /**
     * Set only by initialize and never reset here; reading it before the first initialize throws,
     * because lateinit has no default value.
     */
    private lateinit var runtimeInstance: TrackRuntime
    private lateinit var hostBridgeInstance: TrackHostBridge

    override fun initialize(
        configuration: TrackConfiguration,
        capabilityProvider: TrackCapabilityProvider,
    ): TrackRuntime {
        val runtime = DefaultTrackRuntime(configuration, capabilityProvider)
        runtimeInstance = runtime
        // The bridge comes from the runtime just created, so the two cached references always
        // belong together and are replaced together.
        hostBridgeInstance = runtime.hostBridge()
        // Assigned after both fields are set, so within one thread a caller reaching this api
        // through the holder finds runtime and bridge already assigned.
        FrameworkTrackRuntimeHolder.api = this
        return runtimeInstance
    }

    override fun runtime(): TrackRuntime = runtimeInstance

    override fun hostBridge(): TrackHostBridge = hostBridgeInstance

    /**
     * Forwarders read through runtime() instead of the field, so every call fails the same way
     * when initialize has not run.
     */
    override fun track(eventNo: Int, args: TrackArgs, options: TrackOptions): TrackedEvent {
        return runtime().track(eventNo, args, options)
    }

    override fun trackPageExposure(input: PageExposureInput): TrackedEvent {
        return runtime().trackPageExposure(input)
    }

    override fun trackSectionExposure(input: SectionExposureInput): TrackedEvent? {
        return runtime().trackSectionExposure(input)
    }

    override fun trackScrollDepth(input: ScrollDepthInput): TrackedEvent? {
        return runtime().trackScrollDepth(input)
    }

    override fun flush(reason: FlushReason): FlushResult {
        return runtime().flush(reason)
    }

    override fun flushAsync(reason: FlushReason) {
        runtime().flushAsync(reason)
    }

    override fun noteEntry(entryContext: EntryContext) {
        runtime().noteEntry(entryContext)
    }

    override fun noteCrash(payload: CrashPayload) {
        runtime().noteCrash(payload)
    }

    override fun setUser(userSnapshot: UserSnapshot?) {
        runtime().setUser(userSnapshot)
    }

    override fun bindRouteContext(routeContext: RouteContext?) {
        runtime().bindRouteContext(routeContext)
    }

    override fun onAppForeground() {
        runtime().onAppForeground()
    }

    override fun onAppBackground() {
        runtime().onAppBackground()
    }

    override fun debugSnapshot(): TrackDebugSnapshot {
        return runtime().debugSnapshot()
    }

    /**
     * Only the runtime's reset is called; the cached runtime, the bridge and the holder's
     * reference stay in place.
     */
    override fun reset() {
        runtime().reset()
    }
}

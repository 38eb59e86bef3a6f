/*
 * Routes host signals to the track runtime. Route executions go to the route middleware, and
 * lifecycle, network, render, memory-warning and module-error signals go to the lifecycle bridge.
 * Each call hands over the runtime given at construction together with the signal. The bridge
 * keeps no state of its own and does no filtering, so any deciding is left to the two
 * collaborators.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.AppLifecycleSignal
import com.lanvoria.monorepo.framework.track.contract.MemoryWarningSignal
import com.lanvoria.monorepo.framework.track.contract.ModuleErrorSignal
import com.lanvoria.monorepo.framework.track.contract.NetworkMetric
import com.lanvoria.monorepo.framework.track.contract.RenderMetric
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal

class DefaultTrackHostBridge(
    private val runtime: TrackRuntime,
    private val routeMiddleware: TrackRouteMiddleware,
    private val lifecycleBridge: TrackLifecycleBridge,
) : TrackHostBridge {
    override fun onRouteExecuted(signal: RouteExecutionSignal) {
        routeMiddleware.bind(runtime, signal)
    }

    override fun onLifecycleSignal(signal: AppLifecycleSignal) {
        lifecycleBridge.onLifecycleSignal(runtime, signal)
    }

    override fun onNetworkMetric(metric: NetworkMetric) {
        lifecycleBridge.onNetworkMetric(runtime, metric)
    }

    override fun onRenderMetric(metric: RenderMetric) {
        lifecycleBridge.onRenderMetric(runtime, metric)
    }

    override fun onMemoryWarning(signal: MemoryWarningSignal) {
        lifecycleBridge.onMemoryWarning(runtime, signal)
    }

    override fun onModuleError(signal: ModuleErrorSignal) {
        lifecycleBridge.onModuleError(runtime, signal)
    }
}

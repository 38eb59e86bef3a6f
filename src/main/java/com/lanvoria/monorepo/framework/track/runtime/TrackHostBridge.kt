/*
 * Declares the callbacks through which a host reports routing, lifecycle, module errors, network
 * and render metrics, and memory warnings to tracking.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.AppLifecycleSignal
import com.lanvoria.monorepo.framework.track.contract.MemoryWarningSignal
import com.lanvoria.monorepo.framework.track.contract.ModuleErrorSignal
import com.lanvoria.monorepo.framework.track.contract.NetworkMetric
import com.lanvoria.monorepo.framework.track.contract.RenderMetric
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal

/**
 * Each of the six methods takes a single signal or metric object and returns nothing, so every
 * effect happens inside the implementation.
 */
interface TrackHostBridge {
    fun onRouteExecuted(signal: RouteExecutionSignal)
    fun onLifecycleSignal(signal: AppLifecycleSignal)
    fun onModuleError(signal: ModuleErrorSignal)
    fun onNetworkMetric(metric: NetworkMetric)
    fun onRenderMetric(metric: RenderMetric)
    fun onMemoryWarning(signal: MemoryWarningSignal)
}

/*
 * Translates app lifecycle, network, render, memory and module-error signals into events on a
 * TrackRuntime, each with a fixed event number and string extras. Lifecycle phases are dispatched
 * to cold start, foreground, background or route binding. Cold start and any memory warning that
 * is not ignored also request an asynchronous flush. The metric and error handlers build a
 * nullable extras map and strip null values before calling track, so absent fields are left out
 * rather than sent empty. The bridge holds no state besides the set of ignored memory levels, so
 * one instance can serve any runtime passed in.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.AppLifecycleSignal
import com.lanvoria.monorepo.framework.track.contract.FlushReason
import com.lanvoria.monorepo.framework.track.contract.MemoryWarningSignal
import com.lanvoria.monorepo.framework.track.contract.ModuleErrorSignal
import com.lanvoria.monorepo.framework.track.contract.NetworkMetric
import com.lanvoria.monorepo.framework.track.contract.RenderMetric
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource

class TrackLifecycleBridge {
    /**
     * Checked against the lowercased level, so matching is case-insensitive.
     */
    private val ignoredMemoryLevels = setOf("ui_hidden", "background")

    fun onColdStart(runtime: TrackRuntime) {
        runtime.track(
            eventNo = 1001,
            args = TrackArgs(),
            options = TrackOptions(),
        )
        // The flush is requested only after the 1001 event has been tracked, and is tagged
        // COLD_START.
        runtime.flushAsync(FlushReason.COLD_START)
    }

    fun onForeground(runtime: TrackRuntime) {
        runtime.onAppForeground()
    }

    fun onBackground(runtime: TrackRuntime) {
        runtime.onAppBackground()
    }

    fun onLifecycleSignal(
        runtime: TrackRuntime,
        signal: AppLifecycleSignal,
    ) {
        // Phases other than these four strings are ignored, and matching is exact and
        // case-sensitive. For bind_route the signal's routeContext is passed through as is, so a
        // null there reaches bindRouteContext as null.
        when (signal.phase) {
            "cold_start" -> onColdStart(runtime)
            "foreground" -> onForeground(runtime)
            "background" -> onBackground(runtime)
            "bind_route" -> runtime.bindRouteContext(signal.routeContext)
        }
    }

    fun onNetworkMetric(runtime: TrackRuntime, metric: NetworkMetric) {
        // The business code wins over the HTTP status. A bizCode of 500 with HTTP 200 gives status
        // "500", and with no bizCode the HTTP code is used.
        val statusCode = metric.bizCode ?: metric.httpStatusCode
        // Success requires no transport error and a 2xx business code.
        val success = metric.errorMessage == null && metric.bizCode in 200..299
        val extraJson = mutableMapOf<String, String?>().apply {
            put("url", metric.url)
            put("method", metric.method)
            put("status", statusCode?.toString())
            put("duration_ms", metric.durationMillis.toString())
            put("biz_code", metric.bizCode?.toString())
            put("http_status_code", metric.httpStatusCode?.toString())
            put("biz_message", metric.bizMessage)
            // Error keys are added only on failure. error_message prefers the business message and
            // falls back to the transport error.
            if (!success) {
                put("error_code", statusCode?.toString())
                put("error_message", metric.bizMessage ?: metric.errorMessage)
                put("transport_error_message", metric.errorMessage)
            }
        }
        // Event 7001 marks success and 7002 marks failure.
        runtime.track(
            eventNo = if (success) 7001 else 7002,
            args = TrackArgs(extras = extraJson.withoutNulls()),
            options = TrackOptions(),
        )
    }

    fun onRenderMetric(runtime: TrackRuntime, metric: RenderMetric) {
        // A context captured with the metric takes precedence; otherwise the route currently held
        // in the runtime's debug snapshot is read.
        val currentRoute = metric.capturedContext ?: runtime.debugSnapshot().currentRoute
        // The route is used for attribution only when both pageId and route match the metric. On a
        // mismatch, lastSpm is null and pageSource is an empty TrackPageSource, while route and
        // pageId still come from the metric.
        val ownerRoute = currentRoute?.takeIf { route ->
            route.pageId == metric.pageId && route.route == metric.route
        }
        runtime.track(
            eventNo = 7101,
            args = TrackArgs(
                lastSpm = ownerRoute?.entrySource?.spm,
                route = metric.route,
                pageId = metric.pageId,
                pageSource = ownerRoute?.entrySource ?: TrackPageSource(),
                extras = mutableMapOf<String, String?>().apply {
                    put("duration_ms", metric.durationMillis.toString())
                    put("is_interactive", metric.isInteractive.toString())
                }.withoutNulls(),
            ),
            options = TrackOptions(),
        )
    }

    fun onMemoryWarning(runtime: TrackRuntime, signal: MemoryWarningSignal) {
        // Levels such as "UI_HIDDEN" or "background" return here with no event and no flush.
        if (ignoredMemoryLevels.contains(signal.level.lowercase())) return
        runtime.track(
            eventNo = 7301,
            args = TrackArgs(
                extras = mutableMapOf<String, String?>().apply {
                    put("level", signal.level)
                    put("captured_at", signal.capturedAtMillis.toString())
                }.withoutNulls(),
            ),
            options = TrackOptions(),
        )
        // Each memory warning that gets tracked also requests a flush with the IMMEDIATE_ERROR
        // reason.
        runtime.flushAsync(FlushReason.IMMEDIATE_ERROR)
    }

    fun onModuleError(runtime: TrackRuntime, signal: ModuleErrorSignal) {
        runtime.track(
            eventNo = 7201,
            args = TrackArgs(
                extras = mutableMapOf<String, String?>().apply {
                    put("subtype", signal.subtype)
                    put("message", signal.message)
                    put("route", signal.route)
                    put("captured_at", signal.capturedAtMillis.toString())
                    // Added last, so a key in signal.extras such as "route" replaces the value put
                    // above.
                    putAll(signal.extras)
                }.withoutNulls(),
            ),
            options = TrackOptions(),
        )
    }
}

/** Extras keep only the entries that have a value. */
private fun Map<String, String?>.withoutNulls(): Map<String, String> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

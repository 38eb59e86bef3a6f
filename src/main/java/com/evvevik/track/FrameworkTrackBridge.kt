/*
 * Forwards legacy click, exposure and path-binding calls to the framework track API, turning a
 * page id into element ids, routes and extras. Each public method first gets the API through
 * apiOrNull and returns without tracking when none is available. Exceptions thrown while tracking
 * are logged under TAG and are not rethrown. A route comes from RoutePageTracking.routeForPageId,
 * or else from toRoute. Extras hold the legacy path under legacy_trace_route, then each attribute
 * as a string, with null values dropped.
 */
package com.evvevik.track

import android.util.Log
import com.lanvoria.monorepo.framework.track.contract.FrameworkTrackApi
import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.contract.SectionExposureInput
import com.lanvoria.monorepo.framework.track.contract.TrackArgs
import com.lanvoria.monorepo.framework.track.contract.TrackOptions
import com.lanvoria.monorepo.framework.track.runtime.FrameworkTrackRuntimeHolder

object FrameworkTrackBridge {
    private const val TAG = "FrameworkTrackBridge"

    fun click(
        pageId: String,
        eventCode: String,
        path: String,
        attribute: Map<String, *>? = null,
    ) {
        val api = apiOrNull() ?: return
        // A blank page id becomes null, so the click then carries no spm, route or pageId, only
        // the action and extras.
        val contextPageId = pageId.takeIf { it.isNotBlank() }
        try {
            // Built as appCode.pageId.eventCode.0, so appCode "a", page "p" and event "e" give
            // "a.p.e.0".
            val elementId = contextPageId
                ?.let { "${api.runtime().configuration().appCode}.$it.$eventCode.0" }
            val route = contextPageId?.let { RoutePageTracking.routeForPageId(it) ?: toRoute(it) }
            api.track(
                2101,
                TrackArgs(
                    spm = elementId,
                    route = route,
                    pageId = contextPageId,
                    action = eventCode,
                    extras = toExtras(attribute = attribute, legacyTraceRoute = path).withoutNulls(),
                ),
                TrackOptions(),
            )
        } catch (error: Exception) {
            Log.e(TAG, "Framework click track failed: $eventCode", error)
        }
    }

    fun exposure(
        pageId: String,
        durationSeconds: Long,
        path: String,
        eventCode: String?,
        attribute: Map<String, *>? = null,
    ) {
        val api = apiOrNull() ?: return
        // A blank page id is replaced by "legacy", so an exposure always has a page context.
        val contextPageId = pageId.takeIf { it.isNotBlank() } ?: "legacy"
        // A null or blank event code falls back to the legacy path as the element code.
        val elementCode = eventCode?.takeIf { it.isNotBlank() } ?: path
        // Negative durations are clamped to zero. Seconds are turned back into milliseconds, so 3
        // becomes 3000, and the entry time is set that far before now. The extension callers pass
        // milliseconds divided by 1000, so 1500 ms is reported as 1000 ms.
        val safeDurationSeconds = durationSeconds.coerceAtLeast(0L)
        val safeDurationMillis = safeDurationSeconds * 1000L
        try {
            api.trackSectionExposure(
                SectionExposureInput(
                    elementId = legacyElementId(contextPageId, elementCode),
                    routeContext = RouteContext(
                        "${api.runtime().configuration().appCode}.$contextPageId.0.0",
                        RoutePageTracking.routeForPageId(contextPageId) ?: toRoute(contextPageId),
                        contextPageId,
                        enteredAtMillis = System.currentTimeMillis() - safeDurationMillis,
                    ),
                    section = elementCode.ifBlank { contextPageId },
                    index = "0",
                    action = elementCode.takeIf { it.isNotBlank() },
                    extras = toExtras(attribute = attribute, legacyTraceRoute = path).withoutNulls(),
                    visibleDurationMillis = safeDurationMillis,
                    businessDeclared = true,
                ),
            )
        } catch (error: Exception) {
            Log.e(TAG, "Framework exposure track failed: $elementCode", error)
        }
    }

    /**
     * Sends nothing for a blank page id, or for a page that RoutePageTracking reports it owns. If
     * hostBridge() returns null, no signal is sent either. A blank event code puts "0" in the
     * third spm segment.
     */
    fun bindLegacyPath(pageId: String, path: String, eventCode: String = "") {
        val api = apiOrNull() ?: return
        if (pageId.isBlank()) {
            return
        }
        if (RoutePageTracking.ownsLegacyPage(pageId)) {
            return
        }
        val extras = linkedMapOf<String, String>()
        val cleanPath = path.takeIf { it.isNotBlank() }
        if (cleanPath != null) {
            extras["legacy_trace_route"] = cleanPath
        }
        try {
            api.hostBridge()?.onRouteExecuted(
                RouteExecutionSignal(
                    route = RoutePageTracking.routeForPageId(pageId) ?: toRoute(pageId),
                    pageId = pageId,
                    spm = "${api.runtime().configuration().appCode}.$pageId.${eventCode.ifBlank { "0" }}.0",
                    isBack = false,
                    presentAsPage = true,
                    enteredAtMillis = System.currentTimeMillis(),
                    attributes = extras,
                    source = "module_track_legacy",
                ),
            )
        } catch (error: Exception) {
            Log.e(TAG, "Framework route track failed: $pageId", error)
        }
    }

    /**
     * The path is inserted first, so an attribute keyed legacy_trace_route replaces it. The linked
     * map keeps insertion order.
     */
    private fun toExtras(
        attribute: Map<String, *>?,
        legacyTraceRoute: String?,
    ): Map<String, String?> {
        return linkedMapOf<String, String?>().apply {
            legacyTraceRoute?.takeIf { it.isNotBlank() }?.let { put("legacy_trace_route", it) }
            attribute?.forEach { (key, value) ->
                put(key, value?.toString())
            }
        }
    }

    /** The track contract carries no null values; null attributes are left out. */
    private fun Map<String, String?>.withoutNulls(): Map<String, String> =
        LinkedHashMap<String, String>().also { out -> forEach { (k, v) -> if (v != null) out[k] = v } }

    /**
     * "home" becomes "/home", and "/home" is returned unchanged.
     */
    private fun toRoute(pageId: String): String {
        return if (pageId.startsWith("/")) pageId else "/$pageId"
    }

    /**
     * Joins page and element code with a pipe, for example "p|e".
     */
    private fun legacyElementId(pageId: String, eventCode: String): String {
        return listOf(pageId, eventCode)
            .joinToString("|")
            .ifBlank { "legacy_exposure" }
    }

    /**
     * Any Throwable raised while reading the holder is turned into null, so every caller skips
     * tracking instead of failing.
     */
    private fun apiOrNull(): FrameworkTrackApi? {
        return try {
            FrameworkTrackRuntimeHolder.api
        } catch (_: Throwable) {
            null
        }
    }
}

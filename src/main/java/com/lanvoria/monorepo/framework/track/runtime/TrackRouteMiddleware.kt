/*
 * Turns a router execution signal into a RouteContext and binds it to a runtime. Parsing is
 * delegated to a TrackRouteSignalParser, while the SPM and the entry-source attributes are taken
 * from the raw signal rather than from the parsed result.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal
import com.lanvoria.monorepo.framework.track.contract.TrackPageSource

class TrackRouteMiddleware(
    private val parser: TrackRouteSignalParser = DefaultTrackRouteSignalParser(),
) {
    fun map(signal: RouteExecutionSignal): RouteContext? {
        // When the parser returns null, no context is built and null is returned.
        val parsed = parser.parse(signal) ?: return null
        return RouteContext(
            spm = signal.spm,
            route = parsed.rawRoute,
            pageId = parsed.pageId,
            isBack = parsed.isBack,
            presentationStyle = parsed.presentationStyle,
            enteredAtMillis = parsed.enteredAtMillis,
            entrySource = TrackPageSource.fromAttributes(signal.attributes),
        )
    }

    fun bind(runtime: TrackRuntime, signal: RouteExecutionSignal) {
        // A signal that fails to parse binds null instead of skipping the call.
        runtime.bindRouteContext(map(signal))
    }
}

/*
 * Contract for pulling route, page id, back flag, presentation style and entry time from a route
 * signal; null means no context.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.ParsedRouteSignal
import com.lanvoria.monorepo.framework.track.contract.RouteExecutionSignal

interface TrackRouteSignalParser {
    fun parse(signal: RouteExecutionSignal): ParsedRouteSignal?
}

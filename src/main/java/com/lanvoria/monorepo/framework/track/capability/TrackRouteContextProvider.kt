/*
 * Returns the current route context, or null when none is known.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.RouteContext

fun interface TrackRouteContextProvider {
    fun currentRouteContext(): RouteContext?
}

/*
 * Holds the signed-in user, the bound route context and the open page entry, which TrackPageBinder
 * reads and replaces.
 */
package com.lanvoria.monorepo.framework.track.runtime

import com.lanvoria.monorepo.framework.track.contract.RouteContext
import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

data class TrackMutableState(
    var currentUser: UserSnapshot? = null,
    var currentRouteContext: RouteContext? = null,
    var currentPage: PendingPageEntry? = null,
)

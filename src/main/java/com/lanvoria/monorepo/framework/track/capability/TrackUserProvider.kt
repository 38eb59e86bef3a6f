/*
 * Returns the current user snapshot, or null when none is set.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.UserSnapshot

fun interface TrackUserProvider {
    fun currentUser(): UserSnapshot?
}

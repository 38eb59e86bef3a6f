/*
 * Returns the event to keep, possibly changed, or null.
 */
package com.lanvoria.monorepo.framework.track.capability

import com.lanvoria.monorepo.framework.track.contract.TrackedEvent

fun interface TrackEventFilter {
    fun filter(event: TrackedEvent): TrackedEvent?
}

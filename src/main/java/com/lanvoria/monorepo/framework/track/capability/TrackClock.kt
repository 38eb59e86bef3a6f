/*
 * Supplies the current time in milliseconds for tracking.
 */
package com.lanvoria.monorepo.framework.track.capability

fun interface TrackClock {
    fun nowMillis(): Long
}

/*
 * Produces a new identifier string on each call.
 */
package com.lanvoria.monorepo.framework.track.capability

fun interface TrackUuidGenerator {
    fun next(): String
}

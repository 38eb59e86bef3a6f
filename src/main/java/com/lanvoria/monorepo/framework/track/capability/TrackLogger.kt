/*
 * Receives diagnostic text messages from the tracking framework.
 */
package com.lanvoria.monorepo.framework.track.capability

fun interface TrackLogger {
    fun log(message: String)
}

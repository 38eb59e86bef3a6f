/*
 * Returns the root directory path used for tracking storage files.
 */
package com.lanvoria.monorepo.framework.track.capability

fun interface TrackStorageDirectoryProvider {
    fun rootDirectory(): String
}

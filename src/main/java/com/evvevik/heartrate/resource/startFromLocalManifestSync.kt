/*
 * Starts the sync download, with false as its only argument.
 */
package com.evvevik.heartrate.resource

internal suspend fun HeartVoiceResourceProgressHelper.startFromLocalManifestSync() {
    startSyncDownload(false)
}

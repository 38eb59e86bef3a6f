/*
 * Holds one playback request and its event listener, plus a callback that frees the request's
 * resource.
 */
package com.evvevik.resourcesdk.audio.playback

import java.io.File

class ResourceAudioRequest internal constructor(
    val sessionId: String,
    val requestId: String,
    val file: File,
    val priority: ResourceAudioPlaybackPriority,
    val listener: (ResourceAudioPlaybackEvent) -> Unit = {},
    private val releaseResource: () -> Unit = {}
) {
    private var resourceReleased = false

    /** Notifies the listener and releases the resource at most once. */
    @Synchronized
    fun finish(event: ResourceAudioPlaybackEvent) {
        try {
            listener.invoke(event)
        } finally {
            // This is in finally, so it runs even when the listener throws, and the flag limits it
            // to one call across repeated finish calls.
            if (!resourceReleased) {
                resourceReleased = true
                releaseResource.invoke()
            }
        }
    }
}

/*
 * Outcomes a playback can report publicly: started, completed, failed with an optional cause,
 * interrupted, or dropped.
 */
package com.evvevik.resourcesdk.audio.playback

sealed class ResourceAudioPlaybackEvent {
    object Started : ResourceAudioPlaybackEvent()
    object Completed : ResourceAudioPlaybackEvent()
    data class Failed(val cause: Throwable? = null) : ResourceAudioPlaybackEvent()
    object Interrupted : ResourceAudioPlaybackEvent()
    object Dropped : ResourceAudioPlaybackEvent()
}

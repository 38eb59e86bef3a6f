/*
 * Events an engine reports: playback started, completed, or failed with a cause.
 */
package com.evvevik.resourcesdk.audio.playback

internal sealed class ResourceAudioEngineEvent {
    object STARTED : ResourceAudioEngineEvent()
    object COMPLETED : ResourceAudioEngineEvent()
    data class FAILED(val cause: Throwable) : ResourceAudioEngineEvent()
}

/*
 * Audio backend contract: volume, playing a file with event callbacks, stop, release.
 */
package com.evvevik.resourcesdk.audio.playback

import java.io.File

internal interface ResourceAudioPlaybackEngine {
    var volume: Float
    fun play(file: File, listener: (ResourceAudioEngineEvent) -> Unit)
    fun stop()
    fun release()
}

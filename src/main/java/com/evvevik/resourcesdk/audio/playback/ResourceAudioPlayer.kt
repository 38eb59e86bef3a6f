package com.evvevik.resourcesdk.audio.playback

import java.io.File

/** Plays audio files and exposes its volume. */
interface ResourceAudioPlayer {
    /**
     * Playback outcome is reported through the listener rather than a return value.
     */
    fun play(file: File, listener: Listener)
    fun stop()

    var volume: Float

    fun release()

    interface Listener {
        fun onStarted()
        fun onCompleted()
        fun onFailed(cause: Throwable)
    }
}

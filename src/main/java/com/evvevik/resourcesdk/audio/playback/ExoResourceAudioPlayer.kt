/*
 * Adapts an engine to the public player interface, checks the file before playback and maps engine
 * events onto one listener's callbacks. Completion and failure go through finish, which clears the
 * listener so each play reports at most one end. stop and release clear the listener too. After
 * release, play throws and volume writes are ignored.
 */
package com.evvevik.resourcesdk.audio.playback

import android.content.Context
import java.io.File

class ExoResourceAudioPlayer internal constructor(
    private val engine: ResourceAudioPlaybackEngine
) : ResourceAudioPlayer {

    constructor(context: Context) : this(ExoPlaybackEngine(context.applicationContext))

    private var listener: ResourceAudioPlayer.Listener? = null
    private var released = false

    override var volume: Float
        get() = engine.volume
        set(value) {
            if (!released) engine.volume = value
        }

    override fun play(file: File, listener: ResourceAudioPlayer.Listener) {
        check(!released) { "Resource audio player has been released." }
        // A missing or unreadable file is reported to the listener directly, and the engine is
        // never called.
        if (!file.isFile || !file.canRead()) {
            listener.onFailed(IllegalArgumentException("Resource audio file is unavailable."))
            return
        }

        this.listener = listener
        engine.play(file) { event ->
            when (event) {
                ResourceAudioEngineEvent.STARTED -> this.listener?.onStarted()
                ResourceAudioEngineEvent.COMPLETED -> finish { it.onCompleted() }
                is ResourceAudioEngineEvent.FAILED -> finish { it.onFailed(event.cause) }
            }
        }
    }

    override fun stop() {
        listener = null
        engine.stop()
    }

    override fun release() {
        if (released) return
        released = true
        listener = null
        engine.release()
    }

    private fun finish(notify: (ResourceAudioPlayer.Listener) -> Unit) {
        val target = listener ?: return
        listener = null
        notify(target)
    }
}

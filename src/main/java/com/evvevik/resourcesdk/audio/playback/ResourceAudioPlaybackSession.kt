/*
 * Ties one session id to a resolver and scheduler that other sessions also use. Submissions go
 * through the resolver, while metronome, stop and release calls reach the scheduler keyed by this
 * id. A released flag, checked under the instance lock, turns every later call into a no-op, and
 * submits return false. Volume is one scheduler property with no session key.
 */
package com.evvevik.resourcesdk.audio.playback

import java.io.File

/**
 * Session scoped view into the audio playback scheduler.
 * A session cannot cancel other sessions because cancellation is scoped to its own id.
 */
class ResourceAudioPlaybackSession internal constructor(
    private val sessionId: String,
    private val resolver: ResourceAudioPlaybackResolver,
    private val scheduler: ResourceAudioPlaybackScheduler
) {
    /**
     * Once true it is never reset, so release is final for this instance.
     */
    private var released = false

    @Synchronized
    fun submit(
        resourceId: String?,
        requestId: String,
        priority: ResourceAudioPlaybackPriority,
        listener: (ResourceAudioPlaybackEvent) -> Unit = {}
    ): Boolean {
        if (released) return false
        return resolver.submit(resourceId, requestId, priority, listener)
    }

    @Synchronized
    fun submitFile(
        file: File?,
        requestId: String,
        priority: ResourceAudioPlaybackPriority,
        listener: (ResourceAudioPlaybackEvent) -> Unit = {}
    ): Boolean {
        if (released) return false
        return resolver.submitFile(file, requestId, priority, listener)
    }

    @Synchronized
    fun setMetronomeRequested(requested: Boolean) {
        if (released) return
        scheduler.setMetronomeRequested(sessionId, requested)
    }

    @Synchronized
    fun stopPlayback() {
        if (released) return
        scheduler.cancelSession(sessionId)
    }

    /**
     * Not synchronized; a released session reports idle without asking the scheduler.
     */
    fun isIdle(): Boolean = released || scheduler.isSessionIdle(sessionId)

    @Synchronized
    fun setVolume(volume: Float) {
        if (released) return
        scheduler.volume = volume
    }

    fun getVolume(): Float = scheduler.volume

    @Synchronized
    fun release() {
        if (released) return
        // The flag is set before cancelling, so a second release returns early instead of
        // cancelling again.
        released = true
        scheduler.cancelSession(sessionId)
    }
}

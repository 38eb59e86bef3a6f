/*
 * Holds one scheduler for the whole process, built around one player, and hands out sessions that
 * share it. initialize must run before openSession, which otherwise throws; later initialize calls
 * keep the first scheduler. Each session gets an id made from the owner id and a counter, plus a
 * resolver bound to the namespace. Every method locks on the object, so volume changes and release
 * see a consistent scheduler.
 */
package com.evvevik.resourcesdk.audio.playback

import android.content.Context
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import java.util.concurrent.atomic.AtomicLong

object ResourceAudioPlayback {

    private const val DEFAULT_VOLUME = 1f

    private val sessionSequence = AtomicLong(0L)
    private var scheduler: ResourceAudioPlaybackScheduler? = null

    @Synchronized
    fun initialize(context: Context) {
        if (scheduler != null) return

        val applicationContext = context.applicationContext
        val player = ExoResourceAudioPlayer(applicationContext)
        scheduler = ResourceAudioPlaybackScheduler(player)
    }

    @Synchronized
    fun openSession(namespace: String, ownerId: String): ResourceAudioPlaybackSession {
        require(namespace.isNotBlank()) { "Resource audio namespace must not be blank." }
        require(ownerId.isNotBlank()) { "Resource audio ownerId must not be blank." }

        val activeScheduler = checkNotNull(scheduler) {
            "ResourceAudioPlayback is not initialized."
        }

        // For ownerId "nav", the third session opened gets the id "nav:3"; release does not reset
        // the counter.
        val sessionId = "$ownerId:${sessionSequence.incrementAndGet()}"
        return ResourceAudioPlaybackSession(
            sessionId = sessionId,
            resolver = ResourceAudioPlaybackResolver(
                sessionId = sessionId,
                namespace = ResourceNamespace(namespace),
                scheduler = activeScheduler
            ),
            scheduler = activeScheduler
        )
    }

    @Synchronized
    fun isInitialized(): Boolean = scheduler != null

    @Synchronized
    fun getVolume(): Float = scheduler?.volume ?: DEFAULT_VOLUME

    @Synchronized
    fun setVolume(volume: Float) {
        scheduler?.volume = volume
    }

    @Synchronized
    fun release() {
        scheduler?.release()
        scheduler = null
    }

    @Synchronized
    internal fun initialize(
        player: ResourceAudioPlayer,
        metronome: ResourceAudioMetronome? = null
    ) {
        if (scheduler != null) return
        scheduler = ResourceAudioPlaybackScheduler(
            player = player,
            metronome = metronome
        )
    }
}

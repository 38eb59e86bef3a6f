/*
 * Serializes audio playback from several sessions onto one player, holding one current request
 * plus a queue of requests of equal priority. An optional metronome is paused whenever audio is
 * playing or queued, and it resumes only if some session has asked for it. Every public method and
 * player callback synchronizes on the scheduler. Each start takes a new playbackToken, and
 * interrupting or releasing bumps the token, so callbacks from a stopped playback are discarded.
 * Once release has run, submit drops every request and the other methods do nothing.
 */
package com.evvevik.resourcesdk.audio.playback

import java.util.ArrayDeque

internal class ResourceAudioPlaybackScheduler(
    private val player: ResourceAudioPlayer,
    private val metronome: ResourceAudioMetronome? = null,
) {
    var volume: Float
        @Synchronized get() = player.volume
        set(value) {
            synchronized(this) {
                // After release, volume writes are ignored, so the released player is never
                // touched.
                if (released) return
                player.volume = value
            }
        }

    /**
     * Increases with each accepted request and breaks priority ties in submission order.
     */
    private var sequence = 0L
    private var playbackToken = 0L
    private var current: PendingRequest? = null
    private val pending = ArrayDeque<PendingRequest>()
    /**
     * A set, so repeated requests from the same session count once.
     */
    private val metronomeRequesters = LinkedHashSet<String>()
    private var released = false

    @Synchronized
    fun submit(request: ResourceAudioRequest): Boolean {
        // A rejected request is still finished as Dropped, so its listener and release callback
        // are not left waiting.
        if (released || request.requestId.isBlank()) {
            request.finish(ResourceAudioPlaybackEvent.Dropped)
            return false
        }

        val active = current
        if (active == null) {
            start(PendingRequest(sequence = ++sequence, request = request))
            return true
        }

        // A lower ordinal means a higher priority.
        when {
            // A TERMINAL current request blocks every newcomer, even one of higher priority,
            // because this check runs first.
            active.request.priority == ResourceAudioPlaybackPriority.TERMINAL -> {
                request.finish(ResourceAudioPlaybackEvent.Dropped)
                return false
            }

            // For example, if ordinal 0 arrives while ordinal 2 plays, the current request is
            // interrupted, the whole queue is dropped and the new request starts. A lower-priority
            // arrival is dropped rather than queued.
            request.priority.ordinal < active.request.priority.ordinal -> {
                interruptCurrent()
                dropAllPending()
                start(PendingRequest(sequence = ++sequence, request = request))
            }

            request.priority == active.request.priority -> {
                pending.addLast(PendingRequest(sequence = ++sequence, request = request))
            }

            else -> {
                request.finish(ResourceAudioPlaybackEvent.Dropped)
                return false
            }
        }

        return true
    }

    @Synchronized
    fun setMetronomeRequested(sessionId: String, requested: Boolean) {
        if (released) return
        if (requested) {
            metronomeRequesters += sessionId
        } else {
            metronomeRequesters -= sessionId
        }
        // The metronome runs only while nothing is playing or queued.
        if (metronomeRequesters.isNotEmpty() && current == null && pending.isEmpty()) {
            metronome?.resume()
        } else {
            metronome?.pause()
        }
    }

    @Synchronized
    fun cancelSession(sessionId: String) {
        if (released) return
        metronomeRequesters -= sessionId
        if (current?.request?.sessionId == sessionId) {
            interruptCurrent()
        }
        // The queue is rebuilt so that the surviving requests keep their order.
        val stillPending = ArrayDeque<PendingRequest>()
        while (pending.isNotEmpty()) {
            val item = pending.removeFirst()
            if (item.request.sessionId == sessionId) {
                item.request.finish(ResourceAudioPlaybackEvent.Dropped)
            } else {
                stillPending.addLast(item)
            }
        }
        pending.addAll(stillPending)
        // If the cancelled session owned the current request, the next queued one starts here.
        if (current == null) playNextOrResumeMetronome()
    }

    @Synchronized
    fun release() {
        if (released) return
        released = true
        // Bumping the token makes any in-flight player callbacks fail isCurrent.
        playbackToken += 1
        current?.request?.finish(ResourceAudioPlaybackEvent.Interrupted)
        current = null
        while (pending.isNotEmpty()) {
            pending.removeFirst().request.finish(ResourceAudioPlaybackEvent.Dropped)
        }
        metronomeRequesters.clear()
        player.stop()
        player.release()
        metronome?.release()
    }

    @Synchronized
    fun isIdle(): Boolean = current == null && pending.isEmpty()

    @Synchronized
    fun isSessionIdle(sessionId: String): Boolean {
        return current?.request?.sessionId != sessionId && pending.none { item ->
            item.request.sessionId == sessionId
        }
    }

    /**
     * current is set before play, so a callback delivered synchronously from play already passes
     * isCurrent.
     */
    private fun start(item: PendingRequest) {
        current = item
        metronome?.pause()
        val token = ++playbackToken
        player.play(
            file = item.request.file,
            listener = object : ResourceAudioPlayer.Listener {
                override fun onStarted() {
                    synchronized(this@ResourceAudioPlaybackScheduler) {
                        if (isCurrent(item, token)) {
                            item.request.listener(ResourceAudioPlaybackEvent.Started)
                        }
                    }
                }

                override fun onCompleted() {
                    finish(item, token, ResourceAudioPlaybackEvent.Completed)
                }

                override fun onFailed(cause: Throwable) {
                    finish(item, token, ResourceAudioPlaybackEvent.Failed(cause))
                }
            }
        )
    }

    @Synchronized
    private fun finish(
        item: PendingRequest,
        token: Long,
        event: ResourceAudioPlaybackEvent,
    ) {
        if (!isCurrent(item, token)) return
        current = null
        item.request.finish(event)
        // The request's listener may resubmit on this thread through the reentrant lock and start
        // playback, so current is checked again.
        if (current == null) playNextOrResumeMetronome()
    }

    // Player callbacks from an older playback carry a stale token and are ignored.
    private fun isCurrent(item: PendingRequest, token: Long): Boolean {
        return !released && playbackToken == token && current === item
    }

    private fun interruptCurrent() {
        val item = current ?: return
        // The token is bumped before stop, so callbacks that stop triggers are ignored.
        playbackToken += 1
        current = null
        player.stop()
        item.request.finish(ResourceAudioPlaybackEvent.Interrupted)
    }

    private fun dropAllPending() {
        while (pending.isNotEmpty()) {
            pending.removeFirst().request.finish(ResourceAudioPlaybackEvent.Dropped)
        }
    }

    private fun playNextOrResumeMetronome() {
        // The lowest ordinal wins, then the lowest sequence, so requests of equal priority with
        // sequences 5 and 7 play 5 first.
        val next = pending.minWithOrNull(
            compareBy<PendingRequest> { it.request.priority.ordinal }
                .thenBy(PendingRequest::sequence)
        )
        if (next != null) {
            pending.remove(next)
            start(next)
        } else if (metronomeRequesters.isNotEmpty()) {
            metronome?.resume()
        } else {
            metronome?.pause()
        }
    }

    private data class PendingRequest(
        val sequence: Long,
        val request: ResourceAudioRequest,
    )
}

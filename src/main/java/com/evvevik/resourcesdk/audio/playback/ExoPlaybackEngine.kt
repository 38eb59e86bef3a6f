/*
 * Plays one local audio file at a time through ExoPlayer and turns player callbacks into engine
 * events for a single listener. play installs the listener and resets the started flag. The player
 * listener reports STARTED on the first move into playing, and reports ending or an error through
 * finish, which drops the listener before invoking it. stop and release clear the listener first,
 * so no event reaches a caller after it has stopped.
 */
package com.evvevik.resourcesdk.audio.playback

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.io.File

internal class ExoPlaybackEngine(context: Context) : ResourceAudioPlaybackEngine {

    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    private var listener: ((ResourceAudioEngineEvent) -> Unit)? = null
    /**
     * Prevents repeated STARTED events when playback pauses and resumes within one file.
     */
    private var started = false

    init {
        player.volume = DEFAULT_VOLUME
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && !started) {
                    started = true
                    listener?.invoke(ResourceAudioEngineEvent.STARTED)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    finish(ResourceAudioEngineEvent.COMPLETED)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                finish(ResourceAudioEngineEvent.FAILED(error))
            }
        })
    }

    override var volume: Float = DEFAULT_VOLUME
        set(value) {
            // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            player.volume = field
        }

    override fun play(file: File, listener: (ResourceAudioEngineEvent) -> Unit) {
        this.listener = listener
        // Reset so the new file reports its own STARTED even if the previous file never finished.
        started = false
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
    }

    override fun stop() {
        listener = null
        started = false
        player.stop()
        player.clearMediaItems()
    }

    override fun release() {
        listener = null
        started = false
        player.release()
    }

    // The listener is cleared before notifying, so a playback reports its end at most once.
    private fun finish(event: ResourceAudioEngineEvent) {
        val notify = listener ?: return
        listener = null
        started = false
        notify.invoke(event)
    }

    private companion object {
        const val DEFAULT_VOLUME = 1f
    }
}

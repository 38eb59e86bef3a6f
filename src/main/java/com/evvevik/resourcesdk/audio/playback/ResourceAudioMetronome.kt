/*
 * Declares pause, resume and release controls for a metronome component.
 */
package com.evvevik.resourcesdk.audio.playback

internal interface ResourceAudioMetronome {
    fun pause()
    fun resume()
    fun release()
}

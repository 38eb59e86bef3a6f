/*
 * Playback priority levels; enum ordinals follow this declaration order.
 */
package com.evvevik.resourcesdk.audio.playback

enum class ResourceAudioPlaybackPriority {
    TERMINAL,
    SAFETY,
    STRATEGY,
    SECTION_BOUNDARY,
    SECTION_CONTENT,
    METRONOME
}

/*
 * Pairs an audio file with a callback that releases it.
 */
package com.evvevik.resourcesdk.audio.playback

import java.io.File

data class AcquiredAudioResource(
    val file: File,
    val release: () -> Unit
)

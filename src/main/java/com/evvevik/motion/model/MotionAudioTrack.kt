/*
 * Holds one audio clip's URI, a local flag and a pauseAfter value.
 */
package com.evvevik.motion.model

data class MotionAudioTrack(
    val uri: String,
    val isLocal: Boolean = false,
    val pauseAfter: Long = 0,
)

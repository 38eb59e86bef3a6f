/*
 * Carries playback length, position, speed and start time, all defaulting to zero.
 */
package com.evvevik.player.bean

data class PlayerTimeBean constructor(
    val playTotal: Long = 0,
    val playerCurrentTime: Long = 0,
    val currentSpeed: Float = 0.0f,
    val startTime: Long = 0,
)

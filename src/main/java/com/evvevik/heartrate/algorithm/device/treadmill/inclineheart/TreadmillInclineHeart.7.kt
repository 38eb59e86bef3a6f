package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

/**
 * The class holds only the nested Input data class. Kotlin gives Input value equality and copy(),
 * so a changed reading can be built by copying with single fields replaced.
 */
class TreadmillInclineHeart {
    /**
     * Only hr, speed, incline, time, targetFraction and the four speed and incline bounds have no
     * default. Every next-prefixed value defaults to null, so callers may omit them.
     */
    data class Input(
        val hr: Double,
        val speed: Double,
        val incline: Double,
        val time: Double,
        val targetFraction: Double,
        val speedMin: Double,
        val speedMax: Double,
        val inclineMin: Double,
        val inclineMax: Double,
        val mode: Int = 2,
        val phase: Int = 0,
        val section: String = "",
        val segmentStart: Double = -1.0,
        val heartAge: Double? = null,
        val actuatorSettled: Boolean? = null,
        val deviceRunning: Boolean = true,
        val paused: Boolean = false,
        val stopped: Boolean = false,
        val disconnected: Boolean = false,
        val manual: Boolean = false,
        val passive: Boolean = false,
        val lower: Double? = null,
        val upper: Double? = null,
        val secondsToEnd: Double? = null,
        val nextFraction: Double? = null,
        val nextLower: Double? = null,
        val nextUpper: Double? = null,
        val nextMode: Int? = null,
        val nextSpeedMin: Double? = null,
        val nextSpeedMax: Double? = null,
        val nextInclineMin: Double? = null,
        val nextInclineMax: Double? = null,
        val testMaxSpeed: Double? = null,
    )
}

/*
 * Lowers treadmill speed and gradient, or resistance, by multiplying by a drop ratio, rounding
 * down, then applying lower bounds.
 */
package com.evvevik.common.bean

import kotlin.math.floor

object HeartRateProtectionControlTargets {

    data class Treadmill(val speed: Int, val gradient: Int)

    /**
     * Speed never drops below minimumSpeed, with a negative minimum treated as 0, and gradient
     * never drops below 0; speed 10 at ratio 0.5 gives 5.
     */
    fun treadmill(
        currentSpeed: Int,
        currentGradient: Int,
        dropRatio: Float,
        minimumSpeed: Int
    ): Treadmill = Treadmill(
        speed = floor(currentSpeed * dropRatio).toInt().coerceAtLeast(minimumSpeed.coerceAtLeast(0)),
        gradient = floor(currentGradient * dropRatio).toInt().coerceAtLeast(0)
    )

    /**
     * The lower bound is 1, so resistance 1 at ratio 0.5 stays 1 instead of 0.
     */
    fun resistance(currentResistance: Int, dropRatio: Float): Int =
        floor(currentResistance * dropRatio).toInt().coerceAtLeast(1)
}

/*
 * Small numeric helpers: clamping to a range, a three-valued sign, and a piecewise-linear
 * equilibrium value with one slope up to a threshold and a second slope beyond it.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.max
import kotlin.math.min

object TreadmillFlatHeartPhysicalMath {
    fun clip(x: Double, lo: Double, hi: Double): Double = max(min(x, hi), lo)

    fun sign(x: Double): Double =
        when {
            x == 0.0 -> 0.0
            x > 0.0 -> 1.0
            else -> -1.0
        }

    /**
     * Reads only p[0] to p[2]; e.g. p = 60, 10, 20 with threshold 8 and speed 10 gives 60 + 80 +
     * 40 = 180.
     */
    fun equilibrium(speed: Double, p: List<Double>, threshold: Double): Double {
        return p[0] +
            p[1] * min(speed, threshold) +
            p[2] * max(0.0, speed - threshold)
    }

    fun equilibrium(speed: Double, p: DoubleArray, threshold: Double): Double =
        p[0] +
            p[1] * min(speed, threshold) +
            p[2] * max(0.0, speed - threshold)
}

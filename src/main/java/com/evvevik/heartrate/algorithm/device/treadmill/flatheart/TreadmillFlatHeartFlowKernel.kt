/*
 * Precomputes four curves over age, sampled every half second up to 12000 seconds, for upward and
 * downward gain and their reserves, and reads them with linear interpolation. Each curve is zero
 * until a per-direction delay, then follows a Weibull distribution function.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.expm1
import kotlin.math.pow

class TreadmillFlatHeartFlowKernel(parameters: List<Double>) {
    val up: DoubleArray
    val reserveUp: DoubleArray
    val down: DoubleArray
    val reserveDown: DoubleArray

    init {
        require(parameters.size == 20)
        // Same scaling as the gain curves, using parameters 14 and 15.
        val upReserveFloor = parameters[14] / ((parameters[15] - 1.0) / parameters[15]).pow(1.0 / parameters[15])
        val (upGain, upReserve) = initTables(parameters, upReserveFloor, false)
        val (downGain, downReserve) = initTables(parameters, upReserveFloor, true)
        up = upGain
        reserveUp = upReserve
        down = downGain
        reserveDown = downReserve
    }

    private fun initTables(
        parameters: List<Double>,
        protectedFloor: Double,
        downward: Boolean,
    ): Pair<DoubleArray, DoubleArray> {
        val shape = parameters[if (downward) 9 else 6]
        val gainReserveScale = parameters[if (downward) 8 else 5]
        // For shape above 1 this scale puts the curve's steepest rise the given parameter's
        // seconds after the delay.
        val gainProtectedFloor = gainReserveScale / ((shape - 1.0) / shape).pow(1.0 / shape)
        val gain = DoubleArray(24001)
        val reserve = DoubleArray(24001)
        for (i in gain.indices) {
            val adjacency = i * .5 - parameters[if (downward) 7 else 4]
            if (adjacency > 0.0) {
                gain[i] = -expm1(-(adjacency / gainProtectedFloor).pow(shape))
                // Reserve curves share parameters 14 and 15 in both directions but use each
                // direction's delay.
                reserve[i] = -expm1(-(adjacency / protectedFloor).pow(parameters[15]))
            }
        }
        return gain to reserve
    }

    // Linear interpolation in a table sampled every half second
    fun at(table: DoubleArray, age: Double): Double {
        if (age <= 0.0) return 0.0
        val scaled = age * 2.0
        if (scaled >= table.size - 1) return 1.0
        val lower = scaled.toInt()
        // Example: age 1.3 gives scaled 2.6, so entry 2 plus 0.6 of the step to entry 3.
        return table[lower] + (scaled - lower) * (table[lower + 1] - table[lower])
    }
}

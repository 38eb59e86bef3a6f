/*
 * Precomputes six Weibull CDF tables, one per release multiplier for a falling base and for a
 * rising base, all with a shared shape. `at` picks one table by sign and profile and interpolates
 * it linearly at a given age.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.expm1
import kotlin.math.pow

class TreadmillFlatHeartPhaseKernel(parameters: List<Double>) {
    init { require(parameters.size == 20) }

    // Weibull CDF tables sampled every 0.5 s, falling profiles first, then rising ones.
    val tables: List<DoubleArray> = listOf(false, true).flatMap { rising -> release.map { release ->
        val base = parameters[if (rising) 9 else 8] * release; val shape = parameters[10]
        // The Weibull mode is scale*((k-1)/k)^(1/k), so dividing by that factor puts the mode at
        // `base`.
        val scale = base / ((shape - 1.0) / shape).pow(1.0 / shape)
        // 24001 samples taken every 0.5 s cover ages from 0 to 12000 s.
        DoubleArray(24001) { -expm1(-((0.5 * it / scale).pow(shape))) }
    } }
    private val numericTables = tables.toTypedArray()

    fun at(age: Double, sign: Int, profile: Int): Double {
        if (age <= 0.0) return 0.0
        // A negative sign picks tables 3 to 5, which are built from the rising base; profile % 3
        // picks the release multiplier.
        val table = numericTables[(if (sign < 0) 3 else 0) + profile % 3]
        val position = 2.0 * age
        if (position >= table.size - 1) return 1.0
        // For example, age 1.25 gives position 2.5, which lands halfway between table[2] and
        // table[3].
        val index = position.toInt(); return table[index] + (position - index) * (table[index + 1] - table[index])
    }

    companion object {
        val wait = listOf(0.5, 0.75, 1.0, 1.5, 2.0)
        val release = listOf(0.75, 1.0, 1.5)
        internal val waitValues = wait.toDoubleArray()
        internal val releaseValues = release.toDoubleArray()
    }
}

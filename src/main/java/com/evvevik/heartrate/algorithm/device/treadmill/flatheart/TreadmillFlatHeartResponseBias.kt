/*
 * Keeps smoothed response biases for 7 horizons, with each update feeding both the phase row and
 * the shared row. Forecasts blend the two rows, weighted by how much evidence each has gathered.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.pow

// Rows 0..3 hold per-phase bias, row 4 holds the global bias shared by all phases.
class TreadmillFlatHeartResponseBias(val config: Configuration) {
    val bias = Array(5) { DoubleArray(7) }
    val count = Array(5) { DoubleArray(7) }

    init {
        config.validate()
    }

    /**
     * The copy shares the same Configuration; only the arrays are duplicated.
     */
    fun deepCopy(): TreadmillFlatHeartResponseBias =
        TreadmillFlatHeartResponseBias(config).also { copy ->
            for (row in 0..4) for (h in 0 until 7) {
                copy.bias[row][h] = bias[row][h]
                copy.count[row][h] = count[row][h]
            }
        }

    fun update(context: Int, horizonIndex: Int, target: Double, transfer: Double) {
        require(context in 0 until 4 && horizonIndex in 0 until 7 && !target.isInfinite() && !target.isNaN() && !transfer.isInfinite() && !transfer.isNaN()) { "invalidFeatures" }
        // The weight falls as transfer grows: zero transfer gives 1.0, and transfer equal to
        // transferScale gives 0.5. It scales both the step size and the evidence added to count.
        val weight = 1.0 / (1.0 + (transfer / config.transferScale).pow(2.0))
        val rate = config.rate * weight
        val clipped = target.coerceIn(-6.0, 6.0)
        listOf(context, 4).forEach { row ->
            bias[row][horizonIndex] = ((1.0 - rate) * bias[row][horizonIndex] + rate * clipped).coerceIn(-3.0, 3.0)
            count[row][horizonIndex] += weight
        }
    }

    fun forecast(phases: List<Int>): List<Double> {
        require(phases.size == 7 && phases.all { it in 0 until 4 }) { "invalidFeatures" }
        return phases.indices.map { h ->
            val row = phases[h]
            // Confidence is 0 at count 0 and 0.5 when count equals support, and it approaches 1 as
            // evidence grows.
            val local = count[row][h] / (config.support + count[row][h])
            val global = count[4][h] / (config.support + count[4][h])
            // The global term fills only the share the phase row leaves, scaled by globalWeight
            // and its own confidence. For example, local 0.5, globalWeight 1 and global confidence
            // near 1 give roughly half phase bias plus half global bias.
            local * bias[row][h] + (1.0 - local) * config.globalWeight * global * bias[4][h]
        }
    }

    data class Configuration(val rate: Double, val support: Double, val globalWeight: Double, val transferScale: Double) {
        fun validate() {
            require(listOf(rate, support, globalWeight, transferScale).all { !it.isInfinite() && !it.isNaN() } && rate in 0.0..1.0 && support > 0.0 && globalWeight in 0.0..1.0 && transferScale > 0.0) { "invalidConfiguration" }
        }
    }
}

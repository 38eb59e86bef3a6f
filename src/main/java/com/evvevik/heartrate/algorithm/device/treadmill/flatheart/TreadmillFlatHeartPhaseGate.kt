/*
 * Keeps a smoothed absolute error for each of three experts, for every phase context and forecast
 * horizon, and turns those errors into blending weights for the experts. `update` folds one scored
 * sample into the sample's own context row and into the pooled row 4, and `weights` reads both
 * rows, trusting each in proportion to its sample count. `phase` labels the context of each
 * horizon from a native trace. `deepCopy` duplicates all learned state so that a copy can learn on
 * its own.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs

class TreadmillFlatHeartPhaseGate(val config: Configuration) {
    data class Configuration(val learningRate: Double, val temperature: Double, val localSupport: Double,
        val globalSupport: Double, val mainFloor: Double, val prior: List<Double>, val coldPrior: List<Double>? = null
    ) {
        /**
         * `prior[0] > 0` and `cold.sum() > 0` keep the prior-weighted sum in `weights` above zero,
         * so that sum can always be used as a divisor.
         */
        fun validate() {
            val cold = coldPrior ?: prior
            val ok = listOf(learningRate, temperature, localSupport, globalSupport, mainFloor).all { it.isFinite() } &&
                learningRate in 0.0..1.0 && mainFloor in 0.0..1.0 && temperature > 0 && localSupport > 0 &&
                globalSupport > 0 && prior.size == 3 && prior[0] > 0 && prior.all { it.isFinite() && it >= 0 } &&
                cold.size == 3 && cold.all { it.isFinite() && it >= 0 } && cold.sum() > 0
            require(ok) { "invalidConfiguration" }
        }
    }

    // Indexed as [context][horizon][expert]; context 4 pools every context together.
    val loss = Array(5) {
        // All losses start equal at 3.0 and all counts start at zero, so share is 0 and an
        // untrained cell's weights follow the prior alone.
        Array(7) { DoubleArray(3) { 3.0 } } }
    val count = Array(5) {
        DoubleArray(7) }
    var error = 0.0; var scoredPackets = 0

    init { config.validate() }
    fun deepCopy(): TreadmillFlatHeartPhaseGate = TreadmillFlatHeartPhaseGate(config).also { gate ->
        for (context in loss.indices) for (horizon in loss[context].indices) {
            gate.loss[context][horizon] = loss[context][horizon].copyOf(); gate.count[context][horizon] = count[context][horizon] }
        gate.error = error; gate.scoredPackets = scoredPackets
    }

    fun update(contexts: List<Int>, horizonIndex: Int, experts: List<Double>, actual: Double, forecast: Double): Double {
        require(contexts.size == 7 && contexts.all { it in
            0 until 4 } &&
            horizonIndex in 0 until 7 &&
            experts.size == 3 &&
            (experts + actual + forecast).all { it.isFinite() }) { "invalidFeatures" }
        for (context in listOf(contexts[horizonIndex], 4)) {
            for (index in experts.indices) loss[context][horizonIndex][index] =
                (1.0 - config.learningRate) * loss[context][horizonIndex][index] +
                config.learningRate * minOf(12.0, abs(experts[index] - actual))
            count[context][horizonIndex] += 1.0
        }
        return abs(forecast - actual)
    }

    fun weights(contexts: List<Int>): List<List<Double>> {
        require(contexts.size == 7 && contexts.all { it in
            0 until 4 }) { "invalidFeatures" }
        return contexts.indices.map { horizon ->
            val context = contexts[horizon]
            val local = count[context][horizon] / (count[context][horizon] + config.localSupport)
            val global = count[4][horizon] /
                (count[4][horizon] + config.globalSupport)
            // For example, a local count of 0 gives local 0, and a pooled count of 10 with
            // globalSupport 10 gives global 0.5, so share is 0.5 and the pooled losses alone steer
            // the weights at half strength.
            val share = local + global * (1.0 - local)
            val logWeights = List(3) { expert ->
                -share * (local * loss[context][horizon][expert] +
                    (1.0 - local) * loss[4][horizon][expert]) /
                    config.temperature }
            // Context 0, the cold phase, uses coldPrior when one is set.
            val contextPrior = if (context == 0) config.coldPrior ?: config.prior else config.prior
            // Subtracting the largest log weight keeps every `exp` at 1 or below, which stops
            // overflow without changing the ratios.
            val scale = logWeights.max()
            val values = logWeights.indices.map { contextPrior[it] * kotlin.math.exp(logWeights[it] - scale) }
            val total = values.sum()
            // The weights sum to 1, and expert 0 always keeps at least mainFloor. With mainFloor
            // 0.2, the shares scale to 0.8 and expert 0 gains the extra 0.2.
            val weights = values.map { (1.0 - config.mainFloor) * it / total }.toMutableList()
            weights[0] += config.mainFloor; weights
        }
    }

    companion object {
        val horizons = listOf(5, 10, 15, 20, 30, 45, 60)
        /**
         * Before time 120 every horizon gets context 0. After that, a change of more than 2 from
         * native[0] gives 1, a drop of more than 2 gives 2, and anything else gives 3; for
         * example, 100 to 103 gives 1. The trace needs at least 61 values because the longest
         * horizon reads index 60.
         */
        fun phase(time: Int, native: List<Double>): List<Int> {
            require(native.size >= 61 &&
                native.all { it.isFinite() }) { "invalidFeatures" }
            if (time < 120) return List(horizons.size) { 0 }
            return horizons.map { horizon -> (native[horizon] - native[0]).let {
                if (it > 2.0) 1
                else if (it < -2.0) 2 else 3
            } }
        }
    }
}

/*
 * Decides whether a steady treadmill session shows a persistent heart-rate offset from a fixed
 * target that is worth correcting. evaluate reads history rows of [time, heart rate, speed, ...]
 * and takes robust statistics over a recent window and a window twice as long. It fits a Theil-Sen
 * slope to block medians, nets closing credit out of the bias, and scores confidence. applyHolding
 * runs afterwards on the returned instance and can withdraw eligibility when held-load readings
 * already show the residual closing.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

data class TFHMicroEvidence(
    var observedMedianHr: Double,
    var observedMaintenanceSpeedKmh: Double,
    var physiologicalSteady: Boolean = false,
    var eligible: Boolean = false,
    var confidence: Double = 0.0,
    var biasBpm: Double = 0.0,

    var recentClosingBpmPerSecond: Double = 0.0,
    var holdingClosingCreditBpm: Double = 0.0,
    var observedBiasBpm: Double = 0.0,
    var observedClosingCreditBpm: Double = 0.0,
    var coverageSeconds: Double = 0.0,
    var hrSpreadBpm: Double = Double.POSITIVE_INFINITY,
    var speedSpreadKmh: Double = Double.POSITIVE_INFINITY,
    var longSlopeBpmPerSecond: Double = 0.0,
    var recentSpeedChangeKmh: Double = Double.POSITIVE_INFINITY,
    var blockMedianSpreadBpm: Double = Double.POSITIVE_INFINITY,
    var biasUncertaintyBpm: Double = Double.POSITIVE_INFINITY,
    var reason: String = "insufficient_history",
    var holdingRecovery: Boolean = false,
    var blockedByUrgentProtection: Boolean = false,
) {
    companion object {
        fun evaluate(
            history: List<List<Double>>,
            time: Double,
            oldTarget: Double,
            target: Double,
            heartRate: Double,
            trend: Double,
            speed: Double,
            goal: Double,
            settled: Boolean,
            preview: Boolean,
            parameters: Map<String, Double>,
        ): TFHMicroEvidence {
            val result = TFHMicroEvidence(observedMedianHr = heartRate, observedMaintenanceSpeedKmh = speed)
            // A changed target makes the history refer to a different goal, so all fields keep
            // their defaults and reason stays insufficient_history.
            if (history.isEmpty() || target.isInfinite() || target.isNaN() || oldTarget != target) return result
            val window = parameter(parameters, "MicroEvidenceSeconds")
            // Rows need at least three entries because index 2 (speed) is read for every sample.
            val samples = history.filter { it.size >= 3 && it[0] >= time - window }
            if (samples.size < 4) return result
            val longSamples = history.filter { it.size >= 3 && it[0] >= time - 2.0 * window }
            result.coverageSeconds = samples.last()[0] - samples.first()[0]
            val hr = samples.map { it[1] }.sorted(); val speeds = samples.map { it[2] }.sorted()
            // Spread between the 10th and 90th percentile samples
            val low = max(1, ceil(hr.size * 0.10).toInt()) - 1
            val high = min(hr.size, floor(hr.size * 0.90).toInt()) - 1
            result.hrSpreadBpm = hr[high] - hr[low]; result.speedSpreadKmh = speeds[high] - speeds[low]
            result.observedMedianHr = median(hr); result.observedMaintenanceSpeedKmh = median(speeds)
            result.observedBiasBpm = result.observedMedianHr - target
            val blockSeconds = parameter(parameters, "SlowTrendWindowSeconds") / 2.0; require(blockSeconds > 0.0)
            // Every recent sample also falls in the doubled window when the window is
            // non-negative, so this list is non-empty here.
            var start = (longSamples.firstOrNull() ?: error("invalidValue"))[0]
            // Median (time, heart rate) per block of the longer window
            val blocks = mutableListOf<List<Double>>()
            while (start <= time) {
                val block = longSamples.filter { it[0] >= start && it[0] < start + blockSeconds }
                // Blocks with fewer than two samples are dropped, so long gaps leave no block.
                if (block.size >= 2) blocks += listOf(median(block.map { it[0] }), median(block.map { it[1] }))
                start += blockSeconds
            }
            // Pairwise slopes between blocks for a Theil-Sen estimate
            val slopes = mutableListOf<Double>()
            for (i in blocks.indices) {
                for (j in blocks.indices) {
                    if (j > i && blocks[j][0] > blocks[i][0]) {
                        slopes += (blocks[j][1] - blocks[i][1]) / (blocks[j][0] - blocks[i][0])
                    }
                }
            }
            // Fewer than two usable blocks give no slope, so the result keeps observed medians and
            // bias but stays ineligible.
            if (slopes.isEmpty()) return result
            result.longSlopeBpmPerSecond = median(slopes)
            val residualTime = median(blocks.map { it[0] })
            // Residuals are taken about the median block time, so the fitted slope does not shift
            // their level.
            val residuals = blocks.map { it[1] - result.longSlopeBpmPerSecond * (it[0] - residualTime) }
            val residualMedian = median(residuals)
            val mad = median(residuals.map { kotlin.math.abs(it - residualMedian) })
            // 1.4826 × MAD estimates a normal standard deviation from the median absolute
            // deviation.
            val sigma = 1.4826 * mad; result.blockMedianSpreadBpm = 2.0 * sigma
            // The added 0.25 keeps the uncertainty at or above 0.5 bpm even when all blocks agree
            // exactly.
            result.biasUncertaintyBpm = sqrt(sigma * sigma / max(1.0, blocks.size.toDouble()) + 0.25)
            result.recentSpeedChangeKmh = samples.maxOf { it[2] } - samples.minOf { it[2] }
            val expectedSign = sign(result.observedBiasBpm)
            // The bias is capped by how far the current heart rate still sits on the same side of
            // the target. With an observed bias of +6 and a current +4, the bias becomes 4. If the
            // heart rate has crossed the target, it becomes 0.
            val recentReservoir = min(abs(result.observedBiasBpm), max(0.0, expectedSign * (heartRate - target)))
            result.biasBpm = expectedSign * recentReservoir
            val tolerance = parameter(parameters, "ToleranceBpm"); val steadyThreshold = tolerance - parameter(parameters, "SteadyServiceMarginBpm")
            result.recentClosingBpmPerSecond = max(0.0, -sign(result.biasBpm) * trend)
            val slopeCredit = max(0.0, -sign(result.biasBpm) * result.longSlopeBpmPerSecond) * window
            val recentCredit = result.recentClosingBpmPerSecond * parameter(parameters, "ResidualDecaySeconds")
            // The credit is the larger of the slope and trend projections, capped at the excess
            // over the steady threshold. With tolerance 5 and margin 2 the threshold is 3, so a
            // bias of 4 allows at most 1 bpm of credit.
            result.observedClosingCreditBpm = min(max(0.0, abs(result.biasBpm) - steadyThreshold), max(slopeCredit, recentCredit))
            result.biasBpm = sign(result.biasBpm) * (abs(result.biasBpm) - result.observedClosingCreditBpm)
            val coverage = min(1.0, result.coverageSeconds / window)
            val stability = max(0.0, 1.0 - kotlin.math.abs(result.longSlopeBpmPerSecond) / parameter(parameters, "MicroMaxSlope"))
            // Any speed range of 0.2 km/h or more within the window drives confidence to zero.
            val noLimit = max(0.0, 1.0 - result.recentSpeedChangeKmh / 0.2)
            // When sigma equals the allowed spread, this factor is 0.5.
            val ambiguity = 1.0 / (1.0 + (sigma / max(1.0, parameter(parameters, "MicroMaxHrSpreadBpm"))).pow(2.0))
            result.confidence = coverage * stability * noLimit * ambiguity
            result.physiologicalSteady = coverage >= 0.75 && result.confidence >= 0.45 && result.blockMedianSpreadBpm <= parameter(parameters, "MicroMaxHrSpreadBpm") && settled && abs(speed - goal) < 0.05 && abs(speed - result.observedMaintenanceSpeedKmh) < 0.05
            // A bias reduced exactly to the steady threshold by full credit fails the strict >
            // test.
            result.eligible = result.physiologicalSteady && !preview && sign(heartRate - target) == sign(result.biasBpm) && abs(result.biasBpm) > steadyThreshold && abs(result.biasBpm) <= 2.0 * tolerance
            result.reason = if (result.eligible) "credible_persistent_residual" else if (result.physiologicalSteady) "comfort_or_course" else "moving_unsettled_or_imprecise_bias"
            return result
        }

        /**
         * Sorts a copy and averages the two middle values for even sizes. An empty list throws.
         */
        private fun median(v: List<Double>): Double {
            require(v.isNotEmpty())
            val s = v.sorted(); val i = s.size / 2
            return if (s.size % 2 == 0) (s[i - 1] + s[i]) / 2.0 else s[i]
        }

        /**
         * getValue throws NoSuchElementException for a missing key instead of returning a default.
         */
        private fun parameter(parameters: Map<String, Double>, key: String): Double = parameters.getValue(key)
    }

    fun applyHolding(hr: Double, target: Double, hold: List<Double>, times: List<Double>, boundary: Double, parameters: Map<String, Double>) {
        // These flags are reset first, so a repeated call never keeps credit from an earlier hold.
        holdingClosingCreditBpm = 0.0; holdingRecovery = false
        if (!eligible || hold.isEmpty()) return
        require(hold.size == times.size)
        val window = parameter(parameters, "MicroEvidenceSeconds")
        // Times are compared directly with the window length, so they are read as offsets from the
        // hold's start.
        val indices = times.indices.filter { times[it] < boundary && times[it] <= window }
        if (indices.isEmpty()) return
        // Signs a reading so that positive means on the same side of the target as the bias.
        fun relativeResidualFromBand(value: Double): Double { val direction = sign(biasBpm); return (value - target) * direction }
        val steadyThreshold = parameter(parameters, "ToleranceBpm") - parameter(parameters, "SteadyServiceMarginBpm")
        val entryResidual = relativeResidualFromBand(hr)
        val holdResiduals = indices.map { relativeResidualFromBand(hold[it]) }
        val bandMargin = parameter(parameters, "BandMarginBpm")
        // Convergence requires all of the following: the trend alone can cover the entry excess
        // within the window, some held reading has reached the steady threshold, and no held
        // reading has drifted more than the band margin beyond the entry residual.
        val converging = recentClosingBpmPerSecond > 0.0 && recentClosingBpmPerSecond * window >= max(0.0, entryResidual - steadyThreshold) && holdResiduals.min() <= steadyThreshold && holdResiduals.max() <= entryResidual + bandMargin
        // The remaining excess is handed to holding credit and eligibility is withdrawn, so the
        // micro correction is not applied on top of recovery.
        if (converging) { holdingClosingCreditBpm = max(0.0, abs(biasBpm) - steadyThreshold); holdingRecovery = true; eligible = false; reason = "already_converging_under_held_load" }
    }
}

package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

/**
 * Sliding-window rhythm evidence used for the correction width and the bounded step-size allowance.
 * Excursion is measured relative to the earlier part of the window in the direction of the trend.
 */
data class TFHWaveEvidence(
    var active: Boolean = false,
    var rangeBpm: Double = 0.0,
    var excursionBpm: Double = 0.0,
    var maxStepKmh: Double,
) {
    companion object {
        /**
         * Return bounded local rhythm evidence. Only a valid trend and a window showing a trend reversal
         * near the target marks the evidence active; any missing evidence returns the default evidence.
         */
        fun evaluate(
            history: List<List<Double>>,
            time: Double,
            hr: Double,
            target: Double,
            trend: Double,
            cold: Boolean,
            parameters: Map<String, Double>,
        ): TFHWaveEvidence {
            var evidence = TFHWaveEvidence(
                maxStepKmh = parameters.getValue("CorrectiveMaxStepKmh"),
            )
            if (cold || history.size < 8 || trend == 0.0) {
                return evidence
            }
            val mainWindow = history.filter {
                it.size >= 3 && it[0] >= time - parameters.getValue("MicroEvidenceSeconds")
            }
            if (mainWindow.isEmpty()) {
                return evidence
            }
            val mainValues = mainWindow.map { it[2] }
            // Evidence is dropped if the third field varied by 0.2 or more inside the window.
            if (mainValues.maxOf { it } - mainValues.minOf { it } >= 0.2) {
                return evidence
            }
            // A sample exactly at the split time counts toward the earlier part.
            val longWindow = mainWindow.filter { it[0] <= time - parameters.getValue("TrendWindowSeconds") }
            val recentWindow = mainWindow.filter { it[0] > time - parameters.getValue("TrendWindowSeconds") }
            if (longWindow.size < 4 || recentWindow.size < 3) {
                return evidence
            }
            val trendDirection = sign(trend)
            val trendDelta = (longWindow.last()[1] - longWindow.first()[1]) * trendDirection
            val reversalDelta = (recentWindow.last()[1] - recentWindow.first()[1]) * trendDirection
            val hrValues = mainWindow.map { it[1] }
            evidence.rangeBpm = hrValues.maxOf { it } - hrValues.minOf { it }
            val minReversal = parameters.getValue("TrendChangeMinimumBpm")
            // Rhythm means the earlier part moved against the trend by more than the minimum, then
            // the recent part moved with it by at least the minimum.
            val hasMinimumRhythm = trendDelta < -minReversal &&
                reversalDelta >= minReversal
            // How far hr goes beyond the earlier window's extreme in the trend direction, or 0 if
            // it has not passed it. With a rising trend, a long-window max of 140 and hr 143, this
            // is 3.
            val leaderExcursion = max(
                0.0,
                (trendDirection * hr - longWindow.maxOf { it[1] * trendDirection }),
            )
            evidence.excursionBpm = leaderExcursion
            val toleranceBpm = parameters.getValue("ToleranceBpm")
            val nearStep = parameters.getValue("NearTargetStepKmh")
            evidence.active = hasMinimumRhythm &&
                abs(hr - target) <= toleranceBpm &&
                leaderExcursion < toleranceBpm
            // Step allowance scales linearly from NearTargetStepKmh at zero excursion up to
            // CorrectiveMaxStepKmh once excursion reaches the tolerance. With a near step of 0.2,
            // a max of 0.6, a tolerance of 5 and an excursion of 2.5, the result is 0.2 + 0.4 *
            // 0.5 = 0.4.
            evidence.maxStepKmh = nearStep + (evidence.maxStepKmh - nearStep) *
                minOf(1.0, leaderExcursion / toleranceBpm)
            return evidence
        }
    }
}

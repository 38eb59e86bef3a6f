/*
 * Decides whether a bias should stop being eligible because the held-load samples already show
 * heart rate closing toward target. `evaluate` works on a copy, so the caller's evidence is
 * untouched. On success it turns eligibility off, grants a closing credit and records the reason.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max

object TFHHoldingMicro {
    data class Evidence(
        var eligible: Boolean,
        var biasBpm: Double,
        var recentClosingBpmPerSecond: Double,
        var reason: String,
        var holdingClosingCreditBpm: Double = 0.0,
        var holdingRecovery: Boolean = false,
    )

    fun evaluate(
        evidence: Evidence,
        heartRate: Double,
        target: Double,
        hold: List<Double>,
        times: List<Double>,
        boundary: Double,
        microEvidenceSeconds: Double,
        tolerance: Double,
        steadyServiceMargin: Double,
        bandMargin: Double,
    ): Evidence {
        require(hold.size == times.size)
        /**
         * Credit and recovery are reset so a rejected case never carries a stale value.
         */
        val result = evidence.copy(holdingClosingCreditBpm = 0.0, holdingRecovery = false)
        if (!result.eligible || hold.isEmpty()) return result
        /**
         * Only samples before both the boundary and the evidence window count; e.g. boundary 5 and
         * window 3 keep times up to 3.
         */
        val indices = times.indices.filter {
            times[it] < boundary && times[it] <= microEvidenceSeconds
        }
        if (indices.isEmpty()) return result
        val direction = kotlin.math.sign(result.biasBpm)
        val margin = tolerance - steadyServiceMargin
        /**
         * Multiplying by the bias sign measures each gap on the aggrieved side; a zero bias makes
         * every gap 0.
         */
        val currentAggrieved = (heartRate - target) * direction
        val held = indices.map { (hold[it] - target) * direction }
        /**
         * The closing rate must cover the excess beyond the margin within the window, e.g. 0.5
         * bpm/s × 10 s = 5 ≥ 12 − 8 = 4.
         */
        val coherent = result.recentClosingBpmPerSecond > 0.0 &&
            result.recentClosingBpmPerSecond * microEvidenceSeconds >= max(0.0, currentAggrieved - margin)
        if (coherent && held.min() <= margin && held.max() <= currentAggrieved + bandMargin) {
            // The credit is the bias magnitude beyond the margin, floored at 0.
            result.holdingClosingCreditBpm = max(0.0, abs(result.biasBpm) - margin)
            result.holdingRecovery = true
            result.eligible = false
            result.reason = "already_converging_under_held_load"
        }
        return result
    }
}

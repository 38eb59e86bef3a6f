package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max

data class TFHCourseRiskBudget(
    val time: Double,
    val target: Double,
    val boundaryAt: Double,
    val times: List<Double>,
    val risk: List<Double>
) {
    companion object {
        // Reuses the stored risk curve when the budget still matches the target and boundary;
        // otherwise falls back to the given base values.
        fun reference(
            budget: TFHCourseRiskBudget?,
            time: Double,
            target: Double,
            boundary: Double,
            times: List<Double>,
            base: List<Double>
        ): Pair<List<Double>, Boolean> {
            if (budget == null) return base to false
            // Reuse needs the same target, a remaining boundary within 0.01 of the requested one,
            // and the boundary still ahead.
            val matches = budget.target == target &&
                    abs(budget.boundaryAt - time - boundary) < 1e-2 &&
                    time < budget.boundaryAt
            if (!matches) return base to false
            // Query times are relative, so each is offset by the current time.
            return times.map {
                TreadmillFlatHeartPlanning.interpolate(budget.times, budget.risk, it + time)
            } to true
        }
    }

    // Shifts the relative times to absolute ones and prepends the current heart-rate deviation.
    constructor(
        time: Double,
        target: Double,
        boundary: Double,
        times: List<Double>,
        risk: List<Double>,
        heartRate: Double,
        tolerance: Double
    ) : this(
        time,
        target,
        time + boundary,
        listOf(time) + times.map { it + time },
        listOf(max(0.0, abs(heartRate - target) - tolerance)) + risk
    ) {
        // Checks the caller's lists. For example, time 10, heart rate 150, target 140 and
        // tolerance 3 prepend time 10 and risk 7.
        require(times.size == risk.size)
    }
}

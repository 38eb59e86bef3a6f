/*
 * Decides, for each goal, whether entry must be blocked because heart rate is already moving
 * toward a service level fast enough. A goal is checked only if it is not kept, cancelled or
 * protecting, and its direction from base matches the direction to the service level. Both trends
 * must also reach the rapid slope in that direction. Its time to the service band is then compared
 * with a comparison time: either the next segment's end or the first boundary where the plan
 * materially leaves the held value. A goal is blocked only when that time is no later and the
 * holding envelope reaches the candidate.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

object TFHExistingMotion {
    data class Result(val evaluated: Boolean, val allowed: List<Boolean>, val candidateServiceBpm: List<Double>, val serviceKind: List<String>, val estimatedSecondsToServiceBand: List<Double>, val comparisonSeconds: List<Double>, val finiteHoldingEnvelopeSupportsEntry: List<Boolean>) { val blocked get() = allowed.map { !it } }

    fun evaluate(
        trendConfirmed: Boolean,
        transientTrend: Boolean,
        fastHr: Double,
        trend: Double,
        slowTrend: Double,
        target: Double,
        times: List<Double>,
        held: List<Double>,
        holdingRiskMargin: List<Double>,
        plans: List<List<Double>>,
        goals: List<Double>,
        base: Double,
        protecting: List<Boolean>,
        keep: List<Boolean>,
        cancel: List<Boolean>,
        preview: Boolean,
        nextTargetPercentage: Double?,
        secondsToSegmentEnd: Double?,
        hrMax: Double,
        rapidSlope: Double,
        tolerance: Double,
    ): Result {
        val n = goals.size
        // Times, held values, margins and plans are indexed by boundary; every plan row and flag
        // list has one entry per goal.
        require(times.size == held.size && times.size == holdingRiskMargin.size && plans.size == times.size && plans.all { it.size == n } && listOf(protecting.size, keep.size, cancel.size).all { it == n })
        val evaluated = trendConfirmed && !transientTrend
        val allowed = MutableList(n) { true }
        val serviceBpm = MutableList(n) { target }
        val kind = MutableList(n) { "current" }
        val service = MutableList(n) { Double.POSITIVE_INFINITY }
        val compare = MutableList(n) { Double.POSITIVE_INFINITY }
        val finiteRisk = MutableList(n) { false }
        // Result wraps these mutable lists, so the writes below appear in the returned value.
        val result = Result(evaluated, allowed, serviceBpm, kind, service, compare, finiteRisk)
        // When not evaluated, every goal stays allowed with default values.
        if (!evaluated) return result
        // The next segment's target is only used when its end is within 60 seconds.
        var visible = Double.NaN
        var visibleSeconds = Double.POSITIVE_INFINITY
        if (preview && nextTargetPercentage != null && nextTargetPercentage.isFinite() && secondsToSegmentEnd != null && secondsToSegmentEnd > 0.0 && secondsToSegmentEnd <= 60.0) { visible = TFHPolicyNumerics.roundAway(hrMax * nextTargetPercentage); visibleSeconds = secondsToSegmentEnd }
        for (k in 0 until n) {
            if (keep[k] || cancel[k] || protecting[k]) continue
            val direction = sign(goals[k] - base)
            if (direction == 0.0) continue
            // The previewed target is used only when it lies on the goal's side of the current
            // target.
            val candidateUsesVisibleService = visible.isFinite() && sign(visible - target) * direction > 0.0
            val candidate = if (candidateUsesVisibleService) visible else target
            val serviceDirection = when {
                candidateUsesVisibleService -> sign(visible - target).also {
                    compare[k] = visibleSeconds
                    kind[k] = "visible_next"
                }
                else -> {
                    // Near the target, the trend's sign picks the direction; otherwise the side of
                    // the target does.
                    val serviceSign = if (abs(target - fastHr) <= tolerance) sign(trend) else sign(target - fastHr)
                    // First boundary where the plan departs materially from the held value.
                    val distances = times.indices.map { boundary -> abs(plans[boundary][k] - held[boundary]) }
                    // Example: a largest distance of 2.0 gives a threshold of 0.5, while 0.4 gives
                    // the 0.2 floor.
                    val material = maxOf(0.2, (distances.maxOrNull() ?: 0.0) * 0.25)
                    val sparse = distances.indexOfFirst { it >= material }
                    // With no material boundary, the goal stays allowed.
                    if (sparse < 0) continue
                    compare[k] = times[sparse]
                    serviceSign
                }
            }
            if (direction != serviceDirection || serviceDirection == 0.0) continue
            if (serviceDirection * trend < rapidSlope || serviceDirection * slowTrend < rapidSlope) continue
            val speed = minOf(serviceDirection * trend, serviceDirection * slowTrend)
            serviceBpm[k] = candidate
            // Example: candidate 150, fastHr 140, tolerance 2 and speed 0.5 give (10 − 2) / 0.5 =
            // 16 seconds.
            service[k] = max(0.0, serviceDirection * (candidate - fastHr) - tolerance) / speed
            // With no boundaries the maximum is negative infinity, so the risk check is false.
            finiteRisk[k] = (times.indices.maxOfOrNull { (held[it] - candidate) * serviceDirection + holdingRiskMargin[it] } ?: Double.NEGATIVE_INFINITY) >= -tolerance
            if (service[k] <= compare[k] && finiteRisk[k]) allowed[k] = false
        }
        return result
    }
}

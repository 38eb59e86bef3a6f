/*
 * Scores candidate heart-rate plans against a set of weighted model predictions. riskMetrics
 * reduces each step's predictions to a weighted mean and a capped uncertainty margin, and
 * unifiedCost turns those into one cost per candidate column from target tracking, overshoot,
 * stop-limit and smoothness terms. reference builds the target trace the cost compares against.
 * arrivalTiming, slope, modelRange and courseAlignment are standalone helpers that share only the
 * parameter lookup and the sign and rounding functions.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

object TFHPolicyNumerics {
    /**
     * Both lists are indexed by outer path index and then by column, matching the first and third
     * indices of the paths given to riskMetrics.
     */
    data class Risk(val mean: List<List<Double>>, val margin: List<List<Double>>)
    /**
     * Holds one entry time and one cost per column.
     */
    data class Arrival(val entry: List<Double>, val cost: List<Double>)

    /**
     * Absent, NaN or infinite values all fail with the parameter name in the message.
     */
    fun parameter(p: Map<String, Double>, name: String): Double = p[name]?.takeIf { it.isFinite() } ?: throw IllegalArgumentException("missingParameter:$name")

    /**
     * Paths are indexed by outer step, then by model (matching weights), then by column. The
     * margin is min(tol, sqrt(variance + ambiguity²)) × ResponseRiskMargin. For example, values
     * 100 and 110 with weights 0.5 each, noise 3 and tol 10 give mean 105, variance 25 and margin
     * sqrt(34) ≈ 5.83 × ResponseRiskMargin.
     */
    fun riskMetrics(paths: List<List<List<Double>>>, weights: List<Double>, parameters: Map<String, Double>, baseline: List<List<List<Double>>>? = null, observedError: Double? = null): Risk {
        require(paths.isNotEmpty() && paths[0].isNotEmpty() && paths[0][0].isNotEmpty() && weights.isNotEmpty() && weights.all { it.isFinite() && it >= 0.0 } && kotlin.math.abs(weights.sum() - 1.0) < 1e-8) { "dimensions" }
        val n = paths[0][0].size
        require(paths.all { path -> path.size == weights.size && path.all { row -> row.size == n && row.all(Double::isFinite) } }) { "dimensions" }
        require(baseline == null || (baseline.size == paths.size && baseline.all { path -> path.size == weights.size && path.all { row -> (row.size == 1 || row.size == n) && row.all(Double::isFinite) } })) { "dimensions" }
        val noise = parameter(parameters, "ModelNoiseBpm")
        val tol = parameter(parameters, "ToleranceBpm")
        val rm = parameter(parameters, "ResponseRiskMargin")
        // A larger observed error widens the margin, but a smaller one never narrows it below the
        // model noise.
        val ambiguity = maxOf(noise, observedError ?: noise)
        val means = Array(paths.size) { j ->
            TreadmillFlatHeartPlanningBudget.checkpoint()
            // A baseline made only of single values has the same weighted total at every step
            val baseTotal = baseline?.get(j)?.takeIf { path -> path.all { it.size == 1 } }?.map { it[0] }?.let { base -> weights.indices.sumOf { k -> weights[k] * base[k] } }
            Array(n) { i ->
                val mean = weights.indices.sumOf { k -> weights[k] * paths[j][k][i] }
                if (baseline !== null) {
                    val base = baseline[j].map { row -> if (row.size == 1) row[0] else row[i] }
                    val baseTotalAtIndex = baseTotal ?: weights.indices.sumOf { k -> weights[k] * base[k] }
                    val baseResidual = mean - baseTotalAtIndex
                    // With a baseline, the variance is the spread of the baseline around its
                    // weighted total plus the spread of each model's deviation from its baseline
                    // around the mean deviation.
                    val riskVariance = weights.indices.sumOf { k -> weights[k] * ((base[k] - baseTotalAtIndex) * (base[k] - baseTotalAtIndex) + (paths[j][k][i] - base[k] - baseResidual) * (paths[j][k][i] - base[k] - baseResidual)) }
                    mean to minOf(tol, sqrt(riskVariance + ambiguity * ambiguity)) * rm
                } else {
                    mean to minOf(tol, sqrt(weights.indices.sumOf { k -> weights[k] * (paths[j][k][i] - mean) * (paths[j][k][i] - mean) } + ambiguity * ambiguity)) * rm
                }
            }
        }
        return Risk(means.map { outcome -> outcome.map { it.first } }, means.map { outcome -> outcome.map { it.second } })
    }

    /**
     * For each time, the lookup yields the rounded bpm target of the matching course segment, or
     * the upcoming zone target once t has reached the segment end, provided that end is at most 60
     * s away. Otherwise it falls back to current.
     */
    fun reference(input: TreadmillFlatHeartInput, initial: TreadmillFlatHeartInitial, times: List<Double>, current: Double): List<Double> = times.map { t -> when {
        // Later course segments take precedence over earlier overlapping ones
        input.futureCourse.isNotEmpty() -> input.futureCourse.findLast { t >= it.startSeconds && t <= it.finishSeconds }?.let { roundAway(initial.hrMax * it.targetPercentage) } ?: current
        else -> input.nextTargetHrZonePercentage?.takeIf { it.isFinite() && input.secondsToSegmentEnd <= 60.0 && t >= input.secondsToSegmentEnd }?.let { roundAway(initial.hrMax * it) } ?: current
    } }

    /**
     * Returns the least-squares slope of history rows (time, heart rate) that fall inside the
     * window. Any result based on fewer than three points, or on points spanning less than 2 s, is
     * reported as 0. That span check also keeps the denominator positive.
     */
    fun slope(history: List<List<Double>>, begin: Double, finish: Double): Double {
        val values = history.filter { it.size >= 2 && it[0] >= begin && it[0] <= finish }
        if (values.size < 3 || values.last()[0] - values.first()[0] < 2.0) return 0.0
        val meanTime = values.sumOf { it[0] } / values.size
        val meanHeart = values.sumOf { it[1] } / values.size
        return values.sumOf { (it[0] - meanTime) * (it[1] - meanHeart) } / values.sumOf { (it[0] - meanTime).pow(2.0) }
    }

    /**
     * Sorting is by value, with ties broken by index. For example, values [120, 100, 110] with
     * weights [0.2, 0.5, 0.3] reach cumulative 0.5 at 100 and 1.0 at 120, giving [100, 120]. If
     * the weights never reach a threshold, the largest value is used.
     */
    fun modelRange(trajectory: List<List<Double>>, weights: List<Double>): List<List<Double>> {
        require(weights.isNotEmpty() && trajectory.all { it.size == weights.size }) { "dimensions" }
        // Weighted 10th and 90th percentiles of each row
        return trajectory.map { values -> var cumulative = 0.0; val order = values.indices.sortedWith(compareBy<Int>{ values[it] }.thenBy { it }); var lower: Double? = null; var upper: Double? = null
            for (i in order) { cumulative += weights[i]; if (lower == null && cumulative >= 0.1) lower = values[i]; if (upper == null && cumulative >= 0.9) upper = values[i] }; listOf(lower ?: values[order.last()], upper ?: values[order.last()]) }
    }

    fun unifiedCost(paths: List<List<List<Double>>>, targets: List<Double>, modelWeights: List<Double>, parameters: Map<String, Double>, trackingWeight: Double, timeWeights: List<Double>, times: List<Double>, approach: List<Double>, boundary: Double = Double.POSITIVE_INFINITY, baseline: List<List<List<Double>>>? = null, observedError: Double? = null, preparedRisk: Risk? = null): List<Double> {
        // Times must rise strictly from above zero. Paths here are indexed by time step, so the
        // risk rows line up with targets.
        require(times.isNotEmpty() && listOf(targets.size, timeWeights.size, approach.size, paths.size).all { it == times.size } && (listOf(0.0)+times).zip(times).all { (a,b)->b>a }) { "dimensions" }
        val n = paths.firstOrNull()?.firstOrNull()?.size ?: error("dimensions")
        require(n > 0)
        if (timeWeights.none { it > 0.0 }) return List(n) { 0.0 }
        val risk = preparedRisk ?: riskMetrics(paths, modelWeights, parameters, baseline, observedError)
        val tol = parameter(parameters, "ToleranceBpm")
        val upper = parameter(parameters, "UpperDeviationCostScale")
        val centerFraction = parameter(parameters, "SteadyCenterFraction")
        val exit = parameter(parameters, "BandExitWeight")
        val centerWeight = parameter(parameters, "CenterWeight")
        val terminalWeight = parameter(parameters, "TerminalWeight")
        val step = parameter(parameters, "PlanningStepSeconds")
        val slopeWeight = parameter(parameters, "ArrivalSlopeCost")
        val longHorizon = parameter(parameters, "ModelProbeLongSeconds")
        val curvature = parameter(parameters, "PeakOvershootCost")
        // Each step's duration is its weight times its interval, so zero-weight steps add nothing
        // to the per-minute integrals.
        val durations = times.indices.map { i -> timeWeights[i] * (times[i] - if (i == 0) 0.0 else times[i - 1]) }
        val terminal = durations.indices.lastOrNull { durations[it] > 0.0 } ?: throw IllegalArgumentException("invalidValue")
        // Gives the fraction of one planning step since the target last changed before the
        // terminal step. For example, step 5, a change at 10 s and a terminal step at 12 s give
        // 0.4. The value is 1 if the target never changes.
        val transition = (0..terminal).lastOrNull { targets[it] != targets[terminal] }?.let { minOf(1.0, maxOf(0.0, times[terminal]-times[it]) / step) } ?: 1.0
        // Overshoot weights past the boundary are scaled down for short target segments
        val adjusted = timeWeights.toMutableList()
        var index = times.indexOfFirst { it >= boundary }
        if (index >= 0) {
            var start = index
            while (start < times.size) {
                var end = start
                while (end + 1 < times.size && targets[end + 1] == targets[start]) {
                    end++
                }
                val startBoundary = if (start == 0 || times[start - 1] < boundary) boundary else times[start]
                // Each run of equal targets after the boundary is scaled by its length over
                // ModelProbeLongSeconds. For example, a run from boundary 30 to 60 s with a
                // horizon of 60 s gets weight 0.5.
                val decay = minOf(1.0, maxOf(0.0, times[end] - startBoundary) / longHorizon)
                for (i in start..end) {
                    adjusted[i] *= decay
                }
                start = end + 1
            }
        }
        return (0 until n).map { column ->
            val exitRisk = MutableList(times.size) { 0.0 }
            var comfort = 0.0
            var integral = 0.0
            var maximumOvershoot = 0.0
            for (i in times.indices) {
                val deviation = risk.mean[i][column] - targets[i]
                val excess = maxOf(0.0, kotlin.math.abs(deviation) - tol)
                val pessimisticExcess = maxOf(0.0, kotlin.math.abs(deviation) + risk.margin[i][column] - tol)
                val band = pessimisticExcess.pow(2.0) * if (deviation > 0.0) upper else 1.0
                // The center weight rises from SteadyCenterFraction to 1 as the excess approaches
                // tol.
                val center = minOf(1.0, centerFraction + (1.0 - centerFraction) * (excess/tol).pow(2.0))
                exitRisk[i] = (if (times[i] >= boundary) 1.0 else trackingWeight) * (band + 2.0 * tol * minOf(tol, excess)) * exit + center * centerWeight * deviation * deviation
                integral += exitRisk[i] * durations[i] / 60.0
                // Overshoot counts only when the heart rate is heading in the same direction as
                // the deviation, or when the approach is zero.
                val riskApproach = if ((approach[i]*deviation > 0.0 || approach[i]==0.0)) adjusted[i] else 0.0
                maximumOvershoot = maxOf(maximumOvershoot, band * riskApproach)
                // Optional parameter: mean plus margin above the stop rate is penalised both per
                // minute and by its peak.
                parameters["PlatformStopHrBpm"]?.let { stop ->
                    val high = maxOf(0.0, risk.mean[i][column] + risk.margin[i][column] - stop)
                    val stopRisk = high.pow(2.0)
                    integral += 100.0 * stopRisk * durations[i] / 60.0
                    comfort = maxOf(comfort, stopRisk)
                }
                // The rate-of-change penalty is applied only while the mean stays inside the band.
                if (i > 0 && kotlin.math.abs(deviation) <= tol) {
                    val rate = (risk.mean[i][column] - risk.mean[i-1][column]) / (times[i]-times[i-1])
                    integral += slopeWeight * rate * rate * durations[i] / 60.0
                }
            }
            // The terminal term is reduced when the final target was reached only a fraction of a
            // step before the end.
            integral + terminalWeight * transition * timeWeights[terminal] * exitRisk[terminal] + curvature * maximumOvershoot + 100.0 * comfort
        }
    }

    /**
     * The paths are indexed by time step, then by column. The allowance sets the time after which
     * arrival starts to cost.
     */
    fun arrivalTiming(paths: List<List<Double>>, times: List<Double>, hr: Double, target: Double, band: Double, boundary: Double, allowance: Double): Arrival {
        val n = paths.firstOrNull()?.size ?: error("dimensions")
        require(paths.size == times.size && paths.all { it.size == n } && allowance > 0.0) { "dimensions" }
        val time = MutableList(n) { Double.POSITIVE_INFINITY }; val risk = MutableList(n) { 0.0 }
        val gap = kotlin.math.abs(target - hr); val needed = maxOf(0.0, gap - band)
        // A heart rate already within the band arrives at time 0 with no cost.
        if (needed == 0.0) return Arrival(List(n) { 0.0 }, risk)
        val direction = sign(target-hr)
        val before = times.indices.filter { times[it] < boundary }
        // With no steps before the boundary, every column keeps an infinite entry time and zero
        // cost.
        val last = before.lastOrNull() ?: return Arrival(time, risk)
        repeat(n) { i ->
            val hit = before.find { (paths[it][i] - hr) * direction >= needed }
            if (hit != null) {
                // Interpolate the crossing time between the previous step and the hit
                val previous = if (hit == 0) 0.0 else times[hit - 1]
                val beforeValue = if (hit == 0) 0.0 else (paths[hit - 1][i] - hr) * direction
                val afterValue = (paths[hit][i] - hr) * direction
                // For example, hr 100, target 130 and band 5 give needed 25. Progress of 10 at 10
                // s and 30 at 20 s then gives 10 + 10 × 15 / 20 = 17.5 s, and an allowance of 15
                // costs (17.5 / 15 − 1)² ≈ 0.028.
                time[i] = previous + (times[hit] - previous) * ((needed - beforeValue) / maxOf(Math.ulp(1.0), afterValue - beforeValue)).coerceIn(0.0, 1.0)
                risk[i] = max(0.0, time[i] / allowance - 1.0).pow(2.0)
            } else {
                val missing = max(0.0, needed - (paths[last][i] - hr) * direction)
                // A miss costs the lateness of the last step before the boundary plus the
                // unreached progress as a fraction of the full gap.
                risk[i] = max(0.0,times[last]/allowance-1.0).pow(2.0) + missing / (needed + band)
            }
        }
        return Arrival(time, risk)
    }

    /**
     * Returns the unmet part of the required change. For example, a change of 20 with tolerance 5
     * requires 15, and progress 6 yields 9 / 15 = 0.6. A divisor floor of 1 keeps small
     * requirements from inflating the result.
     */
    fun courseAlignment(progress: Double, targetChange: Double, tolerance: Double): Double { val required = maxOf(0.0, kotlin.math.abs(targetChange) - tolerance); return maxOf(0.0, required - maxOf(0.0, progress)) / maxOf(1.0, required) }

    /**
     * Rounds halves away from zero, so 2.5 becomes 3 and −2.5 becomes −3.
     */
    internal fun roundAway(v: Double): Double = if (v >= 0.0) floor(v + 0.5) else -floor(-v + 0.5)
    fun sign(x: Double): Double = if (x > 0.0) 1.0 else if (x < 0.0) -1.0 else 0.0
}

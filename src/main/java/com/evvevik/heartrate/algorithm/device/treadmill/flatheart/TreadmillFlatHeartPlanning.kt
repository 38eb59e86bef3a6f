/*
 * Builds the inputs a treadmill speed planner evaluates over a horizon capped at 120: per-plan
 * speed paths, a sampling grid refined at course boundaries, and load scores with their slopes. It
 * also provides linear interpolation and a windowed slope over sampled paths. Speed paths step
 * toward up to three successive goals, each move bounded by the plan's rate. Grid, interpolation
 * and slope share a time axis starting at 0, and slope places an anchor value there. Bad arguments
 * fail through require with short message codes.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln1p
import kotlin.math.max
import kotlin.math.min

object TreadmillFlatHeartPlanning {
    /**
     * goal holds until the step index exceeds turn, then secondGoal, then thirdGoal past
     * thirdTurn; the infinite default turns keep one goal throughout.
     */
    data class SpeedPlan(
        val goal: Double,
        val rate: Double,
        val secondGoal: Double = goal,
        val turn: Double = Double.POSITIVE_INFINITY,
        val thirdGoal: Double = secondGoal,
        val thirdTurn: Double = Double.POSITIVE_INFINITY,
    )

    /** First planned speed sample receives one move-limited transition. */
    fun speeds(actual: Double, plans: List<SpeedPlan>, horizon: Int): List<List<Double>> {
        /**
         * Turns must be non-negative and ordered, and rate must be positive because it bounds each
         * step's move.
         */
        require(
            actual.isFinite() && actual >= 0.0 &&
                horizon in 1..120 &&
                plans.isNotEmpty() &&
                plans.all {
                    listOf(it.goal, it.rate, it.secondGoal, it.thirdGoal).all(Double::isFinite) &&
                        min(it.goal, min(it.secondGoal, it.thirdGoal)) >= 0.0 &&
                        it.rate > 0.0 &&
                        !it.turn.isNaN() && !it.thirdTurn.isNaN() &&
                        it.turn >= 0.0 && it.thirdTurn >= it.turn
                },
        ) { "invalidPath" }

        /**
         * One running speed per plan, all starting at the actual speed and updated in place across
         * steps.
         */
        val state = MutableList(plans.size) { actual }
        return (1..horizon).map { that ->
            plans.forEachIndexed { index, plan ->
                var goal = plan.goal
                // Steps are 1-based, so turn 3 switches goals from step 4; the third-goal check
                // runs second, so it wins once both turns have passed.
                if (that.toDouble() > plan.turn) goal = plan.secondGoal
                if (that.toDouble() > plan.thirdTurn) goal = plan.thirdGoal
                // E.g. state 5, goal 8, rate 1 gives 6, 7, 8, then holds at 8.
                state[index] = state[index] + (goal - state[index]).coerceIn(-plan.rate, plan.rate)
            }
            // Copies the state so later steps leave earlier rows unchanged; row k holds every
            // plan's speed after k moves.
            state.toList()
        }
    }

    fun grid(
        step: Double,
        horizon: Double,
        segmentEnd: Double?,
        future: List<TreadmillFlatHeartCourseSegment>,
    ): List<Double> {
        require(step.isFinite() && step > 0.0 && horizon.isFinite() && horizon > 0.0 && horizon <= 120.0) {
            "invalidGrid"
        }
        // The sorted set drops duplicate times and always includes horizon; e.g. step 4 and
        // horizon 10 give 4, 8, 10.
        val points = sortedSetOf(horizon)
        var time = step
        while (time <= horizon) {
            points += time
            time += step
        }
        // Each boundary also gets a point just before it, so jumps at the boundary are resolved.
        (future.map { it.startSeconds } + listOfNotNull(segmentEnd)).forEach { boundary ->
            if (boundary.isFinite() && boundary > 0.0 && boundary <= horizon) {
                // The offset shrinks to half the boundary for very small boundaries, so the extra
                // point stays above 0.
                points += boundary - min(1e-6, boundary / 2.0)
                points += boundary
            }
        }
        return points.sorted()
    }

    /** Softplus-smoothed two-slope load, zero at speed 0; with [derivative] its slope at [speed]. */
    fun workload(speed: Double, lowRatio: Double, transition: Double, width: Double, derivative: Boolean = false): Double {
        require(listOf(speed, lowRatio, transition, width).all(Double::isFinite) && width > 0.0) { "invalidLoad" }
        val offset = (speed - transition) / width
        // The slope is a logistic blend: near lowRatio well below transition, near 1 well above
        // it.
        if (derivative) {
            return lowRatio + (1.0 - lowRatio) / (1.0 + exp(-offset))
        }
        val zeroOffset = -transition / width
        // Writing softplus as max(z, 0) + ln1p(exp(-|z|)) keeps exp from overflowing for large
        // offsets.
        val softplus = max(offset, 0.0) + ln1p(exp(-abs(offset)))
        val zeroSoftplus = max(zeroOffset, 0.0) + ln1p(exp(-abs(zeroOffset)))
        return speed * lowRatio + (1.0 - lowRatio) * width * (softplus - zeroSoftplus)
    }

    fun workload(
        speed: Double,
        weights: List<Double>,
        lowGain: List<Double>,
        highGain: List<Double>,
        thresholds: List<Double>,
        derivative: Boolean = false,
    ): Double {
        require(
            weights.isNotEmpty() &&
                listOf(lowGain.size, highGain.size, thresholds.size).all { it == weights.size } &&
                (listOf(speed) + weights + lowGain + highGain + thresholds).all(Double::isFinite),
        ) { "invalidLoad" }
        // Sums each component's piecewise load by weight, then divides by the weighted high-gain
        // total; a total at or below 1e-9 is replaced by 1e-9.
        var score = 0.0
        var total = 0.0
        weights.indices.forEach { index ->
            total += weights[index] * highGain[index]
            val part = if (derivative) {
                // At exactly the threshold the high gain is used.
                if (speed < thresholds[index]) lowGain[index] else highGain[index]
            } else {
                lowGain[index] * min(speed, thresholds[index]) + highGain[index] * max(0.0, speed - thresholds[index])
            }
            score += weights[index] * part
        }
        return score / max(1e-9, total)
    }

    fun interpolate(times: List<Double>, values: List<Double>, at: Double): Double {
        require(
            times.isNotEmpty() &&
                times.size == values.size &&
                at.isFinite() &&
                (times + values).all(Double::isFinite) &&
                times.zipWithNext().all { it.first < it.second } &&
                at in times.first()..times.last(),
        ) { "invalidInterpolation" }
        if (at == times.last()) return values.last()
        // A time equal to an inner knot matches the segment on its left first, giving amount 1 and
        // that knot's value.
        val upper = (0 until times.lastIndex).first { index -> at in times[index]..times[index + 1] }
        val left = times[upper]
        val right = times[upper + 1]
        // E.g. times 0 and 10 with values 100 and 120 at time 2.5 give amount 0.25 and 105.
        val amount = (at - left) / (right - left)
        return values[upper] + amount * (values[upper + 1] - values[upper])
    }

    fun slope(times: List<Double>, path: List<Double>, anchor: Double, at: Double, span: Double): Double {
        require(times.isNotEmpty()) { "invalidInterpolation" }
        // The window ends at the last sample at most and starts no earlier than 0; e.g. at 20,
        // last time 10, span 4 gives 6 to 10.
        val upper = min(at, times.last())
        val lower = max(0.0, upper - span)
        // A window that is empty or reversed, such as span ≤ 0 or at ≤ 0, gives 0 rather than
        // dividing by zero.
        if (upper <= lower) return 0.0
        // Prepending time 0 with the anchor lets the window reach back before the first sample, so
        // times must start above 0 to stay strictly increasing.
        val definedTimes = listOf(0.0) + times
        val definedValues = listOf(anchor) + path
        val upperValue = interpolate(definedTimes, definedValues, upper)
        val lowerValue = interpolate(definedTimes, definedValues, lower)
        return (upperValue - lowerValue) / (upper - lower)
    }
}

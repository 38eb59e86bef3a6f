package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * Steps a treadmill toward a heart-rate band by changing speed or incline. Each call to step takes
 * one sample and returns one Output. The state is built on the first accepted call and persists
 * across calls.
 */
class TreadmillInclineHeart {

    private val hrMax: Double
    private val deviceSpeedMin: Double
    private val deviceSpeedMax: Double
    private val deviceInclineMin: Double
    private val deviceInclineMax: Double
    private val parameters: TreadmillInclineHeartParameters
    private var state: State? = null

    fun step(i: Input): Output {
        // Called before any check, so it runs on every path, including the rejections below.
        recordControlAcceptance(false)
        val T = i.time
        val hr = i.hr
        val speed = i.speed
        val incline = i.incline

        val numerics = listOf(
            i.hr, i.speed, i.incline, i.time, i.targetFraction,
            i.speedMin, i.speedMax, i.inclineMin, i.inclineMax,
            hrMax, deviceSpeedMin, deviceSpeedMax, deviceInclineMin, deviceInclineMax
        )

        // Only mode 2 is accepted. The incline must sit within 0.3 of a whole number, matching the
        // integer incline grid used below.
        if (!numerics.all { it.isFinite() } || hrMax < 80.0 || hrMax > 230.0 || i.mode != 2
            || i.targetFraction <= 0.0 || i.targetFraction > 1.0 || T < 0.0 || hr < 40.0 || hr > 230.0
            || speed < 0.0 || incline < 0.0 || abs(incline - rounded(incline)) > 0.3) {
            return stepRejected("invalid_input_or_initial")
        }
        // A null heartAge skips the staleness check.
        i.heartAge?.let { heartAge ->
            if (!heartAge.isFinite() || heartAge < 0.0 || heartAge > parameters.maxHeartAgeSeconds) {
                return stepRejected("heart_sample_stale_or_invalid")
            }
        }

        // The 1e-8 absorbs float error before rounding up. For 2.3 stored as 2.3000000000000003,
        // ceil(23.000000000000004) would give 2.4. With the nudge, ceil(22.9999999...) gives 23,
        // so the result is 2.3.
        val speedMin0 = ceil((max(i.speedMin, deviceSpeedMin) - 1e-8) * 10) / 10
        val speedMax0 = min(i.speedMax, min(deviceSpeedMax, parameters.comfortSpeedMax))
        val testCap = i.testMaxSpeed?.takeIf { it.isFinite() }
        // The test cap is applied before rounding down to the 0.1 speed grid.
        val speedMax = floor(((if (testCap != null) min(speedMax0, testCap) else speedMax0) + 1e-8) * 10) / 10
        // Incline bounds are rounded inward to whole numbers, so [1.4, 8.7] becomes [2, 8].
        val inclineMin = ceil(max(i.inclineMin, deviceInclineMin))
        val inclineMax = floor(min(i.inclineMax, deviceInclineMax))
        // Rounding inward can leave an empty range, so the checks use the rounded values.
        if (speedMin0 > speedMax || inclineMin > inclineMax || speedMin0 < 0.0
            || speedMax <= 0.0 || inclineMin < 0.0) {
            return stepRejected("conflicting_bounds")
        }
        val targetFraction = 1.0 * i.targetFraction
        // The target is a whole bpm. For example, hrMax 180 at fraction 0.7 gives 126.
        val targetFraction2 = rounded(hrMax * targetFraction)
        val result7 = band(i.lower, i.upper, targetFraction2)
        // The deadband fallback only fills the stored band when band() returns null. That case
        // still returns invalid_target_band below, after the stop check.
        val values2 = result7?.toList() ?: listOf(targetFraction2 - parameters.deadbandBpm, targetFraction2 + parameters.deadbandBpm)
        val targetLower = values2[0]
        val targetUpper = values2[1]

        // Any change here, such as the phase, target or bounds, restarts the stage timing and the
        // preview counters.
        val signature0 = listOf(i.phase, i.section, i.segmentStart, targetFraction2, speedMin0, speedMax, inclineMin, inclineMax, targetLower, targetUpper)
        var s = state
        if (s == null) {
            s = State(
                T, T, T, signature0,
                targetFraction2, targetLower, targetUpper,
                targetFraction2, targetLower, targetUpper,
                hr, mutableListOf(listOf(T, hr)), speed, incline,
                T + parameters.initialObserveSeconds
            )
            s.up = DirectionModel(
                response = parameters.defaultRiseLagSeconds,
                gain = parameters.gainReferenceBpmPerUnit,
                confidence = parameters.gainReferenceBpmPerUnit,
                uncertainty = parameters.gainReferenceBpmPerUnit
            )
            s.down = DirectionModel(
                response = parameters.defaultFallLagSeconds,
                gain = parameters.gainReferenceBpmPerUnit,
                confidence = parameters.gainReferenceBpmPerUnit,
                uncertainty = parameters.gainReferenceBpmPerUnit
            )
            s.forecast = hr
            s.hold = s.initialHold
            importProfile(s)
            state = s
        }
        // On the first call s.time equals T, so this passes. Later calls reject time going back
        // more than 1e-4 s and gaps longer than maxSampleGapSeconds.
        if (T < s.time - 1e-4 || T - s.time > parameters.maxSampleGapSeconds) {
            return stepRejected("clock_reversed_or_sample_gap")
        }
        s.limits = listOf(speedMin0, speedMax, inclineMin, inclineMax)
        s.target = targetFraction2
        s.lower = targetLower
        s.upper = targetUpper
        // The lower of the two limits applies. The check runs on the raw heart rate before band
        // validity and filtering, so a stop always wins.
        val stopLimit = min(parameters.absoluteStopBpm, hrMax * parameters.stopFraction)
        if (hr >= stopLimit) {
            return stepResult(s, hr, this, "raw_heart_rate_stop", 1, 1, speedMin0, inclineMin, true)
        }
        if (result7 == null) {
            return stepResult(s, hr, this, "invalid_target_band", 0, 0)
        }
        if (signature0 != s.signature) {
            s.signature = signature0
            s.stageStart = T
            s.prepCount = 0
            s.preview = false
        }

        // Repeated timestamps give dt 0, which leaves the filters, timers and s.time unchanged.
        val dt = max(0.0, T - s.time)
        if (dt > 0) {
            s.recent.add(listOf(T, hr))
            // The current sample was just added, so the list is never empty. With one sample the
            // median is that sample, and with two it is their mean.
            s.recent.removeAll { sample -> T - sample[0] > 10.0 }
            val median = s.recent.takeLast(3).map { it[1] }.sorted().let { if (it.size == 2) (it[0]+it[1])/2 else it[it.size/2] }
            val prev = s.smooth
            // This is a first-order filter with gain 1 - exp(-dt/tau). For dt 1 s and tau 5 s, the
            // gain is about 0.18.
            s.smooth += (1 - exp(-dt / parameters.hrFilterSeconds)) * (median - s.smooth)
            val slope = (s.smooth - prev) / dt
            s.fast += (1 - exp(-dt / parameters.trendFastSeconds)) * (slope - s.fast)
            s.slow += (1 - exp(-dt / parameters.trendSlowSeconds)) * (slope - s.slow)
            s.time = T
        }
        val transferredOrder = updateReference(s, i, T, targetFraction2, targetLower, targetUpper)
        if (!transferredOrder) {
            return stepResult(s, hr, this, "invalid_next_target_band", 0, 0)
        }

        if (i.stopped || i.disconnected || i.paused || !i.deviceRunning || speed < 0.05) {
            synchronize(s, T, hr, speed, incline)
            return stepResult(s, hr, this, "device_not_running_or_paused", 0, 0)
        }
        if (i.manual || i.passive || parameters.actuationEnabled == 0.0 || parameters.hardwareActuationEnabled == 0.0) {
            synchronize(s, T, hr, speed, incline)
            return stepResult(s, hr, this, "manual_or_observation", 2)
        }
        // Time spent outside the band accumulates on one side only and resets whenever the
        // smoothed rate is inside the band or on the other side.
        if (dt > 0) {
            if (s.smooth < s.activeLower) {
                s.below += dt
                s.above = 0.0
            } else if (s.smooth > s.activeUpper) {
                s.above += dt
                s.below = 0.0
            } else {
                s.below = 0.0
                s.above = 0.0
            }
        }
        updateBudget(s, T)
        // A pending command that now falls outside the new bounds is replaced rather than waited
        // on.
        if (s.pending) {
            val safeSpeed = clip(s.commandSpeed, speedMin0, speedMax)
            val safeIncline = clip(s.commandIncline, inclineMin, inclineMax)
            if (abs(safeSpeed - s.commandSpeed) > 0.05 || abs(safeIncline - s.commandIncline) > 0.3) {
                propose(s, T, speed, incline, safeSpeed, safeIncline, 0.0, false)
                return stepResult(s, hr, this, "pending_target_replanned_for_bounds", command = 1, speedLevel = safeSpeed, inclineLevel = safeIncline)
            }
        }
        // The speed is clamped and put on the 0.1 grid, and the incline is put on whole numbers.
        // The 0.055 and 0.3 tolerances absorb feedback noise.
        val recoverySpeed = rounded(clip(speed, speedMin0, speedMax) * 10) / 10
        val recoveryIncline = rounded(clip(incline, inclineMin, inclineMax))
        val recovering = abs(speed - recoverySpeed) > 0.055 || abs(incline - recoveryIncline) > 0.3
        // While a command is pending, recovery waits for feedback and then returns at the
        // recovering check below.
        if (recovering && !s.pending) {
            propose(s, T, speed, incline, recoverySpeed, recoveryIncline, 0.0, false)
            return stepResult(s, hr, this, "return_to_course_bounds", command = 1, speedLevel = recoverySpeed, inclineLevel = recoveryIncline)
        }

        if (s.pending) {
            // A null actuatorSettled counts as settled.
            val feedbackMatches = abs(speed - s.commandSpeed) <= parameters.speedFeedbackTolerance && abs(incline - s.commandIncline) <= 0.3 && (i.actuatorSettled ?: true)
            if (!feedbackMatches) {
                return if (T - s.lastAction > parameters.maxActuatorWaitSeconds) {
                    stepResult(s, hr, this, "actuator_timeout", 0, 0)
                } else {
                    stepResult(s, hr, this, "awaiting_final_target")
                }
            }
            // Restamp the load entry of the last action with the time it settled.
            s.loads = s.loads.map { l ->
                if (abs(l[0] - s.lastAction) < 1e-7) listOf(T, l[1], l[2]) else l
            }.toMutableList()
            s.pending = false
            s.settled = T
            if (s.action.active) {
                // Only the first settle of an action records its baseline heart rate and trend.
                // Later settles update only lastSettled.
                if (!s.action.settled.isFinite()) {
                    s.action.settled = T
                    s.action.hr = s.smooth
                    s.action.trend = s.slow
                }
                s.action.lastSettled = T
            }
        }
        if (recovering) {
            return stepResult(s, hr, this, "awaiting_stable_boundary_feedback")
        }
        if (dt > 0) learn(s, T)
        s.adaptiveMode = adaptationMode(s)
        val trend = 0.55 * s.fast + 0.45 * s.slow
        forecast(s)
        s.hrLead = s.forecast
        s.pendingLead = clip(s.unobservedUp * s.up.response - s.unobservedDown * s.down.response, -parameters.maxTrendLeadBpm, parameters.maxTrendLeadBpm)
        val speedFast = s.fast >= parameters.predictiveSlopeThreshold && s.slow >= parameters.predictiveSlopeThreshold * parameters.predictiveSlowTrendFraction
        val inclineFast = s.fast <= -parameters.predictiveSlopeThreshold && s.slow <= -parameters.predictiveSlopeThreshold * parameters.predictiveSlowTrendFraction
        // The forecast must cross the band by a margin that grows with its uncertainty.
        val predictiveMargin = parameters.predictiveCrossMarginBpm + min(1.5, parameters.predictiveUncertaintyFraction * s.uncertainty)
        // A rising heart rate about to leave the band calls for less load, a falling one for more.
        var down = s.smooth <= s.activeUpper && s.smooth >= s.activeLower - parameters.preemptiveStartDistanceBpm && speedFast && s.forecast >= s.activeUpper + predictiveMargin
        var up = s.smooth >= s.activeLower && s.smooth <= s.activeUpper + parameters.preemptiveStartDistanceBpm && inclineFast && s.forecast <= s.activeLower - predictiveMargin
        // A predictive move needs its condition held for preemptiveConfirmSeconds. Any break
        // resets the timer to zero.
        s.preDown = if (down) s.preDown + dt else 0.0
        s.preUp = if (up) s.preUp + dt else 0.0
        down = down && s.preDown >= parameters.preemptiveConfirmSeconds
        up = up && s.preUp >= parameters.preemptiveConfirmSeconds
        // Conflicting predictions, or a recent predictive move, cancel both directions.
        if (T - s.lastPreemptive < parameters.preemptiveCooldownSeconds || (up && down)) { up = false; down = false }
        s.preDirection = if (down) -1.0 else if (up) 1.0 else 0.0
        // Lowering load is chosen when a fall is predicted, or when no rise is predicted and the
        // rate is not below the band.
        val lowerDirection = down || (!up && !(s.smooth < s.activeLower))
        if (s.smooth >= s.activeLower && s.smooth <= s.activeUpper && !down && !up) {
            s.trendWaitDirection = 0.0
            return stepResult(s, hr, this, "within_band")
        }
        val direction = if (lowerDirection) -1.0 else 1.0
        val distance = if (down) max(0.0, s.forecast - s.activeUpper)
            else if (up) max(0.0, s.activeLower - s.forecast)
            else if (direction > 0) s.activeLower - s.smooth else max(0.0, s.smooth - s.activeUpper)
        val drifting = down || up
        val gap = abs(s.activeTarget - s.smooth)
        // The saturation tolerances match the recovery tolerances, so a belt sitting at its bounds
        // counts as being at them.
        if (direction < 0 && speed <= speedMin0 + 0.055 && incline <= inclineMin + 0.3) {
            return stepResult(s, hr, this, "lower_bound_saturated")
        }
        if (direction > 0 && speed >= speedMax - 0.055 && incline >= inclineMax - 0.3) {
            return stepResult(s, hr, this, "upper_bound_saturated")
        }
        // Near the target, the longer of the two confirm times applies, which avoids chasing small
        // errors.
        val confirmSeconds = if (gap < parameters.smallErrorBpm && !drifting) max(parameters.confirmOutsideSeconds, parameters.nearGoalConfirmSeconds) else parameters.confirmOutsideSeconds
        if (!drifting && (if (direction > 0) s.below else s.above) < confirmSeconds) {
            return stepResult(s, hr, this, "confirm_outside_band")
        }
        val towardTrend = trend * direction
        // This is the estimated number of seconds to reach the band. For example, 6 bpm at 0.2
        // bpm/s gives 30 s. Trends at or below 0.025 give infinity.
        val immediate = if (towardTrend > 0.025) distance / towardTrend else Double.POSITIVE_INFINITY
        s.estimatedSecondsToBand = immediate
        if (towardTrend >= parameters.onTrackMinTrend && immediate <= parameters.onTrackArrivalSeconds && (s.fast - s.slow) * direction >= -parameters.onTrackDecelerationTolerance && !drifting) {
            // Heart rate is already heading back to the band; wait a bounded time for it to arrive.
            if (s.trendWaitDirection != direction) {
                s.trendWaitDirection = direction
                s.trendWaitUntil = T + parameters.maxTrendWaitSeconds
            }
            if (T < s.trendWaitUntil) {
                return stepResult(s, hr, this, "observe_arriving_trend")
            }
        } else if (s.trendWaitDirection != direction) {
            s.trendWaitDirection = 0.0
        }
        if (direction > 0 && !drifting && s.fast > parameters.fastRiseTrend && s.forecast >= s.activeUpper && gap < parameters.nearTargetTrendGuardBpm) {
            return stepResult(s, hr, this, "fast_rise_guard")
        }
        if (direction < 0 && !drifting && s.fast < -parameters.fastFallTrend && s.forecast <= s.activeLower) {
            return stepResult(s, hr, this, "fast_fall_guard")
        }
        // Reversing soon after an action is blocked unless the gap is urgent. A predictive
        // reversal also needs a minimum delay and a forecast clear of the target.
        if (direction != s.lastDirection && s.lastDirection != 0.0 && T - s.lastAction < parameters.reverseProtectSeconds && gap < parameters.reverseUrgentGapBpm && (!drifting || (T - s.lastAction < parameters.preemptiveReverseMinSeconds && abs(s.forecast - s.activeTarget) < parameters.preemptiveUrgentCrossBpm + parameters.deadbandBpm))) {
            return stepResult(s, hr, this, "reverse_protection")
        }

        val minGap = observationInterval(s, direction, gap, drifting, T)
        s.adaptiveObserve = minGap
        s.adaptiveMode = adaptationMode(s, direction)
        // The next action waits for both the observation interval and, if a settle has been seen,
        // the post-settle observation time.
        s.hold = max(s.initialHold, s.lastAction + minGap)
        if (s.settled.isFinite()) s.hold = max(s.hold, s.settled + parameters.settleObserveSeconds)
        if (T + 1e-8 < s.hold) {
            return stepResult(s, hr, this, "observe_response")
        }
        if (s.preview && s.prepCount >= parameters.prepMaxActions) {
            return stepResult(s, hr, this, "preview_action_budget")
        }

        val plan = plan(s, i, T, speed, incline, direction, gap, drifting)
        if (plan.axis == "none") {
            return stepResult(s, hr, this, "no_admissible_single_axis_action")
        }
        s.plannedSpeedStep = abs(plan.speed - speed)
        s.plannedInclineStep = abs(plan.incline - incline)
        propose(s, T, speed, incline, plan.speed, plan.incline, direction, s.preview)
        if (drifting) s.lastPreemptive = T
        val axis = if (drifting) "predictive_single_axis_${plan.axis}" else "single_axis_${plan.axis}"
        return stepResult(s, hr, this, axis, command = 1, speedLevel = plan.speed, inclineLevel = plan.incline)
    }

}

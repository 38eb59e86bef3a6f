/*
 * Keeps a treadmill user's heart rate inside a target band by changing speed or incline, one axis
 * per command. The host calls step once per sample. Step validates the sample, derives course
 * limits and the band, smooths the heart rate and may move early to the next stage's band. It then
 * forecasts and either waits or plans a move that stays pending in the shared State. Each step
 * first undoes any command not confirmed through recordControlAcceptance(true). Once a move
 * settles, learn and fit refine per-direction lag and gain models, which exportProfile and
 * importProfile carry between sessions under matching user and device keys.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * hrMax scales every target and the stop limit. The four device limits are intersected with each
 * sample's course limits. profileBinding is read only when step creates a new State, so it takes
 * effect again only after reset clears the state.
 */
class TreadmillInclineHeart(
    val hrMax: Double,
    val deviceSpeedMin: Double,
    val deviceSpeedMax: Double,
    val deviceInclineMin: Double,
    val deviceInclineMax: Double,
    val parameters: TreadmillInclineHeartParameters =
        TreadmillInclineHeartParameters(),
    private val profileBinding: ProfileBinding? = null,
) {
    companion object {
        const val VERSION = "TreadmillInclineHeart-V10.0"
    }

    /**
     * Null until the first sample that passes input and bound validation. Step then creates the
     * state and keeps mutating it. Reset sets it back to null, and exportProfile throws while it
     * is null.
     */
    var state: State? = null
        private set

    /**
     * Copy of the state taken by propose just before a command is issued. recordControlAcceptance
     * restores it when the command is refused and clears it in every case.
     */
    private var stateBeforeCommand: State? = null
    /**
     * True from propose until the next recordControlAcceptance call. It marks that the latest step
     * output carried a command that can still be undone.
     */
    private var hasProposal: Boolean = false

    /**
     * Drops the session so the next step builds a fresh State, re-reading the profile binding and
     * restarting learning from defaults or the imported profile.
     */
    fun reset() {
        state = null
        stateBeforeCommand = null
        hasProposal = false
    }

    /**
     * Must be called with true between a step that returned a command and the next step. Step
     * opens with a call passing false, so any proposal still outstanding at that point is rolled
     * back. A refusal restores a fresh copy of the pre-command snapshot, undoing the counters,
     * loads, motions and learning action that issue changed. Without an outstanding proposal the
     * call only clears the flags.
     */
    fun recordControlAcceptance(accepted: Boolean) {
        if (hasProposal && !accepted) state = stateBeforeCommand?.snapshot()
        hasProposal = false
        stateBeforeCommand = null
    }

    /**
     * Bounds value to the range low to high. Callers pass low <= high; otherwise the result is
     * always high. Example: clip(5.0, 0.0, 3.0) is 3.0 and clip(-1.0, 0.0, 3.0) is 0.0.
     */
    private fun clip(value: Double, low: Double, high: Double): Double =
        min(high, max(low, value))

    // Rounds half away from zero.
    private fun rounded(value: Double): Double =
        if (value >= 0.0) floor(value + 0.5) else -floor(-value + 0.5)

    // Without bounds, the band is the deadband around the reference; given bounds must be
    // finite, within 40..230 bpm, ordered and enclose the reference.
    private fun band(low: Double?, high: Double?, reference: Double): Pair<Double, Double>? {
        // Example: reference 133 and a deadband of 5 give the band 128 to 138.
        if (low == null && high == null) {
            return reference - parameters.deadbandBpm to reference + parameters.deadbandBpm
        }
        // A single given bound, or a non-finite one, yields null. Step then answers
        // invalid_target_band, or invalid_next_target_band for the next stage, instead of mixing a
        // given bound with a derived one.
        if (low == null || high == null || !low.isFinite() || !high.isFinite()) return null
        // Example: reference 140 with 130..150 passes. The band 145..160 fails because its low
        // bound lies above the reference, and 130..130 fails because the bounds must differ.
        if (low < 40.0 || high > 230.0 || low >= high || low > reference || high < reference) return null
        return low to high
    }



    /**
     * Runs the whole control cycle for one sample and returns a rejection, a hold with a reason,
     * or a command. Checks run in a fixed order: input validity, sample age and bounds, clock,
     * emergency stop, band validity, stage preview, device and manual states, bound replanning and
     * recovery, actuator feedback, then band confirmation, trend waits, guards, observation holds
     * and finally planning. Only the stop, replan, recovery and planning paths return command 1
     * with levels.
     */
    fun step(i: Input): Output {
        // Undoes any previous command the host did not confirm, so the state used below matches
        // what the machine was actually told.
        recordControlAcceptance(false)
        val T = i.time
        val hr = i.hr
        val speed = i.speed
        val incline = i.incline

        // Constructor limits are checked together with the sample, because a non-finite device
        // bound would otherwise flow into the derived course limits.
        val numerics = listOf(
            i.hr, i.speed, i.incline, i.time, i.targetFraction,
            i.speedMin, i.speedMax, i.inclineMin, i.inclineMax,
            hrMax, deviceSpeedMin, deviceSpeedMax, deviceInclineMin, deviceInclineMax
        )

        // Rejected without building or updating the state. Mode must be 2, the target fraction
        // must lie in (0, 1], heart rate in 40..230, and incline within 0.3 of a whole level.
        // Example: incline 3.2 passes (0.2 from level 3), while 3.4 is rejected (0.4 from level
        // 3).
        if (!numerics.all { it.isFinite() } || hrMax < 80.0 || hrMax > 230.0 || i.mode != 2
            || i.targetFraction <= 0.0 || i.targetFraction > 1.0 || T < 0.0 || hr < 40.0 || hr > 230.0
            || speed < 0.0 || incline < 0.0 || abs(incline - rounded(incline)) > 0.3) {
            // A rejection carries only the reason. Output defaults give mode 0, flag 0, levels -1
            // and no diagnostics.
            return stepRejected("invalid_input_or_initial")
        }
        // An absent heartAge skips the freshness test; a present one must be finite and between 0
        // and maxHeartAgeSeconds.
        i.heartAge?.let { heartAge ->
            if (!heartAge.isFinite() || heartAge < 0.0 || heartAge > parameters.maxHeartAgeSeconds) {
                return stepRejected("heart_sample_stale_or_invalid")
            }
        }

        // Rounds the lower speed bound up to the 0.1 grid, with 1e-8 slack so an exact grid value
        // is not pushed up. Example: 2.03 becomes ceil(20.3 - tiny) / 10 = 2.1, while 2.0 stays
        // 2.0.
        val speedMin0 = ceil((max(i.speedMin, deviceSpeedMin) - 1e-8) * 10) / 10
        // The upper speed bound is the smallest of the course, device and comfort maximums.
        val speedMax0 = min(i.speedMax, min(deviceSpeedMax, parameters.comfortSpeedMax))
        // A non-finite test cap is ignored as if absent.
        val testCap = i.testMaxSpeed?.takeIf { it.isFinite() }
        // The test cap is applied before rounding down to the 0.1 speed grid.
        val speedMax = floor(((if (testCap != null) min(speedMax0, testCap) else speedMax0) + 1e-8) * 10) / 10
        // Incline bounds are tightened inward to whole levels, so 1.2..7.8 becomes 2..7.
        val inclineMin = ceil(max(i.inclineMin, deviceInclineMin))
        val inclineMax = floor(min(i.inclineMax, deviceInclineMax))
        // Any crossing after rounding is a rejection. For example, course speeds 2.05..2.08 round
        // to 2.1 and 2.0, so the minimum exceeds the maximum.
        if (speedMin0 > speedMax || inclineMin > inclineMax || speedMin0 < 0.0
            || speedMax <= 0.0 || inclineMin < 0.0) {
            return stepRejected("conflicting_bounds")
        }
        // Example: hrMax 190 and fraction 0.7 give 133.0; hrMax 187 and 0.7 give 130.9, which
        // rounds to 131.
        val target = rounded(hrMax * i.targetFraction)
        // targetBand stays null when explicit bounds are invalid. The fallback below still fills
        // the course band, so diagnostics have values before the step returns invalid_target_band.
        val targetBand = band(i.lower, i.upper, target)
        val targetBounds = targetBand?.toList() ?: listOf(target - parameters.deadbandBpm, target + parameters.deadbandBpm)
        val targetLower = targetBounds[0]
        val targetUpper = targetBounds[1]

        // Any change in phase, section, segment start, target, course limits or band marks a new
        // stage. The stage clock then restarts, and the preview and its action budget are cleared.
        // List equality compares element by element.
        val signature0 = listOf(i.phase, i.section, i.segmentStart, target, speedMin0, speedMax, inclineMin, inclineMax, targetLower, targetUpper)
        var s = state
        // On the first valid sample, session start, stage start and clock all equal T, and the
        // course and active bands coincide. The filter starts at the raw rate, the commanded
        // levels are the reported ones, and no action is allowed before initialObserveSeconds
        // pass.
        if (s == null) {
            s = State(
                T, T, T, signature0,
                target, targetLower, targetUpper,
                target, targetLower, targetUpper,
                hr, mutableListOf(listOf(T, hr)), speed, incline,
                T + parameters.initialObserveSeconds
            )
            // Both directions start from their default lag and from the reference gain for the
            // joint response and each axis. Until learning separates them, plan therefore predicts
            // the same response for a 0.3 speed step as for one incline level.
            s.up = DirectionModel(
                lag = parameters.defaultRiseLagSeconds,
                response = parameters.gainReferenceBpmPerUnit,
                speedGain = parameters.gainReferenceBpmPerUnit,
                inclineGain = parameters.gainReferenceBpmPerUnit
            )
            s.down = DirectionModel(
                lag = parameters.defaultFallLagSeconds,
                response = parameters.gainReferenceBpmPerUnit,
                speedGain = parameters.gainReferenceBpmPerUnit,
                inclineGain = parameters.gainReferenceBpmPerUnit
            )
            s.forecast = hr
            s.hold = s.initialHold
            // May replace both models with a stored profile; this happens only here, at state
            // creation.
            importProfile(s)
            state = s
        }
        // Allows at most 1e-4 s of backward jitter. Larger reversals, and gaps longer than
        // maxSampleGapSeconds, are rejected without advancing the stored clock. After such a gap
        // every later sample is rejected too, until reset clears the state.
        if (T < s.time - 1e-4 || T - s.time > parameters.maxSampleGapSeconds) {
            return stepRejected("clock_reversed_or_sample_gap")
        }
        // Limits and course band are refreshed before the stop check, so every output below,
        // including the stop, reports the current course.
        s.limits = listOf(speedMin0, speedMax, inclineMin, inclineMax)
        s.target = target
        s.lower = targetLower
        s.upper = targetUpper
        // Example: absoluteStopBpm 200 with hrMax 190 and stopFraction 0.95 gives a limit of
        // 180.5.
        val stopLimit = min(parameters.absoluteStopBpm, hrMax * parameters.stopFraction)
        // Uses the raw sample, not the filtered rate, so one high reading is enough to stop. The
        // output gives mode 1, command 1, minimum speed and incline, and emergency set, without
        // waiting for any pending command.
        if (hr >= stopLimit) {
            return stepResult(s, hr, this, "raw_heart_rate_stop", 1, 1, speedMin0, inclineMin, true)
        }
        // Checked after the stop test, so an invalid band never blocks an emergency stop.
        if (targetBand == null) {
            return stepResult(s, hr, this, "invalid_target_band", 0, 0)
        }
        // Compared only after the band is known to be valid.
        if (signature0 != s.signature) {
            s.signature = signature0
            s.stageStart = T
            s.prepCount = 0
            s.preview = false
        }

        // Clamped so a reversal within the 1e-4 tolerance counts as no time passing. Filters, side
        // timers and learning advance only when dt > 0.
        val dt = max(0.0, T - s.time)
        if (dt > 0) {
            // Keeps samples from the last 10 s and takes the median of the newest three, or the
            // average when only two exist, to damp single spikes. Example: 120, 150, 122 give 122.
            s.recent.add(listOf(T, hr))
            s.recent.removeAll { sample -> T - sample[0] > 10.0 }
            val median = s.recent.takeLast(3).map { it[1] }.sorted().let { if (it.size == 2) (it[0]+it[1])/2 else it[it.size/2] }
            val prev = s.smooth
            // Exponential filter toward the median. The fraction 1 - exp(-dt / tau) keeps the
            // update independent of sample spacing: with dt equal to hrFilterSeconds the filter
            // moves about 63 percent of the way.
            s.smooth += (1 - exp(-dt / parameters.hrFilterSeconds)) * (median - s.smooth)
            // slope is the filtered rate's change in bpm per second. fast and slow are two
            // exponential averages of it with different time constants, later blended 0.55 and
            // 0.45.
            val slope = (s.smooth - prev) / dt
            s.fast += (1 - exp(-dt / parameters.trendFastSeconds)) * (slope - s.fast)
            s.slow += (1 - exp(-dt / parameters.trendSlowSeconds)) * (slope - s.slow)
            s.time = T
        }
        // Sets the active band, which may already be the next stage's band. Only an invalid
        // next-stage band stops the step here.
        val transferredOrder = updateReference(s, i, T, target, targetLower, targetUpper)
        if (!transferredOrder) {
            return stepResult(s, hr, this, "invalid_next_target_band", 0, 0)
        }

        // While the machine is not running, or is below 0.05 speed, the controller adopts the
        // reported levels and restarts its filter and startup hold. It returns mode 0 and command
        // 0.
        if (i.stopped || i.disconnected || i.paused || !i.deviceRunning || speed < 0.05) {
            synchronize(s, T, hr, speed, incline)
            return stepResult(s, hr, this, "device_not_running_or_paused", 0, 0)
        }
        // Manual or observation mode, or disabled actuation, also resynchronizes, so control later
        // resumes from the reported levels after an initial hold. Returns mode 2 with the default
        // command 2.
        if (i.manual || i.passive || parameters.actuationEnabled == 0.0 || parameters.hardwareActuationEnabled == 0.0) {
            synchronize(s, T, hr, speed, incline)
            return stepResult(s, hr, this, "manual_or_observation", 2)
        }
        // below and above count consecutive seconds on one side of the active band. Crossing to
        // the other side or back inside clears both, so confirmation restarts each time.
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
        // Ages recent loads before any planning reads the unobserved totals.
        updateBudget(s, T)
        // If the course limits moved so that a pending target now lies outside them, a new target
        // inside the limits replaces it. Direction 0 keeps this move out of the learning record.
        if (s.pending) {
            val safeSpeed = clip(s.commandSpeed, speedMin0, speedMax)
            val safeIncline = clip(s.commandIncline, inclineMin, inclineMax)
            if (abs(safeSpeed - s.commandSpeed) > 0.05 || abs(safeIncline - s.commandIncline) > 0.3) {
                propose(s, T, speed, incline, safeSpeed, safeIncline, 0.0, false)
                return stepResult(s, hr, this, "pending_target_replanned_for_bounds", command = 1, speedLevel = safeSpeed, inclineLevel = safeIncline)
            }
        }
        // Nearest levels inside the limits, on the 0.1 speed grid and at whole incline levels.
        // recovering means the machine reports levels outside them by more than the tolerances.
        val recoverySpeed = rounded(clip(speed, speedMin0, speedMax) * 10) / 10
        val recoveryIncline = rounded(clip(incline, inclineMin, inclineMax))
        val recovering = abs(speed - recoverySpeed) > 0.055 || abs(incline - recoveryIncline) > 0.3
        // Recovery starts only when nothing is pending; with a pending command, the feedback check
        // below runs first. Example: with bounds 2.0..6.0 and a reported speed of 6.5, the step
        // proposes 6.0.
        if (recovering && !s.pending) {
            propose(s, T, speed, incline, recoverySpeed, recoveryIncline, 0.0, false)
            return stepResult(s, hr, this, "return_to_course_bounds", command = 1, speedLevel = recoverySpeed, inclineLevel = recoveryIncline)
        }

        if (s.pending) {
            // Feedback counts as reached when both levels are within tolerance of the command. A
            // missing actuatorSettled flag is taken as settled.
            val feedbackMatches = abs(speed - s.commandSpeed) <= parameters.speedFeedbackTolerance && abs(incline - s.commandIncline) <= 0.3 && (i.actuatorSettled ?: true)
            if (!feedbackMatches) {
                // Past maxActuatorWaitSeconds the step reports a timeout with mode 0 and command
                // 0. pending stays set, so later steps keep checking feedback.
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
            // Clearing pending lets updateBudget age the restamped load from its settle time.
            // settled starts the settle observation hold used further down.
            s.pending = false
            s.settled = T
            // The first settle of a learning action stores the filtered rate and slow trend as the
            // baseline. Later settles of moves merged into the same action only advance
            // lastSettled, which learn uses to wait after each move.
            if (s.action.active) {
                if (!s.action.settled.isFinite()) {
                    s.action.settled = T
                    s.action.hr = s.smooth
                    s.action.trend = s.slow
                }
                s.action.lastSettled = T
            }
        }
        // After a recovery move settles, the machine can still be outside the limits; no further
        // action is taken this step.
        if (recovering) {
            return stepResult(s, hr, this, "awaiting_stable_boundary_feedback")
        }
        // Learning and the mode label are refreshed before any decision, so a settled move can
        // update the models that plan reads in this same step.
        if (dt > 0) learn(s, T)
        s.adaptiveMode = adaptationMode(s)
        // Blended trend used for arrival estimates; forecast computes the same blend itself.
        val trend = 0.55 * s.fast + 0.45 * s.slow
        forecast(s)
        s.hrLead = s.forecast
        // pendingLead and hrLead are read only by the diagnostics. pendingLead nets the unobserved
        // up and down loads times their per-unit responses, clipped to maxTrendLeadBpm.
        s.pendingLead = clip(s.unobservedUp * s.up.response - s.unobservedDown * s.down.response, -parameters.maxTrendLeadBpm, parameters.maxTrendLeadBpm)
        // speedFast holds when both trends rise at least at the threshold, the slow one at a
        // fraction of it. inclineFast is the mirror for falling trends.
        val speedFast = s.fast >= parameters.predictiveSlopeThreshold && s.slow >= parameters.predictiveSlopeThreshold * parameters.predictiveSlowTrendFraction
        val inclineFast = s.fast <= -parameters.predictiveSlopeThreshold && s.slow <= -parameters.predictiveSlopeThreshold * parameters.predictiveSlowTrendFraction
        // The forecast must cross the band by a margin that grows with its uncertainty.
        val predictiveMargin = parameters.predictiveCrossMarginBpm + min(1.5, parameters.predictiveUncertaintyFraction * s.uncertainty)
        // A rising heart rate about to leave the band calls for less load, a falling one for more.
        var down = s.smooth <= s.activeUpper && s.smooth >= s.activeLower - parameters.preemptiveStartDistanceBpm && speedFast && s.forecast >= s.activeUpper + predictiveMargin
        // Mirror of down: the rate is inside or a little above the band, falling fast, and
        // forecast to drop below the lower edge by the margin.
        var up = s.smooth >= s.activeLower && s.smooth <= s.activeUpper + parameters.preemptiveStartDistanceBpm && inclineFast && s.forecast <= s.activeLower - predictiveMargin
        // Each preemptive condition must hold continuously for preemptiveConfirmSeconds; a single
        // miss resets its timer to zero.
        s.preDown = if (down) s.preDown + dt else 0.0
        s.preUp = if (up) s.preUp + dt else 0.0
        down = down && s.preDown >= parameters.preemptiveConfirmSeconds
        up = up && s.preUp >= parameters.preemptiveConfirmSeconds
        // After a preemptive action, or when both directions fire at once, neither is allowed
        // until the cooldown ends.
        if (T - s.lastPreemptive < parameters.preemptiveCooldownSeconds || (up && down)) { up = false; down = false }
        s.preDirection = if (down) -1.0 else if (up) 1.0 else 0.0
        // Chooses lowering when preempting down, or when not preempting up and the rate is not
        // below the band. A rate above the band therefore lowers load, and one below raises it.
        val lowerDirection = down || (!up && !(s.smooth < s.activeLower))
        // Inside the band with no preemption there is nothing to do. The trend wait is cleared so
        // a later excursion gets its own deadline.
        if (s.smooth >= s.activeLower && s.smooth <= s.activeUpper && !down && !up) {
            s.trendWaitDirection = 0.0
            return stepResult(s, hr, this, "within_band")
        }
        val direction = if (lowerDirection) -1.0 else 1.0
        // For preemptive moves the distance is how far the forecast passes the edge; otherwise it
        // is how far the filtered rate lies outside the band.
        val distance = if (down) max(0.0, s.forecast - s.activeUpper)
            else if (up) max(0.0, s.activeLower - s.forecast)
            else if (direction > 0) s.activeLower - s.smooth else max(0.0, s.smooth - s.activeUpper)
        val drifting = down || up
        // gap is measured from the band centre, not its edge, and drives the guards, urgency and
        // step sizes below. Example: target 133 with a filtered rate of 141 gives 8.
        val gap = abs(s.activeTarget - s.smooth)
        // Nothing is left to lower when both axes sit within tolerance of their minimum. The
        // mirror check below covers raising at both maximums.
        if (direction < 0 && speed <= speedMin0 + 0.055 && incline <= inclineMin + 0.3) {
            return stepResult(s, hr, this, "lower_bound_saturated")
        }
        if (direction > 0 && speed >= speedMax - 0.055 && incline >= inclineMax - 0.3) {
            return stepResult(s, hr, this, "upper_bound_saturated")
        }
        // Near the goal and without preemption, the longer of the two confirm times applies. The
        // side counter follows the direction: below when raising, above when lowering.
        val confirmSeconds = if (gap < parameters.smallErrorBpm && !drifting) max(parameters.confirmOutsideSeconds, parameters.nearGoalConfirmSeconds) else parameters.confirmOutsideSeconds
        if (!drifting && (if (direction > 0) s.below else s.above) < confirmSeconds) {
            return stepResult(s, hr, this, "confirm_outside_band")
        }
        // towardTrend is positive when the rate already moves toward the band. Example: a distance
        // of 6 bpm with towardTrend 0.3 bpm per second gives an estimated 20 s to arrive. A value
        // of 0.025 or less counts as no approach.
        val towardTrend = trend * direction
        val immediate = if (towardTrend > 0.025) distance / towardTrend else Double.POSITIVE_INFINITY
        s.estimatedSecondsToBand = immediate
        // On track means approaching fast enough and arriving within onTrackArrivalSeconds. It
        // also requires that the fast trend minus the slow trend, taken in the correction
        // direction, shows no more slowing than the tolerance.
        if (towardTrend >= parameters.onTrackMinTrend && immediate <= parameters.onTrackArrivalSeconds && (s.fast - s.slow) * direction >= -parameters.onTrackDecelerationTolerance && !drifting) {
            // Heart rate is already heading back to the band; wait a bounded time for it to arrive.
            if (s.trendWaitDirection != direction) {
                // The deadline is set once per direction, so waiting for an approaching trend is
                // bounded by maxTrendWaitSeconds even if the trend keeps looking on track. After
                // the deadline, control falls through to act.
                s.trendWaitDirection = direction
                s.trendWaitUntil = T + parameters.maxTrendWaitSeconds
            }
            if (T < s.trendWaitUntil) {
                return stepResult(s, hr, this, "observe_arriving_trend")
            }
        } else if (s.trendWaitDirection != direction) {
            // When not on track, a stored wait for another direction is dropped. A wait in the
            // same direction keeps its deadline, so an on-and-off trend cannot restart it.
            s.trendWaitDirection = 0.0
        }
        // Raising is held back when the rate already climbs fast, is forecast to reach the upper
        // edge, and lies within nearTargetTrendGuardBpm of the target. The fall guard below
        // mirrors it without a gap limit.
        if (direction > 0 && !drifting && s.fast > parameters.fastRiseTrend && s.forecast >= s.activeUpper && gap < parameters.nearTargetTrendGuardBpm) {
            return stepResult(s, hr, this, "fast_rise_guard")
        }
        if (direction < 0 && !drifting && s.fast < -parameters.fastFallTrend && s.forecast <= s.activeLower) {
            return stepResult(s, hr, this, "fast_fall_guard")
        }
        // A reversal within reverseProtectSeconds of the last action is refused while the gap is
        // below reverseUrgentGapBpm. A preemptive reversal is refused only during its first
        // preemptiveReverseMinSeconds, and only while the forecast stays within
        // preemptiveUrgentCrossBpm plus the deadband of the target.
        if (direction != s.lastDirection && s.lastDirection != 0.0 && T - s.lastAction < parameters.reverseProtectSeconds && gap < parameters.reverseUrgentGapBpm && (!drifting || (T - s.lastAction < parameters.preemptiveReverseMinSeconds && abs(s.forecast - s.activeTarget) < parameters.preemptiveUrgentCrossBpm + parameters.deadbandBpm))) {
            return stepResult(s, hr, this, "reverse_protection")
        }

        // Minimum seconds since the last action for this direction. hold is the latest of the
        // startup hold, that point, and the settle time plus settleObserveSeconds. Example: a last
        // action at 100 with minGap 30, and a settle at 118 with settleObserveSeconds 15, give a
        // hold until 133.
        val minGap = observationInterval(s, direction, gap, drifting, T)
        s.adaptiveObserve = minGap
        s.adaptiveMode = adaptationMode(s, direction)
        s.hold = max(s.initialHold, s.lastAction + minGap)
        if (s.settled.isFinite()) s.hold = max(s.hold, s.settled + parameters.settleObserveSeconds)
        if (T + 1e-8 < s.hold) {
            return stepResult(s, hr, this, "observe_response")
        }
        // While the next stage's band is in use, at most prepMaxActions commands are issued per
        // stage, because a stage change resets the counter.
        if (s.preview && s.prepCount >= parameters.prepMaxActions) {
            return stepResult(s, hr, this, "preview_action_budget")
        }

        // "none" means no candidate passed the timing, rate, budget and single-axis checks.
        val plan = plan(s, i, T, speed, incline, direction, gap, drifting)
        if (plan.axis == "none") {
            return stepResult(s, hr, this, "no_admissible_single_axis_action")
        }
        // The planned step sizes are stored for diagnostics only.
        s.plannedSpeedStep = abs(plan.speed - speed)
        s.plannedInclineStep = abs(plan.incline - incline)
        propose(s, T, speed, incline, plan.speed, plan.incline, direction, s.preview)
        // Stamps the preemptive cooldown only for preemptive moves.
        if (drifting) s.lastPreemptive = T
        // The reason text carries the chosen axis, for example single_axis_speed or
        // predictive_single_axis_incline.
        val axis = if (drifting) "predictive_single_axis_${plan.axis}" else "single_axis_${plan.axis}"
        return stepResult(s, hr, this, axis, command = 1, speedLevel = plan.speed, inclineLevel = plan.incline)
    }


    /**
     * Builds an output holding only the reason; it never reads or writes the state.
     */
    private fun stepRejected(reason: String): Output = Output(reason = reason)

    /** Builds the step output with the finite numeric diagnostics and the label diagnostics. */
    private fun stepResult(
        state: State,
        hr: Double,
        @Suppress("UNUSED_PARAMETER") controller: TreadmillInclineHeart,
        reason: String,
        speedMode: Int = 3,
        command: Int = 2,
        speedLevel: Double = -1.0,
        inclineLevel: Double = -1.0,
        emergency: Boolean = false,
    ): Output {
        // Non-finite values, such as a NaN uncertainty before the first forecast or an infinite
        // time to band, are dropped by the filter below instead of being reported. The defaults
        // give speedMode 3 and command 2 with levels -1 for holds.
        val diagnostics = linkedMapOf(
            "HrTarget" to state.target,
            "EffectiveTarget" to state.activeTarget,
            "HrRaw" to hr,
            "HrFiltered" to state.smooth,
            "HrTrendFast" to state.fast,
            "HrTrendSlow" to state.slow,
            "HrForecast" to state.forecast,
            "ForecastHorizonSeconds" to state.horizon,
            "ForecastUncertaintyBpm" to state.uncertainty,
            "PendingActuator" to if (state.pending) 1.0 else 0.0,
            "SpeedTarget" to state.commandSpeed,
            "InclineTarget" to state.commandIncline,
            "EstimatedRiseLagSeconds" to state.up.lag,
            "EstimatedFallLagSeconds" to state.down.lag,
            "TotalCleanSamplesUp" to state.up.cleanSamples.toDouble(),
            "TotalCleanSamplesDown" to state.down.cleanSamples.toDouble(),
            "StageAdvanceSeconds" to state.stageAdvance,
            "PreemptiveDirection" to state.preDirection,
            "SpeedActionCount" to state.speedCount.toDouble(),
            "InclineActionCount" to state.inclineCount.toDouble(),
        ) + numericDiagnostics(state)
        // The positional order must match Output's fields: mode, flag, speed, incline, stop,
        // reason, diagnostics, labels.
        return Output(
            speedMode,
            command,
            speedLevel,
            inclineLevel,
            emergency,
            reason,
            diagnostics.filterValues { it.isFinite() },
            labelDiagnostics(state, reason),
        )
    }

    /**
     * Refreshes the active target band, switching to the next stage's band ahead of time
     * when the stage preview applies. Returns false when the next stage band is invalid.
     */
    private fun updateReference(
        s: State,
        i: Input,
        t: Double,
        target: Double,
        lower: Double,
        upper: Double,
    ): Boolean {
        // Preview fields are cleared on every call, so stale values never survive a branch that
        // does not set them.
        val p = parameters
        var lower = lower
        var upper = upper
        s.stageAdvance = Double.NaN
        s.secondsToEnd = Double.NaN
        s.nextTarget = Double.NaN
        s.previewLag = Double.NaN
        s.previewStatus = "metadata_missing"
        s.previewLagSource = "metadata_missing"
        // Records where the band came from; the preview branch may overwrite it with the next
        // stage's source.
        s.bandSource = if (i.lower == null && i.upper == null) "target_plus_minus_deadband" else "explicit_course_band"
        val secondsToEnd = i.secondsToEnd
        val nextFraction = i.nextFraction
        var next: Double
        val preview: Boolean
        // A prepEnabled of 0 turns previews off, and the stage's own band is used.
        if (p.prepEnabled == 0.0) {
            s.preview = false
            s.previewStatus = "disabled"
            next = target
            preview = false
        } else if (secondsToEnd != null && secondsToEnd.isFinite() &&
            nextFraction != null && nextFraction.isFinite() &&
            nextFraction > 0.0 && nextFraction <= 1.0
        ) {
            // Next-stage target, rounded like the current one. The sign of delta picks which
            // direction model supplies the lag; a zero delta picks the fall model.
            next = rounded(hrMax * nextFraction)
            val delta = next - target
            val direction = sign(delta)
            val model = if (direction > 0.0) s.up else s.down
            val genericLag = if (direction > 0.0) p.defaultRiseLagSeconds else p.defaultFallLagSeconds
            // personalWeight grows by 0.25 per unit of lag confidence, up to 0.8. Example:
            // confidence 2 gives 0.5, so the lag is half the default plus half the learned lag.
            val personalWeight = min(0.8, max(0.0, model.confidence) * 0.25)
            val lag = (1 - personalWeight) * genericLag + model.lag * personalWeight
            // A trend already heading toward the next target, counted over 12 s, shortens the
            // lead; one heading away lengthens it. The change stays within
            // previewTrendAdjustmentLimitSeconds.
            val trendAdjustment = clip(
                12 * (direction * (s.fast * 0.55 + s.slow * 0.45)),
                -p.previewTrendAdjustmentLimitSeconds,
                p.previewTrendAdjustmentLimitSeconds,
            )
            val deltaBonus = min(p.previewMaxDeltaBonusSeconds, abs(delta) * p.previewDeltaSecondsPerBpm)
            // The lead may exceed neither a fraction of the whole stage length (elapsed plus
            // remaining seconds) nor previewMaxSeconds.
            val maxLead = min(
                p.previewMaxSeconds,
                max(0.0, (max(0.0, t - s.stageStart) + secondsToEnd) * p.previewMaxStageFraction),
            )
            // There is no lead when the target change is under 0.5 bpm, the stage has already
            // ended, or the cap is below 0.5 s. Otherwise the lead lies between
            // min(previewMinSeconds, maxLead) and maxLead.
            val lead = if (!(abs(delta) < 0.5) && !(secondsToEnd < 0.0) && !(maxLead < 0.5)) {
                clip(p.previewLagFraction * lag + deltaBonus - trendAdjustment, min(p.previewMinSeconds, maxLead), maxLead)
            } else {
                0.0
            }
            s.stageAdvance = lead
            s.secondsToEnd = secondsToEnd
            s.nextTarget = next
            val changes = !(abs(delta) < 0.5) && !(secondsToEnd < 0.0)
            s.previewLag = if (changes) lag else Double.NaN
            s.previewLagSource = if (changes) {
                if (personalWeight > 0.0) "directional_personal_lag_blend" else "directional_generic_lag"
            } else {
                "no_change"
            }
            val nextMode = i.nextMode
            // When the next stage runs in another mode, the current band is kept.
            if (nextMode != null && nextMode != 2) {
                s.preview = false
                s.previewStatus = "next_mode_is_not_climb"
                next = target
                preview = false
            } else if (next == target) {
                s.preview = false
                s.previewStatus = "next_target_unchanged"
                next = target
                preview = false
            } else if (secondsToEnd >= 0.0 &&
                (secondsToEnd <= lead || s.preview && t <= s.previewUntil && next == s.previewTarget)
            ) {
                // The preview starts once the remaining stage time falls within the lead. It
                // continues for the same next target while its window is open, even if the lead
                // shrinks. An invalid next band ends the whole step with invalid_next_target_band.
                val nextBand = band(i.nextLower, i.nextUpper, next) ?: return false
                lower = nextBand.first
                upper = nextBand.second
                // Continuing the same preview can only keep or shorten its end time, never extend
                // it.
                s.previewUntil = if (s.preview && next == s.previewTarget) {
                    min(t + secondsToEnd, s.previewUntil)
                } else {
                    t + secondsToEnd
                }
                s.previewTarget = next
                s.previewLower = lower
                s.previewUpper = upper
                s.previewLead = lead
                s.previewStatus = "active_personalized"
                s.bandSource = if (i.nextLower == null && i.nextUpper == null) {
                    "target_plus_minus_deadband"
                } else {
                    "explicit_course_band"
                }
                // Source, lag and lag label are cached for steps that arrive without stage
                // metadata.
                s.previewBandSource = s.bandSource
                s.previewCachedLag = s.previewLag
                s.previewCachedLagSource = s.previewLagSource
                preview = true
            } else {
                s.preview = false
                s.previewStatus = "outside_personalized_window"
                next = target
                preview = false
            }
        } else if (s.preview && t <= s.previewUntil) {
            // Without fresh stage metadata, keep the preview cached from earlier steps.
            next = s.previewTarget
            // This cached branch replays the band and labels saved while metadata was present,
            // until previewUntil passes.
            lower = s.previewLower
            upper = s.previewUpper
            s.stageAdvance = s.previewLead
            s.previewStatus = "active_cached"
            s.nextTarget = s.previewTarget
            s.secondsToEnd = max(0.0, s.previewUntil - t)
            s.previewLag = s.previewCachedLag
            s.previewLagSource = s.previewCachedLagSource
            s.bandSource = s.previewBandSource
            preview = true
        } else {
            next = target
            preview = false
        }
        // On any change of active band, the side timers are primed. A rate already outside the new
        // band counts as confirmed at once, so the switch adds no second confirmation delay.
        // Example: a new band 128..138 with a filtered rate of 125 sets below to
        // confirmOutsideSeconds.
        if (next != s.activeTarget || lower != s.activeLower || upper != s.activeUpper) {
            s.below = if (s.smooth < lower) p.confirmOutsideSeconds else 0.0
            s.above = if (s.smooth > upper) p.confirmOutsideSeconds else 0.0
            s.trendWaitDirection = 0.0
        }
        s.activeTarget = next
        s.activeLower = lower
        s.activeUpper = upper
        // preview stays true only for branches that applied the next stage's band.
        s.preview = preview
        return true
    }

    /** Resets the tracking state to the reported machine gear and heart rate. */
    private fun synchronize(s: State, t: Double, hr: Double, v: Double, inc: Double) {
        // Treats the reported machine levels as the truth. Pending commands, the learning action
        // and unobserved loads are dropped, the filters restart from the raw rate, and a fresh
        // initial hold begins. Direction models, counters, motion history and action times are
        // kept.
        s.pending = false
        s.commandSpeed = v
        s.commandIncline = inc
        s.settled = Double.NaN
        s.action.active = false
        s.loads.clear()
        s.unobservedUp = 0.0
        s.unobservedDown = 0.0
        s.smooth = hr
        s.recent = mutableListOf(listOf(t, hr))
        s.fast = 0.0
        s.slow = 0.0
        s.time = t
        s.initialHold = t + parameters.initialObserveSeconds
        s.below = 0.0
        s.above = 0.0
        s.trendWaitDirection = 0.0
        s.preDirection = 0.0
        s.preUp = 0.0
        s.preDown = 0.0
        s.forecast = hr
        s.horizon = 0.0
        s.uncertainty = Double.NaN
    }

    /** Recomputes the load of recent actions whose heart-rate response is not yet observed. */
    private fun updateBudget(s: State, t: Double) {
        // loads hold rows of time, direction and dose. Each is kept for 1.5 times its direction's
        // lag, at least 20 s and at most unobservedBudgetWindowSeconds.
        val p = parameters
        s.loads.removeAll { load ->
            t - load[0] > min(p.unobservedBudgetWindowSeconds, max(20.0, (if (load[1] > 0.0) s.up else s.down).lag * 1.5))
        }
        // motions hold rows of time, speed change and incline change, kept for 180 s. plan sums
        // what remains against its rate caps.
        s.motions.removeAll { motion -> t - motion[0] > 180.0 }
        s.unobservedUp = 0.0
        s.unobservedDown = 0.0
        for (load in s.loads) {
            val lag = (if (load[1] > 0.0) s.up else s.down).lag
            val window = min(p.unobservedBudgetWindowSeconds, max(20.0, lag * 1.5))
            // The load of a still-pending command counts in full, since its age is taken as zero
            // until the machine settles.
            val age = if (s.pending && abs(load[0] - s.lastAction) < 1e-07) 0.0 else max(0.0, t - load[0])
            val fullUntil = min(window - 5, max(p.minLearnLagSeconds, lag))
            // Each load counts fully until fullUntil, then fades linearly to zero over the rest of
            // the window (at least 5 s). Example: a lag of 24 with a large budget window gives a
            // window of 36. When minLearnLagSeconds is at most 24, fullUntil is 24, so half the
            // dose remains at age 30.
            val remaining = clip(1 - max(0.0, age - fullUntil) / max(5.0, window - fullUntil), 0.0, 1.0) * load[2]
            if (load[1] > 0.0) {
                s.unobservedUp += remaining
            } else {
                s.unobservedDown += remaining
            }
        }
    }

    /**
     * Personal tuning applies after personalizationStartSeconds of session time, or at once with
     * an imported profile. It also needs enough gain observations for the direction.
     */
    private fun learned(s: State, dir: Double, t: Double): Boolean =
        (t - s.start >= parameters.personalizationStartSeconds || s.profileImported) &&
            (if (dir > 0.0) s.up else s.down).gainEvidence >= parameters.personalizationMinResponses

    /** Seconds to observe the heart rate before the next action in the given direction. */
    private fun observationInterval(s: State, dir: Double, gap: Double, pre: Boolean, t: Double): Double {
        // urgency maps the gap to 0..1 between smallErrorBpm and veryLargeErrorBpm. base then
        // slides from nearTargetObserveSeconds at urgency 0 to fastApproachIntervalSeconds at
        // urgency 1.
        val p = parameters
        val urgency = clip(
            (gap - p.smallErrorBpm) / max(1.0, p.veryLargeErrorBpm - p.smallErrorBpm),
            0.0,
            1.0,
        )
        val base = p.nearTargetObserveSeconds - (p.nearTargetObserveSeconds - p.fastApproachIntervalSeconds) * urgency
        // Non-preemptive lowering waits longer; the extra shrinks to 55 percent of its size at
        // full urgency.
        var interval = if (dir < 0.0 && !pre) base + p.downObserveExtraSeconds * (1 - 0.45 * urgency) else base
        // Once learned, 35 percent of the generic interval is blended with 65 percent of the
        // direction's lag. That lag part is scaled by personalObserveRatio and shortened with
        // urgency.
        if (learned(s, dir, t)) {
            interval = interval * 0.35 + (if (dir > 0.0) s.up else s.down).lag * 0.65 *
                p.personalObserveRatio * (1 - p.personalUrgencyDiscount * urgency)
        }
        // After the first action, a rest proportional to the last move's size is added, counting
        // 0.3 speed or one incline level as one unit. It reaches largeStepRestSeconds at 3.5
        // units. Example: a 0.6 speed step is 2 units and adds 2/3.5 of that rest.
        if (s.lastAction.isFinite()) {
            val motion = s.motions.lastOrNull() ?: listOf(0.0, 0.0, 0.0)
            val stepSize = abs(motion[1]) / 0.3 + abs(motion[2])
            interval += min(p.largeStepRestSeconds, p.largeStepRestSeconds * stepSize / 3.5)
        }
        if (pre) {
            interval = min(interval, p.preemptiveObserveSeconds)
        }
        // Clipped between the direction's minimum, raised for preemptive moves, and
        // maxAdaptiveObserveSeconds.
        val minimum = if (dir > 0.0) p.minActionUpSeconds else p.minActionDownSeconds
        return clip(
            interval,
            if (pre) max(minimum, p.preemptiveMinActionIntervalSeconds) else minimum,
            p.maxAdaptiveObserveSeconds,
        )
    }


    // Searches single-axis speed and incline steps for the lowest-cost allowed action.
    private fun plan(
        s: State,
        i: Input,
        t: Double,
        v: Double,
        inc: Double,
        dir: Double,
        gap: Double,
        pre: Boolean
    ): PlannedAction {
        // Step limits shrink in this order: direction maximums, warm-up caps before learning,
        // preview caps, comfort and fine caps near the goal or when preempting, then the
        // preemptive caps.
        val p = parameters
        val learned = learned(s, dir, t)
        // limits holds speed minimum, speed maximum, incline minimum and incline maximum; lb and
        // ub are the speed pair.
        val (lb, ub) = s.limits
        var ms = if (dir > 0.0) p.maxSpeedUpStep else p.maxSpeedDownStep
        var mi = if (dir > 0.0) p.maxInclineUpStep else p.maxInclineDownStep
        if (!learned) {
            ms = min(ms, p.warmupMaxSpeedStep)
            mi = min(mi, p.warmupMaxInclineStep)
        }
        if (s.preview) {
            ms = min(ms, p.prepMaxSpeedStep)
            mi = min(mi, p.prepMaxInclineStep)
        }
        var iMax = min(mi, p.singleAxisComfortInclineStep)
        if (gap < p.smallErrorBpm || pre) {
            ms = min(ms, p.minSpeedFineStep)
            iMax = min(iMax, 1.0)
        }
        if (pre) {
            ms = min(ms, p.preemptiveMaxSpeedStep)
            iMax = min(iMax, p.preemptiveMaxInclineStep)
        }
        // Caps snap down to the grids: 0.25 becomes 0.2 speed, and 1.9 becomes 1 incline level.
        val sMax = floor((ms + 1e-8) * 10.0) / 10.0
        val iMaxInt = floor(iMax + 1e-8)
        // Comfortable step sizes by error class, used to score candidates before learning.
        // Example: a gap midway between smallErrorBpm and largeErrorBpm gives u of 0.5, hence 0.2
        // speed and 1 incline level.
        val targets = when {
            gap < p.smallErrorBpm -> 0.1 to 1.0
            gap <= p.largeErrorBpm -> {
                val u = clip((gap - p.smallErrorBpm) / max(1.0, p.largeErrorBpm - p.smallErrorBpm), 0.0, 1.0)
                (if (u >= 0.5) 0.2 else 0.1) to if (u >= 0.65) 2.0 else 1.0
            }
            else -> {
                val u = clip((gap - p.largeErrorBpm) / max(1.0, p.veryLargeErrorBpm - p.largeErrorBpm), 0.0, 1.0)
                (if (u >= 0.5) 0.3 else 0.2) to if (u >= 0.5) 3.0 else 2.0
            }
        }
        val comfortSpeed = min(targets.first, sMax)
        val comfortIncline = min(targets.second, iMaxInt)
        val rule = if (dir > 0.0) s.up else s.down
        // Separate axis gains are used only after fit has marked the model independent. Before
        // that, both axes share the joint response per load unit.
        val sGain = if (rule.independent) rule.speedGain else rule.response
        val iGain = if (rule.independent) rule.inclineGain else rule.response
        // lag here is the directed trend in bpm per second, clipped at zero. Multiplied by the
        // lookahead, it discounts the error the trend will already cover.
        val lag = max(0.0, dir * (s.fast * 0.55 + s.slow * 0.45))
        val lookahead = min(rule.lag, p.responseLookaheadSeconds) * 0.5
        // Example: gap 10, smallErrorBpm 3, trend 0.1 and lookahead 10 leave 10 - 0.75 - 1 = 8.25
        // bpm to correct.
        val conservativeError = max(0.0, gap - p.smallErrorBpm * 0.25 - lag * lookahead)
        val predictedGap = if (pre) max(p.preemptiveMinimumDemandBpm, abs(s.forecast - if (dir < 0.0) s.activeUpper else s.activeLower)) else conservativeError
        // The wanted response of this one action is a fraction of the demand, kept between 0.75
        // and maxTargetResponsePerAction. Preemptive moves take their demand from the forecast's
        // distance past the edge, at least preemptiveMinimumDemandBpm.
        val responseSafety = clip(p.responseFractionPerAction * predictedGap, 0.75, p.maxTargetResponsePerAction).let { if (pre) min(it, p.preemptiveMinimumDemandBpm + 1) else it }
        var best = Double.POSITIVE_INFINITY
        var baxis = "none"
        var bspeed = v
        var bincline = inc
        // Axis 1 tries speed steps of 0.1 up to sMax, and axis 2 tries whole incline levels up to
        // iMaxInt. With sMax 0.3 and iMaxInt 2 there are five candidates.
        for (axis in listOf(1, 2)) {
            val steps = if (axis == 1) rounded(sMax * 10.0).toInt() else iMaxInt.toInt()
            for (step in 1..steps) {
                var ns = v
                var ni = inc
                if (axis == 1) {
                    // Incline candidates start from the rounded current level, so a reported 3.2
                    // moves to 4 or 2.
                    ns = rounded(clip(v + dir * step * 0.1, lb, ub) * 10.0) / 10.0
                } else {
                    ni = rounded(clip(rounded(inc) + dir * step, s.limits[2], s.limits[3]))
                }
                // During a preview, a candidate is pulled inside the next stage's limits but never
                // past the current level in the opposite direction. Example: raising from 5.0
                // toward 5.3 with a next maximum of 5.1 gives 5.1. A next maximum of 4.8 gives
                // 5.0, which then fails the change test.
                if (s.preview) {
                    val rawLowerSpeed = i.nextSpeedMin
                    val upperSpeed = i.nextSpeedMax
                    if (rawLowerSpeed != null && upperSpeed != null && rawLowerSpeed.isFinite() && upperSpeed.isFinite() && rawLowerSpeed <= upperSpeed) {
                        val lowerSpeed = max(s.limits[0], kotlin.math.ceil((rawLowerSpeed - 1e-8) * 10.0) / 10.0)
                        val constrainedUpperSpeed = min(s.limits[1], floor((upperSpeed + 1e-8) * 10.0) / 10.0)
                        if (lowerSpeed <= constrainedUpperSpeed) ns = if (dir > 0.0) max(v, min(ns, constrainedUpperSpeed)) else min(v, max(ns, lowerSpeed))
                    }
                    val rawLowerIncline = i.nextInclineMin
                    val rawUpperIncline = i.nextInclineMax
                    if (rawLowerIncline != null && rawUpperIncline != null && rawLowerIncline.isFinite() && rawUpperIncline.isFinite() && rawLowerIncline <= rawUpperIncline) {
                        val lowerIncline = max(s.limits[2], kotlin.math.ceil(rawLowerIncline))
                        val upperIncline = min(s.limits[3], floor(rawUpperIncline))
                        if (lowerIncline <= upperIncline) ni = if (dir > 0.0) max(inc, min(ni, upperIncline)) else min(inc, max(ni, lowerIncline))
                    }
                }
                ns = rounded(clip(ns, lb, ub) * 10.0) / 10.0
                ni = rounded(clip(ni, s.limits[2], s.limits[3]))
                val ds = ns - v
                val di = ni - inc
                val speedChanges = abs(ds) >= 0.055
                val inclineChanges = abs(di) >= 0.5
                // Exactly one axis must change. A clip that leaves both levels unchanged, or a
                // candidate that changes both, is dropped.
                if (speedChanges == inclineChanges) continue
                // Each axis has its own minimum spacing, and the other axis's last action must be
                // axisStaggerSeconds old, so speed and incline moves never come together.
                if (speedChanges && (t - s.lastSpeed < p.minSpeedActionSeconds || t - s.lastIncline < p.axisStaggerSeconds)) continue
                if (inclineChanges && (t - s.lastIncline < p.minInclineActionSeconds || t - s.lastSpeed < p.axisStaggerSeconds)) continue
                // Same-direction changes still in motions (the last 180 s) plus this step may not
                // exceed maxSpeedIncreasePerMinute or maxSpeedDecreasePerMinute; incline is
                // checked the same way below.
                if (abs(ds) >= 0.055) {
                    val recent = s.motions.sumOf { max(0.0, it[1] * dir) }
                    val perMinute = if (dir > 0.0) p.maxSpeedIncreasePerMinute else p.maxSpeedDecreasePerMinute
                    if (recent + abs(ds) > perMinute + 1e-7) continue
                }
                if (abs(di) >= 0.3) {
                    val recentIncline = s.motions.sumOf { max(0.0, dir * it[2]) }
                    val perMinute = if (dir > 0.0) p.maxInclineIncreasePerMinute else p.maxInclineDecreasePerMinute
                    if (recentIncline + abs(di) > perMinute + 1e-7) continue
                }
                val unobserved = if (dir > 0.0) s.unobservedUp else s.unobservedDown
                val budget = if (dir > 0.0) p.unobservedLoadBudget else p.unobservedDownBudget
                // Load counts 0.3 speed as one unit, like one incline level. The candidate must
                // fit its direction's unobserved budget.
                val load = abs(ds) / 0.3 + abs(di)
                if (unobserved + load > budget + 1e-8) continue
                val dv = abs(ds)
                val di2 = abs(di)
                // Example: a 0.2 speed step with gain 3 predicts 0.2 * 3 / 0.3 = 2 bpm.
                val predictedResponse = dv * sGain / 0.3 + di2 * iGain
                // Learned scoring penalises overshooting the wanted response (1.7 per bpm) more
                // than falling short (1.1), plus a small load cost. Example: wanting 2 and
                // predicting 3 costs 1.7 plus the load term. Before learning, the score prefers
                // the comfort step size, with speed paying a fixed 0.2 extra.
                var score = if (learned) {
                    max(0.0, responseSafety - predictedResponse) * 1.1 + max(0.0, predictedResponse - responseSafety) * 1.7 + load * 0.08
                } else if (axis == 1) abs(dv - comfortSpeed) * 12.0 + 0.2 + step * 0.14 else abs(di2 - comfortIncline) * 1.2 + step * 0.06
                score += if (axis == 1) p.speedDiscomfortPenalty * max(1, step) else step * p.inclineDiscomfortPenalty
                if (axis == 1 && s.lastAxis == "incline" || axis == 2 && s.lastAxis == "speed") score += p.axisSwitchPenalty
                if (pre) score += load * 0.22
                // Before learning, and for large non-preemptive errors, speed gets a credit once
                // incline has been used far more often in this direction.
                if (!learned && !pre && gap > p.largeErrorBpm && axis == 1) {
                    val priorSpeed = if (dir > 0.0) s.speedUp else s.speedDown
                    val priorIncline = if (dir > 0.0) s.inclineUp else s.inclineDown
                    if (priorIncline >= p.axisDiversityMinInclineActions && priorIncline >= p.axisDiversityRatio * (priorSpeed + 1)) score -= p.axisDiversityCredit
                }
                // Only a strictly lower score replaces the best, so ties keep the earlier
                // candidate: speed before incline, and smaller steps first.
                if (score < best - 1e-8) {
                    best = score
                    baxis = if (axis == 1) "speed" else "incline"
                    bspeed = ns
                    bincline = ni
                }
            }
        }
        // With no admissible candidate, the axis stays "none" and the levels are the current ones.
        return PlannedAction(bspeed, bincline, baxis)
    }

    private fun propose(
        s: State,
        t: Double,
        v: Double,
        inc: Double,
        speed: Double,
        incline: Double,
        dir: Double,
        pre: Boolean
    ) {
        // The snapshot precedes every change issue makes, so a refused command can be undone
        // completely.
        stateBeforeCommand = s.snapshot()
        hasProposal = true
        issue(s, t, v, inc, speed, incline, dir, pre)
    }

    private fun issue(
        s: State,
        t: Double,
        v: Double,
        inc: Double,
        speed: Double,
        incline: Double,
        dir: Double,
        pre: Boolean
    ) {
        val p = parameters
        // Commands are put on the grids: speed to 0.1, incline to whole levels.
        val roundedSpeed = rounded(speed * 10.0) / 10.0
        val roundedIncline = rounded(incline)
        val ds = roundedSpeed - v
        val di = roundedIncline - inc
        // Load is measured from the reported levels, not from the previous command, with 0.3 speed
        // counting as one unit.
        val load = abs(ds) / 0.3 + abs(di)
        // A set pending flag and a cleared settle time make the next steps wait for feedback
        // before anything else.
        s.lastAction = t
        s.commandSpeed = roundedSpeed
        s.commandIncline = roundedIncline
        s.pending = true
        s.settled = Double.NaN
        s.actionCount++
        if (abs(ds) > 0.055) {
            s.lastSpeed = t
            s.lastAxis = "speed"
            s.speedCount++
            if (dir > 0.0) s.speedUp++ else if (dir < 0.0) s.speedDown++
        }
        if (abs(di) > 0.3) {
            s.lastIncline = t
            s.lastAxis = "incline"
            s.inclineCount++
            if (dir > 0.0) s.inclineUp++ else if (dir < 0.0) s.inclineDown++
        }
        s.trendWaitDirection = 0.0
        if (pre) s.prepCount++
        if (dir != 0.0) {
            s.motions += listOf(t, ds, di)
            s.lastDirection = dir
            s.loads += listOf(t, dir, load)
            if (s.action.active && s.action.dir == dir && !s.action.learned && t - s.action.issued < p.maxLearningSeconds) {
                s.action.dose += load
                s.action.dv += abs(ds)
                s.action.di += abs(di)
                s.action.lastIssued = t
                s.action.moves++
            } else {
                s.action = LearningAction(
                    true,
                    dir = dir,
                    issued = t,
                    lastIssued = t,
                    startSmooth = s.smooth,
                    startSlow = s.slow,
                    dose = load,
                    dv = abs(ds),
                    di = abs(di)
                )
            }
        } else {
            // Without a direction the move only holds off control and records a capped startup load.
            s.action.active = false
            // Recovery and replan moves delay control by startupAcclimationSeconds and add a
            // capped load in the net direction of the move. Example: -0.6 speed with +1 level nets
            // -2 + 1 = -1, a lowering load.
            s.initialHold = max(s.initialHold, t + p.startupAcclimationSeconds)
            val direction = sign(ds / 0.3 + di)
            if (direction != 0.0) s.loads += listOf(t, direction, kotlin.math.min(p.startupLoadDoseCap, load))
        }
        // Recomputed so the new load, counted in full while pending, is in the totals immediately.
        updateBudget(s, t)
    }


    /**
     * Needs an active action with finite first and latest settle times. age runs from the first
     * settle, and sinceIssue from the latest.
     */
    private fun learn(s: State, t: Double) {
        val action = s.action
        if (!action.active || action.settled.isInfinite() || action.settled.isNaN() ||
            action.lastSettled.isInfinite() || action.lastSettled.isNaN()) return
        val age = t - action.settled
        val sinceIssue = t - action.lastSettled
        // Waits minLearnLagSeconds after both settles. Past maxLearningSeconds the action is
        // dropped without updating the model.
        if (age < parameters.minLearnLagSeconds || sinceIssue < parameters.minLearnLagSeconds) return
        if (age > parameters.maxLearningSeconds) {
            action.active = false
            return
        }

        val model = if (action.dir > 0.0) s.up else s.down
        // The baseline extends the rate at settle along its clipped slow trend, so
        // directedResponse measures the change caused by the move, not drift already under way.
        // Example: 130 bpm with trend 0.05 at age 20 gives a baseline of 131.
        val baseline = action.hr + clip(
            action.trend,
            -parameters.maxLearningBaselineTrend,
            parameters.maxLearningBaselineTrend
        ) * age
        val directedResponse = action.dir * (s.smooth - baseline)
        val directedTrend = action.dir * (s.fast - action.trend)

        // A response is detected when both the rise over baseline and the trend change pass their
        // thresholds. Hits add one and misses subtract one down to zero; two net hits are needed.
        if (!action.detected) {
            if (directedResponse >= parameters.responseDetectBpm &&
                directedTrend >= parameters.responseDetectSlope
            ) action.detectedCount += 1
            else action.detectedCount = maxOf(0, action.detectedCount - 1)

            if (action.detectedCount >= 2) {
                // The lag sample is age minus 1 s, clipped, and is mixed with the prior at
                // strength 3. Example: prior 24 s with a first sample of 30 s and zero sums gives
                // (3 * 24 + 30) / (3 + 1) = 25.5 s. Older sums fade by continualLearningRetention
                // at each update.
                if (action.moves == 1) {
                    // Lag is only learned from actions that moved a single axis.
                    val lagValue = clip(
                        age - 1.0,
                        parameters.minLearnLagSeconds,
                        parameters.maxLearnLagSeconds
                    )
                    val lagWeight = 1.0
                    model.lagSum = parameters.continualLearningRetention * model.lagSum +
                        lagValue
                    model.lagWeight = parameters.continualLearningRetention * model.lagWeight +
                        lagWeight
                    model.lagSamples += 1.0
                    val prior = if (action.dir > 0.0) {
                        parameters.defaultRiseLagSeconds
                    } else {
                        parameters.defaultFallLagSeconds
                    }
                    val priorStrength = 3.0
                    model.lag = (priorStrength * prior + model.lagSum) /
                        (priorStrength + model.lagWeight)
                    model.confidence = minOf(10.0, model.confidence + lagWeight)
                }
                action.detected = true
            }
        }

        // The outcome is measured no earlier than outcomeObserveMinSeconds. Otherwise it is taken
        // at lag plus outcomeObserveLagExtraSeconds, capped at 10 s before the learning limit.
        val outcomeAge = maxOf(
            parameters.outcomeObserveMinSeconds,
            minOf(
            parameters.maxLearningSeconds - 10,
            model.lag + parameters.outcomeObserveLagExtraSeconds
            )
        )
        if (action.learned || !action.detected || sinceIssue < outcomeAge) return
        // Also waits minCleanObservationSeconds after the last merged move, and skips doses of 0.1
        // or less.
        if (t - action.lastIssued < parameters.minCleanObservationSeconds) return
        val doseUnits = action.dose
        if (!(doseUnits > 0.1)) return

        val rawResponse = clip(directedResponse, 0.0, parameters.maxObservedResponseBpm)
        if (rawResponse >= parameters.minOutcomeResponseBpm) {
            // Example: a 6 bpm response to a dose of 2 units gives 3 bpm per unit, blended into
            // response with weight 0.32.
            val perUnit = clip(
                rawResponse / maxOf(0.1, doseUnits),
                parameters.minLearnedResponsePerUnit,
                parameters.maxLearnedResponsePerUnit
            )
            model.response = 0.68 * model.response + 0.32 * perUnit
            model.gainEvidence += 1.0

            // samples keeps rows of speed units, incline levels, response, direction and time, and
            // drops the oldest beyond maxModelObservations.
            s.samples.add(listOf(action.dv / 0.3, action.di, rawResponse, action.dir, t))
            while (s.samples.size > parameters.maxModelObservations.toInt()) {
                s.samples.removeAt(0)
            }
            // Speed steps are counted in 0.3 km/h units.
            val lowerOffDiagonal = model.lowerOffDiagonal
            // The separate lower off-diagonal exists only for models loaded from a profile. It is
            // discounted and updated alongside the upper one.
            if (lowerOffDiagonal != null) {
                model.lowerOffDiagonal = lowerOffDiagonal * parameters.continualLearningRetention +
                    (action.dv / 0.3) * action.di
            }
            // Discounted normal-equation sums for response = speedGain * speed units + inclineGain
            // * levels. xx holds the squared and cross terms, xy the products with the response.
            model.xx = listOf(
                model.xx[0] * parameters.continualLearningRetention +
                    (action.dv / 0.3) * (action.dv / 0.3),
                model.xx[1] * parameters.continualLearningRetention +
                    (action.dv / 0.3) * action.di,
                model.xx[2] * parameters.continualLearningRetention +
                    action.di * action.di
            )
            model.xy = listOf(
                model.xy[0] * parameters.continualLearningRetention +
                    (action.dv / 0.3) * rawResponse,
                parameters.continualLearningRetention * model.xy[1] +
                    action.di * rawResponse
            )
            model.cleanSamples += 1.0
            fit(model)
        }
        // Each action yields at most one outcome: it is closed whether or not the response was
        // large enough.
        action.learned = true
        action.active = false
    }

    /**
     * Needs minSeparatedModelSamples clean samples and variation on both axes, with each diagonal
     * sum at least 0.1; otherwise the gains stay joint.
     */
    private fun fit(m: DirectionModel) {
        val sxx = m.xx[0]
        val sxi = m.xx[1]
        val sii = m.xx[2]
        if (m.cleanSamples < parameters.minSeparatedModelSamples ||
            minOf(sxx, sii) < 0.1) return

        // Skip the fit when the normal matrix is too ill-conditioned to separate the two axes.
        val lag = m.lowerOffDiagonal ?: sxi
        // average plus or minus spread, halved, are the eigenvalues of the symmetric 2x2 matrix.
        // When the stored lower off-diagonal differs from the upper, or the matrix is not positive
        // semidefinite, singular values are computed from the sum of squares instead.
        val average = sxx + sii
        val spread = kotlin.math.hypot(sxx - sii, 2.0 * sxi)
        var largest = (average + spread) / 2.0
        var smallest = (average - spread) / 2.0
        if (lag != sxi || sxx * sii < sxi * sxi) {
            val lowerAverage = sxx * sxx + lag * lag + sxi * sxi + sii * sii
            val lowerSpread = kotlin.math.hypot(
                sxx * sxx + lag * lag - sxi * sxi - sii * sii,
                2.0 * (sxx * sxi + lag * sii)
            )
            largest = kotlin.math.sqrt(maxOf(0.0, (lowerAverage + lowerSpread) / 2.0))
            smallest = kotlin.math.sqrt(maxOf(0.0, (lowerAverage - lowerSpread) / 2.0))
        }
        // The fit is skipped when the square root of the smallest-to-largest ratio falls below
        // minModelSingularRatio, meaning speed and incline moves have been too correlated to tell
        // apart.
        if (largest < 1e-8 ||
            kotlin.math.sqrt(maxOf(0.0, smallest) / largest) < parameters.minModelSingularRatio
        ) return

        // Ridge terms add modelRidgeLambda to the diagonal and pull both gains toward
        // gainReferenceBpmPerUnit. The 2x2 system with rows (a, b) and (lag, c) is solved by
        // Cramer's rule.
        val a = sxx + parameters.modelRidgeLambda
        val c = sii + parameters.modelRidgeLambda
        val b = sxi
        val determinant = a * c - b * lag
        val yv = m.xy[0] +
            parameters.modelRidgeLambda * parameters.gainReferenceBpmPerUnit
        val yi = m.xy[1] +
            parameters.modelRidgeLambda * parameters.gainReferenceBpmPerUnit
        val vGain = (c * yv - b * yi) / determinant
        val iGain = (a * yi - lag * yv) / determinant
        val gainLimit = parameters.maxLearnedResponsePerUnit
        // A zero determinant gives non-finite gains and leaves the model unchanged.
        if (vGain.isInfinite() || vGain.isNaN() || iGain.isInfinite() || iGain.isNaN()) return
        // New gains are clipped to the learned range and blended 30 percent into the old ones.
        // independent then lets plan use the separate gains.
        m.speedGain = 0.7 * m.speedGain +
            0.3 * clip(vGain, parameters.minLearnedResponsePerUnit, gainLimit)
        m.inclineGain = 0.7 * m.inclineGain +
            0.3 * clip(iGain, parameters.minLearnedResponsePerUnit, gainLimit)
        m.independent = true
    }

    /**
     * The horizon is a direction model's lag, chosen by the trend's sign, times
     * predictiveLagFraction, kept between 6 s and predictiveMaxHorizonSeconds. Uncertainty grows
     * with the disagreement between the fast and slow trends.
     */
    private fun forecast(s: State) {
        val trend = 0.55 * s.fast + 0.45 * s.slow
        val model = if (trend < 0.0) s.up else s.down
        s.horizon = clip(
            model.lag * parameters.predictiveLagFraction,
            6.0,
            parameters.predictiveMaxHorizonSeconds
        )
        // Example: fast 0.3, slow 0.1 and a 15 s horizon give 0.2 * 15 * 0.65 + 0.4 = 2.35 bpm.
        s.uncertainty = abs(s.fast - s.slow) * s.horizon * 0.65 + 0.4
        var pending = 0.0
        // Unobserved loads add their expected effect only once the direction's lag confidence
        // reaches predictiveMinGainEvidence. Each side is capped at 5 bpm before scaling, and the
        // net is clipped.
        if (s.up.confidence >= parameters.predictiveMinGainEvidence &&
            s.unobservedUp > 0.0
        ) {
            pending += parameters.predictivePendingGainFraction *
                minOf(5.0, s.unobservedUp * s.up.response)
        }
        if (s.down.confidence >= parameters.predictiveMinGainEvidence &&
            s.unobservedDown > 0.0
        ) {
            pending -= parameters.predictivePendingGainFraction *
                minOf(5.0, s.unobservedDown * s.down.response)
        }
        pending = clip(
            pending,
            -parameters.predictiveMaxPendingBpm,
            parameters.predictiveMaxPendingBpm
        )
        // Example: a filtered rate of 140, trend 0.2 and horizon 15 give a slope lead of 3 bpm, if
        // within predictiveMaxSlopeLeadBpm, plus any pending term.
        s.forecast = s.smooth +
            clip(
                trend * s.horizon,
                -parameters.predictiveMaxSlopeLeadBpm,
                parameters.predictiveMaxSlopeLeadBpm
            ) + pending
    }

    /**
     * Labels the model behind plan's steps: error-only before personalization, insufficient
     * evidence, or learned with joint or separate gains. Without a direction, the larger gain
     * evidence of the two models and either model's independence decide.
     */
    private fun adaptationMode(s: State, direction: Double = 0.0): String {
        if (s.time - s.start < parameters.personalizationStartSeconds &&
            !s.profileImported
        ) return "error_only"
        val evidence = when {
            direction > 0.0 -> s.up.gainEvidence
            direction < 0.0 -> s.down.gainEvidence
            else -> maxOf(s.up.gainEvidence, s.down.gainEvidence)
        }
        val independent = when {
            direction > 0.0 -> s.up.independent
            direction < 0.0 -> s.down.independent
            else -> s.up.independent || s.down.independent
        }
        if (evidence < parameters.personalizationMinResponses) {
            return "insufficient_identification"
        }
        return if (independent) "axis_learned" else "joint_learned"
    }

    private fun labelDiagnostics(s: State, reason: String): Map<String, String> {
        val gap = Math.abs(s.activeTarget - s.smooth)
        // Locale.ROOT keeps the decimal point fixed whatever the device locale.
        val status = String.format(
            Locale.ROOT,
            "V10预测式错峰单轴非PID：目标 %.0f [%.0f,%.0f]；滤波心率 %.1f；个体化预调=%d；%s",
            s.activeTarget, s.activeLower, s.activeUpper, s.smooth, if (s.preview) 1 else 0,
            reason
        )
        val map = mutableMapOf<String, String>(
            "reason" to reason,
            "ControlType" to "NonPID_V10_PredictiveStaggeredSingleAxis_Continual",
            "ControllerVersion" to "10.0",
            "TargetBandSource" to s.bandSource,
            "PreemptiveReason" to when {
                s.preDirection < 0.0 -> "projected_above_upper"
                s.preDirection > 0.0 -> "projected_below_lower"
                else -> "none"
            },
            "LastChosenAxis" to s.lastAxis,
            "StagePreviewStatus" to s.previewStatus,
            "PreviewLagSource" to s.previewLagSource,
            "AdaptationMode" to s.adaptiveMode,
            "InclineUnit" to "level",
            "ErrorClass" to when {
                // The error class thresholds come from parameters, while the label texts stay
                // fixed.
                gap < parameters.smallErrorBpm -> "small_lt3"
                gap <= parameters.largeErrorBpm -> "medium_3_to_10"
                else -> "large_gt10"
            },
            "comfortStatus" to status
        )
        // Reachability is reported only when the step stopped at a course limit.
        if (reason == "lower_bound_saturated" || reason == "upper_bound_saturated") {
            map["TargetReachability"] = reason
        }
        return map
    }

    private fun numericDiagnostics(s: State): Map<String, Double> {
        // Before any directed move, the last motion reads as zeros. Non-finite values returned
        // here are dropped later by stepResult.
        val last = s.motions.lastOrNull() ?: listOf(0.0, 0.0, 0.0)
        return mapOf(
            "CurrentTargetHrLower" to s.lower,
            "CurrentTargetHrUpper" to s.upper,
            "EffectiveTargetHrLower" to s.activeLower,
            "EffectiveTargetHrUpper" to s.activeUpper,
            "HrLead" to s.hrLead,
            "PreemptiveUpFor" to s.preUp,
            "PreemptiveDownFor" to s.preDown,
            "LastPreemptiveAt" to s.lastPreemptive,
            "SpeedUpCount" to s.speedUp.toDouble(),
            "SpeedDownCount" to s.speedDown.toDouble(),
            "InclineUpCount" to s.inclineUp.toDouble(),
            "InclineDownCount" to s.inclineDown.toDouble(),
            "EstimatedSecondsToBand" to s.estimatedSecondsToBand,
            "PendingLoadLeadBpm" to s.pendingLead,
            "StagePreconditioning" to boolToDouble(s.preview),
            "PreviewLagUsedSeconds" to s.previewLag,
            "SecondsToSegmentEnd" to s.secondsToEnd,
            "NextHrTarget" to s.nextTarget,
            "HostCourseClockChanged" to 0.0,
            "AdaptiveObserveSeconds" to s.adaptiveObserve,
            "SessionElapsedSeconds" to s.time - s.start,
            "LastPlannedSpeedStep" to s.plannedSpeedStep,
            "LastPlannedInclineStep" to s.plannedInclineStep,
            "GainObservationsUp" to s.up.gainEvidence,
            "GainObservationsDown" to s.down.gainEvidence,
            "TotalLagSamplesUp" to s.up.lagSamples,
            "TotalLagSamplesDown" to s.down.lagSamples,
            "ProfileImported" to boolToDouble(s.profileImported),
            "AxisGainsIdentifiableUp" to boolToDouble(s.up.independent),
            "AxisGainsIdentifiableDown" to boolToDouble(s.down.independent),
            "SpeedGainUpPerPoint3KmH" to s.up.speedGain,
            "GradeGainUpPerLevel" to s.up.inclineGain,
            "SpeedGainDownPerPoint3KmH" to s.down.speedGain,
            "GradeGainDownPerLevel" to s.down.inclineGain,
            "RiseLagEvidence" to s.up.confidence,
            "FallLagEvidence" to s.down.confidence,
            "RiseResponsePerLoadUnit" to s.up.response,
            "FallResponsePerLoadUnit" to s.down.response,
            "UnobservedLoadBudgetUsed" to s.unobservedUp,
            "UnobservedDownBudgetUsed" to s.unobservedDown,
            "HoldUntil" to s.hold,
            "CourseSpeedMin" to s.limits[0],
            "CourseSpeedMax" to s.limits[1],
            "CourseInclineMin" to s.limits[2],
            "CourseInclineMax" to s.limits[3],
            "ActionsIssued" to s.actionCount.toDouble(),
            "ResearchOnly" to 1.0,
            "ComfortSpeedMax" to parameters.comfortSpeedMax,
            "LegacyParameterSnapshot" to boolToDouble(parameters.legacyParameterSnapshot),
            "NearGoalSingleAxisGapBpm" to parameters.smallErrorBpm,
            "SmallErrorBpm" to parameters.smallErrorBpm,
            "LargeErrorBpm" to parameters.largeErrorBpm,
            "AbsCenterErrorBpm" to Math.abs(s.activeTarget - s.smooth),
            "speedBoundActive" to boolToDouble(
                abs(s.commandSpeed - s.limits[0]) < 0.06 ||
                    abs(s.commandSpeed - s.limits[1]) < 0.06
            ),
            "LastMotionSpeed" to last[1],
            "LastMotionIncline" to last[2]
        )
    }

    /**
     * Returns a fixed description of the profile format and the keys it requires.
     */
    fun profileSchema(): ProfileSchema = ProfileSchema()

    /**
     * Export carries only the direction models, not the session state. The 2x2 matrices rebuild
     * the lower off-diagonal from the upper entry when none was imported.
     */
    fun exportProfile(): PersonalProfile {
        // Throws IllegalArgumentException when there is no session. require also throws it when
        // the keys are empty, which holds unless a binding with both keys was given.
        val current = state ?: throw IllegalArgumentException("V10 session has not started")
        require(
            current.personalizationKey.isNotEmpty() &&
                current.deviceCalibrationKey.isNotEmpty(),
        ) { "Explicit user/device binding required" }
        return PersonalProfile(
            personalizationKey = current.personalizationKey,
            deviceCalibrationKey = current.deviceCalibrationKey,
            lagUp = current.up.lag,
            lagDown = current.down.lag,
            responseUp = current.up.response,
            responseDown = current.down.response,
            speedGainUp = current.up.speedGain,
            speedGainDown = current.down.speedGain,
            inclineGainUp = current.up.inclineGain,
            inclineGainDown = current.down.inclineGain,
            confidenceUp = current.up.confidence,
            confidenceDown = current.down.confidence,
            gainEvidenceUp = current.up.gainEvidence,
            gainEvidenceDown = current.down.gainEvidence,
            cumulativeLagSumUp = current.up.lagSum,
            cumulativeLagSumDown = current.down.lagSum,
            cumulativeLagWeightUp = current.up.lagWeight,
            cumulativeLagWeightDown = current.down.lagWeight,
            totalCleanSamplesUp = current.up.cleanSamples,
            totalCleanSamplesDown = current.down.cleanSamples,
            totalLagSamplesUp = current.up.lagSamples,
            totalLagSamplesDown = current.down.lagSamples,
            cumulativeXXUp = listOf(
                listOf(current.up.xx[0], current.up.xx[1]),
                listOf(current.up.lowerOffDiagonal ?: current.up.xx[1], current.up.xx[2]),
            ),
            cumulativeXXDown = listOf(
                listOf(current.down.xx[0], current.down.xx[1]),
                listOf(current.down.lowerOffDiagonal ?: current.down.xx[1], current.down.xx[2]),
            ),
            cumulativeXYUp = current.up.xy.map { listOf(it) },
            cumulativeXYDown = current.down.xy.map { listOf(it) },
        )
    }

    /**
     * Runs once per session, from step. Keys are trimmed and stored only when both are non-empty.
     * A profile is applied only with version 10, matching keys and valid models for both
     * directions; otherwise the defaults remain.
     */
    private fun importProfile(target: State) {
        val binding = profileBinding ?: return
        val personalizationKey = binding.personalizationKey.trim()
        val deviceCalibrationKey = binding.deviceCalibrationKey.trim()
        if (personalizationKey.isEmpty() || deviceCalibrationKey.isEmpty()) return
        target.personalizationKey = personalizationKey
        target.deviceCalibrationKey = deviceCalibrationKey
        val profile = binding.profile ?: return
        if (profile.version != 10) return
        if (
            profile.personalizationKey.trim() != personalizationKey ||
            profile.deviceCalibrationKey.trim() != deviceCalibrationKey
        ) {
            return
        }
        // Both directions must validate; if either fails, neither replaces the defaults.
        val up = directionModel(profile, parameters, "Up") ?: return
        val down = directionModel(profile, parameters, "Down") ?: return
        target.up = up
        target.down = down
        target.profileImported = true
    }

    /**
     * Rejects negative or non-finite values, lags and gains outside the learned ranges, and
     * matrices of the wrong size.
     */
    private fun isValidModel(
        parameters: TreadmillInclineHeartParameters,
        model: DirectionModel,
    ): Boolean {
        val finiteScalars = listOf(
            model.lag, model.response, model.speedGain, model.inclineGain,
            model.confidence, model.gainEvidence, model.lagSum, model.lagWeight,
            model.cleanSamples, model.lagSamples,
        )
        if (finiteScalars.any { !it.isFinite() || it < 0 }) return false
        if (
            model.lag !in parameters.minLearnLagSeconds..parameters.maxLearnLagSeconds ||
            model.response > parameters.maxLearnedResponsePerUnit ||
            model.response < parameters.minLearnedResponsePerUnit ||
            model.speedGain > parameters.maxLearnedResponsePerUnit ||
            model.speedGain < parameters.minLearnedResponsePerUnit ||
            model.inclineGain > parameters.maxLearnedResponsePerUnit ||
            model.inclineGain < parameters.minLearnedResponsePerUnit ||
            model.xx.size != 3 ||
            model.xy.size != 2 ||
            (model.xx + model.xy).any { !it.isFinite() } ||
            model.lowerOffDiagonal?.isFinite() == false
        ) {
            return false
        }
        return true
    }

    private fun directionModel(
        profile: PersonalProfile,
        parameters: TreadmillInclineHeartParameters,
        direction: String,
    ): DirectionModel? {
        // Profile matrices must be 2x2 and 2x1.
        val xx = if (direction == "Up") profile.cumulativeXXUp else profile.cumulativeXXDown
        val xy = if (direction == "Up") profile.cumulativeXYUp else profile.cumulativeXYDown
        if (xx.size != 2 || xx.any { it.size != 2 } || xy.size != 2 || xy.any { it.size != 1 }) {
            return null
        }
        val model = if (direction == "Up") {
            DirectionModel(
                lag = profile.lagUp,
                confidence = profile.confidenceUp,
                response = profile.responseUp,
                gainEvidence = profile.gainEvidenceUp,
                speedGain = profile.speedGainUp,
                inclineGain = profile.inclineGainUp,
                lagSum = profile.cumulativeLagSumUp,
                lagWeight = profile.cumulativeLagWeightUp,
                cleanSamples = profile.totalCleanSamplesUp,
                lagSamples = profile.totalLagSamplesUp,
            )
        } else {
            DirectionModel(
                lag = profile.lagDown,
                confidence = profile.confidenceDown,
                response = profile.responseDown,
                gainEvidence = profile.gainEvidenceDown,
                speedGain = profile.speedGainDown,
                inclineGain = profile.inclineGainDown,
                lagSum = profile.cumulativeLagSumDown,
                lagWeight = profile.cumulativeLagWeightDown,
                cleanSamples = profile.totalCleanSamplesDown,
                lagSamples = profile.totalLagSamplesDown,
            )
        }
        // xx keeps the upper triangle of the 2x2 matrix; the lower off-diagonal is stored separately.
        model.xx = listOf(xx[0][0], xx[0][1], xx[1][1])
        // The imported lower entry is kept apart so learn and fit can track a matrix that is not
        // symmetric.
        model.lowerOffDiagonal = xx[1][0]
        model.xy = listOf(xy[0][0], xy[1][0])
        if (!isValidModel(parameters, model)) return null
        // independent is recomputed with fit's own entry test instead of being read from the
        // profile.
        model.independent = model.cleanSamples >= parameters.minSeparatedModelSamples &&
            min(model.xx[0], model.xx[2]) > 0.1
        return model
    }

    private fun boolToDouble(value: Boolean): Double = if (value) 1.0 else 0.0

    /**
     * One sample from the host. time is in seconds and mode must be 2. lower and upper come as a
     * pair or not at all. The next-stage fields drive the preview and plan's preview limits, and
     * testMaxSpeed further caps the course maximum.
     */
    data class Input(
        val hr: Double,
        val speed: Double,
        val incline: Double,
        val time: Double,
        val targetFraction: Double,
        val speedMin: Double,
        val speedMax: Double,
        val inclineMin: Double,
        val inclineMax: Double,
        val mode: Int = 2,
        val phase: Int = 0,
        val section: String = "",
        val segmentStart: Double = -1.0,
        val heartAge: Double? = null,
        val actuatorSettled: Boolean? = null,
        val deviceRunning: Boolean = true,
        val paused: Boolean = false,
        val stopped: Boolean = false,
        val disconnected: Boolean = false,
        val manual: Boolean = false,
        val passive: Boolean = false,
        val lower: Double? = null,
        val upper: Double? = null,
        val secondsToEnd: Double? = null,
        val nextFraction: Double? = null,
        val nextLower: Double? = null,
        val nextUpper: Double? = null,
        val nextMode: Int? = null,
        val nextSpeedMin: Double? = null,
        val nextSpeedMax: Double? = null,
        val nextInclineMin: Double? = null,
        val nextInclineMax: Double? = null,
        val testMaxSpeed: Double? = null,
    )

    /** 輸出 */
    data class Output(
        val mode: Int = 0,
        val flag: Int = 0,
        val speed: Double = -1.0,
        val incline: Double = -1.0,
        val stop: Boolean = false,
        val reason: String = "",
        val diagnostics: Map<String, Double> = emptyMap(),
        val diagnosticLabels: Map<String, String> = emptyMap()
    )

    /** 學習動作記錄 */
    data class LearningAction(
        var active: Boolean = false,
        var detected: Boolean = false,
        var learned: Boolean = false,
        var dir: Double = 0.0,
        var issued: Double = 0.0,
        var lastIssued: Double = 0.0,
        var settled: Double = Double.NaN,
        var lastSettled: Double = Double.NaN,
        var hr: Double = 0.0,
        var trend: Double = 0.0,
        var dose: Double = 0.0,
        var dv: Double = 0.0,
        var di: Double = 0.0,
        var detectedCount: Int = 0,
        var moves: Int = 1,
        var startSmooth: Double = 0.0,
        var startSlow: Double = 0.0
    )
    /** Learned heart-rate response for one adjustment direction. */
    data class DirectionModel(
        var lag: Double,
        var confidence: Double = 0.0,
        var response: Double = 3.0,
        var gainEvidence: Double = 0.0,
        var speedGain: Double = 3.0,
        var inclineGain: Double = 3.0,
        var independent: Boolean = false,
        var xx: List<Double> = listOf(0.0, 0.0, 0.0),
        var xy: List<Double> = listOf(0.0, 0.0),
        var lagSum: Double = 0.0,
        var lagWeight: Double = 0.0,
        var cleanSamples: Double = 0.0,
        var lagSamples: Double = 0.0,
        var lowerOffDiagonal: Double? = null,
    )


  /**
   * Holds everything step carries between samples. Lists store rows by position: recent holds time
   * and rate; loads time, direction and dose; motions time, speed change and incline change;
   * limits speed minimum, speed maximum, incline minimum and incline maximum. The default
   * direction models are replaced when step creates the state.
   */
  data class State(
    var time: Double,
    var start: Double,
    var stageStart: Double,
    var signature: List<Any?>,
    var target: Double,
    var lower: Double,
    var upper: Double,
    var activeTarget: Double,
    var activeLower: Double,
    var activeUpper: Double,
    var smooth: Double,
    var recent: MutableList<List<Double>>,
    var commandSpeed: Double,
    var commandIncline: Double,
    var initialHold: Double,
    var fast: Double = 0.0,
    var slow: Double = 0.0,
    var lastAction: Double = Double.NEGATIVE_INFINITY,
    var lastDirection: Double = 0.0,
    var lastSpeed: Double = Double.NEGATIVE_INFINITY, var lastIncline: Double = Double.NEGATIVE_INFINITY,
    var pending: Boolean = false,
    var settled: Double = Double.NaN,
    var hold: Double = 0.0,
    var above: Double = 0.0,
    var below: Double = 0.0,
    var up: DirectionModel = DirectionModel(24.0), var down: DirectionModel = DirectionModel(34.0),
    var action: LearningAction = LearningAction(),
    var loads: MutableList<List<Double>> = mutableListOf(), var motions: MutableList<List<Double>> = mutableListOf(), var samples: MutableList<List<Double>> = mutableListOf(),
    var unobservedUp: Double = 0.0, var unobservedDown: Double = 0.0,
    var prepCount: Int = 0, var actionCount: Int = 0, var speedCount: Int = 0, var inclineCount: Int = 0, var speedUp: Int = 0, var speedDown: Int = 0, var inclineUp: Int = 0, var inclineDown: Int = 0,
    var preview: Boolean = false, var previewUntil: Double = Double.NEGATIVE_INFINITY, var previewTarget: Double = 0.0, var previewLower: Double = 0.0, var previewUpper: Double = 0.0,
    var previewLead: Double = Double.NaN, var stageAdvance: Double = Double.NaN,
    var trendWaitDirection: Double = 0.0, var trendWaitUntil: Double = Double.NEGATIVE_INFINITY,
    var forecast: Double = 0.0, var horizon: Double = 0.0, var uncertainty: Double = Double.NaN,
    var preUp: Double = 0.0, var preDown: Double = 0.0,
    var lastPreemptive: Double = Double.NEGATIVE_INFINITY, var preDirection: Double = 0.0,
    var lastAxis: String = "none",
    var limits: List<Double> = emptyList(), var profileImported: Boolean = false, var personalizationKey: String = "", var deviceCalibrationKey: String = "",
    var secondsToEnd: Double = Double.NaN, var nextTarget: Double = Double.NaN,
    var previewLag: Double = Double.NaN, var previewStatus: String = "metadata_missing", var previewLagSource: String = "metadata_missing", var bandSource: String = "target_plus_minus_deadband",
    var previewCachedLag: Double = Double.NaN, var previewCachedLagSource: String = "metadata_missing", var previewBandSource: String = "target_plus_minus_deadband",
    var estimatedSecondsToBand: Double = Double.POSITIVE_INFINITY, var adaptiveObserve: Double = Double.NaN, var plannedSpeedStep: Double = 0.0, var plannedInclineStep: Double = 0.0,
    var hrLead: Double = Double.NaN, var hrLeadStep: Double = 0.0, var pendingLead: Double = Double.NaN, var adaptiveMode: String = "error_only",
  ) {
        // Copies the mutable lists and nested models, so changes made after a proposal do not
        // reach the saved copy. The inner rows, and lists that are only ever replaced such as
        // limits, xx and xy, are shared.
        fun snapshot(): State = copy(
            recent = recent.toMutableList(),
            up = up.copy(), down = down.copy(), action = action.copy(),
            loads = loads.toMutableList(), motions = motions.toMutableList(), samples = samples.toMutableList()
        )
  }
    /**
     * axis is "speed", "incline" or "none".
     */
    private data class PlannedAction(
        val speed: Double,
        val incline: Double,
        val axis: String,
    )

    /**
     * Keys identify the user and the calibrated device; both must be non-empty after trimming for
     * import or export.
     */
    data class ProfileBinding(
        val personalizationKey: String,
        val deviceCalibrationKey: String,
        val profile: PersonalProfile? = null,
    )
    /**
     * version must be 10 to import. The XX matrices are 2x2 and the XY vectors are 2x1 columns, in
     * speed-then-incline order.
     */
    data class PersonalProfile(
        val version: Int = 10,

        val personalizationKey: String,

        val deviceCalibrationKey: String,

        val lagUp: Double,
        val lagDown: Double,

        val responseUp: Double,
        val responseDown: Double,

        val speedGainUp: Double,
        val speedGainDown: Double,

        val inclineGainUp: Double,
        val inclineGainDown: Double,

        val confidenceUp: Double,
        val confidenceDown: Double,

        val gainEvidenceUp: Double,
        val gainEvidenceDown: Double,

        val cumulativeLagSumUp: Double,
        val cumulativeLagSumDown: Double,

        val cumulativeLagWeightUp: Double,
        val cumulativeLagWeightDown: Double,

        val totalCleanSamplesUp: Double,
        val totalCleanSamplesDown: Double,

        val totalLagSamplesUp: Double,
        val totalLagSamplesDown: Double,

        val cumulativeXXUp: List<List<Double>>,
        val cumulativeXXDown: List<List<Double>>,

        val cumulativeXYUp: List<List<Double>>,
        val cumulativeXYDown: List<List<Double>>,
    )

    /**
     * Constant descriptor returned by profileSchema; no method reads its fields.
     */
    data class ProfileSchema(
        val Version: Int = 10,
        val RequiredBinding: String = "user.PersonalizationKey + user.DeviceCalibrationKey",
        val RequiredImport: String = "user.PersonalProfile",
        val Note: String = "Host persists this profile between courses, only for matching tester and calibrated device."
    )

}

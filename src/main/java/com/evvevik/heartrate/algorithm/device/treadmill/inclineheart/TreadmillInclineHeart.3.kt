package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Heart-rate driven treadmill incline controller.
 */
class TreadmillInclineHeart(
    private val hrMax: Double,
    private val parameters: TreadmillInclineHeartParameters,
) {

    private fun rejected(reason: String): Output = Output(reason = reason)

    /** Builds the step output with the finite numeric diagnostics and the label diagnostics. */
    private fun result(
        state: State,
        hr: Double,
        reason: String,
        speedMode: Int = 3,
        inclineMode: Int = 2,
        speedTarget: Double = -1.0,
        inclineTarget: Double = -1.0,
        emergency: Boolean = false,
    ): Output {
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
        return Output(
            speedMode,
            inclineMode,
            speedTarget,
            inclineTarget,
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
        val p = parameters
        var lower = lower
        var upper = upper
        // Preview diagnostics are cleared every step so values from an earlier step never carry
        // over; each branch below sets only the ones it knows.
        s.stageAdvance = Double.NaN
        s.secondsToEnd = Double.NaN
        s.nextTarget = Double.NaN
        s.previewLag = Double.NaN
        s.previewStatus = "metadata_missing"
        s.previewLagSource = "metadata_missing"
        s.bandSource = if (i.lower == null && i.upper == null) "target_plus_minus_deadband" else "explicit_course_band"
        val secondsToEnd = i.secondsToEnd
        val nextFraction = i.nextFraction
        var next: Double
        val preview: Boolean
        if (p.prepEnabled == 0.0) {
            s.preview = false
            s.previewStatus = "disabled"
            next = target
            preview = false
        } else if (secondsToEnd != null && secondsToEnd.isFinite() &&
            nextFraction != null && nextFraction.isFinite() &&
            nextFraction > 0.0 && nextFraction <= 1.0
        ) {
            next = rounded(hrMax * nextFraction)
            val delta = next - target
            val direction = sign(delta)
            val model = if (direction > 0.0) s.up else s.down
            val genericLag = if (direction > 0.0) p.defaultRiseLagSeconds else p.defaultFallLagSeconds
            // Personal lag weight is confidence × 0.25, capped at 0.8. For example, confidence 2
            // gives 0.5, so lag = 0.5 × generic + 0.5 × learned; confidence 3.2 or more reaches
            // the cap.
            val personalWeight = min(0.8, max(0.0, model.confidence) * 0.25)
            val lag = (1 - personalWeight) * genericLag + model.lag * personalWeight
            // This is positive when the heart rate is already trending toward the next target, so
            // it shortens the lead.
            val trendAdjustment = clip(
                12 * (direction * (s.fast * 0.55 + s.slow * 0.45)),
                -p.previewTrendAdjustmentLimitSeconds,
                p.previewTrendAdjustmentLimitSeconds,
            )
            val deltaBonus = min(p.previewMaxDeltaBonusSeconds, abs(delta) * p.previewDeltaSecondsPerBpm)
            // The lead is limited to a fraction of the whole stage length (elapsed + remaining).
            // For example, 100 s elapsed and 200 s remaining with fraction 0.2 gives 60 s, then
            // capped by previewMaxSeconds.
            val maxLead = min(
                p.previewMaxSeconds,
                max(0.0, (max(0.0, t - s.stageStart) + secondsToEnd) * p.previewMaxStageFraction),
            )
            // No lead when the target moves less than 0.5 bpm, the stage end is already passed, or
            // the allowed lead is under 0.5 s.
            val lead = if (!(abs(delta) < 0.5) && !(secondsToEnd < 0.0) && !(maxLead < 0.5)) {
                // The lower bound is min(previewMinSeconds, maxLead) so the clip range never
                // inverts when maxLead is small.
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
                // An invalid next-stage band returns false before the active band is changed.
                val nextBand = band(i.nextLower, i.nextUpper, next) ?: return false
                lower = nextBand.first
                upper = nextBand.second
                // For the same target, the end time can only move earlier; later metadata never
                // extends a running preview.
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
        // When the band changes, the outside counters restart. A heart rate already outside the
        // new band starts at confirmOutsideSeconds, so it counts as confirmed at once.
        if (next != s.activeTarget || lower != s.activeLower || upper != s.activeUpper) {
            s.below = if (s.smooth < lower) p.confirmOutsideSeconds else 0.0
            s.above = if (s.smooth > upper) p.confirmOutsideSeconds else 0.0
            s.trendWaitDirection = 0.0
        }
        s.activeTarget = next
        s.activeLower = lower
        s.activeUpper = upper
        s.preview = preview
        return true
    }

    /** Resets the tracking state to the reported machine gear and heart rate. */
    private fun synchronize(s: State, t: Double, hr: Double, v: Double, inc: Double) {
        s.pending = false
        s.commandSpeed = v
        s.commandIncline = inc
        s.settled = Double.NaN
        s.action.active = false
        s.loads.clear()
        s.unobservedUp = 0.0
        s.unobservedDown = 0.0
        s.smooth = hr
        // The history restarts from this single sample, so the trends begin at zero.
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
        val p = parameters
        // Each load is [time, direction, amount]. It expires after min(budget window, max(20, 1.5
        // × lag of its direction)).
        s.loads.removeAll { load ->
            t - load[0] > min(p.unobservedBudgetWindowSeconds, max(20.0, (if (load[1] > 0.0) s.up else s.down).lag * 1.5))
        }
        s.motions.removeAll { motion -> t - motion[0] > 180.0 }
        s.unobservedUp = 0.0
        s.unobservedDown = 0.0
        for (load in s.loads) {
            val lag = (if (load[1] > 0.0) s.up else s.down).lag
            val window = min(p.unobservedBudgetWindowSeconds, max(20.0, lag * 1.5))
            // The pending action matching lastAction keeps age 0, so its load counts in full until
            // it is acknowledged.
            val age = if (s.pending && abs(load[0] - s.lastAction) < 1e-07) 0.0 else max(0.0, t - load[0])
            val fullUntil = min(window - 5, max(p.minLearnLagSeconds, lag))
            // The load counts fully until fullUntil, then decays linearly over the rest of the
            // window (at least 5 s). For example, lag 40 with a budget of at least 60 gives window
            // 60; with minLearn 20, fullUntil is 40, so age 50 leaves half the load.
            val remaining = clip(1 - max(0.0, age - fullUntil) / max(5.0, window - fullUntil), 0.0, 1.0) * load[2]
            if (load[1] > 0.0) {
                s.unobservedUp += remaining
            } else {
                s.unobservedDown += remaining
            }
        }
    }

    /**
     * Requires enough elapsed time or an imported profile, and also enough gain evidence in that
     * direction.
     */
    private fun learned(s: State, dir: Double, t: Double): Boolean =
        (t - s.start >= parameters.personalizationStartSeconds || s.profileImported) &&
            (if (dir > 0.0) s.up else s.down).gainEvidence >= parameters.personalizationMinResponses

    /** Seconds to observe the heart rate before the next action in the given direction. */
    private fun observationInterval(s: State, dir: Double, gap: Double, pre: Boolean, t: Double): Double {
        val p = parameters
        // Urgency rises from 0 at smallErrorBpm to 1 at veryLargeErrorBpm; the max(1, …) keeps the
        // divisor positive.
        val urgency = clip(
            (gap - p.smallErrorBpm) / max(1.0, p.veryLargeErrorBpm - p.smallErrorBpm),
            0.0,
            1.0,
        )
        val base = p.nearTargetObserveSeconds - (p.nearTargetObserveSeconds - p.fastApproachIntervalSeconds) * urgency
        // Downward, non-preemptive steps wait longer; the extra shrinks to 55% at full urgency.
        var interval = if (dir < 0.0 && !pre) base + p.downObserveExtraSeconds * (1 - 0.45 * urgency) else base
        if (learned(s, dir, t)) {
            // Once learned, the interval is 35% generic and 65% the scaled personal lag.
            interval = interval * 0.35 + (if (dir > 0.0) s.up else s.down).lag * 0.65 *
                p.personalObserveRatio * (1 - p.personalUrgencyDiscount * urgency)
        }
        if (s.lastAction.isFinite()) {
            val motion = s.motions.lastOrNull() ?: listOf(0.0, 0.0, 0.0)
            // For example, motion magnitudes 0.3 and 1.0 give stepSize 2, which adds 2/3.5 of
            // largeStepRestSeconds.
            val stepSize = abs(motion[1]) / 0.3 + abs(motion[2])
            interval += min(p.largeStepRestSeconds, p.largeStepRestSeconds * stepSize / 3.5)
        }
        if (pre) {
            // This cap is applied before the minimum clip, so the preemptive minimum still wins.
            interval = min(interval, p.preemptiveObserveSeconds)
        }
        val minimum = if (dir > 0.0) p.minActionUpSeconds else p.minActionDownSeconds
        return clip(
            interval,
            if (pre) max(minimum, p.preemptiveMinActionIntervalSeconds) else minimum,
            p.maxAdaptiveObserveSeconds,
        )
    }
}

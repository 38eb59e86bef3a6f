package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TreadmillInclineHeart(private val parameters: TreadmillInclineHeartParameters) {
    private var hasProposal = false

    private var stateBeforeCommand: State? = null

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
        val p = parameters
        val learned = learned(s, dir, t)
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
        // Rounds the speed cap down to the 0.1 km/h grid. The 1e-8 stops a cap such as 0.3, stored
        // as 0.2999…, from dropping to 0.2.
        val sMax = floor((ms + 1e-8) * 10.0) / 10.0
        val iMaxInt = floor(iMax + 1e-8)
        val targets = when {
            gap < p.smallErrorBpm -> 0.1 to 1.0
            gap <= p.largeErrorBpm -> {
                // max(1.0, …) avoids dividing by zero when the thresholds coincide. For example,
                // small 5, large 15 and gap 12 give u = 0.7, which selects 0.2 speed and 2
                // incline.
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
        val sGain = if (rule.independent) rule.speedGain else rule.response
        val iGain = if (rule.independent) rule.inclineGain else rule.response
        // Blends the fast and slow trends, keeping only the part moving in dir. For example, fast
        // 4 and slow 2 with dir 1 give a lag of 3.1.
        val lag = max(0.0, dir * (s.fast * 0.55 + s.slow * 0.45))
        val lookahead = min(rule.lag, p.responseLookaheadSeconds) * 0.5
        val conservativeError = max(0.0, gap - p.smallErrorBpm * 0.25 - lag * lookahead)
        // A preemptive move is sized from how far the forecast lies from the bound it heads
        // toward. Going down uses the upper bound, going up uses the lower bound.
        val predictedGap = if (pre) max(p.preemptiveMinimumDemandBpm, abs(s.forecast - if (dir < 0.0) s.activeUpper else s.activeLower)) else conservativeError
        // The result lies in [0.75, maxTargetResponsePerAction]. Preemptive moves are further held
        // to the minimum demand plus 1.
        val responseSafety = clip(p.responseFractionPerAction * predictedGap, 0.75, p.maxTargetResponsePerAction).let { if (pre) min(it, p.preemptiveMinimumDemandBpm + 1) else it }
        var best = Double.POSITIVE_INFINITY
        var baxis = "none"
        var bspeed = v
        var bincline = inc
        for (axis in listOf(1, 2)) {
            val steps = if (axis == 1) rounded(sMax * 10.0).toInt() else iMaxInt.toInt()
            for (step in 1..steps) {
                var ns = v
                var ni = inc
                if (axis == 1) {
                    ns = rounded(clip(v + dir * step * 0.1, lb, ub) * 10.0) / 10.0
                } else {
                    // The incline is snapped to a whole step before stepping, so each candidate
                    // lands on an integer.
                    ni = rounded(clip(rounded(inc) + dir * step, s.limits[2], s.limits[3]))
                }
                if (s.preview) {
                    val rawLowerSpeed = i.nextSpeedMin
                    val upperSpeed = i.nextSpeedMax
                    if (rawLowerSpeed != null && upperSpeed != null && rawLowerSpeed.isFinite() && upperSpeed.isFinite() && rawLowerSpeed <= upperSpeed) {
                        val lowerSpeed = max(s.limits[0], kotlin.math.ceil((rawLowerSpeed - 1e-8) * 10.0) / 10.0)
                        val constrainedUpperSpeed = min(s.limits[1], floor((upperSpeed + 1e-8) * 10.0) / 10.0)
                        // The preview window can only shorten a move. Taking max(v, …) going up,
                        // or min(v, …) going down, keeps the move from reversing direction.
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
                // Re-clips and re-rounds after the preview adjustment, so the values stay on the
                // 0.1 speed grid and the integer incline grid.
                ns = rounded(clip(ns, lb, ub) * 10.0) / 10.0
                ni = rounded(clip(ni, s.limits[2], s.limits[3]))
                val ds = ns - v
                val di = ni - inc
                val speedChanges = abs(ds) >= 0.055
                val inclineChanges = abs(di) >= 0.5
                // Each candidate must move exactly one axis. Steps that move both, or that move
                // neither because they were clamped at a limit, are skipped.
                if (speedChanges == inclineChanges) continue
                if (speedChanges && (t - s.lastSpeed < p.minSpeedActionSeconds || t - s.lastIncline < p.axisStaggerSeconds)) continue
                if (inclineChanges && (t - s.lastIncline < p.minInclineActionSeconds || t - s.lastSpeed < p.axisStaggerSeconds)) continue
                if (abs(ds) >= 0.055) {
                    // Motions hold [t, ds, di]. Only movement in the current direction counts
                    // against the per-minute cap.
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
                // Treats 0.3 km/h of speed as one incline unit. For example, 0.2 km/h plus 1
                // incline gives a load of about 1.67.
                val load = abs(ds) / 0.3 + abs(di)
                if (unobserved + load > budget + 1e-8) continue
                val dv = abs(ds)
                val di2 = abs(di)
                val predictedResponse = dv * sGain / 0.3 + di2 * iGain
                var score = if (learned) {
                    // Overshooting the wanted response costs 1.7 per unit and undershooting costs
                    // 1.1, so the chosen step leans small.
                    max(0.0, responseSafety - predictedResponse) * 1.1 + max(0.0, predictedResponse - responseSafety) * 1.7 + load * 0.08
                } else if (axis == 1) abs(dv - comfortSpeed) * 12.0 + 0.2 + step * 0.14 else abs(di2 - comfortIncline) * 1.2 + step * 0.06
                score += if (axis == 1) p.speedDiscomfortPenalty * max(1, step) else step * p.inclineDiscomfortPenalty
                if (axis == 1 && s.lastAxis == "incline" || axis == 2 && s.lastAxis == "speed") score += p.axisSwitchPenalty
                if (pre) score += load * 0.22
                if (!learned && !pre && gap > p.largeErrorBpm && axis == 1) {
                    val priorSpeed = if (dir > 0.0) s.speedUp else s.speedDown
                    val priorIncline = if (dir > 0.0) s.inclineUp else s.inclineDown
                    if (priorIncline >= p.axisDiversityMinInclineActions && priorIncline >= p.axisDiversityRatio * (priorSpeed + 1)) score -= p.axisDiversityCredit
                }
                // The strict comparison with a tolerance means ties keep the earlier candidate.
                // Speed is tried before incline and smaller steps before larger ones.
                if (score < best - 1e-8) {
                    best = score
                    baxis = if (axis == 1) "speed" else "incline"
                    bspeed = ns
                    bincline = ni
                }
            }
        }
        // When every candidate is rejected, the result has axis "none" and the current speed and
        // incline unchanged.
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
        // Snapshots the state before issue mutates it.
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
        val roundedSpeed = rounded(speed * 10.0) / 10.0
        val roundedIncline = rounded(incline)
        val ds = roundedSpeed - v
        val di = roundedIncline - inc
        val load = abs(ds) / 0.3 + abs(di)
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
            // A move in the same direction joins the open, unlearned learning action while it is
            // inside maxLearningSeconds. Otherwise a new action starts from the current smooth and
            // slow values.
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
            s.initialHold = max(s.initialHold, t + p.startupAcclimationSeconds)
            // The sign of the combined speed and incline change decides which way the startup load
            // counts. A zero net change records nothing.
            val direction = sign(ds / 0.3 + di)
            if (direction != 0.0) s.loads += listOf(t, direction, kotlin.math.min(p.startupLoadDoseCap, load))
        }
        updateBudget(s, t)
    }

}

/*
 * Builds and picks treadmill speed goals for a heart-rate controller. enumerate turns the
 * heart-rate error into a step envelope, lays goals on a 0.1 km/h grid around the base goal, adds
 * pulse and preview-ramp goals, drops goals that are too small or reverse too far, and wraps each
 * goal as a Candidate at one or more rates. select takes the caller's per-candidate costs and
 * predicted heart-rate means at sample times. It keeps a starting index, either the one given or
 * the cheapest, and only moves it near the target, to the smallest useful change. Every tuning
 * value comes from a parameter map, and p throws through getValue when a key is missing.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

object TFHPolicyCandidates {
    /**
     * direction is the sign of goal minus last setpoint and change is its size. keep marks a goal
     * within 0.049 of the base goal. cancel marks a goal that moves back against the
     * setpoint-minus-speed gap by no more than that gap. rate is a var, but data-class equality
     * still includes it, so distinct in enumerate merges only copies that share a rate.
     */
    data class Candidate(
        val goal: Double,
        var rate: Double,
        val normalOnly: Boolean,
        val direction: Double,
        val change: Double,
        val keep: Boolean,
        val cancel: Boolean
    )

    /**
     * preparationCapacity stays 0.0 unless a preview target was used.
     */
    data class Enumeration(
        val candidates: List<Candidate>,
        val envelope: Double,
        val preparationCapacity: Double
    )

    private fun Map<String, Double>.p(name: String) = getValue(name)
    /**
     * Maps a speed onto the 0.1 km/h grid by applying roundAway to the value in tenths.
     */
    private fun r1(value: Double): Double = TFHPolicyNumerics.roundAway(value * 10.0) / 10.0
    private fun clamp(value: Double, lower: Double, upper: Double): Double =
        max(lower, min(upper, value))

    fun enumerate(
        parameters: Map<String, Double>,
        hr: Double,
        target: Double,
        lastSetpoint: Double,
        speed: Double,
        baseGoal: Double,
        low: Double,
        high: Double,
        bandEstablished: Boolean,
        currentCorrective: Boolean,
        courseBrake: Boolean,
        persistentOutward: Boolean,
        trend: Double,
        confirmed: Boolean,
        suppressReversal: Boolean,
        preview: Boolean,
        nextTarget: Double?,
        pulseGoal: Double?
    ): Enumeration {
        val tolerance = parameters.p("ToleranceBpm")
        val stableEnvelope = parameters.p("NearTargetStepKmh")
        val fastEnvelope = parameters.p("EpisodePlanMaxKmh")
        val holdBand = parameters.p("HoldBandBpm")
        val preparation = parameters.p("CorrectiveMaxStepKmh")
        val bandPreparation = parameters.p("BandTrimMaxKmh")
        val nearTrim = parameters.p("BandTrimMinKmh")
        val coursePreparation = parameters.p("CoursePlanMaxKmh")
        val severeBoundary = parameters.p("SevereErrorBpm")
        val severePreparation = parameters.p("SevereCorrectionStepKmh")
        val ordinaryRate = parameters.p("TransitionRateKmhPerSecond")
        val minimumPreRampRate = parameters.p("CourseRampMinimumRateKmhPerSecond")

        // The envelope grows from stableEnvelope towards fastEnvelope as excess grows. With
        // tolerance 5 and |hr - target| of 10, excess is 5 and the envelope sits halfway between
        // them.
        val compatibilityError = hr - target
        val excess = max(0.0, abs(compatibilityError) - tolerance)
        var envelope = stableEnvelope +
            (fastEnvelope - stableEnvelope) * excess / (excess + tolerance)
        // Inside the hold band, with no corrective or braking action, the envelope is capped at
        // the stable step.
        if (abs(compatibilityError) <= holdBand && !currentCorrective && !courseBrake) {
            envelope = min(envelope, stableEnvelope)
        }
        if (currentCorrective && (bandEstablished || abs(target - hr) <= tolerance)) {
            envelope = max(envelope, preparation)
        }
        val error = target - hr
        // Outside tolerance the envelope becomes fastEnvelope outright, overriding both
        // adjustments above. error and compatibilityError differ only in sign.
        if (abs(error) > tolerance) {
            envelope = fastEnvelope
        }

        // Goals on a 0.1 km/h grid around the base goal, plus the envelope and trim edges.
        val steps = floor(envelope * 10.0).toInt()
        // Envelope 0.35 gives steps 3 and offsets from -0.3 to 0.3; the exact ±0.35 edge comes
        // from specialOffsets.
        val tenths = (-steps..steps).map { it / 10.0 }
        val specialOffsets = listOf(-envelope, envelope, -bandPreparation, -nearTrim, nearTrim,
            bandPreparation)
        // The current belt speed, clamped into [low, high], is always offered as a goal.
        val rawGoals = (tenths + specialOffsets).map { clamp(baseGoal + it, low, high) } +
            clamp(speed, low, high)
        // After rounding, a goal survives only if it lies within the envelope of the last setpoint
        // (0.051 absorbs rounding) or matches the speed or the base goal.
        var goals = rawGoals.map(::r1).distinct().sorted()
            .filter {
                abs(it - lastSetpoint) <= envelope + 0.051 ||
                    abs(it - speed) < 0.051 ||
                    abs(it - baseGoal) < 0.049
            }

        // While the band is not established and the error is outside tolerance, the pulse goal is
        // limited to the envelope around the last setpoint. Otherwise it skips the envelope filter
        // above.
        if (pulseGoal != null) {
            val pulse = if (!bandEstablished && abs(error) > tolerance)
                clamp(pulseGoal, lastSetpoint - envelope, lastSetpoint + envelope)
            else pulseGoal
            goals = (goals + pulse).map(::r1).distinct().sorted()
        }

        // A non-finite next target counts as no preview.
        val previewNext: Double? =
            if (preview && nextTarget != null && nextTarget.isFinite()) nextTarget else null
        var preparationCapacity = 0.0
        if (previewNext != null) {
            // If the next target equals the current target, nextDirection is 0 and every added
            // step falls on the last setpoint.
            val nextDirection = sign(previewNext - target)
            preparationCapacity = max(fastEnvelope, coursePreparation)
            val reachable = floor(preparationCapacity * 10.0).toInt()
            if (reachable > 0) {
                // Steps from the last setpoint towards the next target.
                goals = (goals + (1..reachable).map {
                    r1(clamp(lastSetpoint + it * nextDirection / 10.0, low, high))
                }).distinct().sorted()
            }
        }

        // pending is the part of the last setpoint the belt has not yet reached. A goal that moves
        // opposite to it by at most its size undoes that unfinished move and is exempt from both
        // rules below.
        val pending = lastSetpoint - speed
        val maxStep = if (abs(compatibilityError) >= severeBoundary) severePreparation else preparation
        goals = goals.filter {
            val signed = it - lastSetpoint
            val delta = abs(signed)
            val keep = abs(it - baseGoal) < 0.049
            val absorbed = sign(signed) * pending < 0.0 && delta <= abs(pending) + 0.051
            // A goal closer to the last setpoint than nearTrim is dropped unless it is a keep or
            // absorbed goal. The last setpoint itself has sign 0 and is never absorbed, so when
            // nearTrim exceeds 0.049 it stays only if it is the base goal.
            val tooSmall = !(delta >= nearTrim - 0.049) && !keep && !absorbed
            // While corrective, a goal against the trend may move at most maxStep plus 0.051. A
            // zero trend counts as agreeing with every direction.
            val reversesTooFar = currentCorrective && !(sign(signed) * trend >= 0.0) &&
                !(delta <= maxStep + 0.051) && !keep && !absorbed
            !(tooSmall || reversesTooFar)
        }

        fun makeCandidate(goal: Double, rate: Double, normalOnly: Boolean): Candidate {
            val signed = goal - lastSetpoint
            return Candidate(goal, rate, normalOnly, direction = sign(signed),
                change = abs(signed),
                keep = abs(goal - baseGoal) < 0.049,
                cancel = sign(signed) * pending < 0.0 && abs(signed) <= abs(pending) + 0.051)
        }

        val candidates = goals.map { makeCandidate(it, ordinaryRate, false) }.toMutableList()
        if (previewNext != null) {
            val nextDirection = sign(previewNext - target)
            // Pre-ramp goals head towards the next target by more than bandPreparation and are not
            // the base goal.
            val preRampGoals = goals.filter {
                val signed = it - lastSetpoint
                sign(signed) == nextDirection && abs(it - baseGoal) >= 0.049 &&
                    abs(signed) > bandPreparation + 0.049
            }
            // Each pre-ramp goal is offered at the minimum ramp rate and again at that rate
            // floored to 0.1 and capped by the ordinary rate. When the two rates are equal,
            // distinct merges the copies.
            candidates += preRampGoals.map { makeCandidate(it, minimumPreRampRate, false) }
            candidates += preRampGoals.map {
                makeCandidate(it, min(ordinaryRate, max(0.1, minimumPreRampRate)), false)
            }
        }
        // Looping over a snapshot keeps the added copies out of the loop. Each copy uses the
        // ordinary rate, so entries that share a goal end up as one copy after distinct.
        for (entry in candidates.toList()) {
            var normalOnly = previewNext != null &&
                sign(previewNext - target) * entry.direction > 0.0 && !entry.keep
            if (currentCorrective && confirmed && !suppressReversal) {
                // && binds tighter than ||, so !entry.keep guards only the two corrective reasons.
                normalOnly = normalOnly || (entry.direction * trend < 0.0 ||
                    persistentOutward && entry.direction * sign(error) > 0.0) && !entry.keep
            }
            if (normalOnly) {
                candidates += makeCandidate(entry.goal, ordinaryRate, true)
            }
        }

        return Enumeration(candidates.distinct(), envelope, preparationCapacity)
    }

    fun select(
        candidates: List<Candidate>,
        costs: List<Double>,
        baseCost: Double,
        allowed: List<Boolean>,
        micro: List<Boolean>,
        protecting: List<Boolean>,
        transition: List<Boolean>,
        currentOnlyBenefit: List<Double>,
        repeatCounter: List<Boolean>,
        means: List<List<Double>>,
        hold: List<Double>,
        times: List<Double>,
        active: List<Boolean>,
        target: Double,
        hr: Double,
        urgency: Double,
        fastConfirmed: Boolean,
        deferredChosen: Boolean,
        parameters: Map<String, Double>,
        initialIndex: Int? = null
    ): Selection {
        val count = candidates.size
        // Per-candidate lists need one entry per candidate, and means, hold, times and active need
        // one entry per sample. Each means row needs one value per candidate; otherwise require
        // throws.
        require(count > 0 && listOf(costs.size, allowed.size, micro.size,
                protecting.size, transition.size, currentOnlyBenefit.size,
                repeatCounter.size).all { it == count } &&
            means.size == times.size && hold.size == times.size &&
            active.size == times.size && means.all { it.size == count })
        // Without initialIndex the cheapest candidate starts as current, and the first one wins
        // ties.
        var current = initialIndex ?: costs.indices.minByOrNull { costs[it] }!!
        require(current in candidates.indices)

        val tolerance = parameters.p("ToleranceBpm")
        val configuredMinimum = parameters.p("MinimumPlanBenefit")
        val microbenefit = parameters.p("MicroMinimumBenefit")
        val microFraction = parameters.p("SmallActionBenefitFraction")
        val inequivalence = parameters.p("BandMarginBpm")
        val compatibilityError = hr - target
        val excess = max(0.0, abs(compatibilityError) - tolerance)
        // Protecting candidates divide their threshold by 1 + 3 × urgency, so urgency 0.5 turns a
        // threshold of 1.0 into 0.4.
        val emergency = (1.0 + 3.0 * urgency)

        val benefit = costs.map { baseCost - it }
        val currentBenefit = max(0.0, baseCost - costs[current])
        val thresholds = candidates.indices.map {
            val base = if (micro[it]) microbenefit else configuredMinimum
            val emergencyScale = if (protecting[it]) emergency else 1.0
            base / emergencyScale
        }
        // Length of each sample interval, the first one measured from zero.
        val durations = times.indices.map { i ->
            times[i] - (if (i == 0) 0.0 else times[i - 1])
        }
        val activeIndices = times.indices.filter { active[it] }
        val activeDuration = activeIndices.sumOf { durations[it] }
        // At least one active sample of positive total duration is required.
        require(activeDuration > 0.0)
        // Time-weighted mean of the squared excess beyond tolerance for the hold trajectory.
        // bandLoss computes the same for each candidate's predicted means.
        val holdBandLoss = activeIndices.sumOf { i ->
            max(0.0, abs(hold[i] - target) - tolerance).pow(2.0) *
                durations[i]
        } / activeDuration
        val bandLoss = candidates.indices.map { candidate ->
            activeIndices.sumOf { i ->
                max(0.0, abs(means[i][candidate] - target) - tolerance).pow(2.0) *
                    durations[i]
            } / activeDuration
        }
        // Alternatives must cut band loss by a share of the current candidate's gain over holding.
        // The share runs from microFraction at zero excess towards 1: microFraction 0.2 with
        // excess equal to tolerance gives a factor of 0.6.
        val requiredBandReduction = max(0.0, holdBandLoss - bandLoss[current]) *
            (microFraction + (1 - microFraction) * excess / (tolerance + excess))
        // The worst out-of-band excess over the active samples, per candidate.
        val activePeak = candidates.indices.map { candidate ->
            activeIndices.maxOfOrNull {
                max(0.0, abs(means[it][candidate] - target) - tolerance)
            } ?: 0.0
        }
        // Keep candidates are never useful, so the near-target switch below never picks one.
        val useful = candidates.indices.map { candidate ->
            allowed[candidate] && !candidates[candidate].keep &&
                benefit[candidate] >= thresholds[candidate] &&
                bandLoss[candidate] <= holdBandLoss - requiredBandReduction + 1e-9
        }.toMutableList()
        // Alternatives must keep a share of the current candidate's benefit.
        if ((holdBandLoss < 1e-9 ||
            transition[current] && currentOnlyBenefit[current] <= 0.0) &&
            currentBenefit >= thresholds[current]
        ) {
            for (i in candidates.indices) {
                useful[i] = useful[i] && benefit[i] >= microFraction * currentBenefit
            }
        }
        // When current is a transition with no benefit of its own, alternatives may fall short of
        // its benefit by at most its threshold.
        if (transition[current] && currentOnlyBenefit[current] <= 0.0 &&
            currentBenefit >= thresholds[current]
        ) {
            for (i in candidates.indices) {
                useful[i] = useful[i] && benefit[i] >= currentBenefit - thresholds[current]
            }
        }
        // Alternatives may not raise the peak excess beyond the current peak plus the band margin.
        // Non-micro alternatives must also come within the current threshold of the current
        // benefit.
        for (i in candidates.indices) {
            useful[i] = useful[i] && activePeak[i] <= activePeak[current] + inequivalence &&
                (micro[i] || benefit[i] >= currentBenefit - thresholds[current])
        }
        // Near the target, prefer the smallest useful change, then the lowest cost.
        if (!deferredChosen && useful.any { it } && abs(compatibilityError) <= tolerance &&
            !micro[current] && !transition[current] &&
            (!fastConfirmed || !repeatCounter[current])
        ) {
            val changes = candidates.indices.filter { useful[it] }.map { candidates[it].change }
            val minimumChange = changes.minOf { it }
            // Changes within 0.001 of the smallest count as equal, and the lowest cost breaks the
            // tie.
            current = candidates.indices.filter { useful[it] }
                .filter { candidates[it].change <= minimumChange + (1e-3) }
                .minByOrNull { costs[it] }!!
        }
        // Outside the near-target case the starting index is returned unchanged, even when it is
        // not marked useful.
        return Selection(current, costs[current], thresholds, requiredBandReduction, bandLoss, holdBandLoss,
            useful)
    }

    data class Selection(
        val index: Int,
        val cost: Double,
        val thresholds: List<Double>,
        val requiredBandReduction: Double,
        val bandLoss: List<Double>,
        val holdBandLoss: Double,
        val useful: List<Boolean>
    )
}

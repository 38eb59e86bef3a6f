/*
 * Builds the scoring context for choosing the next treadmill speed policy, or returns null when no
 * candidate survives the gates. It caps a planning horizon and grid, forecasts heart rate for
 * holding the clamped last setpoint, and derives risk, urgency and preview flags from the
 * controller state. It then enumerates candidate speed changes and runs them through a chain of
 * gates, each recording its own rejections, while the shared `pool` list is narrowed in place. The
 * survivors, bounded further when planning is deferred for budget, are forecast, weighted over
 * time and packed with a forecast-reuse cache seeded from the forecasts already computed. Along
 * the way it writes many fields and diagnostics on `state`, so it must run after `state` is set.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.ulp

/**
 * `getValue` throws NoSuchElementException for a missing key, so every parameter read below must
 * exist in the map.
 */
private fun param(
    map: Map<String, Double>,
    s: String
): Double = map.getValue(s)
/**
 * Stores under `reason` the negation of `duplicated`, so true there means rejected by this gate,
 * whatever earlier gates did. It then ANDs `duplicated` into `pool` in place, so a candidate once
 * dropped stays dropped. A repeated `reason` replaces the earlier entry, and `duplicated` must be
 * at least as long as `pool`.
 */
private fun applyRejection(
    map: MutableMap<String, List<Boolean>>,
    pool: MutableList<Boolean>,
    reason: String,
    duplicated: List<Boolean>
) {
    map.put(reason, duplicated.map { !it })
    for (j in pool.indices) pool[j] = pool[j] && duplicated[j]
}

/**
 * Keeps the order of `indices` and repeats any duplicate index. An out-of-range index throws.
 */
private fun <T> selectedBy(
    indices: List<Int>,
    source: List<T>
): List<T> = indices.map { source[it] }

/**
 * Reads and writes the controller's `state` throughout, including diagnostics, forecasts and
 * rejection maps. Returns null only when no candidate index survives candidate planning; in that
 * case it also resets the candidate outputs.
 */
internal fun TreadmillFlatHeartController.prepareSelection(
    input: TreadmillFlatHeartInput,
    parameters: Map<String, Double>,
    time: Double,
    dt: Double,
    target: Double,
    low: Double,
    high: Double,
    fresh: Boolean,
    confirmed: Boolean,
    settled: Boolean,
): TFHPolicyScoringContext? {
    // Throws IllegalArgumentException if the controller state has not been created yet.
    val s = requireNotNull(state)
    val currentSpeed = input.speedInput
    val horizon = input.secondsToSegmentEnd
    val observedTrend = s.body.observation.value
    // Bounded mode changes four things below: it caps the horizon at 30 s, skips holding
    // calibration, limits candidate paths and passes 30.0 instead of 240.0 into the context.
    val deferPlanningForBudget = TreadmillFlatHeartPlanningBudget.coarsePlanning()
    // Converts the zone fraction to bpm, for example 0.7 × 190 = 133.0.
    val nextTarget = input.nextTargetHrZonePercentage?.let { TFHPolicyNumerics.roundAway(it * initial.hrMax) }
    // True only for a present, finite next target. NaN or infinity count as no target.
    val hasNextTarget = nextTarget?.takeIf { !it.isInfinite() && !it.isNaN() } != null
    // Takes the latest finish across the course in one pass, or null for an empty course.
    val nativeCourse = input.futureCourse.iterator()
    val maximumCourseFinish = if (!nativeCourse.hasNext()) null else {
        var value = nativeCourse.next().finishSeconds
        while (nativeCourse.hasNext()) value = max(value, nativeCourse.next().finishSeconds)
        value
    }
    // Sets the planning horizon in seconds, for example a base of 120 becomes 30 in bounded mode.
    var courseValue = param(parameters, "HoldingHorizonSeconds").let { base ->
        if (deferPlanningForBudget) min(30.0, base)
        else base
    }
    // Applies only a finite, positive course finish, so a degenerate course never shortens the
    // horizon to zero or NaN.
    if (maximumCourseFinish != null && !maximumCourseFinish.isInfinite() && !maximumCourseFinish.isNaN() && maximumCourseFinish > 0.0) {
        courseValue = min(courseValue, maximumCourseFinish)
    }
    // With no course, a segment longer than 60 s bounds the horizon: a base of 120 with 90 s left
    // gives 90.
    if (input.futureCourse.isEmpty() && horizon > 60.0) {
        courseValue = min(courseValue, horizon)
    }
    val boundedSegmentHorizon = !horizon.isInfinite() && !horizon.isNaN()
    // Without a usable next target, planning stops at the segment end. The `1.0.ulp` floor keeps
    // the horizon positive when the segment has already ended.
    if (!hasNextTarget && boundedSegmentHorizon) courseValue = min(courseValue, max(1.0.ulp, horizon))

    // The grid must be non-empty, because later code calls `maxOrNull()!!` on it and on forecasts
    // built over it.
    val times = TreadmillFlatHeartPlanning.grid(
        parameters.getValue("PlanningStepSeconds"),
        courseValue,
        horizon,
        input.futureCourse
    )
    // For each plan time, the last course entry whose [start, finish] covers it wins. Otherwise
    // short unplanned segments switch to a finite next target after their end, and all other times
    // use the current target.
    val courseTargets = times.map { planTime ->
        input.futureCourse.lastOrNull { planTime >= it.startSeconds && planTime <= it.finishSeconds }
            ?.let { TFHPolicyNumerics.roundAway(initial.hrMax * it.targetPercentage) }
            ?: if (input.futureCourse.isEmpty() && horizon <= 60.0 && planTime >= horizon) {
                nextTarget?.takeIf { !it.isInfinite() && !it.isNaN() } ?: target
            } else {
                target
            }
    }
    // Clamps the last setpoint to [low, high], for example last 11 with a band of 6..10 gives 10.
    val target1 = max(low, min(high, s.policy.lastSetpoint))
    val finalGoal = s.policy.goalRate
    // Each mean row holds one column per goal, and `[0]` picks the single hold goal. The three
    // state lists get separate copies, so later edits to one leave the others unchanged.
    val currentHold = forecast(parameters, time, currentSpeed, listOf(target1), times, listOf(finalGoal)).means.map { it[0] }
    s.rawConstantHoldForecast = currentHold.toMutableList()
    s.constantHoldForecast = currentHold.toMutableList()
    s.holdForecast = currentHold.toMutableList()
    s.planTimes = times.toMutableList()
    // Bounded mode only flags the calibration as deferred instead of issuing it.
    if (deferPlanningForBudget) {
        s.diagnostics["HoldingCalibrationIssueDeferred"] = true
    } else {
        issueHoldingCalibration(parameters, time, currentSpeed)
    }
    val risk = measuredRisk(input, parameters, target)
    var risk0 = risk.risk
    var timeToBoundary = risk.timingTimeToBoundary
    val urgency = risk.timingEffectSeconds
    val motion = s.body.motion
    // Retuning requires a confirmed, rapid trend, a boundary reached within the urgency window and
    // positive risk.
    var timeToRetune = confirmed &&
        abs(motion.trend) >= param(parameters, "RapidSlope") &&
        timeToBoundary <= urgency &&
        risk0 > 0.0

    // True when heart rate has been outside for long enough and is beyond tolerance, with no
    // transient trend and a slow trend that is flat or moving away. For example, target 140, fast
    // HR 150, tolerance 5 and slow trend +0.1 gives true.
    val urgentOutward = s.outsideSeconds >= param(parameters, "TrendEvidenceSeconds") &&
        (abs(motion.fastHr - target) > param(parameters, "ToleranceBpm") &&
            sign(motion.fastHr - target) * motion.slowTrend >= 0.0 &&
            !motion.transientTrend)
    if (urgentOutward) {
        // Raises risk to at least the excess beyond tolerance (150 − 140 − 5 = 5 in the example)
        // and treats the boundary as already reached.
        risk0 = max(risk0, abs(motion.fastHr - target) - param(parameters, "ToleranceBpm"))
        timeToBoundary = 0.0
        timeToRetune = true
    }

    val decisionTimes = times
    val decisionValues = currentHold
    // Evidence is computed on the first hold forecast. Its shift, time and grid are stored
    // together so later readers can tell which grid the shift belongs to.
    val decisionAdjustment = TFHPolicyService.decisionEvidence(
        s.service,
        parameters,
        decisionTimes,
        decisionValues,
        confirmed
    )
    s.decisionEvidenceShift = decisionAdjustment.shift.toMutableList()
    s.decisionEvidenceAt = time
    s.decisionEvidenceTimes = decisionTimes.toMutableList()

    // Repeats the hold forecast after calibration and decision evidence. Its means replace
    // `constantHoldForecast`, while `rawConstantHoldForecast` and `holdForecast` keep the first
    // run.
    val holdingForecast = forecast(
        parameters, time, currentSpeed, listOf(target1), times, listOf(finalGoal)
    )
    val latestOffset = holdingForecast.means.map { it[0] }
    s.constantHoldForecast = latestOffset.toMutableList()
    // The lag lambdas below return `lagDown` only for a negative direction. Zero and positive
    // directions use `lagUp`.
    val lagUp = responseLag(1.0)
    val lagDown = responseLag(-1.0)

    TFHPolicyService.observeConvergence(
        s.service,
        parameters,
        target,
        low,
        high,
        settled,
        { direction -> if (direction < 0.0) lagDown else lagUp },
        { speedValue -> absoluteLoad(speedValue, parameters, true) }
    )
    val previewActive = s.preview
    // True only when the trend opposes the step toward the next target, for example target 140,
    // next 150 and trend −0.5 gives 10 × −0.5 < 0. With no next target the product is zero and
    // this stays false.
    val brakeUpcomingSlope = previewActive && confirmed &&
        abs(motion.trend) >= param(parameters, "RapidSlope") &&
        ((nextTarget ?: target) - target) * motion.trend < 0.0
    s.currentCorrective = timeToRetune
    s.persistentOutward = urgentOutward
    s.correctionRisk = risk0
    val corrections = fastCorrectionBudget(parameters, time, target)
    val correctionHold = correctionGoal(parameters, time, currentSpeed, observedTrend, target, risk0, low, high)
    // Clamps the dose into [CorrectiveMinStepKmh, CorrectiveMaxStepKmh], for example a dose of 2.0
    // with a 1.5 maximum gives 1.5.
    if (urgentOutward) s.correctiveNeed = min(
        param(parameters, "CorrectiveMaxStepKmh"),
        max(param(parameters, "CorrectiveMinStepKmh"), hrSpeedDose(parameters, risk0, sign(target - motion.fastHr), s.policy.lastSetpoint, low, high))
    )
    val candidateSet = TFHPolicyCandidates.enumerate(
        parameters,
        motion.fastHr,
        target,
        s.policy.lastSetpoint,
        currentSpeed,
        target1,
        low,
        high,
        s.bandEstablished,
        timeToRetune,
        brakeUpcomingSlope,
        urgentOutward,
        motion.trend,
        confirmed,
        motion.transientTrend,
        previewActive,
        nextTarget,
        correctionHold
    )
    val options = candidateSet.candidates
    // Copies each candidate, so the rate rewrites in the loop further down change these copies and
    // not `candidateSet.candidates`.
    val candidates = options.map { it.copy() }
    s.candidateEnvelope = candidateSet.envelope
    s.preparationCapacity = candidateSet.preparationCapacity
    // These lists are parallel, and every gate below indexes them by candidate position.
    val targets = candidates.map { it.goal }
    val distances = candidates.map { it.change }
    val signs = candidates.map { it.direction }
    val usesReturnRate = candidates.map { it.keep }
    val deferred = candidates.map { it.cancel }

    val b = candidates.size
    // Measures what has already been banked in each direction from long before the episode start
    // up to the last plan time. Active pending is the remainder, floored at zero.
    val committedOn = bankEpisode(s.body.startTime - 1_000_000.0, 1.0, Double.POSITIVE_INFINITY, times.maxOrNull()!!).pending
    val committedDown = bankEpisode(s.body.startTime - 1_000_000.0, -1.0, Double.POSITIVE_INFINITY, times.maxOrNull()!!).pending
    s.activePendingUp = max(0.0, s.pendingAbsoluteUp - committedOn)
    s.activePendingDown = max(0.0, s.pendingAbsoluteDown - committedDown)
    // During a cold start all pending load counts, ignoring what was banked.
    if (s.service.coldActive) {
        s.activePendingUp = s.pendingAbsoluteUp
        s.activePendingDown = s.pendingAbsoluteDown
    }
    val waitingExtension = TFHPolicyService.acquisitionExtension(s.service, parameters, target, latestOffset, times, horizon, { if (it < 0.0) lagDown else lagUp })
    val currentSpeedValue = absoluteLoad(s.policy.lastSetpoint, parameters)
    // The first gate, and the `pool` list that later gates narrow. A candidate passes if pending
    // load in its direction plus its load change fits the limit, plus the extension when it heads
    // toward target and 0.051 slack. For example, limit 1.0, pending 0.6 and change 0.45 gives
    // 1.05 ≤ 1.051. Keep and cancel candidates always pass.
    val verySmallAbsolute = (0 until b).map { candidateIndex ->
        val draft = targets[candidateIndex]
        val committed = if (signs[candidateIndex] < 0.0) s.activePendingDown else s.activePendingUp
        val approachResumed = if (signs[candidateIndex] * (target - motion.fastHr) > 0.0) waitingExtension else 0.0
        committed + abs(absoluteLoad(draft, parameters) - currentSpeedValue) <= param(parameters, "MaxOutstandingLoadKmh") + approachResumed + 0.051 || usesReturnRate[candidateIndex] || deferred[candidateIndex]
    }.toMutableList()
    // Records this gate's rejections before any later gate narrows the pool.
    val burst = mutableMapOf("absoluteOutstandingLoad" to verySmallAbsolute.map { !it })
    // A transient trend blocks every candidate except keep and cancel.
    val confirmedBurst = (0 until b).map { candidateIndex ->
        !motion.transientTrend || usesReturnRate[candidateIndex] || deferred[candidateIndex]
    }
    applyRejection(burst, verySmallAbsolute, "unconfirmedTransient", confirmedBurst)
    val velocity = TFHPolicyNumerics.slope(motion.rawHistory, time - param(parameters, "BurstWindowSeconds"), time)
    val growingBurst = TFHPolicyService.emergingGate(s.service, parameters, observedTrend, velocity, signs, usesReturnRate, deferred)
    applyRejection(burst, verySmallAbsolute, "emergingFastDrift", growingBurst)

    // Aligned means retuning with the candidate opposing the trend, or urgent outward drift with
    // the candidate heading toward target.
    val pathwayAligned = signs.map { upward -> timeToRetune && (motion.trend * upward < 0.0 || urgentOutward && upward * sign(target - motion.fastHr) > 0.0) }
    val outsideUnestablishedBand = !s.bandEstablished && abs(target - motion.fastHr) > param(parameters, "ToleranceBpm")
    // Flags candidates that move toward target while the band is not yet established and heart
    // rate is outside tolerance.
    val acquisitionCandidate = signs.map { upward -> outsideUnestablishedBand && upward * (target - motion.fastHr) > 0.0 }
    // Keeps only history rows whose first column, the sample time, falls within the current stage.
    val stageHistory = motion.history.filter { it[0] >= s.stageStartTime }
    val evidence = TFHMicroEvidence.evaluate(
        stageHistory,
        time,
        s.target,
        target,
        motion.fastHr,
        motion.trend,
        currentSpeed,
        s.policy.lastSetpoint,
        settled,
        previewActive,
        parameters
    )
    // Urgent protection suppresses micro evidence and overrides its reason, so small adjustments
    // cannot win during fast confirmed motion.
    val urgentProtection = timeToRetune && confirmed && !motion.transientTrend &&
        (motion.fastRiskConfirmed || abs(motion.trend) >= param(parameters, "RapidSlope"))
    evidence.applyHolding(motion.fastHr, target, latestOffset, times, horizon, parameters)
    evidence.blockedByUrgentProtection = urgentProtection
    evidence.eligible = evidence.eligible && !urgentProtection && !motion.transientTrend
    if (urgentProtection) evidence.reason = "urgent_motion_priority"
    val trendSlope = TFHPolicyNumerics.slope(motion.rawHistory, time - param(parameters, "TrendWindowSeconds"), time)
    // True when a confirmed fast risk follows the last delta while the short slope disagrees with
    // its rate, with heart rate in band and the target unchanged since the last action.
    val fastReversalUnconfirmed = motion.fastRiskConfirmed &&
        (motion.trend * s.policy.lastDelta > 0.0 && trendSlope * motion.fastRiskRate <= 0.0) &&
        (abs(motion.fastHr - target) <= param(parameters, "ToleranceBpm") && s.policy.lastActionTarget == target)
    val trimAllowed = (0 until b).map { index ->
        if (fastReversalUnconfirmed) {
            // Only trims up to BandTrimMinKmh + 0.049 pass, for example 0.249 for a 0.2 minimum.
            distances[index] <= param(parameters, "BandTrimMinKmh") + 0.049 || usesReturnRate[index] || deferred[index]
        } else {
            true
        }
    }
    applyRejection(burst, verySmallAbsolute, "unconfirmedFastReversal", trimAllowed)
    // Same test as the urgent protection above, but without requiring retuning.
    val urgentMotion = confirmed && !motion.transientTrend &&
        (motion.fastRiskConfirmed || abs(motion.trend) >= param(parameters, "RapidSlope"))
    // During a cold start, no upward candidate counts as corrective.
    val corrective = (0 until b).map { index ->
        pathwayAligned[index] && !acquisitionCandidate[index] && !evidence.eligible && urgentMotion &&
            !candidates[index].normalOnly &&
            !(s.service.coldActive && signs[index] > 0.0)
    }
    // A captured planning budget allows changes while the actuator is still moving.
    val plannerMinimumStep = TreadmillFlatHeartPlanningBudget.captured() != null
    s.diagnostics["ActuatorSettled"] = settled
    s.diagnostics["ActuatorReplanningEnabled"] = plannerMinimumStep
    // Otherwise an unsettled actuator lets through only keep, cancel or corrective candidates.
    val allowWhileMoving = (0 until b).map { index ->
        plannerMinimumStep || settled ||
            usesReturnRate[index] || deferred[index] || corrective[index]
    }
    applyRejection(burst, verySmallAbsolute, "actuator", allowWhileMoving)
    val commitment = s.policy.commitment
    // Marks candidates that keep to the standing commitment's direction against the trend for the
    // same target. Candidates heading toward a previewed next target are excluded.
    val withinResponseDelayCandidate = (0 until b).map { index ->
        commitment != null && commitment.target == target &&
            motion.trendConfirmed &&
            ((motion.fastRiskConfirmed || residualCounterActive(parameters, target, latestOffset, times, horizon)) &&
                (s.bandEstablished || abs(target - motion.fastHr) <= param(parameters, "ToleranceBpm")) && !motion.transientTrend) &&
            signs[index] == commitment.direction && signs[index] * motion.trend < 0.0 &&
            !usesReturnRate[index] && !deferred[index] &&
            !(previewActive && nextTarget != null && signs[index] == sign(nextTarget - target))
    }
    val start = TFHPolicyService.coldStart(
        s.service,
        parameters,
        time,
        currentSpeed,
        lagUp,
        { speedValue -> absoluteLoad(speedValue, parameters) },
        commitment?.let { TFHPolicyService.StartCommitment(it.direction, it.startHr) }
    )
    s.coldObservationSeconds = start.window
    s.coldElapsedSeconds = start.elapsed
    // Uses the first-step limit before any cold increase and the maximum step after one.
    val firstStep = param(parameters, if (s.policy.coldIncreaseCount == 0) "ColdStartFirstStepKmh" else "ColdStartMaxStepKmh")
    // During a cold start, non-upward candidates pass. Upward ones need to be corrective, cancel
    // or keep, or to stay within the step limit + 0.049 once the start is ready.
    val allowed = (0 until b).map { index ->
        if (!s.service.coldActive) true else signs[index] <= 0.0 || (
            corrective[index] || deferred[index] || usesReturnRate[index] ||
                distances[index] <= firstStep + 0.049 && start.ready
            )
    }
    applyRejection(burst, verySmallAbsolute, "coldStart", allowed)
    val coldFinite = coldApproachGate(parameters, target, distances, signs, usesReturnRate, deferred)
    applyRejection(burst, verySmallAbsolute, "coldFiniteApproach", coldFinite)

    // When heart rate equals target, the sign is zero and no candidate continues recovery.
    val continuesCurrentRecovery = signs.map { upward ->
        val direction = sign(target - motion.fastHr)
        upward * direction > 0.0
    }

    // With a finite previewed next target, mark candidates heading toward it
    // when the hold forecast or a confirmed trend moves away from it.
    var withinResponseDelay: List<Boolean> = MutableList(b) { false }
    var protectiveDirection: List<Boolean> = MutableList(b) { false }
    if (previewActive && hasNextTarget) {
        val nextSign = sign(nextTarget - target)
        protectiveDirection = signs.map { it * nextSign > 0.0 }
        // The handoff index is the first time at or after the segment end, or the last index if
        // none. It is at least 1 when two or more times exist. For times [0,5,10,15], horizon 7
        // gives 2, horizon 0 gives 1 and horizon 100 gives 3.
        val insideHandoffSpan = times.indexOfFirst { it >= horizon }
        val handoffOffset = if (times.size < 2) 0 else max(1, if (insideHandoffSpan < 0) times.lastIndex else insideHandoffSpan)
        // Crossed means the hold forecast at handoff lies beyond the margin on the far side from
        // the next target, or a confirmed rapid trend runs away from it.
        val targetCrossed = (latestOffset[handoffOffset] - motion.fastHr) * nextSign < -param(parameters, "BandMarginBpm") ||
            confirmed && motion.trend * nextSign < -param(parameters, "RapidSlope")
        withinResponseDelay = (0 until b).map { protectiveDirection[it] && !continuesCurrentRecovery[it] && targetCrossed }
    }
    // The remaining rise and fall are measured from current fast heart rate to the hold forecast's
    // extremes, and are never negative.
    s.service.remainingRise = max(0.0, latestOffset.maxOrNull()!! - motion.fastHr)
    s.service.remainingFall = max(0.0, motion.fastHr - latestOffset.minOrNull()!!)
    for (i in 0 until b) {
        // The exact equality means only candidates still at the default transition rate take the
        // corrective rate. Keep candidates are then set to the return rate, overriding that.
        if (corrective[i] && candidates[i].rate == parameters.getValue("TransitionRateKmhPerSecond")) candidates[i].rate = parameters.getValue("CorrectiveRateKmhPerSecond")
        if (usesReturnRate[i]) candidates[i].rate = finalGoal
    }
    val requestedSpeeds = candidates.map { it.rate }
    val pathBudget = TreadmillFlatHeartPlanningBudget.captured()
    val remainingBudgetSeconds = pathBudget?.remainingSeconds()
    // Used only in bounded mode: one path when under 2 s of budget remain, otherwise five.
    val traceWidth = if (remainingBudgetSeconds != null && remainingBudgetSeconds < 2.0) 1 else 5
    // Without a correction hold, this steps the clamped setpoint by the minimum corrective step
    // toward target, for example 8.0 gives 8.3 when heart rate is below target.
    val correctiveStep = correctionHold ?: max(
        low,
        min(high, target1 + sign(target - motion.fastHr) * param(parameters, "CorrectiveMinStepKmh"))
    )
    val plannedIndices = if (deferPlanningForBudget) {
        TreadmillFlatHeartCandidateWork.bounded(
            candidates,
            verySmallAbsolute,
            corrective,
            traceWidth,
            correctiveStep,
        )
    } else {
        TreadmillFlatHeartCandidateWork.indices(candidates, verySmallAbsolute, corrective, false)
    }
    val plannedTargets = plannedIndices.map { targets[it] }
    val plannedRequestedSpeeds = plannedIndices.map { requestedSpeeds[it] }
    // Counts distinct (goal, rate) pairs, which is the number of distinct forecasts the candidates
    // need.
    val candidatePredictionCount = plannedTargets.indices.map { plannedTargets[it] to plannedRequestedSpeeds[it] }.distinct().size
    s.diagnostics["CandidateRejectedBeforePrediction"] = burst
    s.diagnostics.putAll(
        mapOf(
            "PlanningMode" to if (deferPlanningForBudget) "bounded_30s" else "full",
            "PlanningHorizonSeconds" to courseValue,
            "CandidatePathLimit" to if (deferPlanningForBudget) traceWidth else "unbounded",
            "CandidateOriginalCount" to b,
            "CandidateEvaluatedCount" to plannedIndices.size,
            "CandidatePredictionCount" to candidatePredictionCount,
            "CandidateBudgetLimited" to deferPlanningForBudget,
            "CandidateRemainingBudgetSeconds" to (remainingBudgetSeconds ?: Double.POSITIVE_INFINITY),
            "CandidateOriginalIndices" to plannedIndices
        )
    )
    // Narrows each rejection list to the planned candidates, so positions match the candidate
    // lists passed to scoring.
    s.rejections = burst.mapValues { (_, values) -> selectedBy(plannedIndices, values).toMutableList() }.toMutableMap()
    // With nothing to score, the hold forecast becomes the policy forecast, and null tells the
    // caller no executable candidate exists.
    if (plannedIndices.isEmpty()) {
        s.candidateGoals = mutableListOf()
        s.candidateCosts = mutableListOf()
        s.candidateAllowed = mutableListOf()
        s.policy.forecastMean = latestOffset.toMutableList()
        s.policy.forecastRange.clear()
        s.policy.chosenCost = Double.NaN
        s.policy.planBenefit = 0.0
        s.policy.decisionBasis = "no_executable_candidate"
        s.diagnostics["CandidateRejectedBeforePrediction"] = burst
        return null
    }
    // Forecasts the planned candidates on the live controller, before the snapshot is taken.
    val forecasted = TreadmillFlatHeartCandidateWork.forecast(plannedTargets, plannedRequestedSpeeds) { goals, speedsValue ->
        forecast(parameters, time, currentSpeed, goals, times, speedsValue)
    }
    // Starts every step at the approach direction and, at each course target change, sets that
    // step and all later ones to the change's sign. Target 140 with course [140,140,150,150,130]
    // gives [a,a,+1,+1,−1].
    val routeClimb = MutableList(times.size) { s.approachDirection }
    var routeTarget = target
    for (j in times.indices) {
        if (courseTargets[j] != routeTarget) {
            for (k in j until times.size) routeClimb[k] = sign(courseTargets[j] - routeTarget)
            routeTarget = courseTargets[j]
        }
    }

    // This is zero inside the tolerance band.
    val finiteResidual = max(0.0, abs(target - motion.fastHr) - param(parameters, "ToleranceBpm"))
    // This lies in (0, 1], for example noise 2 with probe error 4 gives 0.5.
    val probeAuthority = param(parameters, "ModelNoiseBpm") / max(param(parameters, "ModelNoiseBpm"), s.body.probeRiskError)
    // Equals 1 inside the band and drops with the residual. With tolerance 5, residual 5 and
    // authority 0.5, it gives 1 − 0.5 × 0.5 = 0.75.
    val chartWeight = 1.0 - (1.0 - probeAuthority) * finiteResidual / (param(parameters, "ToleranceBpm") + finiteResidual)
    // Continuing the example, 5 / 10 × 0.75 gives 0.375.
    val branchWeight = param(parameters, "ToleranceBpm") / (param(parameters, "ToleranceBpm") + finiteResidual) * chartWeight
    // Steps before the segment end weigh 1. Later steps, when a next target exists, weigh
    // CourseFutureWeight × branch weight, or 0 without look-ahead preview.
    val timeWeights = times.map { if (hasNextTarget && it >= horizon) (if (s.lookPreview) 1.0 else 0.0) * param(parameters, "CourseFutureWeight") * branchWeight else 1.0 }.toMutableList()
    if (timeToRetune && abs(motion.fastHr - target) > param(parameters, "ToleranceBpm")) {
        // Post-segment steps are halved while retuning outside tolerance, so the current
        // correction dominates.
        for (index in times.indices) if (hasNextTarget && times[index] >= horizon) timeWeights[index] *= 0.5
    }
    // Without a next target, this uses a nominal +1 bpm difference.
    val recoveryRace = previewLead(parameters, (nextTarget ?: target + 1.0) - target)
    s.rejections = burst.mapValues { (_, values) -> selectedBy(plannedIndices, values).toMutableList() }.toMutableMap()
    s.planTargets = courseTargets.toMutableList()
    s.scoringTargets = courseTargets.toMutableList()
    s.diagnostics.putAll(
        mapOf(
            "FutureAccuracyWeight" to chartWeight,
            "FuturePriorityWeight" to (if (s.lookPreview) 1.0 else 0.0) * param(parameters, "CourseFutureWeight") * branchWeight,
            "PlanningTimeWeights" to timeWeights,
            "AcquisitionPendingExtension" to waitingExtension,
            "MicroEvidence" to evidence,
            "CandidateEnvelopeKmh" to candidateSet.envelope,
            "PreparationCapacity" to candidateSet.preparationCapacity,
            "CourseTrendBrake" to brakeUpcomingSlope,
            "FastReversalUnconfirmed" to fastReversalUnconfirmed,
            "RoundPendingKmh" to s.pendingAbsoluteUp + s.pendingAbsoluteDown,
            "RoundOverlapKmh" to min(s.pendingAbsoluteUp, s.pendingAbsoluteDown)
        )
    )
    s.fastCorrectionBudget = corrections
    // The handoff weight decays with time left in the segment. With strength 1, horizon 10, span
    // 10 and full need, it is e^−1 ≈ 0.368, so target 140 and next 150 give a lead of about
    // 143.68.
    val lead = if (previewActive && hasNextTarget) {
        val pendingSpan = max(
            param(parameters, "PlanningStepSeconds"),
            urgency
        )
        val leadNeed = param(parameters, "ToleranceBpm") /
            (param(parameters, "ToleranceBpm") + max(0.0, abs(target - motion.fastHr) - param(parameters, "ToleranceBpm")))
        val handoffWeight = s.courseExecutionStrength * exp(-horizon / pendingSpan) * leadNeed
        Triple(target + (nextTarget - target) * handoffWeight, handoffWeight, pendingSpan)
    } else Triple(target, 0.0, 0.0)
    val pursuitLead = lead.first
    s.diagnostics["PursuitHandoffWeight"] = lead.second
    val equilibrium = finiteEquilibrium(parameters, s.body.lastActualSpeed, s.policy.lastSetpoint)
    val reference = TFHPolicyService.pursuitReference(
        s.service,
        parameters,
        target,
        plannedTargets,
        latestOffset,
        times,
        horizon,
        low,
        high,
        confirmed,
        selectedBy(plannedIndices, usesReturnRate),
        selectedBy(plannedIndices, deferred),
        pursuitLead,
        equilibrium,
        { speedValue -> absoluteLoad(speedValue, parameters, true) },
        { values -> trendDisplacement(parameters, values) },
        { direction -> if (direction < 0.0) lagDown else lagUp }
    )
    // Scoring forecasts run against a frozen copy of the controller.
    val speculativeAuthority = forecastSnapshot()
    // Responses are sized by the first hold trajectory, or 0 when there is none.
    val firstScoringState = holdingForecast.trajectories.firstOrNull()
    val portableForecast = responseForecastWeights(parameters, firstScoringState?.size ?: 0)
    // Accumulates prediction seconds under "scoringPrediction" across calls.
    val recordPrediction: (Double) -> Unit = { seconds ->
        performanceTimings["scoringPrediction"] = (performanceTimings["scoringPrediction"] ?: 0.0) + seconds
    }
    // Cache misses forecast on the snapshot and are timed. Reuse counts are written to diagnostics
    // on each report.
    val reuse = TreadmillFlatHeartForecastReuse(
        { request: TFHPolicyScoringContext.Forecast ->
            measureScoringPrediction(recordPrediction) {
                speculativeAuthority.forecast(parameters, time, currentSpeed, request.goals, request.times, request.rates)
            }
        },
        { reusedColumns: Int, computedColumns: Int ->
            s.diagnostics["ScoringForecastReusedColumns"] = reusedColumns
            s.diagnostics["ScoringForecastComputedColumns"] = computedColumns
        }
    )
    // Seeding lets scoring requests that match the hold or candidate forecasts reuse them instead
    // of recomputing.
    reuse.seed(TFHPolicyScoringContext.Forecast(listOf(target1), listOf(finalGoal), times), holdingForecast)
    reuse.seed(TFHPolicyScoringContext.Forecast(plannedTargets, plannedRequestedSpeeds, times), forecasted)
    // Every per-candidate list is selected by `plannedIndices`, so all of them share the candidate
    // order. The final 30.0 or 240.0 follows the planning mode.
    return TFHPolicyScoringContext(
        input,
        initial,
        parameters,
        s.service.deepCopy(),
        selectedBy(plannedIndices, candidates),
        times,
        courseTargets,
        timeWeights,
        routeClimb,
        portableForecast,
        forecasted.means,
        forecasted.trajectories,
        latestOffset,
        holdingForecast.trajectories,
        target1,
        finalGoal,
        target,
        s.trackingWeight,
        selectedBy(plannedIndices, verySmallAbsolute),
        selectedBy(plannedIndices, pathwayAligned),
        selectedBy(plannedIndices, corrective),
        selectedBy(plannedIndices, acquisitionCandidate),
        selectedBy(plannedIndices, withinResponseDelay),
        selectedBy(plannedIndices, protectiveDirection),
        selectedBy(plannedIndices, withinResponseDelayCandidate),
        reference.returning,
        evidence,
        previewActive,
        timeToRetune,
        s.courseExecutionStrength,
        recoveryRace,
        candidateSet.preparationCapacity,
        MutableList(plannedIndices.size) { 0.0 },
        s.recoveryStrength,
        s.policy.lastDelta,
        s.policy.lastChange,
        s.policy.response.budget,
        s.body.observation.uncertain,
        fresh,
        stageHistory,
        s.policy.round.deepCopy(),
        s.policy.courseRiskBudget?.copy(),
        urgency,
        timeToBoundary,
        { request -> reuse.forecast(request) },
        { speedValue -> speculativeAuthority.absoluteLoad(speedValue, parameters) },
        { context -> speculativeAuthority.makeMaintainability(context) },
        { context, referencePath, baseRisk -> speculativeAuthority.makeDeferredPreparation(context, referencePath, baseRisk) },
        recordPrediction,
        if (deferPlanningForBudget) 30.0 else 240.0
    )
}

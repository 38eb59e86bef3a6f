package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Heart-rate paths of the bank for goal plans: trajectories are [time][group][goal] and the means
 * blend the groups by the bank weights.
 */
fun TreadmillFlatHeartController.Companion.forecast(
    state: TreadmillFlatHeartController.State,
    parameters: Map<String, Double>,
    goals: List<Double>,
    times: List<Double>,
    rates: List<Double>,
    secondGoals: List<Double>? = null,
    turns: List<Double>? = null,
): TFHForecast {
    val bank = state.body.bank
    val trajectories = bank.forecast(goals, times, rates, secondGoals, turns)
    val weights = bank.weights
    val means = trajectories.map { row -> goals.indices.map { goal -> weights.indices.sumOf { weights[it] * row[it][goal] } } }
    return TFHForecast(means, trajectories)
}

/**
 * Load issued and still pending in one direction by the bank's phase events born after [start] and
 * up to [finish], aged by [ahead] seconds, blended by the bank weights.
 */
fun TreadmillFlatHeartController.Companion.bankEpisode(
    state: TreadmillFlatHeartController.State,
    @Suppress("UNUSED_PARAMETER") parameters: Map<String, Double>,
    start: Double,
    direction: Double,
    finish: Double,
    ahead: Double,
): TFHEpisodeReceipt {
    val bank = state.body.bank
    val receipt = bank.receipt(start, finish, direction, ahead)
    val weights = bank.weights
    return TFHEpisodeReceipt(
        weights.indices.sumOf { weights[it] * receipt.issued[it] },
        weights.indices.sumOf { weights[it] * receipt.pending[it] },
    )
}

internal fun TreadmillFlatHeartController.forecast(
    parameters: Map<String, Double>,
    @Suppress("UNUSED_PARAMETER") time: Double,
    @Suppress("UNUSED_PARAMETER") speed: Double,
    goals: List<Double>,
    times: List<Double>,
    rates: List<Double>,
): TFHForecast = TreadmillFlatHeartController.forecast(requireNotNull(state), parameters, goals, times, rates)

internal fun TreadmillFlatHeartController.bankEpisode(start: Double, direction: Double, finish: Double, ahead: Double): TFHEpisodeReceipt =
    TreadmillFlatHeartController.bankEpisode(requireNotNull(state), parameters, start, direction, finish, ahead)

/** The group weights that blend forecast trajectories of [count] models; uniform when the bank has another size. */
internal fun TreadmillFlatHeartController.responseForecastWeights(
    @Suppress("UNUSED_PARAMETER") parameters: Map<String, Double>,
    count: Int = state?.body?.bank?.weights?.size ?: 0,
): List<Double> {
    val weights = state?.body?.bank?.weights.orEmpty()
    return if (weights.size == count) weights else List(count) { 1.0 / count }
}

/** Normalised workload of a speed, or its slope when [slope] is set. */
internal fun TreadmillFlatHeartController.absoluteLoad(
    speed: Double,
    @Suppress("UNUSED_PARAMETER") parameters: Map<String, Double>,
    slope: Boolean = false,
): Double {
    val bank = requireNotNull(state).body.bank
    return if (slope) bank.workloadSlope(speed) else bank.workload(speed)
}

/** Seconds until a speed change in [direction] shows: the identified onset plus the service's time constant. */
internal fun TreadmillFlatHeartController.responseLag(direction: Double): Double {
    val s = requireNotNull(state)
    val timing = s.body.bank.v7Response
    return if (direction < 0.0) timing.delayDown + s.service.tauDown else timing.delayUp + s.service.tauUp
}

/** Speed change that moves the heart rate by [bpm] in [direction] from [reference], with the service's blended gains. */
internal fun TreadmillFlatHeartController.hrSpeedDose(
    parameters: Map<String, Double>,
    bpm: Double,
    direction: Double,
    reference: Double,
    low: Double,
    high: Double,
): Double {
    val bank = requireNotNull(state).body.bank
    val fallback = bank.fallback
    return TFHPolicyService.hrSpeedDose(
        bpm, direction, reference, low, high, bank.trust,
        bank.v7Response.gainUp, bank.v7Response.gainDown,
        fallback.weights.indices.sumOf { fallback.weights[it] * fallback.gain[it] },
        parameters["OnlineResponseEnabled"] == 1.0, bank.online.weight,
        parameters.getValue("OnlineResponseMaximumWeight"),
        bank.online.gainLow, bank.online.gainHigh, bank.online.gainSlow,
    )
}

/**
 * Measured risk: how far the heart rate, carried on by its trend over RapidLookaheadSeconds, ends
 * outside the tolerance band; the seconds until it leaves the band, and the response lag toward the
 * target.
 */
internal fun TreadmillFlatHeartController.measuredRisk(
    @Suppress("UNUSED_PARAMETER") input: TreadmillFlatHeartInput,
    parameters: Map<String, Double>,
    target: Double,
): TFHMeasuredRisk {
    val motion = requireNotNull(state).body.motion
    val tolerance = parameters.getValue("ToleranceBpm")
    val projection = motion.fastHr + motion.trend * parameters.getValue("RapidLookaheadSeconds")
    val risk = max(0.0, abs(projection - target) - tolerance)
    val outward = sign(motion.fastHr - target) * motion.trend
    val timeToBoundary = when {
        abs(motion.fastHr - target) > tolerance -> 0.0
        outward > 0.0 -> (tolerance - abs(motion.fastHr - target)) / abs(motion.trend)
        else -> Double.POSITIVE_INFINITY
    }
    return TFHMeasuredRisk(risk, projection, responseLag(sign(target - motion.fastHr)), timeToBoundary)
}

/** Issues the held-speed calibration ticket (61 s) and long-evidence ticket (121 s) when each is due. */
internal fun TreadmillFlatHeartController.issueHoldingCalibration(parameters: Map<String, Double>, time: Double, speed: Double) {
    val s = requireNotNull(state)
    val bank = s.body.bank
    val rate = listOf(parameters.getValue("TransitionRateKmhPerSecond"))
    if (bank.fullCalibration.ready(time, bank.fresh)) {
        val path = forecast(parameters, time, speed, listOf(speed), (0..60).map { it.toDouble() }, rate).means.map { it[0] }
        bank.fullCalibration.issue(time, speed, bank.online.context, path, parameters)
    }
    s.longEvidence.issue(
        time, speed, s.policy.lastSetpoint, s.body.motion.fastHr, bank.fresh, s.body.observation.uncertain,
        parameters.getValue("SpeedToleranceKmh"),
    ) { forecast(parameters, time, speed, listOf(speed), (0..120).map { it.toDouble() }, rate).means.map { it[0] } }
}

/**
 * Speed still available for fast corrections in the direction of the target: CorrectiveMaxStepKmh
 * less the load already pending that way. Also records the heart rate the hold forecast expected now.
 */
internal fun TreadmillFlatHeartController.fastCorrectionBudget(parameters: Map<String, Double>, @Suppress("UNUSED_PARAMETER") time: Double, target: Double): Double {
    val s = requireNotNull(state)
    val motion = s.body.motion
    s.fastExpectedHr = s.holdForecast.firstOrNull() ?: motion.fastHr
    s.fastUnexpectedDrift = motion.fastHr - s.fastExpectedHr
    s.service.fastUnexpectedDrift = s.fastUnexpectedDrift
    val pending = if (target >= motion.fastHr) s.pendingAbsoluteUp else s.pendingAbsoluteDown
    return max(0.0, parameters.getValue("CorrectiveMaxStepKmh") - pending)
}

/** The corrective goal for a measured risk: the dose for the risk toward the target, within the corrective steps and budget; null without risk. */
internal fun TreadmillFlatHeartController.correctionGoal(
    parameters: Map<String, Double>,
    time: Double,
    @Suppress("UNUSED_PARAMETER") speed: Double,
    @Suppress("UNUSED_PARAMETER") observedTrend: Double,
    target: Double,
    risk: Double,
    low: Double,
    high: Double,
): Double? {
    if (risk <= 0.0) return null
    val s = requireNotNull(state)
    val direction = sign(target - s.body.motion.fastHr)
    if (direction == 0.0) return null
    val budget = fastCorrectionBudget(parameters, time, target)
    val step = min(
        min(parameters.getValue("CorrectiveMaxStepKmh"), budget),
        max(parameters.getValue("CorrectiveMinStepKmh"), hrSpeedDose(parameters, risk, direction, s.policy.lastSetpoint, low, high)),
    )
    if (step <= 0.0) return null
    return (s.policy.lastSetpoint + direction * step).coerceIn(low, high)
}

/** True when the hold forecast leaves the tolerance band before the segment ends. */
internal fun TreadmillFlatHeartController.residualCounterActive(
    parameters: Map<String, Double>,
    target: Double,
    hold: List<Double>,
    times: List<Double>,
    horizon: Double,
): Boolean = TFHPolicyService.active(times, horizon).any { abs(hold[it] - target) > parameters.getValue("ToleranceBpm") }

/** During a cold start an upward step may not bring the pending upward load past ColdPendingReserveKmh. */
internal fun TreadmillFlatHeartController.coldApproachGate(
    parameters: Map<String, Double>,
    @Suppress("UNUSED_PARAMETER") target: Double,
    distances: List<Double>,
    signs: List<Double>,
    keep: List<Boolean>,
    cancel: List<Boolean>,
): List<Boolean> {
    val s = requireNotNull(state)
    return distances.indices.map { index ->
        !s.service.coldActive || signs[index] <= 0.0 || keep[index] || cancel[index] ||
            s.activePendingUp + distances[index] <= parameters.getValue("ColdPendingReserveKmh") + 0.049
    }
}

/** Seconds before a target change at which preparation begins: a fraction of the response lag toward it, within the course lead limits. */
internal fun TreadmillFlatHeartController.previewLead(parameters: Map<String, Double>, difference: Double): Double =
    (responseLag(sign(difference)) * parameters.getValue("CourseLeadTauFraction")).coerceIn(
        parameters.getValue("CourseActionLeadMinSeconds"),
        parameters.getValue("CourseActionLeadMaxSeconds"),
    )

/** Heart rate the bank settles at when the speed moves from [actualSpeed] to [setpoint]. */
internal fun TreadmillFlatHeartController.finiteEquilibrium(
    @Suppress("UNUSED_PARAMETER") parameters: Map<String, Double>,
    actualSpeed: Double,
    setpoint: Double,
): Double {
    val s = requireNotNull(state)
    val bank = s.body.bank
    val level = bank.weights.indices.sumOf { bank.weights[it] * bank.equilibrium[it] }
    return level + s.service.gain * (bank.workload(setpoint) - bank.workload(actualSpeed))
}

internal fun TreadmillFlatHeartController.trendDisplacement(parameters: Map<String, Double>, seconds: List<Double>): List<Double> {
    val s = requireNotNull(state)
    val motion = s.body.motion
    return motion.trendDisplacement(
        parameters, s.service.time, seconds,
        finiteEquilibrium(parameters, s.body.lastActualSpeed, s.policy.lastSetpoint),
        s.rawConstantHoldForecast, s.body.probeRiskError,
        if (motion.trend < 0.0) s.service.tauDown else s.service.tauUp,
    )
}

/**
 * The host runs another goal than the controller's (accepted by the user or the platform): the
 * policy continues from it as if it had chosen it.
 */
internal fun TreadmillFlatHeartController.acceptActual(
    input: TreadmillFlatHeartInput,
    @Suppress("UNUSED_PARAMETER") parameters: Map<String, Double>,
    actual: Double,
    target: Double,
) {
    val s = requireNotNull(state)
    s.policy.lastDelta = actual - s.policy.lastSetpoint
    s.policy.lastSetpoint = actual
    s.policy.lastChange = input.physicalTimeStampExact
    s.policy.lastActionTarget = target
    s.policy.decisionBasis = "accepted_actual"
    s.policy.commitment = null
    s.policy.pursuit = null
    s.service.pursuit = null
    s.service.lastSetpoint = actual
}

/** Manual or paused control: the speed the user runs counts as load the body answers, pending in its direction. */
internal fun TreadmillFlatHeartController.updateLoadCredit(parameters: Map<String, Double>, time: Double, speed: Double) {
    val s = requireNotNull(state)
    val ahead = parameters.getValue("HoldingHorizonSeconds")
    s.pendingAbsoluteUp = bankEpisode(s.body.startTime - 1_000_000.0, 1.0, time, ahead).pending
    s.pendingAbsoluteDown = bankEpisode(s.body.startTime - 1_000_000.0, -1.0, time, ahead).pending
    s.service.pendingAbsoluteUp = s.pendingAbsoluteUp
    s.service.pendingAbsoluteDown = s.pendingAbsoluteDown
    s.service.lastActualSpeed = speed
}

/**
 * One decision: prepares and scores the candidates, and takes the chosen goal when its benefit over
 * holding reaches its threshold and the command spacing has passed. The host's acceptance of the
 * goal is awaited through the pending receipt.
 */
internal fun TreadmillFlatHeartController.select(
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
    @Suppress("UNUSED_PARAMETER") longEvidenceFresh: Boolean,
): TreadmillFlatHeartControllerOutput {
    val s = requireNotNull(state)
    s.target = target
    updateLoadCredit(parameters, time, input.speedInput)
    val output = TreadmillFlatHeartControllerOutput(flag = 2, mode = 3)
    output.incline = 0.0
    val context = prepareSelection(input, parameters, time, dt, target, low, high, fresh, confirmed, settled)
    if (context == null) {
        s.threeWayChoice = "hold"
        output.speed = s.policy.lastSetpoint.coerceIn(low, high)
        output.diagnostics = diagnostics(input, "无可执行候选，保持", "hold")
        return output
    }
    val result = TFHPolicySelectorScoring.evaluate(context)
    s.candidateGoals = context.candidates.map { it.goal }
    s.candidateCosts = result.costs
    s.candidateAllowed = result.allowed
    s.currentOnlyBenefit = result.currentOnlyBenefit.toMutableList()
    s.courseRiskBudgetActive = result.courseRiskBudgetActive
    s.holdCost = result.baseCost
    s.policy.round = result.round
    val chosen = context.candidates[result.index]
    val benefit = result.baseCost - result.costs[result.index]
    val goal = chosen.goal.coerceIn(low, high)
    val spaced = time - s.policy.lastChange >= parameters.getValue("CommandSpacingSeconds")
    // A setpoint outside the course's speed range is brought into it whatever the benefit.
    val change = result.allowed[result.index] && (benefit >= result.threshold || s.policy.lastSetpoint !in low..high) &&
        spaced && abs(goal - s.policy.lastSetpoint) > 0.049
    if (change) {
        s.pendingReceipt = TreadmillFlatHeartController.PendingReceipt(goal, s.policy.deepCopy())
        s.policy.lastDelta = goal - s.policy.lastSetpoint
        s.policy.lastSetpoint = goal
        s.policy.lastChange = time
        s.policy.lastActionTarget = target
        s.policy.goalRate = chosen.rate
        s.policy.changeCount += 1
        if (s.service.coldActive && s.policy.lastDelta > 0.0) s.policy.coldIncreaseCount += 1
        s.policy.chosenCost = result.costs[result.index]
        s.policy.planBenefit = benefit
        s.policy.forecastMean = context.means.map { it[result.index] }.toMutableList()
        s.policy.decisionBasis = "plan"
        s.threeWayChoice = if (s.policy.lastDelta > 0.0) "increase" else "decrease"
        output.flag = 1
    } else {
        s.policy.chosenCost = result.baseCost
        s.policy.planBenefit = 0.0
        s.policy.forecastMean = context.hold.toMutableList()
        s.policy.decisionBasis = "hold"
        s.threeWayChoice = "hold"
    }
    synchronizeService(time, parameters)
    output.speed = s.policy.lastSetpoint.coerceIn(low, high)
    output.diagnostics = diagnostics(input, if (change) "按预测调整速度" else "预测无需调速，保持", "control")
    return output
}

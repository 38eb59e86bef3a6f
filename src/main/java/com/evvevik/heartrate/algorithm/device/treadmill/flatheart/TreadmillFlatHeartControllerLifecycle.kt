/*
 * Runs one controller tick in two stages. observe checks the input, narrows the runtime parameters
 * to the platform rate limit, and builds or rebuilds the state on the first sample or after a gap.
 * It then either returns an early output (backwards time, sample gap, high heart stop, recovery
 * frame, duplicate time, watch wait, manual or paused input) or a DecisionContext. decidePrepared
 * turns that context into a speed decision. snapshot, forecastSnapshot and adoptDecision let the
 * decision run on a copy whose state is later merged back into the base body. synchronizeService
 * copies body, bank and policy values into the service, and every output from observe and
 * decidePrepared passes through revised.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Alias of evaluate with no extra steps.
 */
fun TreadmillFlatHeartController.step(input: TreadmillFlatHeartInput): TreadmillFlatHeartControllerOutput =
    evaluate(input)

/**
 * A DecisionContext is present only when observe reached the automatic path. In that case the
 * decision output replaces the observed output; otherwise the early-exit output of observe is
 * returned.
 */
fun TreadmillFlatHeartController.evaluate(input: TreadmillFlatHeartInput): TreadmillFlatHeartControllerOutput =
    observe(input).let { observed -> observed.context?.let { decidePrepared(it) } ?: observed.output }

/**
 * Builds a new controller from the same initial and assets, then copies the parameter map, the
 * deep-copied state, both history lists and the recovery flag and count. toMap and toMutableList
 * give new collections, so rows added on the copy do not appear in the source lists.
 * performanceTimings are not copied.
 */
fun TreadmillFlatHeartController.snapshot(): TreadmillFlatHeartController =
    TreadmillFlatHeartController(initial, assets).also { copy ->
        copy.parameters = parameters.toMap()
        copy.state = state?.deepCopy()
        copy.observationHistoryBeforeGaps = observationHistoryBeforeGaps.toMutableList()
        copy.missingHeartLoadHistory = missingHeartLoadHistory.toMutableList()
        copy.observationRecoveryNeeded = observationRecoveryNeeded
        copy.observationRecoveryCount = observationRecoveryCount
    }

/**
 * Differs from snapshot only in cache reuse, which happens only when both the source and the copy
 * hold a state.
 */
fun TreadmillFlatHeartController.forecastSnapshot(): TreadmillFlatHeartController =
    snapshot().also { copy ->
        val source = state?.body?.bank
        val destination = copy.state?.body?.bank
        // The copied bank reuses the forecast caches of the source bank.
        if (source != null && destination != null) destination.reuseForecastCachesFrom(source)
    }

fun TreadmillFlatHeartController.decidePrepared(
    context: TreadmillFlatHeartController.DecisionContext
): TreadmillFlatHeartControllerOutput {
    // Both timings are measured from this one start, so decisionTotal includes the accepted-target
    // analysis time; the values are in seconds, nanoseconds divided by 1e9.
    val started = System.nanoTime()
    try {
        TreadmillFlatHeartPlanningBudget.checkpoint()
        // The context carries a target only when observe was called with
        // deferAcceptedTargetForecast, so the analysis that observe skipped runs here before
        // select.
        context.acceptedTargetToAnalyze?.let { actualTarget ->
            acceptActual(
                context.input,
                context.parameters,
                actualTarget.toDouble(),
                context.target
            )
        }
        // Recorded even when there was no target to analyse, in which case it measures only the
        // checkpoint.
        performanceTimings["acceptedTargetAnalysis"] = (System.nanoTime() - started) / 1_000_000_000.0
        return select(
                context.input, context.parameters, context.time, context.dt, context.target,
                context.low, context.high, context.fresh, context.confirmed, context.settled,
                context.longEvidenceFresh
            ).revised()
    } finally {
        // The finally block records decisionTotal even when select or acceptActual throws.
        performanceTimings["decisionTotal"] = (System.nanoTime() - started) / 1_000_000_000.0
    }
}

/**
 * Merges a decision controller's state into this one: policy-side fields come from the decision,
 * while the body, accepted goals, structural parameters and observation target stay those of the
 * base. Returns without change if either controller has no state.
 */
fun TreadmillFlatHeartController.adoptDecision(
    decision: TreadmillFlatHeartController,
    context: TreadmillFlatHeartController.DecisionContext
) {
    val base = state ?: return
    val result = decision.state ?: return
    val adopted = result.deepCopy(base.body)
    val baseBody = base.body
    // Take over calibration tickets issued by the decision since the context time that the base
    // does not hold yet; a ticket stays valid only while no later sample left its speed.
    result.body.bank.fullCalibration.tickets
        .filter { it.time >= context.time }
        .forEach { ticket ->
            if (baseBody.bank.fullCalibration.tickets.none { it.time == ticket.time }) {
                // The done list is copied so the ticket kept in the base does not share its list
                // with the decision's ticket.
                val candidate = ticket.copy(done = ticket.done.toMutableList())
                // Motion rows are read as index 0 time and index 2 speed. Example: a ticket at
                // t=100 with speed 6.0 and a later row [105, …, 6.1] differ by 0.1 ≥ 0.049, so the
                // ticket is stored as invalid.
                candidate.valid = candidate.valid && baseBody.motion.history.none { sample ->
                    sample[0] >= candidate.time && kotlin.math.abs(sample[2] - candidate.speed) >= 0.049
                }
                baseBody.bank.fullCalibration.tickets.add(candidate)
            }
        }
    // The later issue time of the two is kept, so lastIssue never moves back through adoption.
    baseBody.bank.fullCalibration.lastIssue = max(
        baseBody.bank.fullCalibration.lastIssue,
        result.body.bank.fullCalibration.lastIssue
    )
    // Swapping in the base body keeps the base motion history and bank, including the tickets just
    // merged.
    adopted.body = baseBody
    // The observational fields stay those of the base state.
    adopted.acceptedGoalHistory = base.acceptedGoalHistory
    adopted.structuralParameters = base.structuralParameters
    adopted.observationTarget = base.observationTarget
    val longEvidence = base.longEvidence
    // Tickets the decision issued since the context time are merged against the base motion
    // history with the speed tolerance, which parallels the calibration ticket merge above.
    longEvidence.mergeIssuedTickets(
        result.longEvidence,
        context.time,
        baseBody.motion.history,
        context.parameters.getValue("SpeedToleranceKmh")
    )
    adopted.longEvidence = longEvidence
    state = adopted
    // The body and policy objects have just changed, so the service is refreshed from the base
    // body time and the context parameters.
    synchronizeService(baseBody.time, context.parameters)
}

/**
 * Adds four revision keys to the diagnostics, overwriting any keys with those names, and returns
 * the same output object.
 */
private fun TreadmillFlatHeartControllerOutput.revised(): TreadmillFlatHeartControllerOutput = apply {
    diagnostics = diagnostics + mapOf(
        "policyBaseRevision" to "V105-20261020-unified-finite-r14v46",
        "controllerRevision" to "V105-20261020-execution-fix-r14v47",
        "configurationRevision" to "r14v47-v46-identical-parameters",
        "executionRevision" to "V47-monotone-command-20261020"
    )
}

fun TreadmillFlatHeartController.observe(
    input: TreadmillFlatHeartInput,
    deferAcceptedTargetForecast: Boolean = false
): TreadmillFlatHeartController.ObservationResult {
    // The input must carry exactly the execution revision that revised reports; any other value
    // makes require throw IllegalArgumentException.
    require(input.executionRevision == "V47-monotone-command-20261020") {
        "executionPatchRequired"
    }
    input.validate(initial)
    // Only exerciseMode 1 with a zero incline range is accepted.
    require(
        input.exerciseMode == 1 &&
            input.inclineMin == 0.0 &&
            input.inclineMax == 0.0
    ) { "invalidCourse" }
    // The overrides below change only this local map, not parameters, so synchronizeService
    // without runtime parameters sees the unclamped stored values.
    val values = TreadmillFlatHeartParameterValidation.validated(parameters, assets.policyDefaults)
        .toMutableMap()
    val platformRate = input.platformSpeedRateLimitKmhPerSecond
    // Example: a transition rate of 0.5 with a platform limit of 0.3 becomes 0.3, and the course
    // ramp rate below is then at most 0.3 as well.
    values["TransitionRateKmhPerSecond"] =
        kotlin.math.min(values.getValue("TransitionRateKmhPerSecond"), platformRate)
    values["CorrectiveRateKmhPerSecond"] =
        kotlin.math.min(values.getValue("CorrectiveRateKmhPerSecond"), platformRate)
    // The course ramp rate never exceeds the transition rate.
    values["CourseRampMinimumRateKmhPerSecond"] = kotlin.math.min(
        values.getValue("CourseRampMinimumRateKmhPerSecond"),
        values.getValue("TransitionRateKmhPerSecond")
    )
    // Example: hrMax 190 with StopHrFraction 0.9 gives a stop threshold of 171 bpm.
    values["PlatformStopHrBpm"] =
        TFHPolicyNumerics.roundAway(initial.hrMax * values.getValue("StopHrFraction"))
    // The sample age comes from the heart source and is stored as a runtime parameter for later
    // steps.
    val sensorMaximumAgeSeconds = TreadmillFlatHeartHeartSamplePolicy.maximumAgeSeconds(input.heartSource)
    values["SensorMaximumAgeSeconds"] = sensorMaximumAgeSeconds
    // A configured sample age must agree with the age of the heart source.
    require(
        input.heartSampleMaximumAgeSeconds == null ||
            input.heartSampleMaximumAgeSeconds == sensorMaximumAgeSeconds
    ) { "unsupportedParameter" }
    val physicalTimeStampExact = input.physicalTimeStampExact

    // These values shape the body model. They are stored in the state at startup and compared on
    // every usable tick.
    val structuralParameterNames = listOf(
        "HoldingHorizonSeconds", "ToleranceBpm", "ResponseRiskMargin",
        "AdaptEnabled", "OnlineResponseEnabled",
        "OnlineExecutedCompetitionEnabled", "P106GenericCoverageEnabled", "P106GenericCentralPrior",
        "P106GenericLearningScale", "P106CalibrationEnabled",
        "LowSpeedLoadRatio", "LoadTransitionSpeedKmh", "LoadTransitionWidthKmh",
        "InitialGainBpmPerKmh", "InitialUpTauSeconds", "InitialDownTauSeconds", "InitialDelaySeconds",
        "BankReserveUpSeconds", "BankReserveDownSeconds", "BankInitialReserveCapBpm",
        "BankColdClockFactor", "BankAmplitudeClockFactor", "BankObservedReleaseGain",
        "BankPacketJumpLimitBpm", "BankCoverageErrorBpm", "BankIdentificationSpreadBpm"
    )
    val structuralParameters = structuralParameterNames.associateWith {
        TFHPolicyNumerics.parameter(values, it)
    }
    // Any change while a state exists throws restartRequired, so these values can change only
    // while state is null.
    state?.let { require(it.structuralParameters == structuralParameters) { "restartRequired" } }
    // Example: hrMax 190 at 0.7 gives a target of 133 bpm.
    val target = TFHPolicyNumerics.roundAway(initial.hrMax * input.targetHrZonePercentage)

    // The speed bounds are the intersection of the initial, input and SafeSpeedMax limits.
    // Example: 1–16, 2–12 and SafeSpeedMax 10 give 2–10; an empty range throws invalidBounds.
    val lower = max(initial.speedMin, input.speedMin)
    val upper = minOf(initial.speedMax, input.speedMax, values.getValue("SafeSpeedMax"))
    require(lower <= upper) { "invalidBounds" }
    val output = TreadmillFlatHeartControllerOutput()
    // A usable sample needs finite values, time ≥ 0, heart rate in (0, 250] and speed ≥ 0;
    // anything else falls through to the missing-heart branch at the end.
    if (listOf<Double>(physicalTimeStampExact, input.hr, input.speedInput, target).all { it.isFinite() } &&
        physicalTimeStampExact >= 0.0 && input.hr > 0.0 && input.hr <= 250.0 && input.speedInput >= 0.0
    ) {
        // A pending receipt counts as acknowledged when the host's actuator target is finite and
        // within 0.049 of the goal. Otherwise the policy and the service pursuit are restored from
        // the receipt's before copy; the receipt is cleared either way.
        val pending = state?.pendingReceipt
        if (pending != null) {
            // Roll the policy back unless the host acknowledges the pending goal.
            val actual = input.actuatorTargetSpeed
            val acknowledges = actual != null
                && actual.isFinite()
                && kotlin.math.abs(actual - pending.goal) < 0.049
            if (!acknowledges) {
                state?.let { controllerState ->
                    controllerState.policy = pending.before.deepCopy()
                    controllerState.service.pursuit = pending.before.pursuit?.copy()
                }
            }
            state?.pendingReceipt = null
        }
        // A time earlier than the body time returns a check output without touching the body, the
        // history lists or the recovery flag.
        state?.takeIf { physicalTimeStampExact < it.body.time }?.let {
            output.mode = 0
            output.flag = 0
            output.diagnostics = mapOf(
                "reason" to "课程时间倒退，暂停检查；不重置身体历史",
                "phase" to "check"
            )
            return observeComplete(output)
        }
        // A pending recovery or a too long gap rebuilds the body from the current sample.
        val recovery = state != null && (
            observationRecoveryNeeded || physicalTimeStampExact - state!!.body.time >
                values.getValue("MaxSampleGapSeconds")
            )
        // The old state is kept here because state is replaced below, and its raw rows and
        // accepted goals are carried over.
        val recoveredFrom = if (recovery) state else null
        if (recovery) {
            val current = requireNotNull(state)
            // A lower packet id throws. An equal id means no new heart packet yet, so recovery
            // waits without rebuilding.
            require(input.hrPacketId >= current.body.lastPacket) { "backwardsPacket" }
            if (input.hrPacketId == current.body.lastPacket) {
                output.mode = 0
                output.flag = 0
                output.diagnostics = mapOf(
                    "reason" to "断样后等待新的有效心率包",
                    "phase" to "observation_recovery_wait"
                )
                return observeComplete(output)
            }
        }
        // Startup covers both the first usable sample and a recovery rebuild.
        val startup = state == null || recovery
        if (startup) {
            val body = TFHPolicyBody(input, initial, values, assets)
            val fresh = TreadmillFlatHeartController.State(
                body,
                TreadmillFlatHeartController.PolicyReceipt(
                    physicalTimeStampExact, input.hr, input.speedInput,
                    values.getValue("TransitionRateKmhPerSecond")
                )
            ).also {
                it.structuralParameters = structuralParameters
                it.service.time = physicalTimeStampExact
                TFHPolicyService.initConvergence(it.service)
                it.service.maintenanceUpdatedAt = physicalTimeStampExact
                it.service.maintenanceGoal = input.speedInput
                it.service.pursuitReference = input.speedInput
                it.stageStartTime = physicalTimeStampExact
                it.coldSection = input.section.toDouble()
                it.service.coldInitialTarget = target
                // Example: target 133 and tolerance 5 give a threshold of 128, so a starting heart
                // rate of 128 or more marks coldHighInitial.
                it.service.coldHighInitial = input.hr >= target - values.getValue("ToleranceBpm")
                it.service.coldObservedMinimum = input.hr
                // Cold start is active only when the starting speed is within the speed tolerance
                // of the lower bound.
                it.service.coldActive = input.speedInput <= lower + values.getValue("SpeedToleranceKmh")
                if (recoveredFrom != null) {
                    // Keep the heart rows from before the gap and the accepted goal history.
                    observationHistoryBeforeGaps.addAll(recoveredFrom.body.motion.rawHistory)
                    it.acceptedGoalHistory = recoveredFrom.acceptedGoalHistory.toMutableList()
                    observationRecoveryCount += 1
                }
            }
            // The flag is cleared only after a rebuild, so the next tick observes normally.
            observationRecoveryNeeded = false
            state = fresh
        }
        val active = requireNotNull(state)
        // prepareObservation must run before observation.value is read on the next line.
        active.body.prepareObservation(input, values, startup)
        val smoothed = active.body.observation.value
        // The goal rate is capped on every tick, because the platform limit can change between
        // inputs.
        active.policy.goalRate = kotlin.math.min(
            active.policy.goalRate,
            platformRate
        )

        // With deferral the comparison uses observationTarget, which each deferred call sets
        // below, and falls back to active.target when it is null.
        val previousTarget = (if (deferAcceptedTargetForecast) active.observationTarget else null) ?: active.target
        if (startup || previousTarget != target) {
            // A new body or a changed target restarts target acquisition.
            active.stageStartTime = physicalTimeStampExact
            // stageDownshift is true only when an existing state sees its target lowered.
            active.stageDownshift = !startup && previousTarget > target
            // The sign is +1 when the target is above the smoothed heart rate, −1 below it and 0
            // when equal.
            active.approachDirection = (target - smoothed).sign.toDouble()
            active.bandEstablished = false
            active.controlState = "acquire"
            if (!startup) {
                // Pursuit is handed over only on a target change, not at startup, and the policy
                // then shares the service's pursuit object.
                TFHPolicyService.pursuitHandoff(
                    active.service,
                    target,
                    smoothed,
                    values.getValue("ToleranceBpm")
                )
                active.policy.pursuit = active.service.pursuit
            }
        }
        if (deferAcceptedTargetForecast) active.observationTarget = target
        // On this exit, as on most exits below, the actuator target is still recorded through
        // appendAccepted.
        if (physicalTimeStampExact - active.body.time > values.getValue("MaxSampleGapSeconds")) {
            output.mode = 0
            output.flag = 0
            output.diagnostics = mapOf(
                "reason" to "采样间隔超过允许值，请暂停检查",
                "phase" to "check"
            )
            appendAccepted(input)
            return observeComplete(output)
        }

        // Passive observation never triggers the stop. The speed is the lower of the input speed
        // and RecoverySpeed, raised to at least speedMin: input speed 8, RecoverySpeed 3 and
        // speedMin 1 give 3.
        if (input.hr > values.getValue("PlatformStopHrBpm") && !input.passiveObservation) {
            output.mode = 1
            output.flag = 1
            output.speed = max(initial.speedMin, min(input.speedInput, values.getValue("RecoverySpeed")))
            active.threeWayChoice = "safety"
            output.incline = 0.0
            output.noticeMsg = output.noticeMsg.toMutableList().also { it[1] = true }
            output.diagnostics = mapOf(
                "reason" to "达到平台高心率停机阈值",
                "phase" to "safety"
            )
            appendAccepted(input)
            return observeComplete(output)
        }

        // The recovery frame reports mode 2 with the recovery count and the sizes of both retained
        // histories.
        if (recovery) {
            // The first frame after a gap only rebuilds the observation and does not change speed.
            output.mode = 2
            output.flag = 0
            output.diagnostics = mapOf(
                "reason" to "断样恢复：以当前实测值重建连续观测，首帧不调速",
                "phase" to "observation_recovery",
                "observationRecoveryCount" to observationRecoveryCount,
                "retainedHeartRows" to observationHistoryBeforeGaps.size,
                "missingHeartLoadRows" to missingHeartLoadHistory.size
            )
            appendAccepted(input)
            return observeComplete(output)
        }

        // The body update supplies dt, confirmed and duplicateTime, which the steps below use.
        val update = active.body.observe(input, initial, values, startup, true)
        // A repeated timestamp changes only the diagnostics; mode and flag keep the output
        // defaults.
        if (update.duplicateTime) {
            output.diagnostics = diagnostics(input, "重复时间戳，保持", "hold")
            appendAccepted(input)
            return observeComplete(output)
        }
        // Calibration is told the trend is stable when the motion reports no transient trend.
        active.body.bank.fullCalibration.observe(
            physicalTimeStampExact,
            active.body.observation.value,
            input.speedInput,
            active.body.observation.packet,
            active.body.bank.fresh,
            !active.body.motion.transientTrend,
            values
        )
        // The service is refreshed with this tick's runtime values before warmState reads it.
        synchronizeService(physicalTimeStampExact, values)
        TFHPolicyService.warmState(active.service, values)
        // An actuator target counts as a host-accepted goal only after startup, when it is finite
        // and ≥ 1.0 and differs from lastSetpoint by more than 0.049. Example: with lastSetpoint
        // 6.0, a target of 6.5 is taken, while 6.03 is ignored.
        val accepted = input.actuatorTargetSpeed?.takeIf { candidate ->
            !startup && !candidate.isNaN() && !candidate.isInfinite() && candidate >= 1.0 &&
                kotlin.math.abs(candidate - active.policy.lastSetpoint) > 0.049
        }
        // A deferred forecast hands the accepted target to the decision instead of analysing it here.
        val actualTarget = if (accepted != null && !deferAcceptedTargetForecast) {
            acceptActual(input, values, accepted, target)
            null
        } else {
            accepted
        }

        // Notice index 0 flags that the high heart time has reached WarningSeconds.
        output.noticeMsg = output.noticeMsg.toMutableList().also {
            it[0] = active.body.highHrSeconds >= values.getValue("WarningSeconds")
        }

        // Hold while an Apple Watch has not delivered a new sample yet.
        if (input.awaitingHeartSample && input.heartSource == "apple_watch" &&
            !input.passiveObservation && !input.userManualSpeed && !input.userManualIncline) {
            // Only the flag is set to 0; mode and speed keep the output defaults.
            output.flag = 0
            output.diagnostics = diagnostics(
                input,
                "Apple Watch等待新样本，保留已有速度目标与未显效负荷",
                "watch_sample_wait"
            )
            appendAccepted(input)
            return observeComplete(output)
        }

        // The automatic path runs only without manual speed, manual incline or passive
        // observation; every other case takes the branch below.
        if (!input.userManualSpeed && !input.userManualIncline && !input.passiveObservation) {
            active.body.observeSameHr(input.speedInput)
            // Notice index 19 is set when the same heart rate has lasted at least
            // UnchangedHrCheckSeconds while the speed spanned at least UnchangedHrSpeedSpan.
            if (physicalTimeStampExact - active.body.sameHrSince >= values.getValue("UnchangedHrCheckSeconds") &&
            active.body.sameHrSpeedMax - active.body.sameHrSpeedMin >= values.getValue("UnchangedHrSpeedSpan")
            ) {
                output.noticeMsg = output.noticeMsg.toMutableList().also { it[19] = true }
            }
            // record returns whether the long evidence is fresh, and that value is passed on in
            // the context.
            val longEvidenceFresh = active.longEvidence.record(
                physicalTimeStampExact, input.speedInput, active.policy.lastSetpoint,
                active.body.motion.fastHr, active.body.observation.packet,
                active.body.observation.uncertain, values.getValue("SpeedToleranceKmh"),
                values.getValue("MaxSampleGapSeconds")
            )
            // settled needs both the host's settled flag and the input speed within tolerance of
            // lastSetpoint. Example: setpoint 6.0, speed 6.1 and tolerance 0.2 count as settled.
            val context = TreadmillFlatHeartController.DecisionContext(
                input = input, parameters = values, time = physicalTimeStampExact,
                dt = update.dt, target = target, low = lower, high = upper,
                fresh = startup, confirmed = update.confirmed,
                settled = input.actuatorSettled &&
                    kotlin.math.abs(input.speedInput - active.policy.lastSetpoint) <=
                    values.getValue("SpeedToleranceKmh"),
                longEvidenceFresh = longEvidenceFresh,
                acceptedTargetToAnalyze = actualTarget
            )
            // observe itself never selects a speed; the decision happens later in decidePrepared
            // on the returned context.
            appendAccepted(input)
            return observeComplete(output, context)
        } else {
            // The micro ledgers are closed at the previous sample time, time minus dt.
            updateLoadCredit(values, physicalTimeStampExact, input.speedInput)
            // Manual or paused input keeps the load evidence and resets the automatic policy.
            TFHMicroLedger.close(active.policy.microActions, physicalTimeStampExact - update.dt)
            TFHMicroLedger.close(active.policy.fineDoseActions, physicalTimeStampExact - update.dt)
            // The setpoint follows the reported speed, so deltas after the return to automatic
            // control start from the speed actually running.
            active.policy.lastSetpoint = input.speedInput
            active.policy.lastDelta = 0.0
            active.policy.lastChange = physicalTimeStampExact
            active.policy.lastActionTarget = target
            active.policy.commitment = null
            active.policy.pursuit = null
            active.policy.residualEpisode = null
            active.policy.courseRiskBudget = null
            // A new empty round replaces the old one, so no decision round spans a manual or
            // paused stretch.
            active.policy.round = TFHDecisionRound()
            active.service.pursuit = null
            // Storing the target here means a later change is detected against the target that
            // applied during manual control.
            active.target = target
            active.threeWayChoice = "manual"
            output.mode = 2
            output.flag = 0
            output.diagnostics = diagnostics(
                input,
                if (input.passiveObservation) "暂停观察：保留实际负荷与身体响应历史，不下发自动调速" else "手动控制：继续观察实际心率和负荷，保留身体历史",
                if (input.passiveObservation) "paused_observation" else "manual"
            )
        }
        appendAccepted(input)
        return observeComplete(output)
    }

    // Record the load of a sample without usable heart rate and ask for a recovery.
    if (physicalTimeStampExact.isFinite() && physicalTimeStampExact >= 0.0 &&
        input.speedInput.isFinite() && input.speedInput >= 0.0 &&
        state?.let { physicalTimeStampExact >= it.body.time } != false
    ) {
        // The row holds time and speed. The time must not be earlier than the body time unless
        // there is no state, and the recovery flag is raised only when a state exists.
        missingHeartLoadHistory.add(listOf(physicalTimeStampExact, input.speedInput))
        observationRecoveryNeeded = state != null
    }
    output.mode = 0
    output.flag = 0
    output.diagnostics = mapOf(
        "reason" to "无有效心率、速度或时钟输入",
        "phase" to "check"
    )
    return observeComplete(output)
}

/**
 * A null context marks an output that needs no decision.
 */
private fun observeComplete(
    output: TreadmillFlatHeartControllerOutput,
    context: TreadmillFlatHeartController.DecisionContext? = null
) = TreadmillFlatHeartController.ObservationResult(output.revised(), context)

/**
 * Copies body, bank and policy values into the service and blends the response gain and time
 * constants from the identified response, the fallback and, when enabled, the online estimate.
 */
fun TreadmillFlatHeartController.synchronizeService(
    time: Double,
    runtimeParameters: Map<String, Double>? = null
) {
    // Without runtime parameters the stored parameters are used, which lack the per-tick overrides
    // from observe.
    val values = runtimeParameters ?: parameters
    val active = state ?: return
    active.service.time = time
    active.service.motion = active.body.motion
    active.service.lastSetpoint = active.policy.lastSetpoint
    active.service.lastActualSpeed = active.body.lastActualSpeed
    val bank = active.body.bank
    val fallback = bank.fallback
    // Example: P106PredictionWeight 0.8 and trust 0.5 give 0.4, which leaves a fallback weight of
    // 0.6.
    val predictionWeight = values.getValue("P106PredictionWeight") * bank.trust
    val workloadSlope = bank.workloadSlope(active.body.lastActualSpeed)
    // Example of the load ratio: with a low-speed ratio of 0.5 at exactly the transition speed,
    // exp(0) + 1 = 2, so the ratio is 0.5 + 0.5 / 2 = 0.75.
    val speed = active.body.lastActualSpeed
    // Logistic blend from the low-speed load ratio to full load around the transition speed.
    val loadRatio = values.getValue("LowSpeedLoadRatio") + (1.0 - values.getValue("LowSpeedLoadRatio")) /
        (exp(-(speed - values.getValue("LoadTransitionSpeedKmh")) / values.getValue("LoadTransitionWidthKmh")) + 1.0)
    // The workload slope is floored at 0.25, so a slope near zero or negative cannot blow up or
    // flip the gain.
    val fallbackGain = fallback.weights.zip(fallback.gain).sumOf { (weight, gain) -> weight * gain } *
        loadRatio / max(0.25, workloadSlope)
    val fallbackWeight = 1.0 - predictionWeight
    // The identified response and the weighted fallback are mixed by the trusted prediction weight.
    active.service.gain =
        bank.v7Response.gainUp * predictionWeight / max(0.25, workloadSlope) + fallbackGain * fallbackWeight
    // The up and down time constants use the same prediction and fallback weights as the gain.
    active.service.tauUp = bank.v7Response.peakUp * predictionWeight +
        fallback.weights.zip(fallback.upPeak).sumOf { (weight, peak) -> weight * peak } * fallbackWeight
    active.service.tauDown = bank.v7Response.peakDown * predictionWeight +
        fallbackWeight * fallback.weights.zip(fallback.downPeak).sumOf { (weight, peak) -> weight * peak }
    // The online blend runs only when the flag is exactly 1.0.
    if (values["OnlineResponseEnabled"] == 1.0) {
        val online = bank.online
        // The online weight is capped by OnlineResponseMaximumWeight.
        val onlineWeight = min(values.getValue("OnlineResponseMaximumWeight"), online.weight)
        // Speeds below 4.0 use gainLow and others gainHigh, and gainSlow is added above 3.0.
        // Example: at 3.5 the gain is gainLow + gainSlow, and at 5.0 it is gainHigh + gainSlow.
        val onlineGain = (if (speed < 4.0) online.gainLow else online.gainHigh) +
            (if (speed > 3.0) online.gainSlow else 0.0)
        val keptWeight = 1.0 - onlineWeight
        active.service.gain =
            active.service.gain * keptWeight + onlineGain * onlineWeight / max(0.25, workloadSlope)
        active.service.tauUp = active.service.tauUp * keptWeight + online.upTime * onlineWeight
        active.service.tauDown = keptWeight * active.service.tauDown + onlineWeight * online.downTime
    }
    // The remaining fields are copied without blending.
    active.service.trust = active.body.bank.trust
    active.service.completedScores = active.body.bank.completedScores.toDouble()
    active.service.fresh = active.body.bank.fresh
    active.service.updatedThisTick = active.body.bank.updatedThisTick
    active.service.probeRiskError = active.body.probeRiskError
    active.service.settledAt = active.policy.settledAt
    active.service.upExposureKmh = active.body.upExposure
    // The service pursuit is overwritten with the policy's pursuit, including null.
    active.service.pursuit = active.policy.pursuit
}

fun TreadmillFlatHeartController.appendAccepted(input: TreadmillFlatHeartInput) {
    // No row is written without a finite actuator target or without a state.
    val accepted = input.actuatorTargetSpeed?.takeIf { it.isFinite() } ?: return
    val active = state ?: return
    // Each row holds time, accepted target and actual speed.
    val row = listOf(input.physicalTimeStampExact, accepted, input.speedInput)
    // A row that is not later than the last one replaces it.
    active.acceptedGoalHistory.lastOrNull()?.takeIf { row[0] <= it[0] }?.let {
        // Example: with a last row at t = 10, a new row at t = 10 replaces it and a row at t = 11
        // is appended.
        active.acceptedGoalHistory[active.acceptedGoalHistory.lastIndex] = row
    } ?: active.acceptedGoalHistory.add(row)
}

/*
 * Builds the risk-scoring inputs that a treadmill flat-heart controller passes to
 * TFHMaintainability and TFHDeferredPreparation, using a TFHPolicyScoringContext and the
 * controller's current state. Both public entry points go through the private
 * maintainabilityContext. It collects motion readings, online-bank statistics and a main risk, and
 * wraps the forecast routines as lambdas. The forecast and dose-variance lambdas are timed by
 * measureScoringPrediction, which reports elapsed seconds to the context's recorder. Both entry
 * points need a non-null controller state and fail with "missingState" otherwise.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

/**
 * Runs action and reports its wall-clock duration in seconds. The report happens in finally, so a
 * throwing action is still recorded and its exception still propagates. For example, 2,500,000 ns
 * elapsed is reported as 0.0025.
 */
fun <T> measureScoringPrediction(record: (Double) -> Unit, action: () -> T): T {
    val started = System.nanoTime()
    try {
        return action()
    } finally {
        record((System.nanoTime() - started).toDouble() / 1.0e9)
    }
}

/**
 * Splits the candidates into parallel goal, rate, keep and cancel lists in candidate order. It
 * scores them against the context's precomputed means and trajectories and returns only the cost
 * list.
 */
fun TreadmillFlatHeartController.makeMaintainability(
    c: TFHPolicyScoringContext,
): List<Double> {
    val goals = c.candidates.map { it.goal }
    return TFHMaintainability.evaluate(
        maintainabilityContext(c, goals, c.means, c.trajectories),
        goals,
        c.baseGoal,
        c.candidates.map { it.rate },
        c.candidates.map { it.keep },
        c.candidates.map { it.cancel },
    ).cost
}

/**
 * Most fields are copied straight from the scoring context, and only a few are derived here. The
 * lambdas capture the state, parameters and online bank read at construction time.
 */
private fun TreadmillFlatHeartController.maintainabilityContext(
    context: TFHPolicyScoringContext,
    goals: List<Double>,
    means: List<List<Double>>,
    trajectories: List<List<List<Double>>>,
): TFHMaintainability.Context {
    // The state must already be set. Otherwise requireNotNull throws IllegalArgumentException with
    // message "missingState".
    val value = requireNotNull(state) { "missingState" }
    val bank = value.body.bank
    val online = bank.online
    val parameters = context.parameters
    // onlineWeight is capped at OnlineResponseMaximumWeight. The epoch support is a dot product of
    // weights and coefficientEpochSupport, so the second list must be at least as long as the
    // first. The replay score sums indices 2, 3 and 4 of the current context's row, so that row
    // needs at least five entries. speedHistorySpan is the max minus the min of each history
    // entry's first element, so speeds 6, 8 and 7 give 2.0. An empty history gives 0.0.
    return TFHMaintainability.Context(
        input = context.input,
        initial = context.initial,
        parameters = parameters,
        hr = context.service.motion.fastHr,
        trend = context.service.motion.trend,
        trendConfirmed = context.service.motion.trendConfirmed,
        transientTrend = context.service.motion.transientTrend,
        coldHighInitial = context.service.coldHighInitial,
        heldRate = context.baseRate,
        modelWeights = context.modelWeights,
        onlineWeight = minOf(parameters.getValue("OnlineResponseMaximumWeight"), online.weight),
        weightedCoefficientEpochSupport = online.weights.indices.sumOf { index -> online.weights[index] * online.coefficientEpochSupport[index] },
        currentContextLongReplayScores = online.contextReplayScores[online.context].subList(2, 5).sum(),
        speedHistorySpan = (online.history.map { it[0] }.maxOrNull() ?: 0.0) - (online.history.map { it[0] }.minOrNull() ?: 0.0),
        mainRisk = TFHMaintainability.mainRisk(
            parameters = parameters,
            times = context.times,
            targets = context.targets,
            timeWeights = context.weights,
            // Without a finite next target zone the horizon is unbounded.
            boundary = if (context.input.nextTargetHrZonePercentage?.isFinite() == true) context.input.secondsToSegmentEnd else Double.POSITIVE_INFINITY,
            trackingWeight = context.trackingWeight,
            heldGoal = context.baseGoal,
            goals = goals,
            holdMeans = context.hold,
            hold = context.holdTrajectories,
            means = means,
            trajectories = trajectories,
            approach = context.approach,
            modelWeights = context.modelWeights,
            observedError = context.service.probeRiskError,
        ),
        forecast = { candidateGoals, candidateAnchor, candidateSpeeds, currentProbe, probes ->
            measureScoringPrediction(context.recordPredictionSeconds) {
                // Uses the controller-level forecast and repackages its means and trajectories
                // into the form TFHMaintainability expects.
                TreadmillFlatHeartController.forecast(value, parameters, candidateGoals, candidateAnchor, candidateSpeeds, currentProbe, probes)
            }.let { current ->
                TFHMaintainability.Forecast(current.means, current.trajectories)
            }
        },
        onlineForecast = { candidateGoals, candidateAnchor, candidateSpeeds, currentProbe, probes ->
            measureScoringPrediction(context.recordPredictionSeconds) {
                // The online bank forecast starts from the motion's fast heart rate and the
                // current speed input.
                val onlineForecast = online.forecast(
                    context.service.motion.fastHr,
                    context.input.speedInput,
                    candidateGoals,
                    candidateAnchor,
                    candidateSpeeds,
                    currentProbe,
                    probes,
                )
                // Only the means are handed back, and any trajectories are dropped.
                onlineForecast.means
            }
        },
        conditionalDoseVariance = { candidateGoals, candidateSpeeds, currentProbe, probes ->
            measureScoringPrediction(context.recordPredictionSeconds) {
                // The conditional dose variance starts from the bank's last heart rate, not the
                // fast motion rate, and is limited by the TransitionRateKmhPerSecond parameter.
                TreadmillFlatHeartControllerDoseProjection.conditionalDoseVariance(
                    online,
                    bank.lastHr,
                    context.input.speedInput,
                    candidateGoals,
                    candidateSpeeds,
                    currentProbe,
                    probes,
                    parameters.getValue("TransitionRateKmhPerSecond"),
                )
            }
        },
        positiveResidual = { times -> value.longEvidence.upper(times) },
        horizonLimitSeconds = context.horizonLimitSeconds,
    )
}

/**
 * Evaluates deferred preparation of a speed change against a reference risk and a base risk.
 * Forecasting, bank episodes, speed equivalence and maintainability scoring are supplied as
 * lambdas over the same state.
 */
fun TreadmillFlatHeartController.makeDeferredPreparation(
    c: TFHPolicyScoringContext,
    reference: List<Double>,
    baseRisk: List<Double>,
): TFHDeferredPreparation.Result {
    val value = requireNotNull(state) { "missingState" }
    val parameters = c.parameters
    val bank = value.body.bank
    val policy = value.policy
    // Turns the active indices into a boolean mask aligned with c.times. For example, four times
    // with active indices {0, 1} give [true, true, false, false].
    val activeTimes = TFHPolicyService.active(c.times, c.input.secondsToSegmentEnd).let { indices ->
        c.times.indices.map(indices::contains)
    }
    // The next target is hrMax times the next zone percentage, rounded, so 190 × 0.8 gives 152.
    // Without a next zone it falls back to the current target, which makes nextDirection the sign
    // of zero.
    val nextTarget = c.input.nextTargetHrZonePercentage?.let {
        TFHPolicyService.rounded(c.initial.hrMax * it)
    } ?: c.target
    // The allowed speed range is the intersection of the initial and input ranges, and the high
    // end is also capped at SafeSpeedMax. The maintainability lambda rebuilds the means as
    // model-weighted sums of each trajectory and passes all-false keep and cancel flags.
    return TFHDeferredPreparation.evaluate(
        TFHDeferredPreparation.Context(
            parameters = parameters,
            time = c.service.time,
            speed = c.input.speedInput,
            target = c.target,
            boundary = c.input.secondsToSegmentEnd,
            times = c.times,
            targets = c.targets,
            timeWeights = c.weights,
            approach = c.approach,
            currentPath = activeTimes,
            riskReference = reference,
            baseRisk = baseRisk,
            baseGoal = c.baseGoal,
            low = maxOf(c.initial.speedMin, c.input.speedMin),
            high = minOf(c.initial.speedMax, c.input.speedMax, parameters.getValue("SafeSpeedMax")),
            lead = c.handoffLead,
            nextDirection = TFHPolicyService.sign(nextTarget - c.target),
            lastSetpoint = policy.lastSetpoint,
            lastDelta = policy.lastDelta,
            lastChange = policy.lastChange,
            responseBudget = policy.response.budget,
            recoveryDirection = policy.recoveryDirection,
            recoveryAt = policy.recoveryAt,
            recoveryAmount = policy.recoveryAmount,
            coldActive = c.service.coldActive,
            bankStartTime = bank.startTime,
            trackingWeight = c.trackingWeight,
            modelWeights = c.modelWeights,
            probeRiskError = c.service.probeRiskError,
            holdTrajectories = c.holdTrajectories,
            round = c.round,
            workload = c.workload,
            bankEpisode = { segmentEnd, first, second, third ->
                TreadmillFlatHeartController.bankEpisode(value, parameters, segmentEnd, first, second, third)
            },
            loadSpeedEquivalent = { target, minimum, maximum ->
                TFHPolicyService.loadSpeedEquivalent(target, minimum, maximum, parameters.getValue("SafeSpeedMax"), c.workload) { goal, lower, upper ->
                    // Bisect for the speed whose workload reaches the goal.
                    var low = lower
                    // The bisection assumes workload does not decrease as speed rises, so the goal
                    // is crossed only once within [lower, upper].
                    var high = upper
                    // Twenty-eight halvings shrink the interval to (upper − lower) / 2^28, which
                    // is about 7.5e-8 for a 0–20 range.
                    repeat(28) {
                        val middle = (low + high) / 2
                        // A workload still below the goal moves the lower bound up; otherwise the
                        // upper bound comes down to the middle.
                        if (c.workload(middle) < goal) {
                            low = middle
                        } else {
                            high = middle
                        }
                    }
                    (low + high) / 2
                }
            },
            forecast = { candidateGoals, candidateAnchor, candidateSpeeds, currentProbe, probes ->
                measureScoringPrediction(c.recordPredictionSeconds) {
                    // Only the trajectories are returned. The means are recomputed from them in
                    // the maintainability lambda below.
                    TreadmillFlatHeartController.forecast(
                        value,
                        parameters,
                        candidateGoals,
                        candidateAnchor,
                        candidateSpeeds,
                        currentProbe,
                        probes,
                    ).trajectories
                }
            },
            maintainability = { goals, candidateAnchor, candidateSpeeds, currentProbe, trajectories ->
                TFHMaintainability.evaluate(
                    maintainabilityContext(
                        c,
                        goals,
                        trajectories.map { trajectory -> goals.indices.map { index -> c.modelWeights.indices.sumOf { model -> c.modelWeights[model] * trajectory[model][index] } } },
                        trajectories,
                    ),
                    goals,
                    c.baseGoal,
                    candidateAnchor,
                    List(goals.size) { false },
                    List(goals.size) { false },
                    candidateSpeeds,
                    currentProbe,
                ).cost
            },
        )
    )
}

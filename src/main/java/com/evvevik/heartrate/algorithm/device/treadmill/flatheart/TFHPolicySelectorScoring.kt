/*
 * Scores every candidate speed plan for one flat-heart treadmill decision and picks the one to
 * run. Each candidate starts with a step cost. Named masks then gate it, and they clear allowed
 * flags while recording why in rejectedBy. Unified costs for the candidates and for holding the
 * current setpoint are compared to get a per-candidate current benefit. Path-round assessment,
 * trajectory-risk limits, preparation penalties, the course floor and maintenance adjust those
 * costs in turn. Disallowed candidates end at infinite cost, and the selection, or a
 * deferred-preparation override, gives the returned index.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

/**
 * Keeps no state of its own; every input arrives through the scoring context and every output
 * leaves through Result.
 */
internal object TFHPolicySelectorScoring {

    /**
     * Most lists are indexed by candidate, in the same order as c.candidates. actionRisk is
     * indexed first by active horizon position and then by candidate, and baseRiskWhole by horizon
     * time.
     */
    data class Result(
        val index: Int,
        val costs: List<Double>,
        val baseCost: Double,
        val threshold: Double,
        val allowed: List<Boolean>,
        val protecting: List<Boolean>,
        val microCandidates: List<Boolean>,
        val transitionEligible: List<Boolean>,
        val returnCandidates: List<Boolean>,
        val currentOnlyBenefit: List<Double>,
        val round: TFHDecisionRound,
        val courseRiskBudgetActive: Boolean,
        val baseRiskWhole: List<Double>,
        val actionRisk: List<List<Double>>,
        val deferred: TFHDeferredPreparation.Result,
        val diagnostics: Map<String, Any>,
    )

    fun evaluate(c: TFHPolicyScoringContext): Result {
        val parameters = c.parameters
        val state = c.service
        val motion = state.motion
        val goals = c.candidates.map { it.goal }
        val changes = c.candidates.map { it.change }
        val directions = c.candidates.map { it.direction }
        val keeps = c.candidates.map { it.keep }
        val cancels = c.candidates.map { it.cancel }
        val rates = c.candidates.map { it.rate }
        val horizon = c.input.secondsToSegmentEnd
        /**
         * Positive when the fast heart rate is below the target; its sign is compared with
         * candidate directions to detect outward steps.
         */
        val hrError = c.target - motion.fastHr
        /**
         * Indices of horizon times counted as active. The 1/0 weights restrict the tracking costs
         * to those times.
         */
        val active = TFHPolicyService.active(c.times, horizon)
        val activeMask = c.times.indices.map { active.contains(it) }
        val activeWeights = activeMask.map { if (it) 1.0 else 0.0 }
        /**
         * A next-zone percentage of 0.8 with hrMax 190 gives 152 before rounding. With no
         * percentage the value is NaN, which switches off the preview logic and the target cap.
         */
        val zoneTarget = c.input.nextTargetHrZonePercentage?.let {
            it * c.initial.hrMax
        }?.let(TFHPolicyNumerics::roundAway) ?: Double.NaN
        /**
         * Finite only when a next-zone target exists; it is passed to unifiedCost as the boundary.
         */
        val targetCap = if (zoneTarget.isFinite()) horizon else Double.POSITIVE_INFINITY
        val allowed = c.allowed.toMutableList()
        val protecting = c.protecting.toMutableList()
        val prepared = c.preparing.toMutableList()
        val rejectedBy = linkedMapOf<String, List<Boolean>>()
        val diagnostics = linkedMapOf<String, Any>()
        /**
         * getValue throws when a parameter name is absent, so every name read here must be present
         * in the map.
         */
        fun param(name: String) = parameters.getValue(name)
        /**
         * Records the inverse of flags under its key and ANDs the flags into allowed. A candidate
         * can therefore appear as rejected under several keys.
         */
        fun applyMask(key: String, flags: List<Boolean>) {
            rejectedBy[key] = flags.map { !it }
            goals.indices.forEach { allowed[it] = allowed[it] && flags[it] }
        }

        val tolerance = param("ToleranceBpm")
        /**
         * With BandTrimMaxKmh 0.5 the limit is 0.549, so a 0.54 km/h change still counts as
         * band-sized.
         */
        val bandMicroLimit = param("BandTrimMaxKmh") + 0.049
        /**
         * Uses whichever is larger, the configured near-target step or the current preparation
         * capacity.
         */
        val nearStepLimit = max(param("NearTargetStepKmh"), c.preparationCapacity) + 0.049
        /**
         * A micro candidate must move against the sign of the micro bias. A zero bias gives a zero
         * product and never qualifies.
         */
        val micro = goals.indices.map { i ->
            c.micro.eligible &&
                changes[i] <= bandMicroLimit &&
                !keeps[i] &&
                !cancels[i] &&
                directions[i] * c.micro.biasBpm < 0.0 &&
                !protecting[i]
        }
        /**
         * Decays only after the response budget has elapsed since the last change. For example, 30
         * s past it with HorizonSeconds 60 gives exp(-0.5) ≈ 0.61, and before that point the decay
         * stays at 1.
         */
        val reversalDecay = exp(-max(0.0, state.time - c.lastChange - c.responseBudget) / param("HorizonSeconds"))
        val reversalWeight = reversalDecay * c.recoveryStrength
        val microMargin = param("SteadyServiceMarginBpm")
        val microToleranceFloor = tolerance - microMargin
        /**
         * With tolerance 5 and margin 2 the floor is 3. A bias of 6 gives 1 / max(2, 3) = 1/3, and
         * a bias of 4 or less gives 0.
         */
        val microExcess = max(0.0, abs(c.micro.biasBpm) - tolerance) /
            max(microMargin, abs(c.micro.biasBpm) - microToleranceFloor)
        /**
         * Interpolates from MicroActionCost toward ChangeCost. The excess 1/3 from the example
         * moves the fee a third of the way.
         */
        val microFee = param("MicroActionCost") + (param("ChangeCost") - param("MicroActionCost")) *
            min(1.0, microExcess)
        /**
         * Keep candidates pay no fixed fee. The speed-variation term grows when a candidate's rate
         * is slower than TransitionRateKmhPerSecond.
         */
        val stepCosts = goals.indices.map { i ->
            val ramp = c.recoveryStrength +
                (1 - c.recoveryStrength) * (min(1.0, changes[i] / param("MaxStepKmh"))).pow(2)
            // Charged only when the candidate direction opposes the sign of the last setpoint
            // delta. A zero lastDelta never counts as a reversal.
            val reversal = param("ReversalCost") * reversalWeight *
                if (directions[i] * sign(c.lastDelta) < 0.0) 1.0 else 0.0
            val variation = if (micro[i]) microFee else param("ChangeCost")
            (if (keeps[i]) 0.0 else variation) +
                param("SpeedVariationCost") * changes[i] *
                max(1.0, param("TransitionRateKmhPerSecond") / rates[i]) +
                reversal * ramp
        }.toMutableList()
        /**
         * Effect 10 s with 30 s to the boundary gives 0.25. A 0/0 NaN or an infinite ratio falls
         * back to 0.
         */
        val evidenceWeight = if (c.currentCorrective) {
            (c.timingEffectSeconds / (c.timingEffectSeconds + c.timingTimeToBoundary))
                .takeIf { it.isFinite() } ?: 0.0
        } else 0.0
        /**
         * Takes the stronger of the confirmed fast-risk evidence and the observed-risk weight,
         * which is capped at 1.
         */
        val fastRiskWeight = max(
            if (motion.fastRiskConfirmed) motion.fastEvidenceWeight else 0.0,
            if (c.currentCorrective) min(1.0, param("ObservedRiskWeight")) else 0.0,
        )
        /**
         * Forecast times lie on a 3 s grid up to at most 120 s and the segment end.
         */
        val decisionStride = 3.0
        val maxHorizon = min(c.horizonLimitSeconds, min(120.0, horizon))
        /**
         * A 10 s horizon gives [3, 6, 9]. Anything under 3 s gives a single point, held at least
         * at ulp(1.0), so the grid is never empty and never reaches zero.
         */
        val horizonGrid = if (maxHorizon >= decisionStride) {
            (1..floor(maxHorizon / decisionStride).toInt()).map { it * decisionStride }
        } else {
            listOf(max(Math.ulp(1.0), maxHorizon))
        }
        /**
         * Forecasts holding the base goal at the base rate, and keeps the single column of means
         * as the trend.
         */
        val trend = c.forecast(
            TFHPolicyScoringContext.Forecast(
                goals = listOf(c.baseGoal),
                rates = listOf(c.baseRate),
                times = horizonGrid,
            ),
        ).means.map { it[0] }
        /**
         * The trend is never empty, so longStable requires real points within tolerance.
         * horizonSteady is true when no times are active.
         */
        val longStable = trend.all { abs(it - c.target) <= tolerance }
        val nearbyStable = abs(motion.fastHr - c.target) <= tolerance
        val stableHold = c.micro.physiologicalSteady && nearbyStable && longStable
        val stable = c.hold
        val horizonSteady = active.all { abs(stable[it] - c.target) <= tolerance }
        val steadyPathActive = abs(motion.slowTrend) < param("RapidSlope") && longStable && nearbyStable && horizonSteady
        val trendingSteady = steadyPathActive && !c.preview && !c.currentCorrective && !motion.fastRiskConfirmed
        /**
         * Rapid steady also needs the heart rate, or every active held point, within the tighter
         * floor of tolerance minus margin.
         */
        val rapidSteady = trendingSteady && (
            abs(motion.fastHr - c.target) <= microToleranceFloor ||
                active.all { abs(stable[it] - c.target) <= microToleranceFloor }
        )
        /**
         * On the rapid path, held-band service counts as already done whenever micro bias service
         * is not eligible.
         */
        val steadyServiceStable = if (rapidSteady) {
            !c.micro.eligible
        } else {
            stableHold && !c.preview && abs(c.micro.biasBpm) <= microToleranceFloor &&
                horizonSteady && !c.currentCorrective && !motion.fastRiskConfirmed && !c.micro.eligible
        }
        val holdPathStable = stableHold || trendingSteady
        /**
         * While steady service is stable, every candidate except keep and cancel is rejected.
         */
        applyMask(
            "heldBandAlreadyServed",
            goals.indices.map { !(steadyServiceStable && !keeps[it] && !cancels[it]) },
        )
        /**
         * On a stable hold path, steps larger than a band trim are rejected unless the candidate
         * is acquiring, protecting, prepared, course-supported, keep or cancel.
         */
        applyMask(
            "steadyServiceStep",
            goals.indices.map {
                !(
                    holdPathStable &&
                        !c.acquiring[it] &&
                        !(changes[it] <= bandMicroLimit) &&
                        !protecting[it] &&
                        !prepared[it] &&
                        !c.courseSupported[it] &&
                        !keeps[it] &&
                        !cancels[it]
                    )
            },
        )
        /**
         * During a cold phase, a band-sized change is allowed only as a micro, protecting, keep or
         * cancel candidate.
         */
        applyMask(
            "coldFineChasing",
            goals.indices.map {
                !state.coldActive || !(changes[it] <= bandMicroLimit) || micro[it] || protecting[it] || keeps[it] || cancels[it]
            },
        )

        val steadyBiasCost = MutableList(goals.size) { 0.0 }
        var steadyBiasPenalty = 0.0
        /**
         * Turns cumulative horizon times into interval lengths; [3, 6, 9] becomes [3, 3, 3].
         */
        val durations = c.times.indices.map {
            c.times[it] - if (it == 0) 0.0 else c.times[it - 1]
        }
        val activeDuration = active.sumOf { durations[it] }
        /**
         * Bias costs stay zero unless micro service is eligible.
         */
        if (c.micro.eligible) {
            val actualHr = c.target + c.micro.biasBpm
            goals.indices.forEach { i ->
                val rate = param("SteadyBiasCost") * c.micro.confidence
                // This is a duration-weighted mean over active times of the squared deviation
                // beyond the floor, scaled by confidence. With floor 3, a deviation of 5
                // contributes 2² = 4 per second. ulp(1.0) guards an empty active set.
                steadyBiasCost[i] = rate * active.sumOf {
                    max(0.0, abs(actualHr + c.means[it][i] - stable[it] - c.target) - microToleranceFloor)
                        .pow(2) * durations[it]
                } / max(Math.ulp(1.0), activeDuration)
            }
            // Holding pays the squared excess of the current bias. Cancel candidates are charged
            // the same, so they gain nothing over holding on this term.
            steadyBiasPenalty = param("SteadyBiasCost") * c.micro.confidence *
                max(0.0, abs(actualHr - c.target) - microToleranceFloor).pow(2)
            goals.indices.filter { cancels[it] }.forEach { steadyBiasCost[it] = steadyBiasPenalty }
        }
        /**
         * The hold trajectories serve both as the scored paths and as the baseline.
         */
        val currentRisk = TFHPolicyNumerics.riskMetrics(
            c.holdTrajectories,
            c.modelWeights,
            parameters,
            c.holdTrajectories,
            state.probeRiskError,
        )
        val candidateRisk = TFHPolicyNumerics.riskMetrics(
            c.trajectories,
            c.modelWeights,
            parameters,
            c.holdTrajectories,
            state.probeRiskError,
        )
        /**
         * Full costs use per-time targets and weights, while tracking costs use the constant
         * target with active-only weights. The hold variants keep only the first element of their
         * result.
         */
        val totalCostRaw = unifiedCostOf(c, parameters, c.times, targetCap, state,
            c.trajectories, c.targets, c.weights, candidateRisk).toMutableList()
        val currentCostRaw = unifiedCostOf(c, parameters, c.times, targetCap, state,
            c.holdTrajectories, c.targets, c.weights, currentRisk)[0]
        val trackingCostRaw = unifiedCostOf(c, parameters, c.times, targetCap, state,
            c.trajectories, c.times.map { c.target }, activeWeights, candidateRisk).toMutableList()
        val currentTrackingCostRaw = unifiedCostOf(c, parameters, c.times, targetCap, state,
            c.holdTrajectories, c.times.map { c.target }, activeWeights, currentRisk)[0]

        /**
         * assess runs on a copy, and that copy is what Result.round returns.
         */
        val baseRound = c.round.deepCopy()
        val baseWorkload = c.workload(state.lastSetpoint)
        /**
         * Change size here is the distance in workload from the last setpoint, not in speed.
         */
        val workloadDistance = goals.map { abs(c.workload(it) - baseWorkload) }
        val pathGate = baseRound.assess(
            time = state.time,
            heartRate = motion.fastHr,
            target = c.target,
            goals = goals,
            baseGoal = c.baseGoal,
            changes = workloadDistance,
            directions = directions,
            keep = keeps,
            cancel = cancels,
            times = c.times,
            hold = c.hold,
            means = c.means,
            parameters = parameters,
            rapid = motion.fastRiskConfirmed || (c.currentCorrective && motion.trendConfirmed && !motion.transientTrend),
            uncertain = c.observationUncertain,
            preview = c.preview,
            nextTarget = zoneTarget,
            microCandidates = micro,
            cold = state.coldActive,
        )
        /**
         * pathGate.first is the allowed mask. pathGate.second supplies per-candidate direction
         * costs that are added below.
         */
        applyMask("frozenResponseRound", pathGate.first)
        applyMask(
            "existingTransitionMotion",
            TFHExistingMotion.evaluate(
                trendConfirmed = motion.trendConfirmed,
                transientTrend = motion.transientTrend,
                fastHr = motion.fastHr,
                trend = motion.trend,
                slowTrend = motion.slowTrend,
                target = c.target,
                times = c.times,
                held = c.hold,
                holdingRiskMargin = currentRisk.margin.map { it[0] },
                plans = c.means,
                goals = goals,
                base = c.baseGoal,
                protecting = protecting,
                keep = keeps,
                cancel = cancels,
                preview = c.preview,
                nextTargetPercentage = c.input.nextTargetHrZonePercentage,
                secondsToSegmentEnd = horizon,
                hrMax = c.initial.hrMax,
                rapidSlope = param("RapidSlope"),
                tolerance = tolerance,
            ).allowed,
        )

        /**
         * Step and direction costs enter only the full total. Tracking cost receives just the bias
         * cost.
         */
        val directionCost = pathGate.second.toMutableList()
        for (i in goals.indices) {
            totalCostRaw[i] += steadyBiasCost[i] + stepCosts[i] + directionCost[i]
            trackingCostRaw[i] += steadyBiasCost[i]
        }
        /**
         * Holding's own bias penalty is added so that hold and candidates are compared on equal
         * terms.
         */
        val actualCurrentRaw = currentTrackingCostRaw + steadyBiasPenalty
        val ordinaryCurrentRaw = currentCostRaw + steadyBiasPenalty
        /**
         * Holding tracking 10 against a candidate at 6, with step cost 1 and direction cost 0.5,
         * gives a benefit of 2.5. A value of zero or below means no gain now.
         */
        val currentBenefit = goals.indices.map {
            actualCurrentRaw - trackingCostRaw[it] - stepCosts[it] - directionCost[it]
        }.toMutableList()

        val targetStep = MutableList(goals.size) { false }
        val sameZonePrepared = MutableList(goals.size) { false }
        /**
         * This uses the allowed flags as masked so far. Target steps are small steps whose
         * direction matches the sign from the current target toward the next-zone target.
         */
        if (c.preview && zoneTarget.isFinite()) {
            val targetSign = sign(zoneTarget - c.target)
            goals.indices.forEach {
                targetStep[it] = changes[it] <= nearStepLimit && directions[it] * targetSign > 0.0
                sameZonePrepared[it] = directions[it] * targetSign > 0.0 &&
                    !keeps[it] && !cancels[it] && allowed[it] && (prepared[it] || targetStep[it]) &&
                    changes[it] <= nearStepLimit
            }
        }
        /**
         * The penalty raises direction cost and total cost and lowers the benefit together, so all
         * three stay consistent.
         */
        for (i in goals.indices) {
            val unfinishedPenalty = if (sameZonePrepared[i] && !protecting[i]) {
                c.preparationUnfinishedPenalty[i]
            } else {
                0.0
            }
            directionCost[i] += unfinishedPenalty
            totalCostRaw[i] += unfinishedPenalty
            currentBenefit[i] -= unfinishedPenalty
        }

        /**
         * A hold mean of 152 against target 150 with margin 4 and tolerance 5 gives risk 1.
         * Anything within tolerance gives 0.
         */
        val baseRiskWhole = c.times.indices.map {
            max(
                0.0,
                abs(currentRisk.mean[it][0] - c.target) + currentRisk.margin[it][0] - tolerance,
            )
        }
        val activeBaseRisk = active.map { baseRiskWhole[it] }
        val activeRisk = active.map { horizonIndex ->
            goals.indices.map { i ->
                max(
                    0.0,
                    abs(candidateRisk.mean[horizonIndex][i] - c.target) +
                        candidateRisk.margin[horizonIndex][i] - tolerance,
                )
            }
        }
        /**
         * risk.first holds the reference limits per active time. risk.second becomes
         * courseRiskBudgetActive in the Result.
         */
        val risk = TFHCourseRiskBudget.reference(
            c.courseRiskBudget,
            state.time,
            c.target,
            horizon,
            active.map { c.times[it] },
            activeBaseRisk,
        )
        /**
         * Confirmed fast risk on a correcting candidate widens the band margin by half the
         * tolerance, scaled by both evidence weights.
         */
        val trajectoryRiskAllowed = goals.indices.map { index ->
            val allowance = param("BandMarginBpm") +
                if (c.correcting[index] && motion.fastRiskConfirmed) {
                    motion.fastEvidenceWeight * evidenceWeight * tolerance / 2.0
                } else {
                    0.0
                }
            // A candidate passes if it stays under the reference plus allowance at every active
            // time, or never exceeds the hold risk, or is keep or cancel. The 1e-9 absorbs
            // rounding, and an empty active set passes.
            active.indices.all {
                activeRisk[it][index] <= risk.first[it] + allowance + 1.0e-9
            } || active.indices.all {
                activeRisk[it][index] <= activeBaseRisk[it] + 1.0e-9
            } ||
                keeps[index] || cancels[index]
        }
        applyMask("currentTrajectoryRisk", trajectoryRiskAllowed)
        val outwardBlocked = MutableList(goals.size) { false }
        /**
         * Preparation flags are first narrowed by the risk check, and then by the outward block.
         */
        goals.indices.forEach { i ->
            sameZonePrepared[i] = sameZonePrepared[i] && trajectoryRiskAllowed[i]
            prepared[i] = prepared[i] && sameZonePrepared[i]
            targetStep[i] = targetStep[i] && sameZonePrepared[i]
            // This blocks a course-supported step outside tolerance whose direction opposes the
            // sign of hrError and does not oppose the trend, when it brings no current benefit.
            outwardBlocked[i] = c.courseSupported[i] &&
                !keeps[i] && !cancels[i] && !protecting[i] &&
                abs(hrError) > tolerance &&
                directions[i] * sign(hrError) < 0.0 &&
                directions[i] * motion.trend >= 0.0 &&
                currentBenefit[i] <= 0.0
            sameZonePrepared[i] = sameZonePrepared[i] && !outwardBlocked[i]
            prepared[i] = prepared[i] && !outwardBlocked[i]
            targetStep[i] = targetStep[i] && !outwardBlocked[i]
        }
        val wave = TFHWaveEvidence.evaluate(
            history = c.stageHistory,
            time = state.time,
            hr = motion.fastHr,
            target = c.target,
            trend = motion.trend,
            cold = state.coldActive,
            parameters = parameters,
        )
        /**
         * Gain is the hold's worst active risk minus the candidate's worst; both default to 0 when
         * no times are active.
         */
        val rapidRiskGain = MutableList(goals.size) { 0.0 }
        val baseActiveRisk = activeBaseRisk.maxOrNull() ?: 0.0
        goals.indices.forEach { i ->
            rapidRiskGain[i] = baseActiveRisk - (activeRisk.maxOfOrNull { it[i] } ?: 0.0)
            // A protecting candidate that does not cut peak risk by more than 1e-6, or any
            // protecting candidate while a wave is active, loses both allowed and protecting.
            val block = protecting[i] && (rapidRiskGain[i] <= 1.0e-6 || wave.active)
            allowed[i] = allowed[i] && !block
            protecting[i] = protecting[i] && !block
        }
        val futureBlocked = MutableList(goals.size) { false }
        val actionWeight = MutableList(goals.size) { 1.0 }
        /**
         * A candidate with no current benefit and no preparation or target-step reason is floored
         * at the hold cost. It cannot win on future gains alone.
         */
        goals.indices.forEach { i ->
            val prepareInvested = prepared[i] && sameZonePrepared[i] && changes[i] <= nearStepLimit
            futureBlocked[i] = currentBenefit[i] <= 0.0 && !sameZonePrepared[i] && !prepareInvested &&
                !targetStep[i] && !keeps[i] && !cancels[i]
            if (futureBlocked[i]) {
                totalCostRaw[i] = max(totalCostRaw[i], ordinaryCurrentRaw)
            }
            // Micro actions are weighted by confidence. Protecting actions get at least the
            // combined risk and evidence weight, capped at 1.
            if (micro[i]) actionWeight[i] = c.micro.confidence
            if (protecting[i]) {
                actionWeight[i] = max(actionWeight[i], min(1.0, fastRiskWeight * evidenceWeight))
            }
        }
        val apparentGain = TFHPolicyService.supportedActionCost(
            ordinaryCurrentRaw,
            totalCostRaw,
            goals.indices.map { stepCosts[it] + directionCost[it] },
            actionWeight,
        ).toMutableList()
        /**
         * The floor is applied before maintenance and again after it, so maintenance credits pass
         * through the same futureBlocked handling.
         */
        val uncruiseable = TFHPolicyService.finalCourseFloor(apparentGain, ordinaryCurrentRaw, futureBlocked).toMutableList()
        val maintenance = c.maintainability(c)
        require(maintenance.size == goals.size)
        /**
         * For example, maintenance of −2 with an action weight of 0.5 adds −1.
         */
        for (i in goals.indices) {
            // Positive maintenance cost is always added; a negative credit is scaled by the action weight.
            uncruiseable[i] = uncruiseable[i] +
                (max(0.0, maintenance[i]) + min(0.0, maintenance[i]) * actionWeight[i])
        }
        val finalCost = TFHPolicyService.finalCourseFloor(uncruiseable, ordinaryCurrentRaw, futureBlocked).toMutableList()
        /**
         * keep is set after the infinity, so a keep candidate always costs exactly the hold cost,
         * even when disallowed.
         */
        for (i in goals.indices) {
            if (!allowed[i]) finalCost[i] = Double.POSITIVE_INFINITY
            if (keeps[i]) finalCost[i] = ordinaryCurrentRaw
        }

        var deferseResult = TFHDeferredPreparation.Result()
        val bestBeforeDeferral = finalCost.indices.minByOrNull { finalCost[it] }
        /**
         * Deferral needs a horizon limit of at least 120 s, a non-fresh state, a base goal and
         * speed input within 0.05 of the last setpoint, a best candidate that is same-zone
         * prepared, not protecting or keep, with no current benefit but beating hold by
         * MinimumPlanBenefit, and a supplied deferral function.
         */
        val preferredDeferralIndex = if (c.horizonLimitSeconds >= 120.0 && !c.fresh &&
            bestBeforeDeferral != null && abs(c.baseGoal - state.lastSetpoint) < 0.05 &&
            abs(c.input.speedInput - state.lastSetpoint) < 0.05 && sameZonePrepared[bestBeforeDeferral] &&
            currentBenefit[bestBeforeDeferral] <= 0.0 && !protecting[bestBeforeDeferral] &&
            !keeps[bestBeforeDeferral] &&
            finalCost[bestBeforeDeferral] < ordinaryCurrentRaw - param("MinimumPlanBenefit") &&
            c.deferredPreparation != null
        ) {
            deferseResult = c.deferredPreparation.invoke(c, risk.first, activeBaseRisk)
            // The deferred plan is carried out through the first keep candidate.
            keeps.indexOfFirst { it }.takeIf {
                // This yields null when there is no keep candidate or the deferred cost does not
                // beat the best by MinimumPlanBenefit. chosen is set only when an index survives.
                it >= 0 && deferseResult.cost < finalCost[bestBeforeDeferral] - param("MinimumPlanBenefit")
            }.also { if (it != null) deferseResult.chosen = true }
        } else {
            null
        }
        /**
         * Selection also receives the deferral decision, so it can take the preferred index into
         * account.
         */
        val selection = TFHPolicyCandidates.select(
            c.candidates,
            finalCost,
            ordinaryCurrentRaw,
            allowed,
            micro,
            protecting,
            sameZonePrepared,
            currentBenefit,
            c.repeatCounter,
            c.means,
            c.hold,
            c.times,
            activeMask,
            c.target,
            motion.fastHr,
            evidenceWeight,
            motion.fastRiskConfirmed,
            deferseResult.chosen,
            parameters,
            preferredDeferralIndex,
        )
        diagnostics.putAll(mapOf(
            "CandidateRejectedBy" to rejectedBy,
            "SteadyServiceActive" to steadyServiceStable,
            "EvidencedMicroFee" to microFee,
            "ReversalWeight" to reversalWeight,
            "CurrentOnlyBenefit" to currentBenefit,
            "FutureOnlyBlocked" to futureBlocked,
            "RapidCurrentRiskGain" to rapidRiskGain,
            "CourseOutwardBlocked" to outwardBlocked,
            "CandidateAllowed" to allowed,
            "RequiredBandReduction" to selection.requiredBandReduction,
            "CandidateBandLoss" to selection.bandLoss,
            "HoldBandLoss" to selection.holdBandLoss,
        ))
        /**
         * A deferral index overrides the selection, but the threshold is still read from the
         * selection's thresholds at that index.
         */
        val index = preferredDeferralIndex ?: selection.index
        val chosenThreshold = selection.thresholds[index]
        return Result(
            index,
            finalCost,
            ordinaryCurrentRaw,
            chosenThreshold,
            allowed,
            protecting,
            micro,
            sameZonePrepared,
            c.returnCandidates,
            currentBenefit,
            baseRound,
            risk.second,
            baseRiskWhole,
            activeRisk,
            deferseResult,
            diagnostics,
        )
    }

    /**
     * Fixes the context-wide inputs, so the four cost calls above differ only in paths, targets,
     * time weights and prepared risk.
     */
    private fun unifiedCostOf(
        context: TFHPolicyScoringContext,
        parameters: Map<String, Double>,
        times: List<Double>,
        targetSeconds: Double,
        state: TFHPolicyServiceState,
        trajectories: List<List<List<Double>>>,
        targets: List<Double>,
        weights: List<Double>,
        risk: TFHPolicyNumerics.Risk,
    ): List<Double> = TFHPolicyNumerics.unifiedCost(
        paths = trajectories,
        targets = targets,
        modelWeights = context.modelWeights,
        parameters = parameters,
        trackingWeight = context.trackingWeight,
        timeWeights = weights,
        times = times,
        approach = context.approach,
        boundary = targetSeconds,
        baseline = context.holdTrajectories,
        observedError = state.probeRiskError,
        preparedRisk = risk,
    )
}

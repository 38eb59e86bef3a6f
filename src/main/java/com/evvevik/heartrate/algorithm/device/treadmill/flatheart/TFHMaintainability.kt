/*
 * Prices how much extra heart-rate risk each candidate speed goal adds over holding the current
 * goal. mainRisk turns hold and candidate forecasts into a MainRisk bundle of per-time weights,
 * legacy upper-band costs, and terminal and peak exposures. evaluate takes a Context whose
 * callbacks supply forecasts and builds a time grid up to the horizon. It raises each predicted
 * heart rate by residual, trend, sampling and unidentified-rise stresses, then integrates squared
 * excess over the target. When Context.mainRisk is set, that integral is taken relative to the
 * bundle's legacy costs. Tail, withdrawal and return-liability terms follow, and kept or cancelled
 * candidates are zeroed.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.expm1
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object TFHMaintainability {

    /**
     * means is indexed [time][goal] and trajectories [time][path][goal]; evaluate requires one
     * path per entry of Context.modelWeights.
     */
    data class Forecast(val means: List<List<Double>>, val trajectories: List<List<List<Double>>>)

    /**
     * Per-time inputs shared with evaluate, all indexed by the same times. In means, legacyUpper
     * and legacyUpperPeak, column 0 is the held goal and columns 1..n follow candidateGoals.
     * weights are weighted step lengths in minutes; terminalExposure already includes
     * TerminalWeight and peakExposure already includes PeakOvershootCost.
     */
    data class MainRisk(
        val times: List<Double>,
        val targets: List<Double>,
        val weights: List<Double>,
        val tracking: List<Double>,
        val legacyUpper: List<List<Double>>,
        val means: List<List<Double>>,
        val holdTrajectories: List<List<List<Double>>>,
        val candidateTrajectories: List<List<List<Double>>>,
        val heldGoal: Double,
        val candidateGoals: List<Double>,
        val terminalIndex: Int,
        val terminalExposure: Double,
        val peakExposure: List<Double>,
        val upperPeakEnabled: List<Boolean>,
        val legacyUpperPeak: List<List<Double>>
    )

    /**
     * Inputs for evaluate: current heart rate and trend flags, model path weights, evidence scores
     * and forecasting callbacks. Each callback takes goals with column 0 held and returns one row
     * per requested time. conditionalDoseVariance must return one row per whole second from 0 to
     * seconds. horizonLimitSeconds caps how far ahead costs are taken.
     */
    data class Context(
        val input: TreadmillFlatHeartInput,
        val initial: TreadmillFlatHeartInitial,
        val parameters: Map<String, Double>,
        val hr: Double,
        val trend: Double,
        val trendConfirmed: Boolean,
        val transientTrend: Boolean,
        val coldHighInitial: Boolean,
        val heldRate: Double,
        val modelWeights: List<Double>,
        val onlineWeight: Double,
        val weightedCoefficientEpochSupport: Double,
        val currentContextLongReplayScores: Double,
        val speedHistorySpan: Double,
        val mainRisk: MainRisk?,
        val forecast: (
            goals: List<Double>,
            times: List<Double>,
            rates: List<Double>,
            lateralGoals: List<Double>,
            turnTimes: List<Double>
        ) -> Forecast,
        val onlineForecast: (
            goals: List<Double>,
            times: List<Double>,
            rates: List<Double>,
            lateralGoals: List<Double>,
            turnTimes: List<Double>
        ) -> List<List<Double>>,
        val conditionalDoseVariance: (
            goals: List<Double>,
            lateralGoals: List<Double>,
            turnTimes: List<Double>,
            seconds: Int
        ) -> List<List<Double>>,
        val positiveResidual: (times: List<Double>) -> List<Double>,
        val horizonLimitSeconds: Double = 240.0
    )

    /**
     * evaluated stays false and cost stays all zeros when evaluate returns early; a full
     * evaluation overwrites all three fields at the end.
     */
    data class Result(
        var evaluated: Boolean = false,
        var cost: List<Double>,
        var diagnostics: Map<String, Any> = emptyMap()
    )

    /**
     * Builds the MainRisk bundle for one held goal and its candidates. targets, timeWeights,
     * holdMeans, means and approach must match times in length, and at least one time must have a
     * positive weighted step, otherwise require throws. Times at or after boundary get full
     * tracking weight; earlier times get trackingWeight.
     */
    fun mainRisk(
        parameters: Map<String, Double>,
        times: List<Double>,
        targets: List<Double>,
        timeWeights: List<Double>,
        boundary: Double,
        trackingWeight: Double,
        heldGoal: Double,
        goals: List<Double>,
        holdMeans: List<Double>,
        hold: List<List<List<Double>>>,
        means: List<List<Double>>,
        trajectories: List<List<List<Double>>>,
        approach: List<Double>,
        modelWeights: List<Double>,
        observedError: Double
    ): MainRisk {
        val size = times.size
        require(
            size > 0 &&
                listOf(targets.size, timeWeights.size, holdMeans.size, means.size, approach.size).all { it == size }
        )
        val i = times.indices

        // hold is passed both as the paths and as the reference, so both margin sets are measured
        // against the same held paths.
        val holdRisk = TFHPolicyNumerics.riskMetrics(
            hold, modelWeights, parameters, hold, observedError
        )
        val candidateRisk = TFHPolicyNumerics.riskMetrics(
            trajectories, modelWeights, parameters, hold, observedError
        )
        // Row layout used throughout: index 0 is the held mean, and indices 1.. are the candidates
        // in goals order.
        val holdPredictions = i.map { listOf(holdMeans[it]) + means[it] }
        val residualAreaByTrajectory = i.map { listOf(holdRisk.margin[it][0]) + candidateRisk.margin[it] }
        val tracking = times.map { if (it >= boundary) 1.0 else trackingWeight }
        val bandExcess = parameters.getValue("ToleranceBpm")

        val upperDeviationCostScale = parameters.getValue("UpperDeviationCostScale")

        val bandExitWeight = parameters.getValue("BandExitWeight")
        val planningStep = parameters.getValue("PlanningStepSeconds")
        // Step length ending at each time, with the first step measured from zero: times [30, 60]
        // give steps [30, 30].
        val steps = i.map { times[it] - (if (it == 0) 0.0 else times[it - 1]) }
        val weightedSteps = i.map { timeWeights[it] * steps[it] }
        // The terminal point is the last time carrying a positive weighted duration, which need
        // not be the last time.
        val terminal = weightedSteps.indexOfLast { it > 0.0 }
        require(terminal >= 0)
        val lastTargetChange = (0..terminal).lastOrNull { targets[it] != targets[terminal] }
        // Exposure grows with how long the terminal target has held and saturates at one planning
        // step. Example: times 30, 60, 90, targets 120, 120, 130 and PlanningStepSeconds 60 give
        // terminal 2, last change 1 and exposure (90 − 60) / 60 = 0.5. A constant target gives 1.
        val terminalExposure = if (lastTargetChange == null) 1.0 else min(
            1.0,
            max(0.0, times[terminal] - times[lastTargetChange]) / planningStep
        )
        // Peak weights start as the time weights; only times at or after boundary are scaled
        // below.
        val peakGuard = timeWeights.toMutableList()
        run {
            // Walks runs of equal target in the tail. Each run's span is measured from the time
            // before the run, or from boundary when that earlier time lies before it.
            val firstTail = times.indexOfFirst { it >= boundary }.let { if (it < 0) times.size else it }
            var start = firstTail
            while (start < times.size) {
                var end = start
                while (end + 1 < times.size && targets[end + 1] == targets[start]) end++
                val previousTailTime = if (start == 0 || times[start - 1] < boundary) {
                    boundary
                } else {
                    times[start - 1]
                }
                // 尾段内每段同目标区间按其持续时长相对 ModelProbeLongSeconds 缩放峰值权重。
                val sameTarget = min(
                    1.0,
                    max(0.0, times[end] - previousTailTime) /
                        parameters.getValue("ModelProbeLongSeconds")
                )
                // Example: boundary 120, a first tail run from 120 to 150 and
                // ModelProbeLongSeconds 60 scale that run's weights by (150 − 120) / 60 = 0.5.
                for (time in start..end) peakGuard[time] *= sameTarget
                start = end + 1
            }
        }
        // Squared overshoot of mean plus margin above target plus ToleranceBpm, scaled by
        // BandExitWeight, UpperDeviationCostScale and the tracking weight.
        val legacyUpper = i.map { time ->
            holdPredictions[time].indices.map { goal ->
                bandExitWeight * upperDeviationCostScale * tracking[time] * sq(max(
                    0.0, holdPredictions[time][goal] + residualAreaByTrajectory[time][goal] -
                        targets[time] - bandExcess
                ))
            }
        }
        // The peak variant drops BandExitWeight and tracking. It counts only rows whose mean
        // already exceeds the target while approach is non-negative.
        val legacyUpperPeak = i.map { time ->
            holdPredictions[time].indices.map { goal ->
                sq(max(
                    0.0, holdPredictions[time][goal] + residualAreaByTrajectory[time][goal] -
                        targets[time] - bandExcess
                )) * upperDeviationCostScale * if (
                    holdPredictions[time][goal] > targets[time] && approach[time] >= 0.0
                ) 1.0 else 0.0
            }
        }
        // Weighted steps converted from seconds to minutes, matching the 60-second score unit in
        // evaluate.
        val durations = weightedSteps.map { it / 60 }
        return MainRisk(
            times, targets, durations, tracking, legacyUpper, holdPredictions, hold, trajectories,
            heldGoal, goals, terminal,
            parameters.getValue("TerminalWeight") * timeWeights[terminal] * terminalExposure,
            peakGuard.map { it * parameters.getValue("PeakOvershootCost") },
            approach.map { it >= 0.0 }, legacyUpperPeak
        )
    }

    /**
     * Returns one cost per candidate goal for moving from held to that goal. rates, keep and
     * cancel must match goals in length; secondGoals and turns must match too when given. Two
     * non-executable anchors, at the lowest and highest allowed speed, are forecast for comparison
     * and dropped from the returned costs.
     */
    fun evaluate(
        c: Context,
        goals: List<Double>,
        held: Double,
        rates: List<Double>,
        keep: List<Boolean>,
        cancel: List<Boolean>,
        secondGoals: List<Double>? = null,
        turns: List<Double>? = null
    ): Result {
        val p = c.parameters
        val n = goals.size
        require(n > 0 && rates.size == n && keep.size == n && cancel.size == n)
        // This zero-filled result is returned unchanged by every early exit below.
        val result = Result(cost = mutableListOf<Double>().apply { repeat(n) { add(0.0) } })
        val longWeight = p.getValue("LongResponseWeight")
        val liabilityWeight = p.getValue("ReturnLiabilityWeight")
        val withdrawalWeight = p.getValue("WithdrawalResponseWeight")
        // With all three weights zero, no cost term can be non-zero, so forecasting is skipped.
        if (longWeight == 0.0 && liabilityWeight == 0.0 && withdrawalWeight == 0.0) return result
        // The current segment runs from now to its end, or to 300 s when the remaining time is not
        // finite.
        val defaultSegment = listOf(
            TreadmillFlatHeartCourseSegment(
                0.0,
                c.input.secondsToSegmentEnd.takeIf { it.isFinite() } ?: 300.0,
                c.input.targetHrZonePercentage
            )
        )
        // Only course segments starting within the next 60 s are used. Without a course, the next
        // zone is appended only when the current segment ends within 60 s.
        val segments = if (c.input.futureCourse.isNotEmpty()) {
            c.input.futureCourse.filter { it.startSeconds <= 60.0 }
        } else {
            val next = c.input.nextTargetHrZonePercentage
            if (next != null && next.isFinite() && c.input.secondsToSegmentEnd <= 60.0) {
                defaultSegment + TreadmillFlatHeartCourseSegment(
                    c.input.secondsToSegmentEnd, 120.0, next
                )
            } else defaultSegment
        }
        // An empty filtered course leaves no tail and returns the all-zero result.
        val tail = segments.maxOfOrNull { it.finishSeconds } ?: return result
        val horizon = min(c.horizonLimitSeconds, tail)
        if (horizon <= 0.0) return result
        // The lowest and highest speeds allowed by both the initial state and the input; the upper
        // one is also capped by SafeSpeedMax.
        val anchors = listOf(
            max(c.initial.speedMin, c.input.speedMin),
            min(c.initial.speedMax, min(c.input.speedMax, p.getValue("SafeSpeedMax")))
        )
        val lateral = p.getValue("TransitionRateKmhPerSecond")
        val candidateGoals = goals + anchors
        val candidateRates = rates + listOf(lateral, lateral)
        // Forecast column layout: 0 held, 1..n candidates, n+1 low anchor, n+2 high anchor.
        val allGoals = listOf(held) + candidateGoals
        val allRates = listOf(c.heldRate) + candidateRates
        val coreGoals = (secondGoals ?: goals) + anchors
        // Without turn times, every candidate is treated as never turning.
        val turnTimes = turns ?: List(n) { Double.POSITIVE_INFINITY }
        val allTurns = turnTimes + listOf(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY)
        require(coreGoals.size == candidateGoals.size && allTurns.size == candidateGoals.size)
        val referenceGoals = listOf(held) + coreGoals
        val referenceTurns = listOf(Double.POSITIVE_INFINITY) + allTurns
        // 有有限转折时刻的候选按第二目标判断方向。
        val effectiveGoals = candidateGoals.indices.map {
            if (allTurns[it].isFinite()) coreGoals[it] else candidateGoals[it]
        }
        val sharedMainRisk = c.mainRisk
        // Shared paths are reused only if their times reach the full-forecast window of min(120,
        // horizon), allowing 1e-8 slack.
        val frozenCoreMatches = sharedMainRisk != null &&
            (sharedMainRisk.times.lastOrNull() ?: 0.0) >= min(120.0, horizon) - 1e-8
        val referenceMeans: MutableList<List<Double>>
        val referenceTrajectories: List<List<List<Double>>>
        val accelerationWeeks: List<Double>
        if (frozenCoreMatches && sharedMainRisk != null) {
            // The shared bundle must describe the same held goal and candidates within 1e-8,
            // otherwise require throws.
            require(
                sharedMainRisk.candidateGoals.size == n &&
                sharedMainRisk.candidateGoals.zip(goals).all { (a, b) -> abs(a - b) < 1e-8 } &&
                abs(sharedMainRisk.heldGoal - held) < 1e-8
            )
            // The grid is time zero followed by the shared times; only the two anchors are
            // forecast afresh.
            accelerationWeeks = listOf(0.0) + sharedMainRisk.times
            val resource = c.forecast(
                anchors, accelerationWeeks,
                listOf(lateral, lateral), anchors,
                listOf(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY)
            )
            require(resource.means.size == accelerationWeeks.size &&
                resource.trajectories.size == accelerationWeeks.size &&
                resource.trajectories.isNotEmpty())
            // At time zero, every held and candidate column of a path takes that path's
            // first-anchor value.
            val zeroHeld = resource.trajectories.first().map { path ->
                List(n + 1) { path[0] }
            }
            val frozenHeld = sharedMainRisk.times.indices.map { time ->
                sharedMainRisk.holdTrajectories[time].indices.map { week ->
                    listOf(sharedMainRisk.holdTrajectories[time][week][0]) +
                        sharedMainRisk.candidateTrajectories[time][week]
                }
            }
            val frozenPrediction = listOf(zeroHeld) + frozenHeld
            // Each path row becomes held, candidates, then the two anchor columns from the new
            // forecast.
            val frozen = accelerationWeeks.indices.map { time ->
                frozenPrediction[time].indices.map { week ->
                    frozenPrediction[time][week] + resource.trajectories[time][week]
                }
            }
            // The time-zero mean row likewise repeats the first anchor's time-zero mean for held
            // and all candidates.
            val acceleration = List(n + 1) { resource.means[0][0] }
            referenceTrajectories = frozen
            referenceMeans = (listOf(acceleration) + sharedMainRisk.means).mapIndexed { time, row ->
                row + resource.means[time]
            }.toMutableList()
        } else {
            val planningStep = p.getValue("PlanningStepSeconds")
            val resourceHorizon = min(120.0, horizon)
            // The grid holds 0, the window end and each PlanningStepSeconds multiple up to it.
            // Step 30 and horizon 240 give 0, 30, 60, 90, 120 before shared times are merged.
            val raw = mutableListOf(0.0, resourceHorizon)
            var step = planningStep
            while (step <= resourceHorizon) {
                raw.add(step)
                step += planningStep
            }
            if (sharedMainRisk != null) raw.addAll(sharedMainRisk.times)
            accelerationWeeks = unique(raw)
            val forecast = c.forecast(
                allGoals, accelerationWeeks, allRates, referenceGoals, referenceTurns
            )
            referenceTrajectories = forecast.trajectories
            referenceMeans = forecast.means.toMutableList()
        }
        // The anchor grid must end by 120 s and by the horizon, with one mean row and one
        // trajectory row per grid time.
        require(accelerationWeeks.last() <= 120.0 &&
            accelerationWeeks.last() <= horizon + 1e-6 &&
            referenceTrajectories.size == accelerationWeeks.size &&
            referenceMeans.size == accelerationWeeks.size)
        // Mean rows need one column per forecast goal, and trajectories need one path per model
        // weight.
        require(referenceMeans.all { it.size == allGoals.size } &&
            c.modelWeights.size == referenceTrajectories[0].size)

        // The evaluation grid adds the horizon and every 15 s from 135 s up to it. Horizon 180
        // with anchors 0..120 by 30 gives 0, 30, 60, 90, 120, 135, 150, 165, 180.
        val timesList = unique(accelerationWeeks + listOf(horizon) + (135..ceil(horizon).toInt() step 15)
            .map { it.toDouble() }.filter { it <= horizon })
        // At anchor times only: the weighted variance across model paths of each column's
        // difference from the held column.
        val forecastVariance = accelerationWeeks.indices.map { index ->
            candidateGoals.indices.map { item ->
                c.modelWeights.indices.sumOf { path ->
                    val historyDelta = referenceTrajectories[index][path][item + 1] -
                        referenceTrajectories[index][path][0]
                    val meanDelta = referenceMeans[index][item + 1] - referenceMeans[index][0]
                    c.modelWeights[path] * sq(historyDelta - meanDelta)
                }
            }
        }.toMutableList()
        // The online share is capped by OnlineResponseMaximumWeight.
        val onlineModelWeight = min(p.getValue("OnlineResponseMaximumWeight"), c.onlineWeight)
        val newDoseStressWeight = p.getValue("NewDoseRiskStress")
        val futureAnchorModelVariance = timesList.map { MutableList(candidateGoals.size) { 0.0 } }
        // Sampling variance stays zero unless both the stress weight and the online share are
        // positive.
        if (newDoseStressWeight > 0.0 && onlineModelWeight > 0.0) {
            val seconds = ceil(horizon).toInt()
            val conditional = c.conditionalDoseVariance(
                allGoals, referenceGoals, referenceTurns, seconds
            )
            // Rows run per second from 0 to ceil(horizon). Negatives are clipped, then values are
            // interpolated onto the grid and scaled by the squared online share.
            require(conditional.size == seconds + 1 &&
                conditional.all { it.size == candidateGoals.size })
            val conditionalTimes = (0..seconds).map { it.toDouble() }
            repeat(candidateGoals.size) { item ->
                val values = conditional.map { max(0.0, it[item]) }
                timesList.indices.forEach { time -> futureAnchorModelVariance[time][item] =
                    onlineModelWeight * onlineModelWeight *
                        interp(conditionalTimes, values, timesList[time]) }
            }
        }
        // Beyond 120 s, means are appended row by row, so the grid up to 120 must coincide with
        // the anchor grid for the indices to line up.
        if (horizon > 120.0) {
            require(accelerationWeeks.size >= 2)
            // 120.0 must appear exactly on the grid.
            val firstTail = timesList.indexOf(120.0)
            require(firstTail >= 0)
            val onlineAtTarget = c.onlineForecast(allGoals, timesList, allRates, referenceGoals, referenceTurns)
            val onlineAtAnchor = c.onlineForecast(allGoals, accelerationWeeks, allRates, referenceGoals, referenceTurns)
            val secondLast = accelerationWeeks.size - 2
            val lastAnchor = accelerationWeeks.size - 1
            // Both slopes come from the last two anchor times.
            val elapsed = accelerationWeeks[lastAnchor] - accelerationWeeks[secondLast]
            val costSlope = allGoals.indices.map {
                (referenceMeans[lastAnchor][it] - referenceMeans[secondLast][it]) / elapsed
            }
            val onlineSlope = allGoals.indices.map {
                (onlineAtAnchor[lastAnchor][it] - onlineAtAnchor[secondLast][it]) / elapsed
            }
            val finalEdge = referenceMeans[lastAnchor]
            val finalVariance = forecastVariance.last()
            // 120 秒后沿在线预测外推，并以 20 秒时间常数衰减两种预测的斜率差。
            for (time in firstTail + 1 until timesList.size) {
                referenceMeans.add(allGoals.indices.map { item ->
                    val localOnline = onlineAtTarget[time][item] + finalEdge[item] -
                        onlineAtTarget[firstTail][item]
                    // Example: 20 s past 120, the factor is 20 × (1 − e^−1) ≈ 12.6 s, so a slope
                    // gap of 0.1 bpm/s adds about 1.26 bpm. The added amount stays below 20 s
                    // times the gap.
                    localOnline + 20.0 * -expm1(-(timesList[time] - 120.0) / 20.0) * (
                        costSlope[item] - onlineSlope[item]
                    )
                })
                // Tail variance is held at its value at the last anchor time.
                forecastVariance.add(finalVariance)
            }
        }
        require(referenceMeans.size == timesList.size &&
            forecastVariance.size == timesList.size)
        // The spread of model and sampling variance, scaled by NewDoseRiskStress; it is zero when
        // that weight is zero.
        val sigma = timesList.indices.map { time -> candidateGoals.indices.map { item ->
            sqrt(max(0.0, forecastVariance[time][item] + futureAnchorModelVariance[time][item])) * newDoseStressWeight
        } }
        val positiveCharges = c.positiveResidual(timesList)
        require(positiveCharges.size == timesList.size)
        // After a confirmed, non-transient rise at or above RapidSlope, each time adds how far the
        // current heart rate sits above the held mean.
        val levelAccelerationStress = timesList.indices.map { time ->
            if (c.trendConfirmed &&
                c.trend >= p.getValue("RapidSlope") && !c.transientTrend
            ) max(0.0, c.hr - referenceMeans[time][0]) else 0.0
        }
        // Stressed level for every column, anchors included.
        val nonex = timesList.indices.map { time ->
            referenceMeans[time].map { mean ->
                mean + positiveCharges[time] + levelAccelerationStress[time]
            }
        }
        val residualCredence = c.currentContextLongReplayScores
        // Evidence that the gain is identified. Credence 6 contributes a factor of 0.5, and a
        // speed history shorter than MinimumExcitationKmh reduces it in proportion.
        val gainEvidence = c.weightedCoefficientEpochSupport * onlineModelWeight *
            residualCredence / (residualCredence + 6.0) *
            min(1.0, c.speedHistorySpan / max(0.1, p.getValue("MinimumExcitationKmh")))
        val gainConfounding = 1.0 - gainEvidence
        val gainConfoundingWeight = 1.0 + (if (c.coldHighInitial) 1.0 else 0.0) * gainConfounding
        val lowerUnifiedRapidRisePenalty = p.getValue("UnidentifiedRiseFraction")
        // A cold high start doubles the weight of the unexplained share. Evidence 0.2 gives
        // confounding 0.8 and multiplier 1.8, so with UnidentifiedRiseFraction 0.5 the penalty is
        // 0.5 × 0.8 × 1.8 = 0.72.
        val combinedRisePenalty = lowerUnifiedRapidRisePenalty * gainConfounding * gainConfoundingWeight
        // 每条轨迹高于首个参考锚点且高于当前心率的部分计为未识别上升。
        val unidentifiedRise = timesList.indices.map { time ->
            nonex[time].map { value ->
                combinedRisePenalty * min(
                    max(0.0, value - nonex[time][n + 1]),
                    max(0.0, value - c.hr)
                )
            }
        }
        // The held column keeps its own rise; each candidate and anchor takes the larger of its
        // own rise and the held rise plus its sigma.
        val combinedUpperStress = timesList.indices.map { time ->
            listOf(unidentifiedRise[time][0]) + candidateGoals.indices.map { item ->
                max(unidentifiedRise[time][item + 1], unidentifiedRise[time][0] + sigma[time][item])
            }
        }
        // 后面的课程段覆盖前面的目标心率。
        val targetBpm = MutableList(timesList.size) { Double.NaN }
        for (segment in segments) {
            for (time in timesList.indices) {
                // Bounds are inclusive, so a boundary time takes the later segment's target. Times
                // covered by no segment stay NaN and are skipped in every cost sum.
                if (timesList[time] >= max(0.0, segment.startSeconds) && timesList[time] <= segment.finishSeconds) {
                    targetBpm[time] = TFHPolicyNumerics.roundAway(c.initial.hrMax * segment.targetPercentage)
                }
            }
        }
        // Moves within 0.049 km/h of held count as neither up nor down and are charged nothing.
        val upward = effectiveGoals.map { it > held + 0.049 }
        val downward = effectiveGoals.map { it < held - 0.049 }
        val upwardIncrement = MutableList(candidateGoals.size) { 0.0 }
        val baseUpwardIncrement = upwardIncrement.toMutableList()
        // Integrals for held (index 0) and the n candidates; anchors are not integrated on the
        // shared path.
        val coreIntegral = MutableList(n + 1) { 0.0 }
        val bandExitWeight = p.getValue("BandExitWeight")
        val upperDeviationCostScale = p.getValue("UpperDeviationCostScale")
        val perpetualUpwardMargin = p.getValue("UpwardSteadyMarginBpm")
        val longWeightWithBand = longWeight * bandExitWeight * upperDeviationCostScale
        if (sharedMainRisk != null) {
            // Each shared time is on the grid, because both branches put the shared times into the
            // anchor grid.
            val timeIndices = sharedMainRisk.times.map { seconds ->
                val index = timesList.indexOf(seconds)
                require(index >= 0)
                index
            }
            val residualCoreIntegral = coreIntegral.toMutableList()
            for (goal in 0..n) {
                var peak = 0.0
                var legacyPeak = 0.0
                var residualPeak = 0.0
                for (point in sharedMainRisk.times.indices) {
                    val time = timeIndices[point]
                    // The residual variant below is the same integrand without
                    // combinedUpperStress.
                    val trackingScale = longWeight * bandExitWeight * upperDeviationCostScale *
                        sharedMainRisk.tracking[point]
                    val upper = sq(max(
                        0.0, nonex[time][goal] + combinedUpperStress[time][goal] -
                            sharedMainRisk.targets[point] - perpetualUpwardMargin
                    )) * trackingScale
                    val residualUpper = trackingScale * sq(max(
                        0.0, nonex[time][goal] - sharedMainRisk.targets[point] - perpetualUpwardMargin
                    ))
                    // Only cost above the legacy upper cost already charged at that point is
                    // added.
                    val excess = max(0.0, upper - sharedMainRisk.legacyUpper[point][goal])
                    val residualExcess = max(0.0, residualUpper - sharedMainRisk.legacyUpper[point][goal])
                    coreIntegral[goal] += sharedMainRisk.weights[point] * excess
                    residualCoreIntegral[goal] += sharedMainRisk.weights[point] * residualExcess
                    // The terminal point is counted again, weighted by terminalExposure.
                    if (point == sharedMainRisk.terminalIndex) {
                        coreIntegral[goal] += sharedMainRisk.terminalExposure * excess
                        residualCoreIntegral[goal] += sharedMainRisk.terminalExposure * residualExcess
                    }
                    val enabled = if (sharedMainRisk.upperPeakEnabled[point]) 1.0 else 0.0
                    // The peak scale omits BandExitWeight and tracking, as legacyUpperPeak does in
                    // mainRisk.
                    val peakScale = longWeight * upperDeviationCostScale
                    val peakUpper = sq(max(
                        0.0, nonex[time][goal] + combinedUpperStress[time][goal] -
                            sharedMainRisk.targets[point] - perpetualUpwardMargin
                    )) * peakScale * enabled
                    val residualPeakUpper = peakScale * sq(max(
                        0.0, nonex[time][goal] - sharedMainRisk.targets[point] - perpetualUpwardMargin
                    )) * enabled
                    peak = max(peak, peakUpper * sharedMainRisk.peakExposure[point])
                    residualPeak = max(residualPeak, residualPeakUpper * sharedMainRisk.peakExposure[point])
                    legacyPeak = max(
                        legacyPeak,
                        sharedMainRisk.legacyUpperPeak[point][goal] * sharedMainRisk.peakExposure[point]
                    )
                }
                // The largest peak in excess of the largest legacy peak is added once per goal.
                coreIntegral[goal] += max(0.0, peak - legacyPeak)
                residualCoreIntegral[goal] += max(0.0, residualPeak - legacyPeak)
            }
            // Increments are each candidate's integral minus the held integral.
            for (item in 0 until n) {
                upwardIncrement[item] = coreIntegral[item + 1] - coreIntegral[0]
                baseUpwardIncrement[item] = residualCoreIntegral[item + 1] - residualCoreIntegral[0]
            }
        } else {
            // Without a shared bundle, the integral runs over grid times in (0, min(120, horizon)]
            // against course targets, weighted by minutes since the previous grid time.
            for (time in timesList.indices) {
                if (targetBpm[time].isFinite() && timesList[time] > 0.0 &&
                    timesList[time] <= min(120.0, horizon)
                ) {
                    val elapsed = if (time == 0) 0.0 else timesList[time] - timesList[time - 1]
                    val minute = elapsed / 60
                    val cost = sq(max(
                        0.0, nonex[time][0] + combinedUpperStress[time][0] - targetBpm[time] -
                            perpetualUpwardMargin
                    )) * longWeightWithBand
                    val residualCost = sq(max(0.0, nonex[time][0] - targetBpm[time] -
                        perpetualUpwardMargin)) * longWeightWithBand
                    // Anchor columns are integrated too, but only the first n results reach the
                    // costs.
                    for (item in candidateGoals.indices) {
                        upwardIncrement[item] += (sq(max(
                            0.0, nonex[time][item + 1] + combinedUpperStress[time][item + 1] -
                                targetBpm[time] - perpetualUpwardMargin
                        )) * longWeightWithBand - cost) * minute
                        baseUpwardIncrement[item] += (sq(max(
                            0.0, nonex[time][item + 1] - targetBpm[time] - perpetualUpwardMargin
                        )) * longWeightWithBand - residualCost) * minute
                    }
                }
            }
        }
        // Upward moves pay only positive increments. Downward moves may earn a non-positive credit
        // scaled by WithdrawalResponseWeight. All others get zero.
        val charged = candidateGoals.indices.map { item ->
            when {
                upward[item] -> max(0.0, upwardIncrement[item])
                downward[item] -> min(0.0, baseUpwardIncrement[item]) * withdrawalWeight
                else -> 0.0
            }
        }.toMutableList()
        // The tail beyond 120 s compares candidate and held on the unstressed level only.
        val tailIncrement = MutableList(candidateGoals.size) { 0.0 }
        for (time in timesList.indices) {
            if (targetBpm[time].isFinite() && timesList[time] > 120.0) {
                // A time above 120 is never at index 0, so time − 1 exists.
                val minute = (timesList[time] - timesList[time - 1]) / 60
                val baseHold = sq(max(0.0, nonex[time][0] - targetBpm[time] - perpetualUpwardMargin)) *
                    longWeightWithBand
                for (item in candidateGoals.indices) {
                    tailIncrement[item] += (sq(max(
                        0.0, nonex[time][item + 1] - targetBpm[time] - perpetualUpwardMargin
                    )) * longWeightWithBand - baseHold) * minute
                }
            }
        }
        // Same split as above: upward moves add only positive tail cost, and downward moves add
        // only a scaled credit.
        for (item in candidateGoals.indices) {
            if (upward[item]) charged[item] += max(0.0, tailIncrement[item])
            if (downward[item]) charged[item] += min(0.0, tailIncrement[item]) * withdrawalWeight
        }

        val finiteTargetTimes = timesList.indices.filter { targetBpm[it].isFinite() && timesList[it] > 0.0 }
        // The reference time is the last positive grid time with a target, otherwise the last grid
        // time.
        val referenceIndex = finiteTargetTimes.lastOrNull() ?: timesList.lastIndex
        val maintenanceSpeed: Double
        var predictedReturn: List<Double> = MutableList(candidateGoals.size) { 0.0 }
        val returnGap = p.getValue("DesiredFirstToStableGapKmh")
        if (finiteTargetTimes.isNotEmpty()) {
            // 按参考时刻心率随速度的单调包络反插值出维持目标心率的速度。
            val rawOffer = listOf(held) + effectiveGoals
            val uniqueOffer = unique(rawOffer)
            // Each distinct speed maps to its first column in rawOffer.
            val indices = uniqueOffer.map { value -> rawOffer.indexOf(value) }
            var maximumBpm = Double.NEGATIVE_INFINITY
            // A running maximum in ascending speed order makes heart rate non-decreasing in speed.
            val envelope = indices.map { index ->
                maximumBpm = max(maximumBpm, nonex[referenceIndex][index])
                maximumBpm
            }
            val target = targetBpm[referenceIndex]
            // The target must lie within the envelope, and flat stretches collapse to their lowest
            // speed. Speeds 8, 9, 10 with 140, 150, 148 bpm give envelope 140, 150, 150 and points
            // (140, 8), (150, 9).
            maintenanceSpeed = if (target >= envelope.minOrNull()!! && target <= envelope.maxOrNull()!!) {
                val strictBpm = unique(envelope)
                // A single distinct envelope value yields no maintenance speed.
                if (strictBpm.size > 1) interp(
                    strictBpm, strictBpm.map { uniqueOffer[envelope.indexOf(it)] },
                    target
                ) else Double.NaN
            } else Double.NaN
            if (maintenanceSpeed.isFinite()) {
                // How far each goal sits above the maintenance speed, floored at zero.
                predictedReturn = effectiveGoals.map { max(0.0, it - maintenanceSpeed) }
                val bpmSpan = envelope.maxOrNull()!! - envelope.minOrNull()!!
                val speedSpan = uniqueOffer.maxOrNull()!! - uniqueOffer.minOrNull()!!
                // Braking rate in bpm per km/h across the offered speeds, at least 1 and capped at
                // 12 where used.
                val localBrakingRate = max(
                    1.0,
                    bpmSpan / max(0.1, speedSpan)
                )
                // Held's own excess over DesiredFirstToStableGapKmh sets a baseline. Example:
                // maintenance 9, gap 0.5 and held 9.2 give baseline 0, and goal 10.5 pays (1.5 −
                // 0.5)² = 1 times ReturnLiabilityWeight and the braking rate.
                val withdrawalBase = sq(max(0.0, held - maintenanceSpeed - returnGap))
                // Only upward goals carry return liability.
                candidateGoals.indices.forEach { goal ->
                    if (upward[goal]) charged[goal] += max(
                        0.0,
                        sq(max(0.0, predictedReturn[goal] - returnGap)) - withdrawalBase
                    ) * liabilityWeight *
                        min(12.0, localBrakingRate)
                }
            }
        } else {
            maintenanceSpeed = Double.NaN
        }
        // 保留和取消的候选不计成本。
        val costs = charged.take(n).toMutableList()
        repeat(n) { goal -> if (keep[goal] || cancel[goal]) costs[goal] = 0.0 }
        // A NaN or infinite cost makes require throw instead of returning.
        require(costs.all { it.isFinite() })
        result.apply {
            evaluated = true
            cost = costs
            // Per-time diagnostic lists follow timesList; per-goal lists keep the first n
            // candidates unless noted as including held.
            diagnostics = mapOf(
                "evaluated" to true, "times" to timesList, "targets" to targetBpm,
                "candidateGoals" to goals,
                "candidateRates" to rates, "heldGoalKmh" to held,
                "heldBpm" to referenceMeans.map { it[0] },
                "candidateBpm" to referenceMeans.map { it.subList(1, n + 1) },
                "nonExecutableReferenceAnchors" to anchors,
                "referenceAnchorBpm" to referenceMeans.map { it.drop(n + 1) },
                "newDoseMarginBpm" to sigma.map { it.take(n) },
                "unidentifiedWholeRiseStressBpm" to unidentifiedRise.map { it.take(n + 1) },
                "combinedUpperStressBpm" to combinedUpperStress.map { it.take(n + 1) },
                "positiveMaturedResidualBpm" to positiveCharges,
                "risingLevelStressBpm" to levelAccelerationStress,
                "mainIncrementalRiskPrice" to upwardIncrement.take(n),
                "tailIncrementalRiskPrice" to tailIncrement.take(n),
                "legacyUpperRiskSubtracted" to (sharedMainRisk != null),
                "integralTerminalAndPeakCompared" to (sharedMainRisk != null),
                "sameFrozenCorePathsReused" to frozenCoreMatches,
                "coreExtraPotentialIntegral" to coreIntegral,
                "scoreUnitSeconds" to 60,
                "predictedMaintainingSpeed" to maintenanceSpeed,
                "maintainabilityAtSeconds" to timesList[referenceIndex],
                "predictedReturnKmh" to predictedReturn.take(n), "desiredReturnKmh" to returnGap,
                "cost" to costs, "onlineFractionForConditionalRisk" to onlineModelWeight,
                "gainEvidenceSupport" to gainEvidence,
                "initialGainConfoundingMultiplier" to gainConfoundingWeight,
                "holdingFitDoesNotCertifyNewDose" to true,
                "fullForecastSeconds" to min(120.0, horizon),
                "finiteTailStressSeconds" to max(0.0, horizon - 120),
                "firstSpeedHardCap" to false, "noInventedFutureBrake" to true,
                "farProjectionIsNotCalibratedEquilibrium" to true,
                "tailUncertaintyNotDoubleExtended" to true
            )
        }
        return result
    }

    /**
     * Distinct values in ascending order; the grids, the grid lookups and the envelope rely on
     * this sort.
     */
    private fun unique(x: List<Double>): List<Double> =
        x.distinct().sorted()

    /**
     * x must be ascending, as every caller here builds it with unique.
     */
    private fun interp(x: List<Double>, y: List<Double>, t: Double): Double =
        TreadmillFlatHeartPlanning.interpolate(x, y, t)

    private fun sq(x: Double): Double = x * x

}

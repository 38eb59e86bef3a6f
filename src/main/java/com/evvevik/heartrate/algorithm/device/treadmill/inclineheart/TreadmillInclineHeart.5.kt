package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import java.util.Locale
import kotlin.math.abs

class TreadmillInclineHeart(private val parameters: TreadmillInclineHeartParameters) {

    private fun learn(s: State, t: Double) {
        val action = s.action
        if (!action.active || action.settled.isInfinite() || action.settled.isNaN() ||
            action.lastSettled.isInfinite() || action.lastSettled.isNaN()) return
        val age = t - action.settled
        val sinceIssue = t - action.lastSettled
        if (age < parameters.minLearnLagSeconds || sinceIssue < parameters.minLearnLagSeconds) return
        if (age > parameters.maxLearningSeconds) {
            action.active = false
            return
        }

        val model = if (action.dir > 0.0) s.up else s.down
        // Extrapolates pre-action heart rate by the clipped trend, e.g. hr 120, trend 0.2 clipped
        // to 0.1, age 30 gives baseline 123.
        val baseline = action.hr + clip(
            action.trend,
            -parameters.maxLearningBaselineTrend,
            parameters.maxLearningBaselineTrend
        ) * age
        // Multiplying by dir makes a change in the commanded direction positive for both rises and
        // falls.
        val directedResponse = action.dir * (s.smooth - baseline)
        val directedTrend = action.dir * (s.fast - action.trend)

        if (!action.detected) {
            // Each hit adds one and each miss removes one, floored at 0, so detection needs two
            // more hits than misses.
            if (directedResponse >= parameters.responseDetectBpm &&
                directedTrend >= parameters.responseDetectSlope
            ) action.detectedCount += 1
            else action.detectedCount = maxOf(0, action.detectedCount - 1)

            if (action.detectedCount >= 2) {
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
                    // Shrinks toward the default lag with the weight of three samples, e.g. prior
                    // 20 and one sample of 30 gives (60 + 30) / 4 = 22.5.
                    model.lag = (priorStrength * prior + model.lagSum) /
                        (priorStrength + model.lagWeight)
                    model.confidence = minOf(10.0, model.confidence + lagWeight)
                }
                action.detected = true
            }
        }

        // Outcome wait is the model lag plus extra, capped 10 s before the learning window closes;
        // the minimum wins if the two conflict.
        val outcomeAge = maxOf(
            parameters.outcomeObserveMinSeconds,
            minOf(
            parameters.maxLearningSeconds - 10,
            model.lag + parameters.outcomeObserveLagExtraSeconds
            )
        )
        // Returning here leaves the action active, so a later call can still learn it until
        // maxLearningSeconds passes.
        if (action.learned || !action.detected || sinceIssue < outcomeAge) return
        if (t - action.lastIssued < parameters.minCleanObservationSeconds) return
        val doseUnits = action.dose
        // The negated comparison also rejects a NaN dose.
        if (!(doseUnits > 0.1)) return

        val rawResponse = clip(directedResponse, 0.0, parameters.maxObservedResponseBpm)
        if (rawResponse >= parameters.minOutcomeResponseBpm) {
            // Response per load unit, e.g. 6 bpm over a dose of 2 gives 3; the 0.1 floor keeps the
            // divisor positive.
            val perUnit = clip(
                rawResponse / maxOf(0.1, doseUnits),
                parameters.minLearnedResponsePerUnit,
                parameters.maxLearnedResponsePerUnit
            )
            // E.g. stored 2.0 and new 3.0 give 0.68 * 2.0 + 0.32 * 3.0 = 2.32.
            model.response = 0.68 * model.response + 0.32 * perUnit
            model.gainEvidence += 1.0

            s.samples.add(listOf(action.dv / 0.3, action.di, rawResponse, action.dir, t))
            // The sample list is kept as a bounded FIFO, dropping the oldest row first.
            while (s.samples.size > parameters.maxModelObservations.toInt()) {
                s.samples.removeAt(0)
            }
            // Speed steps are counted in 0.3 km/h units.
            val lowerOffDiagonal = model.lowerOffDiagonal
            // The lower off-diagonal is only tracked once it exists; otherwise fit treats the
            // matrix as symmetric.
            if (lowerOffDiagonal != null) {
                model.lowerOffDiagonal = lowerOffDiagonal * parameters.continualLearningRetention +
                    (action.dv / 0.3) * action.di
            }
            // Decayed sums of speed steps squared, their product with incline, and incline
            // squared.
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
        // An action yields one outcome at most, even when its response was too small to use.
        action.learned = true
        action.active = false
    }

    private fun fit(m: DirectionModel) {
        val sxx = m.xx[0]
        val sxi = m.xx[1]
        val sii = m.xx[2]
        if (m.cleanSamples < parameters.minSeparatedModelSamples ||
            minOf(sxx, sii) < 0.1) return

        // Skip the fit when the normal matrix is too ill-conditioned to separate the two axes.
        val lag = m.lowerOffDiagonal ?: sxi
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
        if (largest < 1e-8 ||
            kotlin.math.sqrt(maxOf(0.0, smallest) / largest) < parameters.minModelSingularRatio
        ) return

        // Ridge terms add lambda to the diagonal and lambda times gainReferenceBpmPerUnit to each
        // right-hand side, pulling both gains toward that reference rather than toward zero when
        // the data are thin.
        val a = sxx + parameters.modelRidgeLambda
        val c = sii + parameters.modelRidgeLambda
        val b = sxi
        // Solves the 2x2 system by Cramer's rule, with sxi above the diagonal and lag below it.
        val determinant = a * c - b * lag
        val yv = m.xy[0] +
            parameters.modelRidgeLambda * parameters.gainReferenceBpmPerUnit
        val yi = m.xy[1] +
            parameters.modelRidgeLambda * parameters.gainReferenceBpmPerUnit
        val vGain = (c * yv - b * yi) / determinant
        val iGain = (a * yi - lag * yv) / determinant
        val gainLimit = parameters.maxLearnedResponsePerUnit
        if (vGain.isInfinite() || vGain.isNaN() || iGain.isInfinite() || iGain.isNaN()) return
        // Each accepted fit moves the stored gains only 30% of the way toward the clipped
        // solution.
        m.speedGain = 0.7 * m.speedGain +
            0.3 * clip(vGain, parameters.minLearnedResponsePerUnit, gainLimit)
        m.inclineGain = 0.7 * m.inclineGain +
            0.3 * clip(iGain, parameters.minLearnedResponsePerUnit, gainLimit)
        m.independent = true
    }

    private fun forecast(s: State) {
        val trend = 0.55 * s.fast + 0.45 * s.slow
        val model = if (trend < 0.0) s.up else s.down
        // Horizon is never shorter than 6 s.
        s.horizon = clip(
            model.lag * parameters.predictiveLagFraction,
            6.0,
            parameters.predictiveMaxHorizonSeconds
        )
        // Uncertainty grows with disagreement between fast and slow trends over the horizon, with
        // a floor of 0.4.
        s.uncertainty = abs(s.fast - s.slow) * s.horizon * 0.65 + 0.4
        var pending = 0.0
        if (s.up.confidence >= parameters.predictiveMinGainEvidence &&
            s.unobservedUp > 0.0
        ) {
            // Each direction's pending load is capped at 5 bpm before scaling, and only counts
            // once that model's lag confidence reaches the threshold.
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
        s.forecast = s.smooth +
            clip(
                trend * s.horizon,
                -parameters.predictiveMaxSlopeLeadBpm,
                parameters.predictiveMaxSlopeLeadBpm
            ) + pending
    }

    private fun adaptationMode(s: State, direction: Double = 0.0): String {
        // Before the personalization start, only an imported profile allows a learned mode.
        if (s.time - s.start < parameters.personalizationStartSeconds &&
            !s.profileImported
        ) return "error_only"
        // With no direction given, the better-evidenced or any independent direction decides.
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
                // A gap equal to largeErrorBpm still counts as medium.
                gap < parameters.smallErrorBpm -> "small_lt3"
                gap <= parameters.largeErrorBpm -> "medium_3_to_10"
                else -> "large_gt10"
            },
            "comfortStatus" to status
        )
        // Reachability is only reported for the two saturation reasons.
        if (reason == "lower_bound_saturated" || reason == "upper_bound_saturated") {
            map["TargetReachability"] = reason
        }
        return map
    }

    private fun numericDiagnostics(s: State): Map<String, Double> {
        // Without any motion, speed and incline read as zero.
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

    fun profileSchema(): ProfileSchema = ProfileSchema()
}

package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import kotlin.math.abs
import kotlin.math.exp

/**
 * The flat-heart controller on a simulated runner: the runner's heart rate relaxes toward a level
 * that grows with the belt speed, after a dead time, and the belt follows the controller's goal at
 * the platform ramp. The model file is test data written here (the product's model is not in the
 * tree).
 */
@RunWith(RobolectricTestRunner::class)
class TreadmillFlatHeartControllerTest {

    /** Heart rate 62 + 9·speed, reached with a 35 s (up) / 45 s (down) time constant after 8 s. */
    private class Runner(var hr: Double, var speed: Double) {
        private val speeds = ArrayDeque(List(8) { speed })
        fun second(goal: Double, rate: Double) {
            speed += (goal - speed).coerceIn(-rate, rate)
            speeds.addLast(speed)
            val delayed = speeds.removeFirst()
            val level = 62.0 + 9.0 * delayed
            hr += (level - hr) * (1 - exp(-1.0 / if (level > hr) 35.0 else 45.0))
        }
    }

    private val initial = TreadmillFlatHeartInitial(hrMax = 190.0, speedMin = 2.0, speedMax = 12.0)

    private fun input(time: Double, hr: Double, packet: Double, speed: Double, goal: Double?, settled: Boolean) =
        TreadmillFlatHeartInput(
            timeStamp = time, timeStampExact = time, physicalTimeStampExact = time,
            hr = hr, hrPacketId = packet, speedInput = speed,
            targetHrZonePercentage = 0.7, speedMin = 2.0, speedMax = 10.0, exerciseMode = 1,
            inclineMin = 0.0, inclineMax = 0.0, userManualSpeed = false, userManualIncline = false,
            actuatorTargetSpeed = goal, actuatorSettled = settled,
            platformSpeedRateLimitKmhPerSecond = 0.5, secondsToSegmentEnd = 1200.0 - time,
            nextTargetHrZonePercentage = null, futureCourse = emptyList(),
        )

    @Test
    fun speedCommandsBringTheRunnerIntoTheTargetBandAndKeepItThereWithinTheSpeedLimits() {
        val controller = TreadmillFlatHeartController(initial, assets())
        val runner = Runner(hr = 72.0, speed = 2.0)
        var goal = 2.0
        val target = 133.0 // 0.7 of 190
        val inBand = mutableListOf<Boolean>()
        for (second in 0 until 270) {
            val time = second.toDouble()
            val output = controller.evaluate(
                input(time, runner.hr, time + 1, runner.speed, goal, abs(runner.speed - goal) < 0.05),
            )
            if (output.mode == 3 && output.speedOutput > 0.0) {
                assertTrue("speed ${output.speedOutput} within limits", output.speedOutput in 2.0..10.0)
                goal = output.speedOutput
            }
            runner.second(goal, 0.5)
            if (second >= 200) inBand += abs(runner.hr - target) <= 5.0
        }
        assertTrue("in band from 200 s on: ${inBand.count { it }}/${inBand.size}", inBand.all { it })
    }

    @Test
    fun withoutAFreshHeartRateSampleTheControllerStopsCommandingAndRebuildsOnTheNextPacket() {
        val controller = TreadmillFlatHeartController(initial, assets())
        val runner = Runner(hr = 72.0, speed = 2.0)
        var goal = 2.0
        for (second in 0 until 20) {
            val time = second.toDouble()
            val output = controller.evaluate(input(time, runner.hr, time + 1, runner.speed, goal, abs(runner.speed - goal) < 0.05))
            if (output.mode == 3 && output.speedOutput > 0.0) goal = output.speedOutput
            runner.second(goal, 0.5)
        }
        // No usable heart rate: the sample is recorded as load only and nothing is commanded.
        val missing = controller.evaluate(input(20.0, 0.0, 21.0, runner.speed, goal, true))
        assertEquals(0, missing.mode)
        assertEquals(0, missing.flag)
        assertTrue(controller.observationRecoveryNeeded)
        // The first packet after the gap rebuilds the observation and holds the speed.
        val recovered = controller.evaluate(input(21.0, runner.hr, 22.0, runner.speed, goal, true))
        assertEquals(2, recovered.mode)
        assertEquals(0, recovered.flag)
        assertEquals(1, controller.observationRecoveryCount)
    }

    private fun assets(): TreadmillFlatHeartAssets {
        // 24 groups (the legacy calibration reads one candidate per group): 6 gains x 4 time scales.
        val groups = listOf(0.7, 0.85, 1.0, 1.2, 1.4, 1.7).flatMap { gain -> listOf(0.6, 1.0, 1.6, 2.0).map { time -> group(gain, time, time) } }
        val leaf = mapOf(
            "value" to listOf(0.0), "feature_idx" to listOf(0.0), "num_threshold" to listOf(0.0),
            "left" to listOf(0.0), "right" to listOf(0.0), "is_leaf" to listOf(1.0), "missing_go_to_left" to listOf(1.0),
        )
        val forest = { count: Int -> mapOf("featureCount" to count.toDouble(), "baseline" to 0.0, "strength" to 0.5, "maxCorrectionBpm" to 3.0, "trees" to listOf(leaf)) }
        val documents = mapOf(
            "checkpoint-v7" to mapOf(
                "adaptiveMixture" to 0.5, "onlineBiasRate" to 0.05, "onlineObservationNoise" to 3.0,
                "onlineConfiguration" to physical,
                "groupDefinitions" to groups,
                "biasConfiguration" to mapOf("rate" to 0.05, "support" to 10.0, "globalWeight" to 0.5, "transferScale" to 1.0),
                "selectionConfiguration" to mapOf(
                    "learningRate" to 0.1, "temperature" to 1.0, "localSupport" to 5.0, "globalSupport" to 5.0,
                    "mainFloor" to 0.2, "prior" to listOf(0.5, 0.25, 0.25), "coldPrior" to null,
                ),
            ),
            "flow-checkpoint" to mapOf("parameters" to TreadmillFlatHeartAssets.flowNames.zip(flow).toMap()),
            "observed-checkpoint" to mapOf("parameters" to TreadmillFlatHeartAssets.phaseNames.zip(phase).toMap()),
            "generic-coverage" to mapOf("groupDefinitions" to groups),
            "fusion-reference" to mapOf("flowPrior" to List(3) { List(6) { 0.5 } }),
            "policy-defaults" to policy,
            "balanced" to mapOf("parameters" to emptyMap<String, Double>()),
            // The v7 corrector reads the 88 selector features and two adaptive gaps; v5 the 88 alone.
            "calibration-v7" to forest(90),
            "calibration-v5" to forest(88),
            "calibration" to mapOf(
                "featureCount" to (54 + groups.size).toDouble(), "maximumCorrectionBpm" to 3.0, "contraryFraction" to 0.25,
                "forests" to mapOf("main" to mapOf("baseline" to 0.0, "trees" to listOf(leaf))),
                "components" to listOf(
                    mapOf("label" to "base", "weights" to List(6) { 0.0 }),
                    mapOf("label" to "main", "forest" to "main", "strength" to 0.5, "weights" to List(6) { 0.5 }),
                ),
            ),
        )
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.write(byteArrayOf('M'.code.toByte(), 'R'.code.toByte(), 'K'.code.toByte(), 'F'.code.toByte(), 'H'.code.toByte(), '4'.code.toByte(), '7'.code.toByte(), 1))
            write(out, documents)
        }
        return TreadmillFlatHeartAssets.load(ByteArrayInputStream(bytes.toByteArray()))
    }

    private fun write(out: DataOutputStream, value: Any?) {
        when (value) {
            null -> out.writeByte(0)
            is Number -> { out.writeByte(1); out.writeDouble(value.toDouble()) }
            is String -> { out.writeByte(2); value.toByteArray().let { out.writeInt(it.size); out.write(it) } }
            is Boolean -> { out.writeByte(3); out.writeByte(if (value) 1 else 0) }
            is Map<*, *> -> { out.writeByte(4); out.writeInt(value.size); value.forEach { (k, v) -> write(out, k); write(out, v) } }
            is List<*> -> { out.writeByte(5); out.writeInt(value.size); value.forEach { write(out, it) } }
            else -> error("value")
        }
    }

    private fun group(gain: Double, up: Double, down: Double) = mapOf(
        "gain" to gain, "upTime" to up, "downTime" to down, "reserveTime" to 1.0, "reserveFraction" to 1.0,
        "baselineOffset" to 0.0, "lowGainRatio" to 1.0, "breakpointKmh" to 4.0,
    )

    private companion object {
        val flow = listOf(62.0, 9.0, 9.0, 60.0, 8.0, 25.0, 2.0, 8.0, 30.0, 2.0, 0.5, 0.5, 0.01, 0.2, 60.0, 2.0, 0.0, 60.0, 60.0, 2.0)
        val phase = listOf(62.0, 9.0, 9.0, 8.0, 8.0, 0.0, 0.0, 1.0, 25.0, 30.0, 2.0, 0.2, 0.0, 1.0, 0.5, 30.0, 0.01, 0.5, 0.5, 0.1)

        val physical = mapOf(
            "counterLoadCancellation" to 0.5, "observedCreditLimit" to 5.0, "heldLearningRate" to 0.05,
            "executedLearningRate" to 0.05, "errorTemperatureBpm" to 3.0, "minimumPriorMass" to 0.05,
            "centralPrior" to 0.5, "flowPrior" to 0.5, "maximumPacketAgeSeconds" to 10.0, "failureErrorBpm" to 10.0,
            "profilePriorPull" to 0.1, "smoothDirection" to 1.0, "pruneMaturedQueues" to 1.0,
            "preserveProfileMemory" to 0.0, "learnExecutedTrajectory" to 1.0, "flowObservedCredit" to 0.5,
            "currentAlignmentLimitBpm" to 5.0, "maturityPaceAdaptation" to 0.0, "paceAdaptTauSeconds" to 60.0,
            "maximumMaturityPace" to 2.0, "informativePosteriorDiffusion" to 0.01,
            "minimumCandidateLossSpreadBpm" to 0.5, "ageAwareCancellation" to 1.0,
            "alignmentResponseCalibration" to 0.0, "alignmentResponseGain" to 0.5,
            "minimumAlignmentTauSeconds" to 10.0, "heldProfileLearningRate" to 0.05,
            "executedProfileLearningRate" to 0.05,
        )

        val policy = mapOf(
            "UnidentifiedRiseFraction" to 0.3, "RoundReopenResponseFraction" to 0.5, "DesiredFirstToStableGapKmh" to 0.3,
            "LongResponseWeight" to 1.0, "ReturnLiabilityWeight" to 1.0, "NewDoseRiskStress" to 1.0,
            "UpwardSteadyMarginBpm" to 0.0, "WithdrawalResponseWeight" to 1.0, "LongPredictionSeconds" to 120.0,
            "UpperDeviationCostScale" to 1.5, "SteadyServiceMarginBpm" to 1.0, "SteadyBiasCost" to 1.0,
            "OnlineResponseEnabled" to 1.0, "OnlineExecutedCompetitionEnabled" to 0.0, "OnlineResponseMaximumWeight" to 0.3,
            "LowSpeedLoadRatio" to 0.6, "LoadTransitionSpeedKmh" to 4.0, "LoadTransitionWidthKmh" to 1.0,
            "InitialGainBpmPerKmh" to 8.0, "InitialUpTauSeconds" to 40.0, "InitialDownTauSeconds" to 50.0,
            "InitialDelaySeconds" to 10.0, "HoldingHorizonSeconds" to 120.0, "HorizonSeconds" to 60.0,
            "PlanningStepSeconds" to 5.0, "ToleranceBpm" to 5.0, "HoldBandBpm" to 2.0, "CenterWeight" to 1.0,
            "TerminalWeight" to 1.0, "CourseRampMinimumRateKmhPerSecond" to 0.1, "ChangeCost" to 1.0,
            "SpeedVariationCost" to 0.1, "StepSizeCost" to 0.1, "ReversalCost" to 1.0, "MinimumPlanBenefit" to 0.5,
            "TrackingDebtScaleSeconds" to 30.0, "MaximumTrackingWeight" to 5.0, "MinStepKmh" to 0.3, "MaxStepKmh" to 1.0,
            "CorrectiveMaxStepKmh" to 1.0, "TransitionRateKmhPerSecond" to 0.3, "CorrectiveRateKmhPerSecond" to 0.5,
            "NearTargetStepKmh" to 0.5, "CorrectiveMinStepKmh" to 0.3, "TrendTransientSeconds" to 5.0,
            "MaxOutstandingLoadKmh" to 1.5, "CourseLeadTauFraction" to 0.5, "SevereCorrectionStepKmh" to 1.5,
            "SevereErrorBpm" to 10.0, "ReversalWindowSeconds" to 60.0, "CommandSpacingSeconds" to 3.0,
            "RapidLookaheadSeconds" to 20.0, "BurstWindowSeconds" to 5.0, "TrendWindowSeconds" to 10.0,
            "SlowTrendWindowSeconds" to 30.0, "BurstSlope" to 0.5, "BurstChangeBpm" to 5.0, "RapidSlope" to 0.3,
            "TrendEvidenceSeconds" to 10.0, "MaxTrend" to 2.0, "MaxResidualRate" to 0.5, "ResidualDecaySeconds" to 30.0,
            "TrendChangeMinimumBpm" to 2.0, "ResidualFilterSeconds" to 5.0, "MaxResidualDisplacementBpm" to 5.0,
            "FilterSeconds" to 5.0, "AdaptEnabled" to 1.0, "ObserverGain" to 0.3, "BiasAdaptRate" to 0.05,
            "BiasInnovationLimitBpm" to 5.0, "BaselineMinBpm" to 40.0, "BaselineMaxBpm" to 120.0, "ModelNoiseBpm" to 3.0,
            "ScoreMemorySeconds" to 60.0, "InnovationClipBpm" to 10.0, "EnsembleFloor" to 0.05,
            "MinimumExcitationKmh" to 0.3, "HistorySeconds" to 180.0, "SafeSpeedMax" to 16.0, "SpeedToleranceKmh" to 0.1,
            "MaxSampleGapSeconds" to 3.0, "WarningHrFraction" to 0.85, "StopHrFraction" to 0.9, "WarningSeconds" to 30.0,
            "RecoverySpeed" to 4.0, "UnchangedHrCheckSeconds" to 60.0, "UnchangedHrSpeedSpan" to 2.0,
            "BoundNoticeSeconds" to 30.0, "SustainedTrendWindowSeconds" to 45.0, "ModelProbeSeconds" to 15.0,
            "ModelProbeSpacingSeconds" to 5.0, "UnifiedDecisionVersion" to 14.0, "CourseFutureWeight" to 0.5,
            "PendingActionCost" to 0.1, "ObservedRiskWeight" to 1.0, "ArrivalSlopeCost" to 0.1,
            "ModelProbeLongSeconds" to 40.0, "BandExitWeight" to 2.0, "BandMarginBpm" to 2.0, "PeakOvershootCost" to 1.0,
            "RapidCostFloor" to 1.0, "BurstTravelScale" to 1.0, "BandTrimMinKmh" to 0.2, "BandTrimMaxKmh" to 0.3,
            "BandTrimCostScale" to 1.0, "SlowDriftTauSeconds" to 120.0, "SlowDriftMaxBpm" to 3.0,
            "DriftEvidenceAgeSeconds" to 30.0, "SteadyCenterFraction" to 0.5, "MinimumActionCost" to 0.1,
            "EpisodePlanMaxKmh" to 1.5, "ResponseRiskMargin" to 0.5, "SmallActionBenefitFraction" to 0.5,
            "BankReserveUpSeconds" to 60.0, "BankReserveDownSeconds" to 90.0, "BankColdClockFactor" to 1.0,
            "BankAmplitudeClockFactor" to 0.5, "BankObservedReleaseGain" to 0.5, "BankPacketJumpLimitBpm" to 4.0,
            "BankCoverageErrorBpm" to 5.0, "BankIdentificationSpreadBpm" to 1.0, "BankInitialReserveCapBpm" to 5.0,
            "P106CalibrationEnabled" to 0.0, "P106PredictionWeight" to 1.0, "P106ResidualFeedbackWeight" to 0.5,
            "ForecastBiasGain" to 0.1, "ForecastBiasMaxBpm" to 3.0, "ForecastBiasPriorScores" to 5.0,
            "P106GenericCoverageEnabled" to 0.0, "P106GenericCentralPrior" to 0.5, "P106GenericLearningScale" to 1.0,
            "ColdStartMaxStepKmh" to 0.8, "ColdStartDelayFraction" to 0.5, "ColdStartTauFraction" to 0.3,
            "ColdStartObservationMaxSeconds" to 15.0, "ColdStartFirstStepKmh" to 0.5, "RecoveryPriorityWeight" to 1.0,
            "CourseActionLeadMaxSeconds" to 50.0, "CourseActionLeadMinSeconds" to 40.0, "CourseActionResponseFraction" to 0.5,
            "PursuitFeedbackFraction" to 0.5, "ContinuationEvidenceWeight" to 0.5, "MaintenanceMemorySeconds" to 60.0,
            "FeedbackHoldBandBpm" to 2.0, "EndpointLearningSeconds" to 60.0, "EndpointBiasMaxBpm" to 5.0,
            "FeedbackEvidenceScale" to 0.1, "ColdStartObservationScale" to 0.5, "ColdWarmEvidenceSeconds" to 5.0,
            "AcquisitionPendingReserveKmh" to 0.3, "ColdPendingReserveKmh" to 1.0, "MicroActionCost" to 0.5,
            "MicroMinimumBenefit" to 0.2, "MicroEvidenceSeconds" to 30.0, "MicroMaxSlope" to 0.1,
            "MicroMaxHrSpreadBpm" to 4.0, "CoursePlanMaxKmh" to 2.0,
        )
    }
}

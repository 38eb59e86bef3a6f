/*
 * Checks a treadmill heart-rate policy's numeric parameters before use: caller overrides are laid
 * over a complete default table, and the merged set is returned only if it passes every range and
 * cross-parameter rule. The object holds no mutable state, so calls are independent. Each check is
 * a Kotlin require, which throws IllegalArgumentException carrying a short code. The checks run in
 * a fixed order, so the first rule broken decides which code the caller sees. The order is key-set
 * checks, then the merge, then a finiteness check, then numbered constraint groups.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max

/**
 * Stateless singleton, so concurrent callers share nothing beyond the read-only name set.
 */
object TreadmillFlatHeartParameterValidation {
    /**
     * The exact key universe of a policy: the defaults passed to validated must hold these keys
     * and no others. Overrides may only use keys found in the defaults, so they are limited to
     * this set too. Adding a parameter therefore means adding its name here and to every defaults
     * table, or validation fails with invalidPolicyDefaults.
     */
    private val names = setOf(
        "UnidentifiedRiseFraction",
        "RoundReopenResponseFraction",
        "DesiredFirstToStableGapKmh",
        "LongResponseWeight",
        "ReturnLiabilityWeight",
        "NewDoseRiskStress",
        "UpwardSteadyMarginBpm",
        "WithdrawalResponseWeight",
        "LongPredictionSeconds",
        "UpperDeviationCostScale",
        "SteadyServiceMarginBpm",
        "SteadyBiasCost",
        "OnlineResponseEnabled",
        "OnlineExecutedCompetitionEnabled",
        "OnlineResponseMaximumWeight",
        "LowSpeedLoadRatio",
        "LoadTransitionSpeedKmh",
        "LoadTransitionWidthKmh",
        "InitialGainBpmPerKmh",
        "InitialUpTauSeconds",
        "InitialDownTauSeconds",
        "InitialDelaySeconds",
        "HoldingHorizonSeconds",
        "HorizonSeconds",
        "PlanningStepSeconds",
        "ToleranceBpm",
        "HoldBandBpm",
        "CenterWeight",
        "TerminalWeight",
        "CourseRampMinimumRateKmhPerSecond",
        "ChangeCost",
        "SpeedVariationCost",
        "StepSizeCost",
        "ReversalCost",
        "MinimumPlanBenefit",
        "TrackingDebtScaleSeconds",
        "MaximumTrackingWeight",
        "MinStepKmh",
        "MaxStepKmh",
        "CorrectiveMaxStepKmh",
        "TransitionRateKmhPerSecond",
        "CorrectiveRateKmhPerSecond",
        "NearTargetStepKmh",
        "CorrectiveMinStepKmh",
        "TrendTransientSeconds",
        "MaxOutstandingLoadKmh",
        "CourseLeadTauFraction",
        "SevereCorrectionStepKmh",
        "SevereErrorBpm",
        "ReversalWindowSeconds",
        "CommandSpacingSeconds",
        "RapidLookaheadSeconds",
        "BurstWindowSeconds",
        "TrendWindowSeconds",
        "SlowTrendWindowSeconds",
        "BurstSlope",
        "BurstChangeBpm",
        "RapidSlope",
        "TrendEvidenceSeconds",
        "MaxTrend",
        "MaxResidualRate",
        "ResidualDecaySeconds",
        "TrendChangeMinimumBpm",
        "ResidualFilterSeconds",
        "MaxResidualDisplacementBpm",
        "FilterSeconds",
        "AdaptEnabled",
        "ObserverGain",
        "BiasAdaptRate",
        "BiasInnovationLimitBpm",
        "BaselineMinBpm",
        "BaselineMaxBpm",
        "ModelNoiseBpm",
        "ScoreMemorySeconds",
        "InnovationClipBpm",
        "EnsembleFloor",
        "MinimumExcitationKmh",
        "HistorySeconds",
        "SafeSpeedMax",
        "SpeedToleranceKmh",
        "MaxSampleGapSeconds",
        "WarningHrFraction",
        "StopHrFraction",
        "WarningSeconds",
        "RecoverySpeed",
        "UnchangedHrCheckSeconds",
        "UnchangedHrSpeedSpan",
        "BoundNoticeSeconds",
        "SustainedTrendWindowSeconds",
        "ModelProbeSeconds",
        "ModelProbeSpacingSeconds",
        "UnifiedDecisionVersion",
        "CourseFutureWeight",
        "PendingActionCost",
        "ObservedRiskWeight",
        "ArrivalSlopeCost",
        "ModelProbeLongSeconds",
        "BandExitWeight",
        "BandMarginBpm",
        "PeakOvershootCost",
        "RapidCostFloor",
        "BurstTravelScale",
        "BandTrimMinKmh",
        "BandTrimMaxKmh",
        "BandTrimCostScale",
        "SlowDriftTauSeconds",
        "SlowDriftMaxBpm",
        "DriftEvidenceAgeSeconds",
        "SteadyCenterFraction",
        "MinimumActionCost",
        "EpisodePlanMaxKmh",
        "ResponseRiskMargin",
        "SmallActionBenefitFraction",
        "BankReserveUpSeconds",
        "BankReserveDownSeconds",
        "BankColdClockFactor",
        "BankAmplitudeClockFactor",
        "BankObservedReleaseGain",
        "BankPacketJumpLimitBpm",
        "BankCoverageErrorBpm",
        "BankIdentificationSpreadBpm",
        "BankInitialReserveCapBpm",
        "P106CalibrationEnabled",
        "P106PredictionWeight",
        "P106ResidualFeedbackWeight",
        "ForecastBiasGain",
        "ForecastBiasMaxBpm",
        "ForecastBiasPriorScores",
        "P106GenericCoverageEnabled",
        "P106GenericCentralPrior",
        "P106GenericLearningScale",
        "ColdStartMaxStepKmh",
        "ColdStartDelayFraction",
        "ColdStartTauFraction",
        "ColdStartObservationMaxSeconds",
        "ColdStartFirstStepKmh",
        "RecoveryPriorityWeight",
        "CourseActionLeadMaxSeconds",
        "CourseActionLeadMinSeconds",
        "CourseActionResponseFraction",
        "PursuitFeedbackFraction",
        "ContinuationEvidenceWeight",
        "MaintenanceMemorySeconds",
        "FeedbackHoldBandBpm",
        "EndpointLearningSeconds",
        "EndpointBiasMaxBpm",
        "FeedbackEvidenceScale",
        "ColdStartObservationScale",
        "ColdWarmEvidenceSeconds",
        "AcquisitionPendingReserveKmh",
        "ColdPendingReserveKmh",
        "MicroActionCost",
        "MicroMinimumBenefit",
        "MicroEvidenceSeconds",
        "MicroMaxSlope",
        "MicroMaxHrSpreadBpm",
        "CoursePlanMaxKmh",
    )

    /**
     * Returns defaults with overrides applied, or throws IllegalArgumentException whose message
     * names the first violated rule. A flag such as AdaptEnabled is a Double that must be exactly
     * 0.0 or 1.0. Kotlin closed ranges like 0.0..1.0 include both ends. When a range's upper end
     * comes from another parameter and is below the lower end, the range is empty and the check
     * always fails.
     */
    @Suppress("CyclomaticComplexMethod")
    fun validated(
        overrides: Map<String, Double>,
        defaults: Map<String, Double>,
    ): Map<String, Double> {
        // Set equality, so both a missing and an extra default key fail here, before any override
        // is looked at.
        require(defaults.keys == names) { "invalidPolicyDefaults" }
        // This name gets its own message so a caller still sending it can tell it apart from a
        // typo. It is absent from the name set, so it would otherwise fail the next check as a
        // generic invalid parameter.
        require("ArrivalHoldLookaheadSeconds" !in overrides) { "obsoleteParameter" }
        // An override key must already be a default key. NaN and both infinities are rejected, so
        // an out-of-range comparison later cannot be skipped by a NaN, which makes every
        // comparison false. An empty override map passes.
        require(overrides.keys.all { it in defaults } && overrides.values.all(Double::isFinite)) {
            "invalidPolicyParameter"
        }
        // Kotlin map plus lets right-hand entries win, so an override replaces its default.
        // Because override keys are a subset of the default keys, which equal the name set, the
        // merged key set equals the name set exactly, and param lookups for these names cannot
        // miss.
        val values = defaults + overrides
        // Overrides were already checked, so only a non-finite value coming from the defaults can
        // fail here.
        require(values.values.all(Double::isFinite)) { "invalidPolicyParameter" }
        // Several response and liability weights are bounded together. The absolute-value test
        // lets UpwardSteadyMarginBpm lie anywhere in -3.0..3.0. LongPredictionSeconds is not a
        // range but must equal 120.0 exactly, so any override of it to another value is rejected.
        require(
            values.param("DesiredFirstToStableGapKmh") in 0.10..1.00 &&
                values.param("LongResponseWeight") in 0.0..10.0 &&
                values.param("ReturnLiabilityWeight") in 0.0..100.0 &&
                values.param("NewDoseRiskStress") in 0.0..3.0 &&
                abs(values.param("UpwardSteadyMarginBpm")) <= 3.0 &&
                values.param("WithdrawalResponseWeight") in 0.0..3.0 &&
                values.param("LongPredictionSeconds") == 120.0 &&
                values.param("RoundReopenResponseFraction") in 0.10..0.80 &&
                values.param("UnidentifiedRiseFraction") in 0.0..0.60
        ) { "invalidPolicyConstraint:2" }
        // Closed range, so 0.1 and 5.0 themselves pass.
        require(values.param("MinimumExcitationKmh") in 0.1..5.0) { "invalidPolicyConstraint:3" }
        // AdaptEnabled is pinned to 1.0 here. This check runs before the later 0-or-1 flag check
        // and the calibration-needs-adaptation check, so an AdaptEnabled of 0.0 is reported with
        // this code.
        require(values.param("AdaptEnabled") == 1.0) { "invalidPolicyConstraint:4" }
        require(values.param("UpperDeviationCostScale") in 1.0..2.0) { "invalidPolicyConstraint:5" }
        // Written as two equalities rather than a range so that fractional values such as 0.5
        // fail.
        require(
            values.param("OnlineExecutedCompetitionEnabled") == 0.0 ||
                values.param("OnlineExecutedCompetitionEnabled") == 1.0
        ) { "invalidPolicyConstraint:6" }
        // Plan ceilings are chained: MaxStepKmh ≤ EpisodePlanMaxKmh ≤ 2.0 (group 32) and
        // EpisodePlanMaxKmh ≤ CoursePlanMaxKmh ≤ 4.0. For example, EpisodePlanMaxKmh 1.5 allows
        // CoursePlanMaxKmh anywhere from 1.5 to 4.0.
        require(
            values.param("CoursePlanMaxKmh") >= values.param("EpisodePlanMaxKmh") &&
                values.param("CoursePlanMaxKmh") <= 4.0
        ) { "invalidPolicyConstraint:7" }
        // Together with group 48 this gives 0.05 ≤ CourseRampMinimumRateKmhPerSecond ≤
        // TransitionRateKmhPerSecond ≤ CorrectiveRateKmhPerSecond ≤ 1.0.
        require(
            values.param("CourseRampMinimumRateKmhPerSecond") >= 0.05 &&
                values.param("CourseRampMinimumRateKmhPerSecond") <= values.param("TransitionRateKmhPerSecond")
        ) { "invalidPolicyConstraint:8" }
        // Both upper ends are other parameters. If ChangeCost is 0.2, the range 0.25..0.2 is empty
        // and any MicroActionCost fails. Likewise MinimumPlanBenefit must be at least 0.10 for the
        // micro benefit to pass.
        require(
            values.param("MicroActionCost") in 0.25..values.param("ChangeCost") &&
                values.param("MicroMinimumBenefit") in 0.10..values.param("MinimumPlanBenefit")
        ) { "invalidPolicyConstraint:9" }
        // Bounds the evidence window, slope and heart-rate spread used for micro actions.
        require(
            values.param("MicroEvidenceSeconds") in 12.0..60.0 &&
                values.param("MicroMaxSlope") in 0.02..0.20 &&
                values.param("MicroMaxHrSpreadBpm") in 2.0..8.0
        ) { "invalidPolicyConstraint:10" }
        // The upper bound on SteadyServiceMarginBpm is strict. With ToleranceBpm 5.0, a margin of
        // 4.9 passes and 5.0 fails.
        require(
            values.param("SteadyServiceMarginBpm") >= 0.0 &&
                values.param("SteadyServiceMarginBpm") < values.param("ToleranceBpm") &&
                values.param("SteadyBiasCost") in 0.0..100.0
        ) { "invalidPolicyConstraint:11" }
        // The sum cap couples two parameters. With MaxOutstandingLoadKmh at its own ceiling of 3.0
        // (group 58), ColdPendingReserveKmh can be at most 1.8, not its standalone 2.4.
        require(
            values.param("ColdPendingReserveKmh") in 0.0..2.4 &&
                values.param("MaxOutstandingLoadKmh") + values.param("ColdPendingReserveKmh") <= 4.8
        ) { "invalidPolicyConstraint:12" }
        // Closed range, so both ends are allowed.
        require(values.param("FeedbackEvidenceScale") in 0.02..0.50) { "invalidPolicyConstraint:13" }
        // FeedbackHoldBandBpm must lie in [1.0, ToleranceBpm). ToleranceBpm must therefore exceed
        // 1.0, even though group 35 alone accepts exactly 1.0. At 1.0 no band value can satisfy
        // both sides.
        require(
            values.param("FeedbackHoldBandBpm") >= 1.0 &&
                values.param("FeedbackHoldBandBpm") < values.param("ToleranceBpm") &&
                values.param("EndpointLearningSeconds") in 15.0..180.0 &&
                values.param("EndpointBiasMaxBpm") in 0.0..30.0
        ) { "invalidPolicyConstraint:14" }
        // The lead window must span at least one planning step. Group 21 confines it to 40..50
        // seconds, so with min 42 and max 46 a step of 5 fails (46 − 42 = 4 < 5) while a step of 4
        // passes.
        require(
            values.param("CourseActionLeadMaxSeconds") - values.param("CourseActionLeadMinSeconds") >=
                values.param("PlanningStepSeconds")
        ) { "invalidPolicyConstraint:15" }
        // Closed range in seconds.
        require(
            values.param("MaintenanceMemorySeconds") in 5.0..180.0
        ) { "invalidPolicyConstraint:16" }
        require(
            values.param("ContinuationEvidenceWeight") in 0.0..1.0
        ) { "invalidPolicyConstraint:17" }
        require(
            values.param("PursuitFeedbackFraction") in 0.0..1.0
        ) { "invalidPolicyConstraint:18" }
        // Exact equality: the holding horizon cannot be overridden to any other value.
        require(
            values.param("HoldingHorizonSeconds") == 120.0
        ) { "invalidPolicyConstraint:19" }
        // HorizonSeconds is pinned to 60.0. The later range 15..60 (group 44) and the limits in
        // group 61 are then checked against this fixed value.
        require(
            values.param("HorizonSeconds") == 60.0
        ) { "invalidPolicyConstraint:20" }
        // The lead minimum is at least 40 s and the maximum at most 50 s. The response fraction
        // excludes 0.0 but includes 1.0.
        require(
            values.param("CourseActionLeadMinSeconds") >= 40.0 &&
                values.param("CourseActionLeadMaxSeconds") <= 50.0 &&
                values.param("CourseActionLeadMaxSeconds") >= values.param("CourseActionLeadMinSeconds") &&
                values.param("CourseActionResponseFraction") > 0.0 &&
                values.param("CourseActionResponseFraction") <= 1.0
        ) { "invalidPolicyConstraint:21" }
        // Closed range, so 0.0 turns the weight off without failing.
        require(
            values.param("RecoveryPriorityWeight") in 0.0..4.0
        ) { "invalidPolicyConstraint:22" }
        // A tighter sum cap than group 12. MaxOutstandingLoadKmh 2.8 leaves at most 0.2 for
        // AcquisitionPendingReserveKmh.
        require(
            values.param("AcquisitionPendingReserveKmh") in 0.0..0.6 &&
                values.param("MaxOutstandingLoadKmh") + values.param("AcquisitionPendingReserveKmh") <= 3.0
        ) { "invalidPolicyConstraint:23" }
        // Bounds the cold-start observation scale and the evidence seconds used in the
        // cold-to-warm change.
        require(
            values.param("ColdStartObservationScale") in 0.25..1.0 &&
                values.param("ColdWarmEvidenceSeconds") in 3.0..15.0
        ) { "invalidPolicyConstraint:24" }
        // The first step and the maximum step share the same 0.2..1.2 band. Nothing here orders
        // them against each other.
        require(
            values.param("ColdStartMaxStepKmh") in 0.2..1.2 &&
                values.param("ColdStartFirstStepKmh") in 0.2..1.2 &&
                values.param("ColdStartDelayFraction") in 0.0..1.0 &&
                values.param("ColdStartTauFraction") in 0.0..0.5 &&
                values.param("ColdStartObservationMaxSeconds") in 5.0..30.0
        ) { "invalidPolicyConstraint:25" }
        // The calibration flag must be exactly 0.0 or 1.0, and both of its weights must be
        // fractions.
        require(
            (values.param("P106CalibrationEnabled") == 0.0 || values.param("P106CalibrationEnabled") == 1.0) &&
                values.param("P106PredictionWeight") in 0.0..1.0 &&
                values.param("P106ResidualFeedbackWeight") in 0.0..1.0
        ) { "invalidPolicyConstraint:26" }
        // Same flag rule for generic coverage; the central prior must stay strictly inside (0, 1)
        // at 0.05..0.95.
        require(
            (values.param("P106GenericCoverageEnabled") == 0.0 ||
                values.param("P106GenericCoverageEnabled") == 1.0) &&
                values.param("P106GenericCentralPrior") in 0.05..0.95 &&
                values.param("P106GenericLearningScale") in 0.1..3.0
        ) { "invalidPolicyConstraint:27" }
        // Closed ranges; ForecastBiasPriorScores must be at least 1.0.
        require(
            values.param("ForecastBiasGain") in 0.0..0.50 &&
                values.param("ForecastBiasMaxBpm") in 0.0..8.0 &&
                values.param("ForecastBiasPriorScores") in 1.0..30.0
        ) { "invalidPolicyConstraint:28" }
        // Mutual exclusion: when P106CalibrationEnabled is 1.0, generic coverage must be 0.0 and
        // ForecastBiasGain exactly 0.0. When calibration is 0.0 the other two are free within
        // their own ranges.
        require(
            values.param("P106CalibrationEnabled") == 0.0 || (
                values.param("P106GenericCoverageEnabled") == 0.0 &&
                    values.param("ForecastBiasGain") == 0.0
                )
        ) { "invalidPolicyConstraint:29" }
        // Calibration needs adaptation: AdaptEnabled 0.0 with P106CalibrationEnabled 1.0 fails.
        // Any other pairing passes this check.
        require(
            values.param("AdaptEnabled") != 0.0 || values.param("P106CalibrationEnabled") == 0.0
        ) { "invalidPolicyConstraint:30" }
        // Bounds every bank timing, clock, gain and error parameter. The down reserve allows up to
        // 360 s against 300 s for the up reserve.
        require(
            values.param("BankReserveUpSeconds") in 30.0..300.0 &&
                values.param("BankReserveDownSeconds") in 30.0..360.0 &&
                values.param("BankColdClockFactor") in 0.0..2.0 &&
                values.param("BankAmplitudeClockFactor") in 0.0..1.0 &&
                values.param("BankObservedReleaseGain") in 0.0..1.0 &&
                values.param("BankPacketJumpLimitBpm") in 1.0..8.0 &&
                values.param("BankCoverageErrorBpm") in 2.0..10.0 &&
                values.param("BankIdentificationSpreadBpm") in 0.1..3.0 &&
                values.param("BankInitialReserveCapBpm") in 0.0..20.0
        ) { "invalidPolicyConstraint:31" }
        // Second link of the plan-ceiling chain from group 7. Since MaxStepKmh ≤ EpisodePlanMaxKmh
        // ≤ 2.0, a MaxStepKmh above 2.0 fails here even though group 47 alone allows up to 3.0.
        require(
            values.param("EpisodePlanMaxKmh") >= values.param("MaxStepKmh") &&
                values.param("EpisodePlanMaxKmh") <= 2.0
        ) { "invalidPolicyConstraint:32" }
        // The online response flag must be exactly 0.0 or 1.0, and its maximum weight stays below
        // 0.85.
        require(
            (values.param("OnlineResponseEnabled") == 0.0 || values.param("OnlineResponseEnabled") == 1.0) &&
                values.param("OnlineResponseMaximumWeight") in 0.0..0.85
        ) { "invalidPolicyConstraint:33" }
        // Both values are fractions, including 0.0 and 1.0.
        require(
            values.param("ResponseRiskMargin") in 0.0..1.0 &&
                values.param("SmallActionBenefitFraction") in 0.0..1.0
        ) { "invalidPolicyConstraint:34" }
        // Sets the ToleranceBpm floor at 1.0; group 45 sets its ceiling at 10.0.
        require(
            values.param("SteadyCenterFraction") in 0.0..1.0 &&
                1.0 <= values.param("ToleranceBpm")
        ) { "invalidPolicyConstraint:35" }
        // Closed range in seconds.
        require(
            values.param("DriftEvidenceAgeSeconds") in 3.0..120.0
        ) { "invalidPolicyConstraint:36" }
        // Chain 0.1 ≤ BandTrimMinKmh ≤ BandTrimMaxKmh ≤ MinStepKmh. With MinStepKmh 0.3, a trim
        // maximum of 0.4 fails.
        require(
            values.param("BandTrimMinKmh") >= 0.1 &&
                values.param("BandTrimMaxKmh") >= values.param("BandTrimMinKmh") &&
                values.param("BandTrimMaxKmh") <= values.param("MinStepKmh") &&
                values.param("SlowDriftTauSeconds") in 30.0..300.0 &&
                values.param("SlowDriftMaxBpm") in 0.0..10.0
        ) { "invalidPolicyConstraint:37" }
        // BandMarginBpm must be in [0, ToleranceBpm). ModelProbeLongSeconds must exceed
        // ModelProbeSeconds. UnifiedDecisionVersion must equal 14.0 exactly, so a defaults table
        // with any other value is rejected.
        require(
            values.param("BandMarginBpm") >= 0.0 &&
                values.param("BandMarginBpm") < values.param("ToleranceBpm") &&
                values.param("BandExitWeight") in 1.0..10.0 &&
                values.param("PeakOvershootCost") in 0.0..10.0 &&
                values.param("ModelProbeLongSeconds") > values.param("ModelProbeSeconds") &&
                values.param("ModelProbeLongSeconds") <= 90.0 &&
                values.param("UnifiedDecisionVersion") == 14.0 &&
                values.param("CourseFutureWeight") in 0.0..1.0 &&
                values.param("PendingActionCost") >= 0.0 &&
                values.param("ObservedRiskWeight") in 0.0..2.0 &&
                values.param("ArrivalSlopeCost") >= 0.0
        ) { "invalidPolicyConstraint:38" }
        // Bounds the low-speed load ratio and the speed and width of the load transition.
        require(
            values.param("LowSpeedLoadRatio") in 0.25..1.0 &&
                values.param("LoadTransitionSpeedKmh") in 2.0..7.0 &&
                values.param("LoadTransitionWidthKmh") in 0.25..2.0
        ) { "invalidPolicyConstraint:39" }
        // Floors only; none of these three has an upper bound here.
        require(
            values.param("ResidualFilterSeconds") >= 1.0 &&
                values.param("MaxResidualDisplacementBpm") > 0.0 &&
                values.param("TrendChangeMinimumBpm") >= 1.0
        ) { "invalidPolicyConstraint:40" }
        // Chain 0.1 ≤ CorrectiveMinStepKmh ≤ CorrectiveMaxStepKmh ≤ SevereCorrectionStepKmh ≤ 2.0.
        require(
            values.param("CorrectiveMinStepKmh") >= 0.1 &&
                values.param("CorrectiveMaxStepKmh") >= values.param("CorrectiveMinStepKmh") &&
                values.param("SevereCorrectionStepKmh") >= values.param("CorrectiveMaxStepKmh") &&
                values.param("SevereCorrectionStepKmh") <= 2.0
        ) { "invalidPolicyConstraint:41" }
        // Closed range in bpm per km/h.
        require(
            values.param("InitialGainBpmPerKmh") in 3.0..16.0
        ) { "invalidPolicyConstraint:42" }
        // The down time constant may reach 180 s, longer than the 120 s allowed for the up time
        // constant.
        require(
            values.param("InitialUpTauSeconds") in 8.0..120.0 &&
                values.param("InitialDownTauSeconds") in 8.0..180.0 &&
                values.param("InitialDelaySeconds") in 0.0..30.0
        ) { "invalidPolicyConstraint:43" }
        // Double remainder: the horizon must hold a whole number of planning steps. With the
        // horizon fixed at 60, a step of 4 passes (60 % 4 = 0), while 3.5 fails (60 % 3.5 = 0.5).
        require(
            values.param("HorizonSeconds") in 15.0..60.0 &&
                values.param("PlanningStepSeconds") in 1.0..5.0 &&
                values.param("HorizonSeconds") % values.param("PlanningStepSeconds") == 0.0
        ) { "invalidPolicyConstraint:44" }
        // Closed range up to ToleranceBpm, so HoldBandBpm may equal the tolerance. The tolerance
        // must be positive and at most 10.
        require(
            values.param("HoldBandBpm") in 0.0..values.param("ToleranceBpm") &&
                values.param("ToleranceBpm") > 0.0 &&
                values.param("ToleranceBpm") <= 10.0
        ) { "invalidPolicyConstraint:45" }
        // Bounds the tracking-debt scale in seconds and the maximum tracking weight.
        require(
            values.param("TrackingDebtScaleSeconds") in 1.0..120.0 &&
                values.param("MaximumTrackingWeight") in 1.0..20.0
        ) { "invalidPolicyConstraint:46" }
        // The MinStepKmh range ends at MaxStepKmh, so MinStepKmh greater than MaxStepKmh fails.
        require(values.param("MinStepKmh") in 0.1..values.param("MaxStepKmh") && values.param("MaxStepKmh") <= 3.0 &&
            values.param("CorrectiveMaxStepKmh") <= 3.0
        ) { "invalidPolicyConstraint:47" }
        // Corrective moves may be as fast as, but never slower than, transition moves.
        require(values.param("TransitionRateKmhPerSecond") <= 1.0 && values.param("CorrectiveRateKmhPerSecond") <= 1.0 &&
            values.param("CorrectiveRateKmhPerSecond") >= values.param("TransitionRateKmhPerSecond")
        ) { "invalidPolicyConstraint:48" }
        // Window chain 2 ≤ Burst ≤ Trend ≤ SlowTrend ≤ 60 seconds. Group 56 extends it with
        // SustainedTrendWindowSeconds between SlowTrend and 60.
        require(values.param("BurstWindowSeconds") >= 2.0 && values.param("TrendWindowSeconds") >= values.param("BurstWindowSeconds") &&
            values.param("SlowTrendWindowSeconds") >= values.param("TrendWindowSeconds") && values.param("SlowTrendWindowSeconds") <= 60.0
        ) { "invalidPolicyConstraint:49" }
        // Closed range.
        require(values.param("BurstTravelScale") in 0.5..4.0) { "invalidPolicyConstraint:50" }
        // Only an upper bound on MaxSampleGapSeconds here; group 88 requires it to be positive.
        require(values.param("CommandSpacingSeconds") in 1.0..10.0 && values.param("MaxSampleGapSeconds") <= 3.0
        ) { "invalidPolicyConstraint:51" }
        // ObserverGain lies in (0, 1] with zero excluded.
        require(
            values.param("ObserverGain") > 0.0 && values.param("ObserverGain") <= 1.0 &&
                values.param("EnsembleFloor") in 0.0..0.5 &&
                (values.param("AdaptEnabled") == 0.0 || values.param("AdaptEnabled") == 1.0)
        ) { "invalidPolicyConstraint:52" }
        // Baseline min and max must both stay within 30..150 bpm, with min strictly below max.
        require(values.param("BaselineMinBpm") >= 30.0 && values.param("BaselineMaxBpm") <= 150.0 &&
            values.param("BaselineMinBpm") < values.param("BaselineMaxBpm")
        ) { "invalidPolicyConstraint:53" }
        // Fractions ordered 0 < warning < stop ≤ 0.90; equal warning and stop fractions fail.
        require(values.param("WarningHrFraction") > 0.0 && values.param("WarningHrFraction") < values.param("StopHrFraction") &&
            values.param("StopHrFraction") <= 0.90
        ) { "invalidPolicyConstraint:54" }
        // The floor is max(120, 2·delay + 5). Group 43 caps InitialDelaySeconds at 30, which gives
        // at most 65, so the floor is 120 for any delay that reaches this check.
        require(values.param("HistorySeconds") >= max(120.0, values.param("InitialDelaySeconds") * 2.0 + 5.0) &&
            values.param("HistorySeconds") <= 600.0
        ) { "invalidPolicyConstraint:55" }
        // Last link of the window chain from group 49.
        require(
            values.param("SustainedTrendWindowSeconds") >= values.param("SlowTrendWindowSeconds") &&
                values.param("SustainedTrendWindowSeconds") <= 60.0
        ) { "invalidPolicyConstraint:56" }
        // The spacing range ends at ModelProbeSeconds, so probe spacing never exceeds the probe
        // length.
        require(
            values.param("ModelProbeSeconds") in 6.0..30.0 &&
                values.param("ModelProbeSpacingSeconds") in 2.0..values.param("ModelProbeSeconds")
        ) { "invalidPolicyConstraint:57" }
        // MaxOutstandingLoadKmh also appears in the sum caps of groups 12 and 23, which can
        // tighten it further.
        require(values.param("MaxOutstandingLoadKmh") in 0.30..3.0 && values.param(
                "CourseLeadTauFraction"
            ) in 0.20..1.0
        ) { "invalidPolicyConstraint:58" }
        // NearTargetStepKmh must lie inclusively between the regular minimum and maximum step.
        require(values.param("NearTargetStepKmh") >= values.param("MinStepKmh") && values.param(
                "NearTargetStepKmh"
            ) <= values.param("MaxStepKmh")
        ) { "invalidPolicyConstraint:59" }
        // SevereErrorBpm must be strictly above ToleranceBpm; equal values fail.
        require(
            values.param("SevereErrorBpm") > values.param("ToleranceBpm") && values.param(
                "TrendTransientSeconds"
            ) in 1.0..10.0 &&
                values.param("ReversalWindowSeconds") in 30.0..300.0
        ) { "invalidPolicyConstraint:60" }
        // With HorizonSeconds fixed at 60, ModelProbeLongSeconds can be at most 60 despite its 90
        // cap in group 38. InitialDelaySeconds can be at most 30.
        require(
            values.param("HorizonSeconds") >= values.param("ModelProbeLongSeconds") &&
                values.param("HorizonSeconds") >= values.param("InitialDelaySeconds") * 2.0
        ) { "invalidPolicyConstraint:61" }
        // From here each group checks a single parameter's sign: a strict > 0.0 where zero is not
        // accepted, and ≥ 0.0 for the costs and rates below where zero is allowed.
        require(values.param("MinStepKmh") > 0.0) { "invalidPolicyConstraint:62" }
        require(values.param("MaxStepKmh") > 0.0) { "invalidPolicyConstraint:63" }
        require(values.param("CorrectiveMaxStepKmh") > 0.0) { "invalidPolicyConstraint:64" }
        require(values.param("TransitionRateKmhPerSecond") > 0.0) { "invalidPolicyConstraint:65" }
        require(values.param("CorrectiveRateKmhPerSecond") > 0.0) { "invalidPolicyConstraint:66" }
        require(values.param("CommandSpacingSeconds") > 0.0) { "invalidPolicyConstraint:67" }
        require(values.param("RapidLookaheadSeconds") > 0.0) { "invalidPolicyConstraint:68" }
        require(values.param("BurstWindowSeconds") > 0.0) { "invalidPolicyConstraint:69" }
        require(values.param("TrendWindowSeconds") > 0.0) { "invalidPolicyConstraint:70" }
        require(values.param("SlowTrendWindowSeconds") > 0.0) { "invalidPolicyConstraint:71" }
        require(values.param("BurstSlope") > 0.0) { "invalidPolicyConstraint:72" }
        require(values.param("BurstChangeBpm") > 0.0) { "invalidPolicyConstraint:73" }
        require(values.param("RapidSlope") > 0.0) { "invalidPolicyConstraint:74" }
        require(values.param("TrendEvidenceSeconds") > 0.0) { "invalidPolicyConstraint:75" }
        require(values.param("MaxTrend") > 0.0) { "invalidPolicyConstraint:76" }
        require(values.param("MaxResidualRate") > 0.0) { "invalidPolicyConstraint:77" }
        require(values.param("ResidualDecaySeconds") > 0.0) { "invalidPolicyConstraint:78" }
        require(values.param("FilterSeconds") > 0.0) { "invalidPolicyConstraint:79" }
        require(values.param("BiasInnovationLimitBpm") > 0.0) { "invalidPolicyConstraint:80" }
        require(values.param("ModelNoiseBpm") > 0.0) { "invalidPolicyConstraint:81" }
        require(values.param("ScoreMemorySeconds") > 0.0) { "invalidPolicyConstraint:82" }
        require(values.param("InnovationClipBpm") > 0.0) { "invalidPolicyConstraint:83" }
        require(values.param("MinimumExcitationKmh") > 0.0) { "invalidPolicyConstraint:84" }
        require(values.param("HistorySeconds") > 0.0) { "invalidPolicyConstraint:85" }
        require(values.param("SafeSpeedMax") > 0.0) { "invalidPolicyConstraint:86" }
        require(values.param("SpeedToleranceKmh") > 0.0) { "invalidPolicyConstraint:87" }
        require(values.param("MaxSampleGapSeconds") > 0.0) { "invalidPolicyConstraint:88" }
        require(values.param("WarningSeconds") > 0.0) { "invalidPolicyConstraint:89" }
        require(values.param("RecoverySpeed") > 0.0) { "invalidPolicyConstraint:90" }
        require(values.param("UnchangedHrCheckSeconds") > 0.0) { "invalidPolicyConstraint:91" }
        require(values.param("UnchangedHrSpeedSpan") > 0.0) { "invalidPolicyConstraint:92" }
        require(values.param("BoundNoticeSeconds") > 0.0) { "invalidPolicyConstraint:93" }
        // Non-negative cost and rate terms; zero is accepted for each.
        require(values.param("BurstTravelScale") >= 0.0) { "invalidPolicyConstraint:94" }
        require(values.param("TerminalWeight") >= 0.0) { "invalidPolicyConstraint:95" }
        require(values.param("ChangeCost") >= 0.0) { "invalidPolicyConstraint:96" }
        require(values.param("SpeedVariationCost") >= 0.0) { "invalidPolicyConstraint:97" }
        require(values.param("StepSizeCost") >= 0.0) { "invalidPolicyConstraint:98" }
        require(values.param("ReversalCost") >= 0.0) { "invalidPolicyConstraint:99" }
        require(values.param("MinimumPlanBenefit") >= 0.0) { "invalidPolicyConstraint:100" }
        require(values.param("BiasAdaptRate") >= 0.0) { "invalidPolicyConstraint:101" }
        // Returns the merged map built by plus, a new map, so the caller's defaults and overrides
        // maps are not changed.
        return values
    }

    /**
     * getValue throws NoSuchElementException rather than IllegalArgumentException for a name
     * absent from the map.
     */
    private fun Map<String, Double>.param(name: String): Double =
        getValue(name)
}

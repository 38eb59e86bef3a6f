/*
 * Holds a fixed set of named numeric tuning values and checks them once, when an instance is
 * built. Construction starts from every default in the companion's definitions table and lays the
 * caller's overrides on top. It then checks each resolved value against its inclusive bounds,
 * checks listed keys for whole numbers, and checks several cross-key orderings. Any breach throws
 * IllegalArgumentException through require, so every instance that exists has passed all of these
 * checks. Afterwards the resolved map is private and never changes: each typed property reads one
 * key from it, and toMap hands out a copy.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.floor

/**
 * The overrides argument is only read while the properties initialize and is not kept as a
 * property. An empty map, which is the default, yields every default value.
 */
class TreadmillInclineHeartParameters(overrides: Map<String, Double> = emptyMap()) {
    /** Set when the overrides hold at least 70 keys but no SmallErrorBpm. */
    val legacyParameterSnapshot: Boolean =
        overrides.size >= 70 && !overrides.containsKey("SmallErrorBpm")

    /**
     * One row of the definitions table: the value used when no override is given, plus the
     * inclusive bounds that every resolved value must fall within. Nothing here enforces minimum
     * <= default <= maximum. A default is still checked at every construction where its key is not
     * overridden, so an out-of-range default would make the no-argument constructor throw.
     */
    data class Definition(
        val default: Double,
        val minimum: Double,
        val maximum: Double
    )

    /**
     * Built in two passes whose order matters: defaults go in first so every definitions key is
     * present, then overrides replace them key by key. The later checks call getValue on many keys
     * and rely on that first pass. The trailing toMap copies the checked result into the stored
     * map.
     */
    private val values: Map<String, Double> = buildMap {
        // Only each row's default is used here; the bounds are applied after the overrides are
        // merged.
        definitions.forEach { (key, definition) -> put(key, definition.default) }
        // Overrides are applied in the caller's map order. A Map holds each key once, so each key
        // is set at most once in this loop.
        overrides.forEach { (key, value) ->
            if (key in setOf("MinSpeed", "MaxSpeed", "MinIncline", "MaxIncline")) return@forEach
            // Any other key missing from the table fails here. For example, a misspelt
            // "DeadBandBpm" throws instead of being ignored.
            require(key in definitions) { "Unknown V10 parameter: $key" }
            // NaN and both infinities get their own message here. The range check would fail them
            // anyway, since NaN compares false against every bound.
            require(value.isFinite()) { "Non-finite V10 parameter: $key" }
            // Replaces the default stored by the first pass.
            put(key, value)
        }
    }.also { resolved ->
        resolved.forEach { (key, value) ->
            val definition = definitions.getValue(key)
            // Bounds are inclusive at both ends: DeadbandBpm accepts 3.0 and 10.0 but not 10.01.
            // buildMap keeps insertion order, so the first failing key in definitions order is the
            // one reported.
            require(value in definition.minimum..definition.maximum) {
                "V10 parameter out of range: $key"
            }
            // floor(3.0) == 3.0 passes, while 2.5 floors to 2.0 and fails. The range is checked
            // first, so a fractional value that is also out of range reports the range message.
            if (key in integerKeys) {
                require(value == floor(value)) { "V10 parameter must be integer: $key" }
            }
        }
        // Cross-key rules run on the merged map, so an override that is valid alone can still
        // clash with a default. For example, TrendFastSeconds = 20 fits its 2–30 range but exceeds
        // the default TrendSlowSeconds of 16. Equal values pass. Every cross-key failure shares
        // one message that names no key.
        require(resolved.getValue("TrendSlowSeconds") >= resolved.getValue("TrendFastSeconds")) {
            "Conflicting V10 parameters"
        }
        // Strict: equal values fail. The two ranges overlap from 20 to 30, so 25 against 22 fails.
        require(resolved.getValue("MinLearnLagSeconds") < resolved.getValue("MaxLearnLagSeconds")) {
            "Conflicting V10 parameters"
        }
        // Defaults give 110 > max(55, 23 + 10 = 33) = 55. If OutcomeObserveMinSeconds is raised to
        // 45, the bar becomes max(55, 55) = 55. If MaxLearnLagSeconds is raised to 75,
        // MaxLearningSeconds must be above 75, which its ceiling of 120 allows.
        require(resolved.getValue("MaxLearningSeconds") >
            maxOf(resolved.getValue("MaxLearnLagSeconds"), resolved.getValue("OutcomeObserveMinSeconds") + 10)) {
            "Conflicting V10 parameters"
        }
        // Defaults give 40 >= max(8, 10) = 10. MinActionDownSeconds may go up to 60, so setting it
        // to 50 against the default of 40 fails unless MaxAdaptiveObserveSeconds is raised as
        // well.
        require(resolved.getValue("MaxAdaptiveObserveSeconds") >=
            maxOf(resolved.getValue("MinActionUpSeconds"), resolved.getValue("MinActionDownSeconds"))) {
            "Conflicting V10 parameters"
        }
        // Together with the next rule this gives small < large < very large, strictly. With the
        // current ranges (1–5, 6–15 and 16–40) any in-range values already satisfy both rules;
        // they only come into play if those ranges are widened until they overlap.
        require(resolved.getValue("SmallErrorBpm") <
            resolved.getValue("LargeErrorBpm")) { "Conflicting V10 parameters" }
        require(resolved.getValue("LargeErrorBpm") <
            resolved.getValue("VeryLargeErrorBpm")) { "Conflicting V10 parameters" }
        // PreviewMinSeconds may reach 18 while PreviewMaxSeconds may drop to 15, so 18 against 15
        // fails. Equal values pass.
        require(resolved.getValue("PreviewMinSeconds") <= resolved.getValue("PreviewMaxSeconds")) {
            "Conflicting V10 parameters"
        }
        // Both keys default to 10, which passes because equality is allowed. Lowering only
        // PrepMaxSeconds below 10 fails.
        require(resolved.getValue("PrepMinSeconds") <= resolved.getValue("PrepMaxSeconds")) {
            "Conflicting V10 parameters"
        }
        // Defaults give 12 <= 40. MaxAdaptiveObserveSeconds may drop to 15 while this interval may
        // reach 35, so changing either key alone can break the rule.
        require(resolved.getValue("PreemptiveMinActionIntervalSeconds") <=
            resolved.getValue("MaxAdaptiveObserveSeconds")) { "Conflicting V10 parameters" }
        // A fixed floor, not a comparison with another key. The key's own range starts at 8, so
        // any in-range value meets it.
        require(resolved.getValue("PredictiveMaxHorizonSeconds") >=
            6.0) { "Conflicting V10 parameters" }
        // Defaults give 1 <= 2. Both are whole-number keys, so lowering
        // SingleAxisComfortInclineStep to 1 holds PreemptiveMaxInclineStep at 1.
        require(resolved.getValue("PreemptiveMaxInclineStep") <=
            resolved.getValue("SingleAxisComfortInclineStep")) { "Conflicting V10 parameters" }
    }.toMap()

    /**
     * Returns a new map with every definitions key and its resolved value; the four skipped keys
     * never appear in it. Passing the result back as overrides rebuilds the same values. Because
     * the result contains SmallErrorBpm, such a rebuild always has legacyParameterSnapshot false.
     */
    fun toMap(): Map<String, Double> = values.toMap()

    /**
     * Each property below looks up one key on every read, and getValue can't miss because every
     * definitions key received a default. Flag keys like this one come back as a Double that the
     * range and whole-number checks restrict to exactly 0.0 or 1.0, so callers compare numbers,
     * not booleans.
     */
    val actuationEnabled get() = values.getValue("ActuationEnabled")
    val hardwareActuationEnabled get() = values.getValue("HardwareActuationEnabled")
    val deadbandBpm get() = values.getValue("DeadbandBpm")
    val confirmOutsideSeconds get() = values.getValue("ConfirmOutsideSeconds")
    val hrFilterSeconds get() = values.getValue("HrFilterSeconds")
    /**
     * Any instance has trendFastSeconds <= trendSlowSeconds.
     */
    val trendFastSeconds get() = values.getValue("TrendFastSeconds")
    val trendSlowSeconds get() = values.getValue("TrendSlowSeconds")
    val predictionHorizonFraction get() = values.getValue("PredictionHorizonFraction")
    val maxTrendLeadBpm get() = values.getValue("MaxTrendLeadBpm")
    val defaultRiseLagSeconds get() = values.getValue("DefaultRiseLagSeconds")
    val defaultFallLagSeconds get() = values.getValue("DefaultFallLagSeconds")
    /**
     * Any instance has minLearnLagSeconds < maxLearnLagSeconds < maxLearningSeconds, all strict.
     * The last step follows from the max() rule in the constructor.
     */
    val minLearnLagSeconds get() = values.getValue("MinLearnLagSeconds")
    val maxLearnLagSeconds get() = values.getValue("MaxLearnLagSeconds")
    val maxLearningSeconds get() = values.getValue("MaxLearningSeconds")
    val responseDetectBpm get() = values.getValue("ResponseDetectBpm")
    val responseDetectSlope get() = values.getValue("ResponseDetectSlope")
    val gainReferenceBpmPerUnit get() = values.getValue("GainReferenceBpmPerUnit")
    /**
     * Both action intervals are at most maxAdaptiveObserveSeconds in any instance.
     */
    val minActionUpSeconds get() = values.getValue("MinActionUpSeconds")
    val minActionDownSeconds get() = values.getValue("MinActionDownSeconds")
    val riseObserveFraction get() = values.getValue("RiseObserveFraction")
    val fallObserveFraction get() = values.getValue("FallObserveFraction")
    val fastRiseTrend get() = values.getValue("FastRiseTrend")
    val fastFallTrend get() = values.getValue("FastFallTrend")
    val nearTargetTrendGuardBpm get() = values.getValue("NearTargetTrendGuardBpm")
    val maxSpeedUpStep get() = values.getValue("MaxSpeedUpStep")
    val maxSpeedDownStep get() = values.getValue("MaxSpeedDownStep")
    /**
     * The incline step keys are whole numbers from 0 to 3, so 0.0 is a possible value. The speed
     * steps beside them may be fractional.
     */
    val maxInclineUpStep get() = values.getValue("MaxInclineUpStep")
    val maxInclineDownStep get() = values.getValue("MaxInclineDownStep")
    val reverseProtectSeconds get() = values.getValue("ReverseProtectSeconds")
    val reverseUrgentGapBpm get() = values.getValue("ReverseUrgentGapBpm")
    val urgentOvershootBpm get() = values.getValue("UrgentOvershootBpm")
    val unobservedLoadBudget get() = values.getValue("UnobservedLoadBudget")
    val unobservedBudgetWindowSeconds get() = values.getValue("UnobservedBudgetWindowSeconds")
    /**
     * Another 0.0-or-1.0 flag. prepMaxActions below is also a whole number, from 0 to 4.
     */
    val prepEnabled get() = values.getValue("PrepEnabled")
    /**
     * prepMinSeconds <= prepMaxSeconds holds in any instance, and both may be 0.
     */
    val prepMinSeconds get() = values.getValue("PrepMinSeconds")
    val prepMaxSeconds get() = values.getValue("PrepMaxSeconds")
    val prepMaxBpm get() = values.getValue("PrepMaxBpm")
    val prepActivationBpm get() = values.getValue("PrepActivationBpm")
    val prepMaxSpeedStep get() = values.getValue("PrepMaxSpeedStep")
    val prepMaxInclineStep get() = values.getValue("PrepMaxInclineStep")
    val prepMaxActions get() = values.getValue("PrepMaxActions")
    val prepObserveSeconds get() = values.getValue("PrepObserveSeconds")
    val initialObserveSeconds get() = values.getValue("InitialObserveSeconds")
    val stageObserveSeconds get() = values.getValue("StageObserveSeconds")
    val maxActuatorWaitSeconds get() = values.getValue("MaxActuatorWaitSeconds")
    val maxSampleGapSeconds get() = values.getValue("MaxSampleGapSeconds")
    val maxHeartAgeSeconds get() = values.getValue("MaxHeartAgeSeconds")
    val stopFraction get() = values.getValue("StopFraction")
    val absoluteStopBpm get() = values.getValue("AbsoluteStopBpm")
    val previewLagFraction get() = values.getValue("PreviewLagFraction")
    val previewDeltaSecondsPerBpm get() = values.getValue("PreviewDeltaSecondsPerBpm")
    val previewMaxDeltaBonusSeconds get() = values.getValue("PreviewMaxDeltaBonusSeconds")
    val previewTrendAdjustmentLimitSeconds get() = values.getValue("PreviewTrendAdjustmentLimitSeconds")
    /**
     * previewMinSeconds <= previewMaxSeconds holds in any instance.
     */
    val previewMinSeconds get() = values.getValue("PreviewMinSeconds")
    val previewMaxSeconds get() = values.getValue("PreviewMaxSeconds")
    val previewMaxStageFraction get() = values.getValue("PreviewMaxStageFraction")
    val stageAdvanceSeconds get() = values.getValue("StageAdvanceSeconds")
    val settleObserveSeconds get() = values.getValue("SettleObserveSeconds")
    val fastApproachGapBpm get() = values.getValue("FastApproachGapBpm")
    val fastApproachIntervalSeconds get() = values.getValue("FastApproachIntervalSeconds")
    val nearTargetObserveSeconds get() = values.getValue("NearTargetObserveSeconds")
    val inclineEngageGapBpm get() = values.getValue("InclineEngageGapBpm")
    val stallAssistSeconds get() = values.getValue("StallAssistSeconds")
    val onTrackMinTrend get() = values.getValue("OnTrackMinTrend")
    val onTrackArrivalSeconds get() = values.getValue("OnTrackArrivalSeconds")
    val maxTrendWaitSeconds get() = values.getValue("MaxTrendWaitSeconds")
    val comfortSpeedMax get() = values.getValue("ComfortSpeedMax")
    /**
     * smallErrorBpm < largeErrorBpm < veryLargeErrorBpm holds in any instance. SmallErrorBpm is
     * also the key whose absence from a large override map sets legacyParameterSnapshot.
     */
    val smallErrorBpm get() = values.getValue("SmallErrorBpm")
    val largeErrorBpm get() = values.getValue("LargeErrorBpm")
    val veryLargeErrorBpm get() = values.getValue("VeryLargeErrorBpm")
    val singleAxisGapBpm get() = values.getValue("SingleAxisGapBpm")
    val minSpeedActionSeconds get() = values.getValue("MinSpeedActionSeconds")
    val minInclineActionSeconds get() = values.getValue("MinInclineActionSeconds")
    val speedFeedbackTolerance get() = values.getValue("SpeedFeedbackTolerance")
    val unobservedDownBudget get() = values.getValue("UnobservedDownBudget")
    val maxSpeedIncreasePerMinute get() = values.getValue("MaxSpeedIncreasePerMinute")
    val maxSpeedDecreasePerMinute get() = values.getValue("MaxSpeedDecreasePerMinute")
    val maxInclineIncreasePerMinute get() = values.getValue("MaxInclineIncreasePerMinute")
    val maxInclineDecreasePerMinute get() = values.getValue("MaxInclineDecreasePerMinute")
    val warmupMaxSpeedStep get() = values.getValue("WarmupMaxSpeedStep")
    val warmupMaxInclineStep get() = values.getValue("WarmupMaxInclineStep")
    /**
     * The range is the single point 0.1, so any other override fails construction and this always
     * returns 0.1.
     */
    val minSpeedFineStep get() = values.getValue("MinSpeedFineStep")
    val fullStepGapBpm get() = values.getValue("FullStepGapBpm")
    val downObserveExtraSeconds get() = values.getValue("DownObserveExtraSeconds")
    /**
     * Never less than minActionUpSeconds, minActionDownSeconds or
     * preemptiveMinActionIntervalSeconds.
     */
    val maxAdaptiveObserveSeconds get() = values.getValue("MaxAdaptiveObserveSeconds")
    val personalizationStartSeconds get() = values.getValue("PersonalizationStartSeconds")
    /**
     * Whole number from 1 to 10.
     */
    val personalizationMinResponses get() = values.getValue("PersonalizationMinResponses")
    val personalObserveRatio get() = values.getValue("PersonalObserveRatio")
    val personalUrgencyDiscount get() = values.getValue("PersonalUrgencyDiscount")
    val largeStepRestSeconds get() = values.getValue("LargeStepRestSeconds")
    val responseLookaheadSeconds get() = values.getValue("ResponseLookaheadSeconds")
    val responseFractionPerAction get() = values.getValue("ResponseFractionPerAction")
    val maxTargetResponsePerAction get() = values.getValue("MaxTargetResponsePerAction")
    val outcomeObserveMinSeconds get() = values.getValue("OutcomeObserveMinSeconds")
    val outcomeObserveLagExtraSeconds get() = values.getValue("OutcomeObserveLagExtraSeconds")
    val minCleanObservationSeconds get() = values.getValue("MinCleanObservationSeconds")
    val maxObservedResponseBpm get() = values.getValue("MaxObservedResponseBpm")
    val minOutcomeResponseBpm get() = values.getValue("MinOutcomeResponseBpm")
    val maxLearningBaselineTrend get() = values.getValue("MaxLearningBaselineTrend")
    val minLearnedResponsePerUnit get() = values.getValue("MinLearnedResponsePerUnit")
    val maxLearnedResponsePerUnit get() = values.getValue("MaxLearnedResponsePerUnit")
    /**
     * Both model counts are whole numbers, from 10 to 100 and from 4 to 20.
     */
    val maxModelObservations get() = values.getValue("MaxModelObservations")
    val minSeparatedModelSamples get() = values.getValue("MinSeparatedModelSamples")
    val minModelSingularRatio get() = values.getValue("MinModelSingularRatio")
    val modelRidgeLambda get() = values.getValue("ModelRidgeLambda")
    val startupLoadDoseCap get() = values.getValue("StartupLoadDoseCap")
    val startupAcclimationSeconds get() = values.getValue("StartupAcclimationSeconds")
    val nearGoalConfirmSeconds get() = values.getValue("NearGoalConfirmSeconds")
    val onTrackDecelerationTolerance get() = values.getValue("OnTrackDecelerationTolerance")
    val predictiveLagFraction get() = values.getValue("PredictiveLagFraction")
    /**
     * Never below 8 by its range, which also meets the constructor's floor of 6.
     */
    val predictiveMaxHorizonSeconds get() = values.getValue("PredictiveMaxHorizonSeconds")
    val predictiveMaxSlopeLeadBpm get() = values.getValue("PredictiveMaxSlopeLeadBpm")
    val predictiveSlopeThreshold get() = values.getValue("PredictiveSlopeThreshold")
    val predictiveSlowTrendFraction get() = values.getValue("PredictiveSlowTrendFraction")
    val predictiveCrossMarginBpm get() = values.getValue("PredictiveCrossMarginBpm")
    val predictiveUncertaintyFraction get() = values.getValue("PredictiveUncertaintyFraction")
    val preemptiveStartDistanceBpm get() = values.getValue("PreemptiveStartDistanceBpm")
    val preemptiveConfirmSeconds get() = values.getValue("PreemptiveConfirmSeconds")
    val preemptiveCooldownSeconds get() = values.getValue("PreemptiveCooldownSeconds")
    val preemptiveObserveSeconds get() = values.getValue("PreemptiveObserveSeconds")
    /**
     * At most maxAdaptiveObserveSeconds in any instance.
     */
    val preemptiveMinActionIntervalSeconds get() =
        values.getValue("PreemptiveMinActionIntervalSeconds")
    val preemptiveReverseMinSeconds get() = values.getValue("PreemptiveReverseMinSeconds")
    val preemptiveUrgentCrossBpm get() = values.getValue("PreemptiveUrgentCrossBpm")
    val preemptiveMaxSpeedStep get() = values.getValue("PreemptiveMaxSpeedStep")
    /**
     * Whole number, 1 or 2, and never greater than singleAxisComfortInclineStep.
     */
    val preemptiveMaxInclineStep get() = values.getValue("PreemptiveMaxInclineStep")
    val preemptiveMinimumDemandBpm get() = values.getValue("PreemptiveMinimumDemandBpm")
    val axisStaggerSeconds get() = values.getValue("AxisStaggerSeconds")
    val singleAxisComfortInclineStep get() = values.getValue("SingleAxisComfortInclineStep")
    val speedDiscomfortPenalty get() = values.getValue("SpeedDiscomfortPenalty")
    val inclineDiscomfortPenalty get() = values.getValue("InclineDiscomfortPenalty")
    val axisSwitchPenalty get() = values.getValue("AxisSwitchPenalty")
    val axisDiversityMinInclineActions get() = values.getValue("AxisDiversityMinInclineActions")
    val axisDiversityRatio get() = values.getValue("AxisDiversityRatio")
    val axisDiversityCredit get() = values.getValue("AxisDiversityCredit")
    /**
     * Kept between 0.9 and 1.0 inclusive, so 1.0 is allowed.
     */
    val continualLearningRetention get() = values.getValue("ContinualLearningRetention")
    /**
     * Whole number from 1 to 10.
     */
    val predictiveMinGainEvidence get() = values.getValue("PredictiveMinGainEvidence")
    val predictivePendingGainFraction get() = values.getValue("PredictivePendingGainFraction")
    val predictiveMaxPendingBpm get() = values.getValue("PredictiveMaxPendingBpm")

    companion object {
        // Keys whose resolved value must equal its own floor. The check walks the resolved map, so
        // a name listed here applies only if it is also a key in definitions.
        private val integerKeys = setOf(
            "ActuationEnabled", "HardwareActuationEnabled", "PrepEnabled",
            "MaxInclineUpStep", "MaxInclineDownStep", "PrepMaxInclineStep",
            "PrepMaxActions", "MaxInclineIncreasePerMinute",
            "MaxInclineDecreasePerMinute", "WarmupMaxInclineStep",
            "MaxModelObservations", "MinSeparatedModelSamples",
            "PersonalizationMinResponses", "PreemptiveMaxInclineStep",
            "SingleAxisComfortInclineStep", "PredictiveMinGainEvidence",
            "AxisDiversityMinInclineActions"
        )

        // The only source of accepted keys. Each row decides that an override for the key is
        // allowed, supplies its starting value, and sets its inclusive bounds. The table is
        // public, so callers can read defaults and bounds without building an instance. A new
        // row's default must fit its own range and every cross-key rule above, or the no-argument
        // constructor throws. It also needs a property added above to be readable by name rather
        // than only through toMap.
        val definitions: Map<String, Definition> = mapOf(
            "ActuationEnabled" to Definition(1.0, 0.0, 1.0),
            "HardwareActuationEnabled" to Definition(1.0, 0.0, 1.0),
            "DeadbandBpm" to Definition(5.0, 3.0, 10.0),
            "ConfirmOutsideSeconds" to Definition(3.0, 2.0, 20.0),
            "HrFilterSeconds" to Definition(3.0, 2.0, 15.0),
            "TrendFastSeconds" to Definition(6.0, 2.0, 30.0),
            "TrendSlowSeconds" to Definition(16.0, 2.0, 60.0),
            "PredictionHorizonFraction" to Definition(0.8, 0.0, 1.0),
            "MaxTrendLeadBpm" to Definition(10.0, 0.0, 15.0),
            "DefaultRiseLagSeconds" to Definition(24.0, 8.0, 55.0),
            "DefaultFallLagSeconds" to Definition(34.0, 8.0, 60.0),
            "MinLearnLagSeconds" to Definition(8.0, 5.0, 30.0),
            "MaxLearnLagSeconds" to Definition(55.0, 20.0, 75.0),
            "MaxLearningSeconds" to Definition(110.0, 30.0, 120.0),
            "ResponseDetectBpm" to Definition(1.4, 0.5, 8.0),
            "ResponseDetectSlope" to Definition(0.035, 0.0, 0.5),
            "GainReferenceBpmPerUnit" to Definition(3.0, 0.5, 10.0),
            "MinActionUpSeconds" to Definition(8.0, 8.0, 40.0),
            "MinActionDownSeconds" to Definition(10.0, 8.0, 60.0),
            "RiseObserveFraction" to Definition(0.5, 0.35, 1.5),
            "FallObserveFraction" to Definition(0.65, 0.6, 2.0),
            "FastRiseTrend" to Definition(0.32, 0.05, 2.0),
            "FastFallTrend" to Definition(0.2, 0.05, 2.0),
            "NearTargetTrendGuardBpm" to Definition(12.0, 6.0, 30.0),
            "MaxSpeedUpStep" to Definition(0.3, 0.1, 0.6),
            "MaxSpeedDownStep" to Definition(0.3, 0.1, 0.5),
            "MaxInclineUpStep" to Definition(3.0, 0.0, 3.0),
            "MaxInclineDownStep" to Definition(3.0, 0.0, 3.0),
            "ReverseProtectSeconds" to Definition(22.0, 10.0, 120.0),
            "ReverseUrgentGapBpm" to Definition(16.0, 8.0, 30.0),
            "UrgentOvershootBpm" to Definition(16.0, 8.0, 30.0),
            "UnobservedLoadBudget" to Definition(5.1, 1.0, 8.0),
            "UnobservedBudgetWindowSeconds" to Definition(55.0, 30.0, 180.0),
            "PrepEnabled" to Definition(1.0, 0.0, 1.0),
            "PrepMinSeconds" to Definition(10.0, 0.0, 65.0),
            "PrepMaxSeconds" to Definition(10.0, 0.0, 65.0),
            "PrepMaxBpm" to Definition(7.0, 0.0, 12.0),
            "PrepActivationBpm" to Definition(1.2, 0.5, 10.0),
            "PrepMaxSpeedStep" to Definition(0.3, 0.1, 0.3),
            "PrepMaxInclineStep" to Definition(3.0, 0.0, 3.0),
            "PrepMaxActions" to Definition(2.0, 0.0, 4.0),
            "PrepObserveSeconds" to Definition(18.0, 10.0, 65.0),
            "InitialObserveSeconds" to Definition(3.0, 0.0, 20.0),
            "StageObserveSeconds" to Definition(3.0, 0.0, 20.0),
            "MaxActuatorWaitSeconds" to Definition(90.0, 15.0, 120.0),
            "MaxSampleGapSeconds" to Definition(15.0, 0.1, 60.0),
            "MaxHeartAgeSeconds" to Definition(12.0, 0.1, 60.0),
            "StopFraction" to Definition(0.85, 0.65, 0.95),
            "AbsoluteStopBpm" to Definition(165.0, 110.0, 190.0),
            "PreviewLagFraction" to Definition(0.65, 0.3, 1.0),
            "PreviewDeltaSecondsPerBpm" to Definition(0.35, 0.0, 0.8),
            "PreviewMaxDeltaBonusSeconds" to Definition(8.0, 0.0, 15.0),
            "PreviewTrendAdjustmentLimitSeconds" to Definition(6.0, 0.0, 12.0),
            "PreviewMinSeconds" to Definition(6.0, 0.0, 18.0),
            "PreviewMaxSeconds" to Definition(36.0, 15.0, 60.0),
            "PreviewMaxStageFraction" to Definition(0.55, 0.15, 0.65),
            "StageAdvanceSeconds" to Definition(10.0, 0.0, 30.0),
            "SettleObserveSeconds" to Definition(3.0, 2.0, 20.0),
            "FastApproachGapBpm" to Definition(16.0, 10.0, 40.0),
            "FastApproachIntervalSeconds" to Definition(10.0, 8.0, 30.0),
            "NearTargetObserveSeconds" to Definition(25.0, 12.0, 45.0),
            "InclineEngageGapBpm" to Definition(8.0, 5.0, 25.0),
            "StallAssistSeconds" to Definition(15.0, 5.0, 60.0),
            "OnTrackMinTrend" to Definition(0.06, 0.025, 0.5),
            "OnTrackArrivalSeconds" to Definition(20.0, 5.0, 45.0),
            "MaxTrendWaitSeconds" to Definition(10.0, 5.0, 30.0),
            "ComfortSpeedMax" to Definition(5.0, 3.0, 5.5),
            "SmallErrorBpm" to Definition(3.0, 1.0, 5.0),
            "LargeErrorBpm" to Definition(10.0, 6.0, 15.0),
            "VeryLargeErrorBpm" to Definition(20.0, 16.0, 40.0),
            "SingleAxisGapBpm" to Definition(8.0, 1.0, 16.0),
            "MinSpeedActionSeconds" to Definition(9.0, 8.0, 60.0),
            "MinInclineActionSeconds" to Definition(9.0, 8.0, 45.0),
            "SpeedFeedbackTolerance" to Definition(0.055, 0.025, 0.11),
            "UnobservedDownBudget" to Definition(5.0, 1.0, 8.0),
            "MaxSpeedIncreasePerMinute" to Definition(0.6, 0.1, 1.0),
            "MaxSpeedDecreasePerMinute" to Definition(0.6, 0.1, 1.0),
            "MaxInclineIncreasePerMinute" to Definition(7.0, 1.0, 9.0),
            "MaxInclineDecreasePerMinute" to Definition(6.0, 1.0, 8.0),
            "WarmupMaxSpeedStep" to Definition(0.3, 0.1, 0.4),
            "WarmupMaxInclineStep" to Definition(3.0, 1.0, 3.0),
            "MinSpeedFineStep" to Definition(0.1, 0.1, 0.1),
            "FullStepGapBpm" to Definition(32.0, 16.0, 60.0),
            "DownObserveExtraSeconds" to Definition(3.0, 0.0, 12.0),
            "MaxAdaptiveObserveSeconds" to Definition(40.0, 15.0, 60.0),
            "PersonalizationStartSeconds" to Definition(150.0, 90.0, 360.0),
            "PersonalizationMinResponses" to Definition(2.0, 1.0, 10.0),
            "PersonalObserveRatio" to Definition(0.8, 0.5, 1.6),
            "PersonalUrgencyDiscount" to Definition(0.4, 0.0, 0.7),
            "LargeStepRestSeconds" to Definition(4.0, 0.0, 14.0),
            "ResponseLookaheadSeconds" to Definition(30.0, 5.0, 60.0),
            "ResponseFractionPerAction" to Definition(0.65, 0.25, 0.9),
            "MaxTargetResponsePerAction" to Definition(12.0, 3.0, 20.0),
            "OutcomeObserveMinSeconds" to Definition(23.0, 12.0, 45.0),
            "OutcomeObserveLagExtraSeconds" to Definition(7.0, 0.0, 25.0),
            "MinCleanObservationSeconds" to Definition(14.0, 8.0, 35.0),
            "MaxObservedResponseBpm" to Definition(24.0, 6.0, 35.0),
            "MinOutcomeResponseBpm" to Definition(1.2, 0.5, 4.0),
            "MaxLearningBaselineTrend" to Definition(0.25, 0.05, 0.7),
            "MinLearnedResponsePerUnit" to Definition(0.5, 0.1, 3.0),
            "MaxLearnedResponsePerUnit" to Definition(9.0, 3.0, 15.0),
            "MaxModelObservations" to Definition(30.0, 10.0, 100.0),
            "MinSeparatedModelSamples" to Definition(5.0, 4.0, 20.0),
            "MinModelSingularRatio" to Definition(0.2, 0.05, 0.5),
            "ModelRidgeLambda" to Definition(1.0, 0.05, 5.0),
            "StartupLoadDoseCap" to Definition(2.0, 0.5, 6.0),
            "StartupAcclimationSeconds" to Definition(10.0, 5.0, 30.0),
            "NearGoalConfirmSeconds" to Definition(7.0, 3.0, 20.0),
            "OnTrackDecelerationTolerance" to Definition(0.06, 0.0, 0.4),
            "PredictiveLagFraction" to Definition(0.65, 0.2, 1.0),
            "PredictiveMaxHorizonSeconds" to Definition(26.0, 8.0, 45.0),
            "PredictiveMaxSlopeLeadBpm" to Definition(14.0, 4.0, 20.0),
            "PredictiveSlopeThreshold" to Definition(0.095, 0.04, 0.4),
            "PredictiveSlowTrendFraction" to Definition(0.45, 0.2, 1.0),
            "PredictiveCrossMarginBpm" to Definition(1.2, 0.3, 5.0),
            "PredictiveUncertaintyFraction" to Definition(0.45, 0.0, 1.0),
            "PreemptiveStartDistanceBpm" to Definition(7.0, 2.0, 15.0),
            "PreemptiveConfirmSeconds" to Definition(3.0, 1.0, 12.0),
            "PreemptiveCooldownSeconds" to Definition(26.0, 12.0, 60.0),
            "PreemptiveObserveSeconds" to Definition(17.0, 10.0, 35.0),
            "PreemptiveMinActionIntervalSeconds" to Definition(12.0, 8.0, 35.0),
            "PreemptiveReverseMinSeconds" to Definition(13.0, 8.0, 35.0),
            "PreemptiveUrgentCrossBpm" to Definition(3.0, 1.0, 10.0),
            "PreemptiveMaxSpeedStep" to Definition(0.1, 0.1, 0.2),
            "PreemptiveMaxInclineStep" to Definition(1.0, 1.0, 2.0),
            "PreemptiveMinimumDemandBpm" to Definition(2.2, 1.0, 6.0),
            "AxisStaggerSeconds" to Definition(10.0, 7.0, 30.0),
            "SingleAxisComfortInclineStep" to Definition(2.0, 1.0, 3.0),
            "SpeedDiscomfortPenalty" to Definition(0.25, 0.0, 1.5),
            "InclineDiscomfortPenalty" to Definition(0.12, 0.0, 1.0),
            "AxisSwitchPenalty" to Definition(0.2, 0.0, 2.0),
            "AxisDiversityMinInclineActions" to Definition(2.0, 2.0, 8.0),
            "AxisDiversityRatio" to Definition(2.0, 1.5, 5.0),
            "AxisDiversityCredit" to Definition(1.2, 0.0, 2.0),
            "ContinualLearningRetention" to Definition(0.985, 0.9, 1.0),
            "PredictiveMinGainEvidence" to Definition(2.0, 1.0, 10.0),
            "PredictivePendingGainFraction" to Definition(0.2, 0.0, 0.75),
            "PredictiveMaxPendingBpm" to Definition(3.0, 0.0, 7.0)
        )

    }
}

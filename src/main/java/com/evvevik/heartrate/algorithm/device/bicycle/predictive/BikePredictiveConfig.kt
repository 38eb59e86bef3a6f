/*
 * Holds one immutable set of default tuning values as a data class, so callers can build a variant
 * with copy(), overriding only the fields they need, while equality and toString cover every
 * value.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

/**
 * powerTableW defaults to 32 entries, computed as 20.0 + 5.0 * it for it in 0..31, giving 20, 25,
 * ..., 175 W. responseDelaySec, responseTauSec and responseGainBpmPerWEquivalent each default to
 * three values. No init block checks that these list lengths match or that paired bounds keep
 * their order, for example preferredCadenceMinRpm 50 below preferredCadenceMaxRpm 70, or
 * recoveryHrFraction 0.80 below highHrFraction 0.90.
 */
data class BikePredictiveConfig(
    val version: String = "BikePredictive-V1-20261019",
    val targetBandBpm: Double = 5.0,
    val comfortBandBpm: Double = 3.0,
    val upperRiskScale: Double = 1.4,
    val secondHighHrFraction: Double = 0.85,
    val highHrFraction: Double = 0.90,
    val recoveryHrFraction: Double = 0.80,
    val highHrDurationSec: Double = 10.0,
    val powerTableW: List<Double> = (0..31).map { 20.0 + 5.0 * it },
    val referenceCadenceRpm: Double = 60.0,
    val minPedallingCadenceRpm: Double = 30.0,
    val preferredCadenceMinRpm: Double = 50.0,
    val preferredCadenceMaxRpm: Double = 70.0,
    val cadenceElasticityRpmPerLevel: Double = -1.0,
    val cadenceScenarioOffsetRpm: List<Double> = listOf(-4.0, 0.0, 4.0),
    val horizonSec: Double = 60.0,
    val gridSec: Double = 3.0,
    val courseTransitionLeadSec: Double = 30.0,
    val responseDelaySec: List<Double> = listOf(6.0, 12.0, 20.0),
    val responseTauSec: List<Double> = listOf(25.0, 40.0, 60.0),
    val responseGainBpmPerWEquivalent: List<Double> = listOf(0.25, 0.40, 0.60),
    val pendingHistorySec: Double = 100.0,
    val loadSmoothSec: Int = 5,
    val residualSlopeDecaySec: Double = 10.0,
    val maxResidualSlopeBpmPerSec: Double = 0.20,
    val minCommandIntervalSec: Double = 6.0,
    val decisionIntervalSec: Double = 3.0,
    val maxIncreaseLevels: Int = 2,
    val maxDecreaseLevels: Int = 3,
    val urgentDecreaseLevels: Int = 5,
    val startupResistance: Int = 2,
    val minimumBenefit: Double = 2.0,
    val inBandMinimumBenefit: Double = 5.0,
    val actionFixedCost: Double = 10.0,
    val actionLevelCost: Double = 2.5,
    val reversalCost: Double = 14.0,
    val reversalPenaltyWindowSec: Double = 60.0,
    val loadJumpCost: Double = 0.02,
    val uncertaintyRiskWeight: Double = 0.5,
    val terminalSlopeCost: Double = 8.0,
    val centerPreferenceCost: Double = 0.025,
    val advisedCadenceMinRpm: Double = 50.0,
    val advisedCadenceMaxRpm: Double = 60.0
)

/*
 * Holds one result set from the deep treadmill assessment: named Double values, integer scores, a
 * RunnerType string, and lists of RaceTimeMin values and SubScores. The coordinator caches an
 * instance whenever a tick yields one.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

data class TreadmillDeepAssessmentCalculationOutput(
    val VO2: Double,
    val VO2Max: Double,
    val CardioScore: Int,
    val CardioLevel: Int,
    val CardioPercentage: Int,
    val V_MAS: Double,
    val HighSpeedScore: Int,
    val V_LT: Double,
    val K_HRLT: Double,
    val Hr_LT: Double,
    val ThresholdScore: Int,
    val CS: Double,
    val RM: Double,
    val V_E: Double,
    val BaseScore: Int,
    val V_60: Double,
    val SprintScore: Int,
    val RE: Double,
    val EfficiencyScore: Int,
    val RaceTimeMin: List<Double>,
    val TotalScore: Int,
    val RunnerType: String,
    val SubScores: List<Int>
)

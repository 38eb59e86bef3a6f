package com.evvevik.heartrate.algorithm.dispose.deep

/**
 * Deep assessment result; data-class equality compares every field, and compares the two lists
 * element by element.
 */
data class HeartDeepAssessmentFacadeCalculation(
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

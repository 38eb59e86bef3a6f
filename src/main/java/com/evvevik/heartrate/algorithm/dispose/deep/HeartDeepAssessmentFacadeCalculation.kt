/*
 * Groups one deep assessment's computed values, scores, race times and runner type into a single
 * immutable result.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

/**
 * Equality, hashCode and componentN destructuring cover all 23 properties in declaration order, so
 * reordering them changes what destructuring callers receive.
 */
data class HeartDeepAssessmentFacadeCalculation(
    val vO2: Double,
    val vO2Max: Double,
    val cardioScore: Int,
    val cardioLevel: Int,
    val cardioPercentage: Int,
    val v_MAS: Double,
    val highSpeedScore: Int,
    val v_LT: Double,
    val k_HRLT: Double,
    val hr_LT: Double,
    val thresholdScore: Int,
    val cS: Double,
    val rM: Double,
    val v_E: Double,
    val baseScore: Int,
    val v_60: Double,
    val sprintScore: Int,
    val rE: Double,
    val efficiencyScore: Int,
    val raceTimeMin: List<Double>,
    val totalScore: Int,
    val runnerType: String,
    val subScores: List<Int>
)

/*
 * Holds one assessment evaluation result: its status, a nullable VO2 max, power and heart-rate
 * series, and optional body metrics, angle and speed data.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentEvaluationSnapshot(
    val assessmentStatus: String,
    val vo2Max: Double?,
    val powers: List<Double>,
    val heartRates: List<Double>,
    val hrMax: Double? = null,
    val restRate: Double? = null,
    val height: Double? = null,
    val weight: Double? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val angleList: List<Double> = emptyList(),
    val speedList: List<Double> = emptyList()
)

package com.evvevik.heartrate.bean

/**
 * 心率算法评估。
 */
data class HeartRateAlgorithmEvaluation(
    var assessmentStatus: String? = null,
    var reason: String? = null,
    var vo2Max: Double? = null,
    var powers: List<Double> = emptyList(),
    var heartRates: List<Double> = emptyList(),
    var hrMax: Double? = null,
    var weight: Double? = null,
    var gender: Int? = null,
    var age: Int? = null,
)

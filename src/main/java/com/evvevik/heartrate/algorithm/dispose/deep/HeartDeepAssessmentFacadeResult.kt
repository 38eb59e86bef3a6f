/*
 * Carries the deep assessment's reply: notice codes, completion flags, optional speed and incline
 * outputs, recorded series and an optional calculation.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

/**
 * Only noticeCodes, finished and shouldOutputControl must be supplied, and every other field
 * defaults to an empty list, null or false.
 */
data class HeartDeepAssessmentFacadeResult(
    val noticeCodes: List<Int>,
    val noticeCodeStrings: List<String> = emptyList(),
    val finished: Boolean,
    val hasResult: Boolean = false,
    val shouldOutputControl: Boolean,
    val speedOutput: Double? = null,
    val inclineOutput: Int? = null,
    val heartRates: List<Double> = emptyList(),
    val heartRatePercents: List<Int> = emptyList(),
    val speedList: List<Double> = emptyList(),
    val angleList: List<Double> = emptyList(),
    val speedCalculation: Double? = null,
    val calculation: HeartDeepAssessmentFacadeCalculation? = null,
)

/*
 * Immutable snapshot of assessment progress for display: the current section and its place among
 * all sections, elapsed and total seconds, heart-rate and cadence targets against current
 * readings, and the final result and notices.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

/**
 * Every field has a default, so HeartAssessmentUiState() is a valid empty state; targetResistance
 * alone defaults to -1, and score, level, percentage and noticeCode default to null rather than
 * zero.
 */
data class HeartAssessmentUiState(
    val sectionName: String = "",
    val sectionIndex: Int = 0,
    val sectionCount: Int = 0,
    val progressSeconds: Int = 0,
    val totalSeconds: Int = 0,
    val targetHeartRate: Int = 0,
    val targetCadenceMin: Int = 0,
    val targetCadenceMax: Int = 0,
    val targetResistance: Int = -1,
    val currentHeartRate: Int = 0,
    val currentCadence: Int = 0,
    val finished: Boolean = false,
    val score: Int? = null,
    val level: Int? = null,
    val percentage: Int? = null,
    val inExtend: Boolean = false,
    val noticeCode: Int? = null,
    val noticeCodes: List<Int> = emptyList()
)

/*
 * Holds a UI state, voice messages (default empty) and a completed flag (default false).
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentSkipResult(
    val uiState: HeartAssessmentUiState,
    val voiceMessages: List<String> = emptyList(),
    val completed: Boolean = false,
)

/*
 * Holds a UI state plus an optional control, event, deep event, untyped raw output and voice
 * messages, which default to null or empty.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEvent

data class HeartAssessmentTickResult(
    val uiState: HeartAssessmentUiState,
    val control: HeartAssessmentControl? = null,
    val event: HeartAssessmentEvent? = null,
    val deepEvent: HeartDeepAssessmentEvent? = null,
    val rawOutput: Any? = null,
    val voiceMessages: List<String> = emptyList(),
)

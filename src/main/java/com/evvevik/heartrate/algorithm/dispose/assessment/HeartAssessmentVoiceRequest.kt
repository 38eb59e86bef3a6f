/*
 * Holds a voice request's text, priority and source, with optional voiceId and fromLessonPlan.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentVoiceRequest(
    val text: String,
    val voiceId: String? = null,
    val priority: Int,
    val source: String,
    val fromLessonPlan: Boolean = false
)

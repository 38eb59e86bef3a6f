package com.evvevik.heartrate.assessment.video

/**
 * 一次测试的“统一配置”。
 */
data class AssessmentSessionPlaybackConfig(
    val timelineMode: AssessmentTimelineMode,
    val videoUrl: String?,
    val expectedDurationSeconds: Int,
    val sectionBoundariesSeconds: List<Int>,
    val primaryFocus: AssessmentPrimaryFocus = AssessmentPrimaryFocus.COACH_VIDEO
)

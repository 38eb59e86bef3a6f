/*
 * Enumerates the main visual focus: coach video or heart-rate chart.
 */
package com.evvevik.heartrate.assessment.video

/**
 * 训练中主视觉焦点：默认教练视频。
 */
enum class AssessmentPrimaryFocus {
    COACH_VIDEO,
    HEART_RATE_CHART
}

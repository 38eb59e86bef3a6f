package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课 AI 心率业务提示
 */
data class HeartNormalCourseBusinessNotice(
    val eventCode: Int?,
    val noticeKey: String?,
    val displayText: String?,
    val eventContent: String?,
    val voiceId: String? = null
)

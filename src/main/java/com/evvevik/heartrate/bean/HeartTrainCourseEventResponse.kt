/*
 * One broadcast event; only voiceId may be null, others default empty.
 */
package com.evvevik.heartrate.bean

data class HeartTrainCourseEventResponse(
    val eventCode: Int = 0,
    val eventName: String = "",
    val eventContent: String = "",
    val displayText: String = "",
    val voiceId: String? = null
)

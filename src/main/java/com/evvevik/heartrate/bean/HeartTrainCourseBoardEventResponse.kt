/*
 * Immutable event record holding a time, content, display text and an optional voice id.
 */
package com.evvevik.heartrate.bean

data class HeartTrainCourseBoardEventResponse(
    val eventTime: Int = 0,
    val eventContent: String = "",
    val displayText: String = "",
    val voiceId: String? = null
)

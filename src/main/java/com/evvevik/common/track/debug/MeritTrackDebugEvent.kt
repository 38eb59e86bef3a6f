package com.evvevik.common.track.debug

/**
 * One event row; batch-level fields are repeated on every event.
 */
data class MeritTrackDebugEvent(
    val recordedAtMillis: Long,
    val reason: String,
    val transportSummary: String,
    val eventNo: Int,
    val action: String?,
    val slsPayload: String
)

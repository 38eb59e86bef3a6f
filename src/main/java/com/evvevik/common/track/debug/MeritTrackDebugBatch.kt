/*
 * One recorded batch: reason, event count, transport summary and joined payload text.
 */
package com.evvevik.common.track.debug

data class MeritTrackDebugBatch(
    val reason: String,
    val size: Int,
    val transportSummary: String,
    val events: String
)

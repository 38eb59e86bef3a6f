/*
 * Maps a course's live and recorded-heart-rate-control flags to one integer training mode code.
 */
package com.evvevik.common.sport

object SportTrainingModes {
    const val RECORDED_COURSE = 10
    const val LIVE_COURSE = 11
    const val RECORDED_HEART_RATE_CONTROL = 36

    fun coursePlaybackMode(isLive: Boolean, isHeartRateControlRecorded: Boolean): Int {
        return when {
            // Live takes precedence, so when both flags are true the result is 11.
            isLive -> LIVE_COURSE
            isHeartRateControlRecorded -> RECORDED_HEART_RATE_CONTROL
            else -> RECORDED_COURSE
        }
    }
}

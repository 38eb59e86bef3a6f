/*
 * Selects the timeline source; only VIDEO_MASTER makes the coordinator prepare video.
 */
package com.evvevik.heartrate.assessment.video

enum class AssessmentTimelineMode {
    DEVICE_CLOCK,
    VIDEO_MASTER
}

/*
 * Holds shared constants: two millisecond durations and a volume ratio.
 */
package com.evvevik.heartrate.assessment.video

const val ASSESSMENT_PRIMARY_FOCUS_ANIMATION_MS = 320L
const val ASSESSMENT_POSITION_POLL_MS = 250L
const val ASSESSMENT_VOICE_DUCK_VOLUME_RATIO = 0.3f

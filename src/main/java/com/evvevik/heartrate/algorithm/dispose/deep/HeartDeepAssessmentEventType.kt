/*
 * The two kinds of deep assessment event.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

enum class HeartDeepAssessmentEventType {
    HEART_LOST_STOP,
    FINISHED
}

/*
 * Holds the result of one step of a heart-rate course: the section index, an optional business
 * notice, control flags, optional cadence, resistance, speed and incline targets, and the
 * algorithm's own speed, incline and flag. Its one method compares measured treadmill values
 * against the algorithm's speed and incline.
 */
package com.evvevik.heartrate.algorithm

import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseBusinessNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseControlEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection

/**
 * Defaults let a result carry only the section, notice and two control flags, with every target
 * left null.
 */
data class HeartNormalCourseFacadeResult(
    val sectionIndex: Int,
    val businessNotice: HeartNormalCourseBusinessNotice?,
    val aiControlled: Boolean,
    val cadencePaused: Boolean,
    val stopRequested: Boolean = false,
    val controlEvent: HeartNormalCourseControlEvent = HeartNormalCourseControlEvent.NONE,
    val targetCadenceMin: Int? = null,
    val targetCadenceMax: Int? = null,
    val targetResistance: Int? = null,
    val targetSpeed: Double? = null,
    val targetIncline: Int? = null,
    val resistanceAdjustDirection: HeartResistanceAdjustDirection? = null,
    val algorithmFlag: Int = 0,
    val algorithmSpeed: Double? = null,
    val algorithmIncline: Int? = null,
    val inclineControl: Boolean = false
) {
    // True when incline control is on, the flag is 1 and the measured speed and incline already match the algorithm's.
    fun inclineTargetAlreadyReached(
        measuredSpeed: Double,
        measuredIncline: Int
    ): Boolean {
        // With no algorithm speed or incline there is nothing to compare, so the check is false.
        val targetSpeed = algorithmSpeed ?: return false
        val targetIncline = algorithmIncline ?: return false
        // Speed passes within 0.055 (target 6.0 against measured 6.05 passes, 6.06 fails), while
        // incline must match exactly.
        return inclineControl &&
            algorithmFlag == 1 &&
            kotlin.math.abs(targetSpeed - measuredSpeed) <= 0.055 &&
            targetIncline == measuredIncline
    }
}

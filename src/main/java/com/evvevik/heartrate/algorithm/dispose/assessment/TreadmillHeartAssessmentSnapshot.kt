/*
 * Records the treadmill incline and speed inputs, and whether the user set each one manually.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class TreadmillHeartAssessmentSnapshot(
    val inclineInput: Int,
    val speedInput: Double,
    val userManualIncline: Boolean,
    val userManualSpeed: Boolean
)

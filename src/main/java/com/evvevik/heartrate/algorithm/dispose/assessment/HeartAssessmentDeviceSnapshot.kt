/*
 * Device readings and manual-override flags; the no-argument snapshot is all zeros and false.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentDeviceSnapshot(
    val rpm: Int = 0,
    val resistanceInput: Int = 0,
    val userManualResistance: Boolean = false,
    val inclineInput: Int = 0,
    val speedInput: Double = 0.0,
    val userManualIncline: Boolean = false,
    val userManualSpeed: Boolean = false,
)

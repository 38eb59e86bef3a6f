/*
 * Bundles an integer incline input, a decimal speed input and two boolean flags.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

data class HeartDeepAssessmentSnapshot(
    val inclineInput: Int,
    val speedInput: Double,
    val userManualIncline: Boolean,
    val userManualSpeed: Boolean
)

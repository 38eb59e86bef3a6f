/*
 * Optional device targets from an assessment step; every field defaults to null.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

data class HeartAssessmentControl(
    val targetResistance: Int? = null,
    val targetSpeed: Double? = null,
    val targetIncline: Int? = null,
)

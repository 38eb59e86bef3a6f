/*
 * Holds one sample for the predictive algorithm; course limits are null when unset, and the course
 * preview defaults to an empty list.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

data class BikePredictiveInput(
    val timeSec: Double,
    val hr: Double,
    val cadenceRpm: Double,
    val resistance: Int,
    val hrMax: Double,
    val targetHrZonePercentage: Double,
    val courseResistanceMin: Int? = null,
    val courseResistanceMax: Int? = null,
    val courseCadenceMin: Double? = null,
    val courseCadenceMax: Double? = null,
    val coursePreview: List<BikePredictiveCourseTarget> = emptyList(),
)

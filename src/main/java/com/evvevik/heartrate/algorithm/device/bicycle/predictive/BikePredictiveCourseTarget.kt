/*
 * Pairs a time offset in seconds with a target fraction.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

data class BikePredictiveCourseTarget(
    val offsetSec: Double,
    val targetFraction: Double,
)

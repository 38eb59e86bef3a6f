/*
 * Course segment holding a time window in seconds, an optional target fraction, and speed and
 * incline ranges.
 */
package com.evvevik.heartrate.algorithm

data class HeartControlCourseSection(
    val startSeconds: Int,
    val finishSeconds: Int,
    val targetFraction: Double?,
    val speedMin: Double,
    val speedMax: Double,
    val inclineMin: Int,
    val inclineMax: Int
)

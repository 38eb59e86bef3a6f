/*
 * One course interval: start and finish seconds and a target percentage.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TreadmillFlatHeartCourseSegment(
    val startSeconds: Double,
    val finishSeconds: Double,
    val targetPercentage: Double,
)

package com.evvevik.heartrate.algorithm.device.treadmill.pid

import com.evvevik.heartrate.algorithm.HeartControlCourseSection
import com.evvevik.heartrate.algorithm.HeartControlRuntime

/**
 * Fields from predictionConfidence onward have defaults, so a caller with no prediction, runtime
 * or course timeline can omit them. predictedHr and predictedTimeStamp then default to empty
 * lists, and runtime defaults to null.
 */
data class TreadmillPidInput(
    val exerciseMode: Int,
    val phase: Int,
    val section: String,
    val timeStamp: Int,
    val pauseDuration: Int,
    val hrBeforePause: Double,
    val hr: Int,
    val inclineInput: Int,
    val speedInput: Double,
    val userManualIncline: Boolean,
    val userManualSpeed: Boolean,
    val targetHrZonePercentage: Double,
    val inclineMin: Int,
    val inclineMax: Int,
    val speedMin: Double,
    val speedMax: Double,
    val predictionConfidence: Double = 0.0,
    val predictionTimeLength: Int = 0,
    val predictedHr: List<Double> = emptyList(),
    val predictedTimeStamp: List<Int> = emptyList(),
    val predictionStartTimeStamp: Int = 0,
    val predictionEndTimeStamp: Int = 0,
    val scene: Int = 0,
    val runtime: HeartControlRuntime? = null,
    val courseTimeline: List<HeartControlCourseSection> = emptyList(),
    val sectionIndex: Int = 0
)

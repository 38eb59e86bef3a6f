package com.evvevik.heartrate.algorithm.device.treadmill.pid

import com.evvevik.heartrate.algorithm.HeartControlCourseSection
import com.evvevik.heartrate.algorithm.HeartControlRuntime

/**
 * Fields from PredictionConfidence onward have defaults, so a caller with no prediction, runtime
 * or course timeline can omit them. PredictedHr and PredictedTimeStamp then default to empty
 * lists, and Runtime defaults to null.
 */
data class TreadmillPidInput(
    val ExerciseMode: Int,
    val Phase: Int,
    val Section: String,
    val TimeStamp: Int,
    val PauseDuration: Int,
    val HrBeforePause: Double,
    val Hr: Int,
    val InclineInput: Int,
    val SpeedInput: Double,
    val UserManualIncline: Boolean,
    val UserManualSpeed: Boolean,
    val TargetHrZonePercentage: Double,
    val InclineMin: Int,
    val InclineMax: Int,
    val SpeedMin: Double,
    val SpeedMax: Double,
    val PredictionConfidence: Double = 0.0,
    val PredictionTimeLength: Int = 0,
    val PredictedHr: List<Double> = emptyList(),
    val PredictedTimeStamp: List<Int> = emptyList(),
    val PredictionStartTimeStamp: Int = 0,
    val PredictionEndTimeStamp: Int = 0,
    val Scene: Int = 0,
    val Runtime: HeartControlRuntime? = null,
    val CourseTimeline: List<HeartControlCourseSection> = emptyList(),
    val SectionIndex: Int = 0
)

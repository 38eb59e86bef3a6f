package com.evvevik.heartrate.algorithm.device.bicycle.pid

import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveCourseTarget

/**
 * One input sample; prediction and course-preview fields default to zero or empty, so they may be
 * omitted. As a data class, equality compares all fields, lists included.
 */
data class BicyclePidInput(
    val Phase: Int,
    val Section: String = "",
    val TimeStamp: Int,
    val Hr: Int,
    val Rpm: Int,
    val ResistanceInput: Int,
    val RpmMinInput: Int,
    val RpmMaxInput: Int,
    val UserManual: Boolean,
    val TargetHrZonePercentage: Double,
    val ResistanceMin: Int,
    val ResistanceMax: Int,
    val RpmMinClass: Int,
    val RpmMaxClass: Int,
    val PredictionConfidence: Double = 0.0,
    val PredictionTimeLength: Int = 0,
    val PredictedHr: List<Double> = emptyList(),
    val PredictedTimeStamp: List<Int> = emptyList(),
    val PredictionStartTimeStamp: Int = 0,
    val PredictionEndTimeStamp: Int = 0,
    val CoursePreview: List<BikePredictiveCourseTarget> = emptyList(),
)

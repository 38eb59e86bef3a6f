/*
 * Immutable snapshot of the values given to the bicycle PID at one step: phase, timestamp, heart
 * rate, cadence, resistance and cadence limits, target zone, and optional heart-rate forecast data
 * with a course preview.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveCourseTarget

/**
 * The section and all forecast fields default to zero or empty lists, so a caller without a
 * forecast can leave them out.
 */
data class BicyclePidInput(
    val phase: Int,
    val section: String = "",
    val timeStamp: Int,
    val hr: Int,
    val rpm: Int,
    val resistanceInput: Int,
    val rpmMinInput: Int,
    val rpmMaxInput: Int,
    val userManual: Boolean,
    val targetHrZonePercentage: Double,
    val resistanceMin: Int,
    val resistanceMax: Int,
    val rpmMinClass: Int,
    val rpmMaxClass: Int,
    val predictionConfidence: Double = 0.0,
    val predictionTimeLength: Int = 0,
    val predictedHr: List<Double> = emptyList(),
    val predictedTimeStamp: List<Int> = emptyList(),
    val predictionStartTimeStamp: Int = 0,
    val predictionEndTimeStamp: Int = 0,
    val coursePreview: List<BikePredictiveCourseTarget> = emptyList(),
)

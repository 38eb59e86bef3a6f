/*
 * Mutable totals, all zero by default, that callers can update in place.
 */
package com.evvevik.heartrate.bean

data class HeartRateTrainingIncrementData(
    var totalDistance: Int = 0,
    var totalTime: Long = 0,
    var totalNum: Int = 0,
    var totalKcal: Float = 0F,
    var totalMeritBurning: Double = 0.0,
    var totalClimb: Int = 0
)

/*
 * Holds totals of distance, time, count, energy, merit burning and climb, and is Serializable for
 * Java serialization.
 */
package com.evvevik.common.bean

import java.io.Serializable

data class TrainingIncrementData(
    var totalDistance: Int = 0,
    var totalTime: Long = 0,
    var totalNum: Int = 0,
    var totalKcal: Float = 0f,
    var totalMeritBurning: Double = 0.0, // 功德燃烧
    var totalClimb: Int = 0 // 累计爬升
): Serializable

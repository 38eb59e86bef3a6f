/*
 * Picks a maximum heart rate: a positive measured value wins, else 207 − 0.7×age truncated (age 30
 * gives 186), else 190.
 */
package com.evvevik.common.bean

object HeartRateMaxResolver {
    private const val HARD_FALLBACK = 190

    fun resolve(measuredMaxHeartRate: Int, age: Int): Int = when {
        measuredMaxHeartRate > 0 -> measuredMaxHeartRate
        age > 0 -> (207 - 0.7f * age).toInt()
        else -> HARD_FALLBACK
    }
}

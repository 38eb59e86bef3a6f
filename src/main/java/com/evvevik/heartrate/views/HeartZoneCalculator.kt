/*
 * Chooses a maximum heart rate, using a measured value when one exists and an age estimate
 * otherwise. It then maps heart rates or percentages to zones through HeartRateZoneResolver and
 * measures how far a rate sits within a zone's band.
 */
package com.evvevik.heartrate.views

import com.evvevik.common.utils.HeartRateZoneResolver
import kotlin.math.floor

object HeartZoneCalculator {
    const val DEFAULT_HR_MAX = 200

    /**
     * 按年龄估算最大心率：HRmax ≈ 207 − 0.7 × 年龄；年龄为空或不大于 0 时返回 [DEFAULT_HR_MAX]。
     */
    fun calculateHrMax(age: Int?): Int {
        if (age == null || age <= 0) return DEFAULT_HR_MAX
        // Fractions are dropped, so age 25 gives 207 − 17.5 = 189.5, which becomes 189.
        return floor(207 - 0.7 * age).toInt()
    }

    fun calculateZone(heartRate: Int, hrMax: Int): Int =
        HeartRateZoneResolver.resolveByHeartRate(heartRate, hrMax)

    fun calculateZoneByPercent(percent: Double): Int =
        HeartRateZoneResolver.resolveByPercent(percent)

    fun resolveHrMax(measuredHrMax: Int?, age: Int?): Int {
        // A measured value of zero or below is treated as missing.
        val measured = measuredHrMax?.takeIf { it > 0 }
        return measured ?: calculateHrMax(age)
    }

    fun resolveExpandedZoneIndex(
        targetHeartRate: Int,
        timelineTargetHeartRate: Int?,
        hrMax: Int,
    ): Int? {
        // The target rate is preferred, with the timeline target as a fallback. The result is null
        // when neither is positive.
        val zoneHeartRate = targetHeartRate.takeIf { it > 0 } ?: timelineTargetHeartRate?.takeIf { it > 0 } ?: return null
        val zone = calculateZone(zoneHeartRate, hrMax)
        // Only zones 1 to 5 are accepted, and any other result becomes null.
        return zone.takeIf { it in 1..5 }
    }

    fun calculateZoneProgress(
        heartRate: Int,
        hrMax: Int,
        lowerBoundPercent: Double,
        upperBoundPercent: Double,
    ): Double {
        // Guards against dividing by zero or by an inverted band.
        if (hrMax <= 0 || upperBoundPercent <= lowerBoundPercent) return 0.0
        val lower = hrMax * lowerBoundPercent
        val upper = hrMax * upperBoundPercent
        // With hrMax 190 and bounds 0.6 to 0.7, the band runs from 114 to 133, so a rate of 120
        // gives 6/19 ≈ 0.32.
        return ((heartRate - lower) / (upper - lower)).coerceIn(0.0, 1.0)
    }
}

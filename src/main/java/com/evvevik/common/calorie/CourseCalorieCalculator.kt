/*
 * Estimates energy burn per second from speed, slope level, heart rate and optional user body
 * data. Below a speed threshold a flat rate is returned. Without heart rate or gradient a linear
 * weight-and-speed formula is used, and otherwise a regression over body and motion values is
 * used. The result is null when inputs are invalid.
 */
package com.evvevik.common.calorie

import com.evvevik.common.bean.UserInfoBean

object CourseCalorieCalculator {
    private val angles = doubleArrayOf(
        1.3, 1.8, 2.3, 2.8, 3.25, 4.0, 4.45, 4.95, 5.4, 5.85,
        6.35, 6.85, 7.35, 7.85, 8.35, 8.8, 9.3, 9.75, 10.15, 10.65,
        11.05, 11.65, 12.0, 12.45, 12.85, 13.2,
    )

    /**
     * Out-of-range levels are clamped to the table ends, so -3 reads index 0 and 40 reads index
     * 25.
     */
    fun angle(level: Int): Double = angles[level.coerceIn(0, angles.lastIndex)]

    fun kcalPerSecond(
        speed: Double?,
        gradient: Int?,
        maxGradient: Int?,
        heartRate: Int?,
        user: UserInfoBean? = null,
    ): Double? {
        // A missing speed, or one below 3.0, yields the same fixed value 0.017.
        if (speed == null) return 0.017
        if (!speed.isFinite() || speed < 0) return null
        if (speed < 3.0) return 0.017

        // Missing weight defaults to 65, and the value is clamped to 40–150.
        val weight = (user?.userHealthDataDTO?.weight?.toDouble() ?: 65.0).takeIf { it.isFinite() }?.coerceIn(40.0, 150.0)
            ?: return null

        // A null or zero heart rate or gradient picks the linear formula. For example, at speed 6
        // and weight 65: 65 × (19.998 + 3.5) / 12000 ≈ 0.127.
        return if (heartRate == null || heartRate == 0 || gradient == null || gradient == 0) {
            (weight * (speed * 3.333 + 3.5) / 12000).takeIf { it.isFinite() }?.coerceAtLeast(0.0)
        } else {
            if (heartRate < 0 || maxGradient == null || maxGradient < 0) return null
            val sex = if (user?.userBasicDataDTO?.sex == 1) 1.0 else 0.0
            // Missing or non-positive age becomes 35, and the result is clamped to 18–70. This
            // clamped age feeds the max-heart-rate default, for example 207 − 0.7 × 35 = 182.5.
            val age = (user?.userBasicDataDTO?.age?.takeIf { it > 0 } ?: 35).coerceIn(18, 70)
            // Height is divided by 100; the default is 1.65, clamped to 1.4–2.4.
            val heightMeters = user?.userHealthDataDTO?.height?.let { it / 100.0 } ?: 1.65
            val height = heightMeters.takeIf { it.isFinite() }?.coerceIn(1.4, 2.4) ?: return null
            val restHr = user?.userHealthDataDTO?.restRate?.takeIf { it > 0 }?.toDouble() ?: 70.0
            val maxHr = user?.userHealthDataDTO?.maxRate?.takeIf { it > 0 }?.toDouble() ?: (207.0 - age * 0.7)
            val hr = heartRate.coerceIn(60, 220).toDouble()
            // The slope can never exceed the angle of maxGradient.
            val slope = angle(gradient).coerceIn(0.0, angle(maxGradient))

            // Regression estimate of kcal per minute from body data, speed, slope and heart rate.
            val kcalPerMinute = 1.2724 +
                -1.2172 * sex +
                1.2554 * height +
                -0.0674 * weight +
                0.1926 * speed +
                -0.8313 * slope +
                -0.0296 * speed * speed +
                0.0432 * slope * slope +
                0.0763 * speed * slope +
                0.0146 * sex * weight +
                0.0019 * sex * speed +
                -0.0027 * sex * slope +
                0.0185 * weight * speed +
                0.0094 * weight * slope +
                0.0193 * hr +
                -0.0087 * restHr +
                -0.0055 * maxHr
            (kcalPerMinute / 60).takeIf { it.isFinite() }?.coerceAtLeast(0.0)
        }
    }
}

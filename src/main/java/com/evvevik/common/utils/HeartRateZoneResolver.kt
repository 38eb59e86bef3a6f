/*
 * Maps a heart rate, or a percentage of maximum heart rate, to a zone number from 1 to 5. Rates
 * become percentages, percentages are normalized to a 0–1 fraction, and the fraction is compared
 * against four fixed upper bounds.
 */
package com.evvevik.common.utils

object HeartRateZoneResolver {
    private const val Z1_UPPER_BOUND = 0.6
    private const val Z2_UPPER_BOUND = 0.7
    private const val Z3_UPPER_BOUND = 0.8
    private const val Z4_UPPER_BOUND = 0.9

    const val ZONE_1 = 1
    const val ZONE_2 = 2
    const val ZONE_3 = 3
    const val ZONE_4 = 4
    const val ZONE_5 = 5

    fun resolveByHeartRate(heartRate: Int, hrMax: Int): Int {
        // Non-positive input returns 0, which is not one of the zone constants.
        if (heartRate <= 0 || hrMax <= 0) return 0
        // Example: 150 bpm with hrMax 190 gives 78.9, which normalizes to 0.789 and resolves to
        // zone 3.
        val percent = heartRate * 100.0 / hrMax
        return resolveByPercent(percent)
    }

    fun resolveByPercent(percent: Double): Int {
        return resolveByUnitPercent(normalizeToUnitPercent(percent))
    }

    fun normalizeToUnitPercent(percent: Double): Double {
        // Values above 1 are read as 0–100 percentages and values up to 1 as fractions, so 1.0
        // counts as 100%.
        val normalized = if (percent > 1.0) percent / 100.0 else percent
        return normalized.coerceIn(0.0, 1.0)
    }

    /**
     * Upper bounds are exclusive: exactly 0.6 is zone 2, and 0.9 or more is zone 5.
     */
    fun resolveByUnitPercent(percent: Double): Int = when {
        percent < Z1_UPPER_BOUND -> ZONE_1
        percent < Z2_UPPER_BOUND -> ZONE_2
        percent < Z3_UPPER_BOUND -> ZONE_3
        percent < Z4_UPPER_BOUND -> ZONE_4
        else -> ZONE_5
    }
}

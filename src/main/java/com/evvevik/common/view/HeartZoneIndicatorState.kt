/*
 * Maps a heart rate against a maximum to one of five zones, split at 60, 70, 80 and 90 percent of
 * the maximum, plus the fraction of the way through that zone.
 */
package com.evvevik.common.view

internal data class HeartZoneIndicatorState(
    val zoneIndex: Int,
    val progressInZone: Float,
) {
    companion object {
        private val zoneBounds = doubleArrayOf(0.0, 0.6, 0.7, 0.8, 0.9, 1.0)

        fun resolve(heartRate: Int, maxHeartRate: Int): HeartZoneIndicatorState {
            if (heartRate <= 0 || maxHeartRate <= 0) {
                return HeartZoneIndicatorState(zoneIndex = 0, progressInZone = 0f)
            }

            val ratio = (heartRate.toDouble() / maxHeartRate.toDouble()).coerceIn(0.0, 1.0)
            val zoneIndex = when {
                ratio <= zoneBounds[1] -> 0
                ratio <= zoneBounds[2] -> 1
                ratio <= zoneBounds[3] -> 2
                ratio <= zoneBounds[4] -> 3
                else -> 4
            }
            val lowerBound = zoneBounds[zoneIndex]
            val upperBound = zoneBounds[zoneIndex + 1]
            // Example: 130 of 200 gives ratio 0.65, which is zone 1 (0.6 to 0.7) with progress
            // 0.5. A ratio exactly on a bound stays in the lower zone with progress 1.
            val progressInZone = ((ratio - lowerBound) / (upperBound - lowerBound))
                .toFloat()
                .coerceIn(0f, 1f)
            return HeartZoneIndicatorState(
                zoneIndex = zoneIndex,
                progressInZone = progressInZone,
            )
        }
    }
}

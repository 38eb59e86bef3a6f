/*
 * Maps heart-rate percentages to five zones and turns a min/max pair into a zone label; both
 * rateZoneFormat overloads rely on resolve, and the String one parses before delegating.
 */
package com.evvevik.heartrate.bean

import com.evvevik.common.utils.HeartRateZoneResolver

enum class MRKHeartRateZone(val displayName: String, val lowerBoundPercent: Double, val upperBoundPercent: Double) {
    Z1("Z1", 0.0, 0.6), Z2("Z2", 0.6, 0.7), Z3("Z3", 0.7, 0.8), Z4("Z4", 0.8, 0.9), Z5("Z5", 0.9, 1.0);

    companion object {
        fun resolve(percent: Double): MRKHeartRateZone {
            // Resolver results 1 to 4 pick Z1 to Z4, and any other number falls to Z5.
            return when (HeartRateZoneResolver.resolveByPercent(percent)) {
                1 -> Z1
                2 -> Z2
                3 -> Z3
                4 -> Z4
                else -> Z5
            }
        }

        fun rateZoneFormat(minHeartRatePercent: String, maxHeartRatePercent: String): String {
            val minValue = minHeartRatePercent.toDoubleOrNull()
            val maxValue = maxHeartRatePercent.toDoubleOrNull()
            // One unparsable side is enough for "--", e.g. ("0.6", "abc").
            if (minValue == null || maxValue == null) {
                return "--"
            } else {
                return rateZoneFormat(minValue, maxValue)
            }
        }

        fun rateZoneFormat(minHeartRatePercent: Double, maxHeartRatePercent: Double): String {
            // Only both bounds negative give "--"; a single negative bound still goes through
            // resolve.
            if (minHeartRatePercent < 0 && maxHeartRatePercent < 0) {
                return "--"
            }

            val minZone = resolve(minHeartRatePercent)
            val maxZone = resolve(maxHeartRatePercent)

            // Equal zones collapse to one name, e.g. Z3 and Z3 give "Z3", while Z2 and Z4 give
            // "Z2-Z4".
            if (minZone == maxZone) {
                return minZone.displayName
            } else {
                return "${minZone.displayName}-${maxZone.displayName}"
            }
        }
    }
}

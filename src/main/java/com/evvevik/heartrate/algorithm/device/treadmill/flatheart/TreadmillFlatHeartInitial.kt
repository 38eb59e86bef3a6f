/*
 * Holds the starting maximum heart rate and speed range; validate throws IllegalArgumentException
 * "invalidInitial" for non-finite, out-of-range or inverted values.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TreadmillFlatHeartInitial(
    val hrMax: Double,
    val speedMin: Double,
    val speedMax: Double
) {
    fun validate() {
        require(listOf(hrMax, speedMin, speedMax).all { it.isFinite() }) { "invalidInitial" }
        require(hrMax > 0 && hrMax <= 250.0) { "invalidInitial" }
        require(speedMin >= 0 && speedMin <= speedMax) { "invalidInitial" }
    }
}

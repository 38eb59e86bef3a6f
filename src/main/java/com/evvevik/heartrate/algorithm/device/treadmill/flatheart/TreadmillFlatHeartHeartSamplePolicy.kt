/*
 * Maximum heart sample age in seconds: 20 for source apple_watch, 10 for any other source, null
 * included.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

object TreadmillFlatHeartHeartSamplePolicy {
    const val MAXIMUM_AGE_SECONDS = 10.0
    const val APPLE_WATCH_MAXIMUM_AGE_SECONDS = 20.0

    fun maximumAgeSeconds(source: String?): Double =
        if (source == "apple_watch") {
            APPLE_WATCH_MAXIMUM_AGE_SECONDS
        } else {
            MAXIMUM_AGE_SECONDS
        }
}

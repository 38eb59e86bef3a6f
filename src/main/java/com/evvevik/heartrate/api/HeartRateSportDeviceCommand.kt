/*
 * Holds optional resistance, speed and incline values; null means not set.
 */
package com.evvevik.heartrate.api

data class HeartRateSportDeviceCommand(
    val resistance: Int? = null,
    val speed: Int? = null,
    val incline: Int? = null,
)

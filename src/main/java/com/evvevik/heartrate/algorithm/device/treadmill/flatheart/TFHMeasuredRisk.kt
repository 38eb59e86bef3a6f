/*
 * Holds a measured risk with its projection and timing figures.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TFHMeasuredRisk(
    val risk: Double,
    val projection: Double,
    val timingEffectSeconds: Double,
    val timingTimeToBoundary: Double,
)

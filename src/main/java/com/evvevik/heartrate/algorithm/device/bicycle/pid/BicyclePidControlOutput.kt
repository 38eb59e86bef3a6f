/*
 * Immutable bundle of one resistance value and an rpm range.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

data class BicyclePidControlOutput(
    val resistanceOutput: Int,
    val rpmMinOutput: Int,
    val rpmMaxOutput: Int,
)

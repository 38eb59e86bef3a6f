/*
 * Groups speed and incline limits, each max before min, with two reset flags.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

data class TreadmillPidMainContext(
    val speedMax: Double,
    val speedMin: Double,
    val inclineMax: Int,
    val inclineMin: Int,
    val resetPid: Boolean,
    val resetLayer: Boolean
)

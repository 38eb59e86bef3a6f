/*
 * Immutable holder for a bicycle PID session's starting values: maximum heart rate, resistance
 * range and levels, power lists and device identifiers.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Only the four device fields have defaults, so callers must pass every list and bound.
 */
data class BicyclePidInitialInfo(
    val hrMax: Double,
    val resistanceList: List<Int>,
    val resistanceMin: Int,
    val resistanceMax: Int,
    val powerList: List<Double>,
    val model: String,
    val deviceCategory: Int = 0,
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = "",
    val s39PowerList: List<Double>,
)

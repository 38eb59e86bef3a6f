package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Bicycle device metadata passed to PID algorithm.
 */
data class BicyclePidDeviceInfo(
    val resistanceList: List<Int>,
    val powerList: List<Double>,
    val model: String = "",
    val deviceCategory: Int = 0,
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = "",
)

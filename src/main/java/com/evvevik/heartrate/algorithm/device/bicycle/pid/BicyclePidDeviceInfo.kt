package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Bicycle device metadata passed to PID algorithm.
 */
data class BicyclePidDeviceInfo(
    val ResistanceList: List<Int>,
    val PowerList: List<Double>,
    val Model: String = "",
    val DeviceCategory: Int = 0,
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = "",
)

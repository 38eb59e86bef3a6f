package com.evvevik.heartrate.algorithm.device.bicycle.pid

/**
 * Setup values for the bicycle PID; device and heart-rate-sensor fields default to zero or empty
 * when omitted.
 */
data class BicyclePidInitialInfo(
    val HrMax: Double,
    val ResistanceList: List<Int>,
    val ResistanceMin: Int,
    val ResistanceMax: Int,
    val PowerList: List<Double>,
    val Model: String,
    val DeviceCategory: Int = 0,
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = "",
    val S39PowerList: List<Double>,
)

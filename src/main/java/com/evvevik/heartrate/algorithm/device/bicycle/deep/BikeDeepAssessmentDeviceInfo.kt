package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * 深度评估的设备信息
 */
data class BikeDeepAssessmentDeviceInfo(
    val ResistanceList: List<Int>,
    val PowerList60: List<Double>,
    val DeviceCategory: Int = 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = "",
)

package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * 深度评估的设备信息
 */
data class BikeDeepAssessmentDeviceInfo(
    val resistanceList: List<Int>,
    val powerList60: List<Double>,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = "",
)

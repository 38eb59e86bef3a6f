package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 评估初始化入参。
 *
 * 把用户参数与设备参数统一收口在一个结构中。
 */
data class BicycleAssessmentInitialInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double,
    val hrRest: Double,
    val resistanceList: List<Int>,
    val resistanceMin: Int,
    val resistanceMax: Int,
    val powerList: List<Double>,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)

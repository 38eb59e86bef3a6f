package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步机测试“初始阶段”完整输入。
 */
data class TreadmillAssessmentInitialInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double,
    val hrRest: Double,
    val inclineList: List<Int>,
    val angleList: List<Double>,
    val speedMin: Double,
    val speedMax: Double,
    val inclineMin: Int,
    val inclineMax: Int,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)

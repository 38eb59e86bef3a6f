package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步机测试“初始阶段”完整输入。
 */
data class TreadmillAssessmentInitialInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double,
    val HrRest: Double,
    val InclineList: List<Int>,
    val AngleList: List<Double>,
    val SpeedMin: Double,
    val SpeedMax: Double,
    val InclineMin: Int,
    val InclineMax: Int,
    val DeviceCategory: Int = 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = ""
)

package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步机测试算法设备侧输入。
 */
data class TreadmillAssessmentDeviceInfo(
    val inclineList: List<Int>,
    val angleList: List<Double>,
    val speedList: List<Double>,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)

package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * 跑步机测试算法设备侧输入。
 */
data class TreadmillAssessmentDeviceInfo(
    val InclineList: List<Int>,
    val AngleList: List<Double>,
    val SpeedList: List<Double>,
    val DeviceCategory: Int = 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = ""
)

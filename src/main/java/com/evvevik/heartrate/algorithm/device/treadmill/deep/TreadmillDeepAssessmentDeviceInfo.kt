package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Only the incline and speed tables are required. The device fields default to 0 or empty strings.
 */
data class TreadmillDeepAssessmentDeviceInfo(
    val InclineList: List<Int>,
    val InclineAngleTable: List<Double>,
    val SpeedList: List<Double>,
    val DeviceCategory: Int = 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = ""
)

package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Profile values, incline tables and speed and incline bounds are required. The device fields use
 * the same defaults as DeviceInfo. Nothing here checks that min does not exceed max.
 */
data class TreadmillDeepAssessmentInitialInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double,
    val HrRest: Double,
    val InclineList: List<Int>,
    val InclineAngleTable: List<Double>,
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

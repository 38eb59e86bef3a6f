package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * Bounds are stored as given; nothing checks min against max or list contents.
 */
data class TreadmillPidInitialInfo(
    val HrMax: Double,
    val InclineList: List<Int>,
    val InclineMin: Int,
    val InclineMax: Int,
    val AngleList: List<Double>,
    val SpeedMin: Double,
    val SpeedMax: Double,
    val DeviceCategory : Int= 0,
    val Model: String = "",
    val ProtocolCode: Int = 0,
    val HeartRateDeviceType: String = "",
    val HeartRateDeviceName: String = ""
)

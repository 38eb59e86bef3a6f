/*
 * Immutable starting settings: maximum heart rate, incline values with bounds, angle values, speed
 * bounds, and the same defaulted device descriptors as TreadmillPidDeviceInfo.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.pid

data class TreadmillPidInitialInfo(
    val hrMax: Double,
    val inclineList: List<Int>,
    val inclineMin: Int,
    val inclineMax: Int,
    val angleList: List<Double>,
    val speedMin: Double,
    val speedMax: Double,
    val deviceCategory : Int= 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)

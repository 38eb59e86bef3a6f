/*
 * Holds the treadmill's incline values, incline angle table and speed list, plus device and
 * heart-rate sensor identifiers.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Only the three lists have no default; the other fields fall back to zero or an empty string.
 */
data class TreadmillDeepAssessmentDeviceInfo(
    val inclineList: List<Int>,
    val inclineAngleTable: List<Double>,
    val speedList: List<Double>,
    val deviceCategory: Int = 0,
    val model: String = "",
    val protocolCode: Int = 0,
    val heartRateDeviceType: String = "",
    val heartRateDeviceName: String = ""
)

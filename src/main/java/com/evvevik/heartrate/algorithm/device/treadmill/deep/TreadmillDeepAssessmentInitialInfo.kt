/*
 * Gathers the user's age, gender, height, weight, maximum and resting heart rate with the
 * treadmill's incline data and speed and incline bounds.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Unlike the device info, speed is given here as a minimum and maximum rather than a list, and
 * incline bounds are stated as well.
 */
data class TreadmillDeepAssessmentInitialInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double,
    val hrRest: Double,
    val inclineList: List<Int>,
    val inclineAngleTable: List<Double>,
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

package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * hrMax and hrRest default to 0.0 when the caller omits them.
 */
data class TreadmillDeepAssessmentUserInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double = 0.0,
    val hrRest: Double = 0.0
)

package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * HrMax and HrRest default to 0.0 when the caller omits them.
 */
data class BikeDeepAssessmentUserInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double = 0.0,
    val HrRest: Double = 0.0
)

package com.evvevik.heartrate.algorithm.device.treadmill.assessment

/**
 * HrMax and HrRest default to 0.0 when the caller leaves them out.
 */
data class TreadmillAssessmentUserInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double = 0.0,
    val HrRest: Double = 0.0
)

package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 评估用的用户信息
 */
data class BicycleAssessmentUserInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double = 0.0,
    val HrRest: Double = 0.0,
)

package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 评估用的用户信息
 */
data class BicycleAssessmentUserInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double = 0.0,
    val hrRest: Double = 0.0,
)

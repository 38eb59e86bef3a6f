package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * 深度评估的初始化信息：用户信息与阻力/功率表及阻力范围。
 */
data class BikeDeepAssessmentInitialInfo(
    val age: Int,
    val gender: Int,
    val height: Double,
    val weight: Double,
    val hrMax: Double,
    val hrRest: Double,
    val resistanceList: List<Int>,
    val powerList60: List<Double>,
    val resistanceMin: Int,
    val resistanceMax: Int,
)

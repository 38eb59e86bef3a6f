package com.evvevik.heartrate.algorithm.device.bicycle.deep

/**
 * 深度评估的初始化信息：用户信息与阻力/功率表及阻力范围。
 */
data class BikeDeepAssessmentInitialInfo(
    val Age: Int,
    val Gender: Int,
    val Height: Double,
    val Weight: Double,
    val HrMax: Double,
    val HrRest: Double,
    val ResistanceList: List<Int>,
    val PowerList60: List<Double>,
    val ResistanceMin: Int,
    val ResistanceMax: Int,
)

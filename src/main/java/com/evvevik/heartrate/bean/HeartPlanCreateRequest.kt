package com.evvevik.heartrate.bean

/**
 * 创建计划请求体
 */
data class HeartPlanCreateRequest(
    val sportTarget: Int,
    val birthday: String,
    val sex: Int,
    val height: String,
    val weight: String,
    val weekTemplate: List<Int>,
    val trainDuration: Int,
    val equipmentIds: List<Int>
)

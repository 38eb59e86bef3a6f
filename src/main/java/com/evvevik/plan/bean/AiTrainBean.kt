/*
 * Immutable record of one AI training plan, using empty strings and zeros as defaults.
 */
package com.evvevik.plan.bean

/**
 * startTime and endTime are plain strings, so their format is not checked here.
 */
data class AiTrainBean(
    val id: String = "",
    val title: String = "",
    val days: Int = 0,//周期/天
    val startTime: String = "",
    val endTime: String = "",
    val status: Int = 0,//1进行中 2历史
    val completeDays: Int = 0, // 计划完成天数
    val trainingDays: Int = 0, //训练天数
    val trainingDayType: Int = 0, //训练天数类型
)

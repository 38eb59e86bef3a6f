package com.evvevik.share.bean

/**
 * kcal is text while distance is numeric; every field defaults to empty or zero.
 */
data class TrainingDetailMonthBean(
    val kcal: String = "",// 月训练热量
    val distance: Double = 0.0,// 月路程
    val takeTime: Long = 0L,// 月训练时间
    val trainingDays: Int = 0,// 训练天数
    val trainingNum: Int = 0,// 训练次数
)

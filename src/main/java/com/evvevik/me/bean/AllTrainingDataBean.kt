package com.evvevik.me.bean

//训练数据bean
data class AllTrainingDataBean
    (
    val kcal: String = "",
    val distance: Double = 0.0,
    val takeTime: Long = 0L,
    val num: Double = 0.0,
    val count: String = "",
    val trainDays: Int = 0
)

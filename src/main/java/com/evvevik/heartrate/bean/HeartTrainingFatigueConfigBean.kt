package com.evvevik.heartrate.bean

/**
 * 预估疲劳等级配置。
 */
data class HeartTrainingFatigueConfigBean(
    val level: Int = 0,
    val name: String = "",
    val desc: String = "",
    val color: String = ""
)

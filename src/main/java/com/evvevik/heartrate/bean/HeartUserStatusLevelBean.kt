package com.evvevik.heartrate.bean

/**
 * 心率专家当前状态等级。
 */
data class HeartUserStatusLevelBean(
    val code: Int = 0,
    val name: String = "",
    val desc: String = "",
    val value: String = "",
    val imageUrl: String = ""
)

package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课仪表盘显示的踏频（或速度）区间。
 */
data class HeartNormalCourseCadenceRange(
    val min: Int,
    val max: Int,
)

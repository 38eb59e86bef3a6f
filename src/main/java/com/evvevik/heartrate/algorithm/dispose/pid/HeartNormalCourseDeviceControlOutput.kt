package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课算法执行层输出。
 */
data class HeartNormalCourseDeviceControlOutput(
    val targetResistance: Int? = null,
    val targetSpeed: Double? = null,
    val targetIncline: Int? = null,
    val resistanceAdjustDirection: HeartResistanceAdjustDirection? = null
)

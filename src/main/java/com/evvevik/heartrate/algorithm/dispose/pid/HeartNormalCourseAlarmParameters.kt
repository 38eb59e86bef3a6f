package com.evvevik.heartrate.algorithm.dispose.pid

/**
 * 普通课程心率告警阈值（取自当前 PID 参数）：百分比均为最大心率的比例。
 * 默认值与跑步机/单车 PID 参数的默认值一致。
 */
data class HeartNormalCourseAlarmParameters(
    val highHrDuration: Int = 10,
    val secondHighHrPercentage: Double = 0.85,
    val highHrPercentage: Double = 0.9,
    val recoverHrPercentage: Double = 0.6,
)

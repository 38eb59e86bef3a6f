package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 用户信息
 */
data class TreadmillPidUserInfo(
    val Age: Int,                 // 用户年龄
    val HrMax: Double = 0.0       // 最大心率
)

package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 用户信息
 */
data class TreadmillPidUserInfo(
    val age: Int,                 // 用户年龄
    val hrMax: Double = 0.0       // 最大心率
)

package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * PID 控制输出。
 * - inclineOutput: 跑带倾斜控制度输出。
 * - speedOutput: 跑带速度输出。
 * - speedMax: 跑带速度允许的最高限制。
 * - speedMin: 跑带速度允许的最低限制。
 * - inclineMax: 跑带倾斜度允许的最高限制。
 * - inclineMin: 跑带倾斜度允许的最低限制。
 */
data class TreadmillPidControlOutput(
    val inclineOutput: Int,
    val speedOutput: Double,
    val speedMax: Double,
    val speedMin: Double,
    val inclineMax: Int,
    val inclineMin: Int
)

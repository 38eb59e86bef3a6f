package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * PID 控制输出。
 * - InclineOutput: 跑带倾斜控制度输出。
 * - SpeedOutput: 跑带速度输出。
 * - SpeedMax: 跑带速度允许的最高限制。
 * - SpeedMin: 跑带速度允许的最低限制。
 * - InclineMax: 跑带倾斜度允许的最高限制。
 * - InclineMin: 跑带倾斜度允许的最低限制。
 */
internal data class TreadmillPidControlOutput(
    val InclineOutput: Int,
    val SpeedOutput: Double,
    val SpeedMax: Double,
    val SpeedMin: Double,
    val InclineMax: Int,
    val InclineMin: Int
)

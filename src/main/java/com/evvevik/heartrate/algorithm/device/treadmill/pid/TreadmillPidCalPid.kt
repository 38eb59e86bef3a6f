package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 跑带 PID 计算结果。
 * - HrTarget: 运动心率目标心率。
 * - InclineCandidate: 经过 PID 校正后的倾斜度候选值。
 * - SpeedCandidate: 经过 PID 校正后的速度候选值。
 * - Error: 误差。
 * - InclineDelta: 本次期望的倾斜度变化。
 * - InclineDeltaMax: 倾斜度最大允许变化。
 * - InclineMinDrive: 倾斜度最小驱动量。
 * - SpeedDelta: 本次期望的速度变化。
 * - SpeedDeltaMax: 速度最大允许变化。
 * - SpeedMinDrive: 速度最小驱动量。
 * - EmergencyRecover: 是否进入紧急恢复模式。
 */
data class TreadmillPidCalPid(
    val HrTarget: Int,
    var InclineCandidate: Int,
    var SpeedCandidate: Double,
    var Error: Double = 0.0,
    var InclineDelta: Double = 0.0,
    var InclineDeltaMax: Double = 0.0,
    var InclineMinDrive: Double = 0.0,
    var SpeedDelta: Double = 0.0,
    var SpeedDeltaMax: Double = 0.0,
    var SpeedMinDrive: Double = 0.0,
    var EmergencyRecover: Boolean = false
)

package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * 跑带 PID 计算结果。
 * - hrTarget: 运动心率目标心率。
 * - inclineCandidate: 经过 PID 校正后的倾斜度候选值。
 * - speedCandidate: 经过 PID 校正后的速度候选值。
 * - error: 误差。
 * - inclineDelta: 本次期望的倾斜度变化。
 * - inclineDeltaMax: 倾斜度最大允许变化。
 * - inclineMinDrive: 倾斜度最小驱动量。
 * - speedDelta: 本次期望的速度变化。
 * - speedDeltaMax: 速度最大允许变化。
 * - speedMinDrive: 速度最小驱动量。
 * - emergencyRecover: 是否进入紧急恢复模式。
 */
data class TreadmillPidCalPid(
    val hrTarget: Int,
    var inclineCandidate: Int,
    var speedCandidate: Double,
    var error: Double = 0.0,
    var inclineDelta: Double = 0.0,
    var inclineDeltaMax: Double = 0.0,
    var inclineMinDrive: Double = 0.0,
    var speedDelta: Double = 0.0,
    var speedDeltaMax: Double = 0.0,
    var speedMinDrive: Double = 0.0,
    var emergencyRecover: Boolean = false
)

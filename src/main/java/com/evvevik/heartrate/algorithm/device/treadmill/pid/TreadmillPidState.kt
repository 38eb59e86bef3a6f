package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * PID 控制器的运行状态
 */
data class TreadmillPidState(
    // 初始属性
    var Initialized: Boolean = false,                // 控制器是否已初始化
    var SafeMode: Boolean = false,                   // 是否处于安全模式
    var UserManualMode: Boolean = false,             // 是否处于用户手动模式
    var CountHighHr: Int = 0,                        // 高心率计数
    var InclineOutput: Int = -1,                     // 当前坡度输出值
    var SpeedOutput: Double = -1.0,                  // 当前速度输出值
    var Timer: Int = 0,                              // PID 内部时间计数

    // PID 内部控制标志
    var ResetPid: Boolean = false,                   // 是否需要重置 PID 内部状态
    var ResetLayer: Boolean = false,                 // 是否需要重置当前层级
    var PreviousSection: String = "",                // 上一个处理的训练段

    // 可调范围
    var AdjustableSpeedMax: Double = 0.0,            // 可调最大速度
    var AdjustableSpeedMin: Double = 0.0,            // 可调最小速度
    var AdjustableInclineMax: Int = 0,               // 可调最大坡度
    var AdjustableInclineMin: Int = 0,               // 可调最小坡度
    var LastCalPid: TreadmillPidCalPid? = null       // 最后一次 PID 计算结果
)

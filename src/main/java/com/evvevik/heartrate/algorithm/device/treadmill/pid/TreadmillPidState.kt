package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * PID 控制器的运行状态
 */
data class TreadmillPidState(
    // 初始属性
    var initialized: Boolean = false,                // 控制器是否已初始化
    var safeMode: Boolean = false,                   // 是否处于安全模式
    var userManualMode: Boolean = false,             // 是否处于用户手动模式
    var countHighHr: Int = 0,                        // 高心率计数
    var inclineOutput: Int = -1,                     // 当前坡度输出值
    var speedOutput: Double = -1.0,                  // 当前速度输出值
    var timer: Int = 0,                              // PID 内部时间计数

    // PID 内部控制标志
    var resetPid: Boolean = false,                   // 是否需要重置 PID 内部状态
    var resetLayer: Boolean = false,                 // 是否需要重置当前层级
    var previousSection: String = "",                // 上一个处理的训练段

    // 可调范围
    var adjustableSpeedMax: Double = 0.0,            // 可调最大速度
    var adjustableSpeedMin: Double = 0.0,            // 可调最小速度
    var adjustableInclineMax: Int = 0,               // 可调最大坡度
    var adjustableInclineMin: Int = 0,               // 可调最小坡度
    var lastCalPid: TreadmillPidCalPid? = null       // 最后一次 PID 计算结果
)

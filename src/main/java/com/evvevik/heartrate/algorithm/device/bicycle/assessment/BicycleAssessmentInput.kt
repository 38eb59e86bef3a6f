package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 自行车测量输入参数
 */
data class BicycleAssessmentInput(
    val phaseDuration: Int,               // 各阶段持续时间(秒)
    val phase: Int,                       // 当前测量阶段
    val section: String = "",             // 分节
    val skipWarmUp: Int,                  // 热身阶段跳过标志
    val timeStamp: Int,                   // 测量时间戳(秒)
    val deviceConnectionError: Boolean = false,// 是否检测到设备连接异常
    val pauseDuration: Int = 0,           // 暂停检测时间
    val hr: Double,                       // 心率
    val rpm: Int,                         // 实时转速
    val rpmMinInput: Int = 0,             // 输入转速下限
    val rpmMaxInput: Int = 0,             // 输入转速上限
    val resistanceInput: Int,             // 输入阻力
    val userManual: Boolean,              // 用户是否手动调整阻力大小
    val userStop: Boolean,                // 用户是否结束项目
    val phaseStatus: Boolean,             // 采样时间是否达到
    val extendPhasePeriod: Boolean,       // 是否延长测量时间
    val extendPhaseStatus: Boolean,       // 进入延时阶段
    val finalPhase: Boolean                   // 是否进入最终阶段
)

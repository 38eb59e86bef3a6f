package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 自行车测量输入参数
 */
data class BicycleAssessmentInput(
    val PhaseDuration: Int,               // 各阶段持续时间(秒)
    val Phase: Int,                       // 当前测量阶段
    val Section: String = "",             // 分节
    val SkipWarmUp: Int,                  // 热身阶段跳过标志
    val TimeStamp: Int,                   // 测量时间戳(秒)
    val DeviceConnectionError: Boolean = false,// 是否检测到设备连接异常
    val PauseDuration: Int = 0,           // 暂停检测时间
    val Hr: Double,                       // 心率
    val Rpm: Int,                         // 实时转速
    val RpmMinInput: Int = 0,             // 输入转速下限
    val RpmMaxInput: Int = 0,             // 输入转速上限
    val ResistanceInput: Int,             // 输入阻力
    val UserManual: Boolean,              // 用户是否手动调整阻力大小
    val UserStop: Boolean,                // 用户是否结束项目
    val PhaseStatus: Boolean,             // 采样时间是否达到
    val ExtendPhasePeriod: Boolean,       // 是否延长测量时间
    val ExtendPhaseStatus: Boolean,       // 进入延时阶段
    val FinalPhase: Boolean                   // 是否进入最终阶段
)

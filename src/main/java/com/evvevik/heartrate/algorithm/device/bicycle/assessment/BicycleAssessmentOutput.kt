package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 自行车测量输出参数
 */
data class BicycleAssessmentOutput(
    var Flag: Int = 0,                   // 输出标志
    var ResistanceOutput: Int = -1,      // 阻力输出值
    var ExtendTime: Int = 0,             // 延长时间
    var NoticeMsg: BooleanArray = BooleanArray(20), // 提醒信息
    var HrPhaseMean: List<Double>? = null,  // 各阶段心率均值
    var PowerPhase: List<Double>? = null,   // 阶段功率
    var HrMean: Double = 0.0,            // 心率均值
    var HrMax: Double = 0.0,             // 心率最大值
    var HighHrPercentage: Double = 0.0   // 高心率时间占比
)

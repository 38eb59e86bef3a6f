package com.evvevik.heartrate.algorithm.device.bicycle.assessment

/**
 * 自行车测量输出参数
 */
data class BicycleAssessmentOutput(
    var flag: Int = 0,                   // 输出标志
    var resistanceOutput: Int = -1,      // 阻力输出值
    var extendTime: Int = 0,             // 延长时间
    var noticeMsg: BooleanArray = BooleanArray(20), // 提醒信息
    var hrPhaseMean: List<Double>? = null,  // 各阶段心率均值
    var powerPhase: List<Double>? = null,   // 阶段功率
    var hrMean: Double = 0.0,            // 心率均值
    var hrMax: Double = 0.0,             // 心率最大值
    var highHrPercentage: Double = 0.0   // 高心率时间占比
)

package com.cc.control.bean

/**
 * MrkAi 设备当前训练配置
 */
data class TrainingInfoBean(
    var trainingId: Int = 0,
    var trainingTime: Int = 0,
    var trainingName: String = "",
    /** 训练模式 */
    var trainingModel: Int = 0,
    /** 目标类型: 0xFF 无目标, 2 时间/距离/卡路里, 1 其他 */
    var trainingTargetModel: Int = 0,
    /** 设备训练状态, 0 空闲 */
    var status: Int = 0,
    var trainingMode: Int = 0,
)

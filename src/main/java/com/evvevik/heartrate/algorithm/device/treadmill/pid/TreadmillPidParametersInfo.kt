package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 *describe :跑步机PID参数信息
 */
data class TreadmillPidParametersInfo(
    /**
     * 发送心率时间间隔
     */
    val countDuration: Int = 1,
    /**
     * 发送控制指令时间间隔
     */
    val controlDuration: Int = 5,
    /**
     * 第一阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val phaseOneInclineKp: Double = 0.06,
    /**
     * 第一阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val phaseOneInclineKi: Double = 0.002,
    /**
     * 第一阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val phaseOneInclineKd: Double = 0.01,
    /**
     * 第二阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val phaseTwoInclineKp: Double = 0.06,
    /**
     * 第二阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val phaseTwoInclineKi: Double = 0.002,
    /**
     * 第二阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val phaseTwoInclineKd: Double = 0.01,
    /**
     * 第三阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val phaseThreeInclineKp: Double = 0.06,
    /**
     * 第三阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val phaseThreeInclineKi: Double = 0.002,
    /**
     * 第三阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val phaseThreeInclineKd: Double = 0.01,
    /**
     * 第四阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val phaseFourInclineKp: Double = 0.06,
    /**
     * 第四阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val phaseFourInclineKi: Double = 0.002,
    /**
     * 第四阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val phaseFourInclineKd: Double = 0.01,
    /**
     * 第五阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val phaseFiveInclineKp: Double = 0.06,
    /**
     * 第五阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val phaseFiveInclineKi: Double = 0.002,
    /**
     * 第五阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val phaseFiveInclineKd: Double = 0.01,
    /**
     * 第一阶段
     */
    val phaseOneSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val phaseOneSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val phaseOneSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第二阶段
     */
    val phaseTwoSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val phaseTwoSpeedKi: Double = 0.0015 ,    // 积分常数，用于根据心率差异的累积调整速度
    val phaseTwoSpeedKd: Double = 0.01 ,      // 微分常数，用于根据心率变化率调整速度
    /**
     * 第三阶段
     */
    val phaseThreeSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val phaseThreeSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val phaseThreeSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第四阶段
     */
    val phaseFourSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val phaseFourSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val phaseFourSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第五阶段
     */
    val phaseFiveSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val phaseFiveSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val phaseFiveSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 跑步机/动感单车调速时间
     */
    val PIDPauseDuration: Int = 180,
    /**
     * 跑步机/动感单车心率偏差
     */
    val hrDifference: Double = 10.0,
    /**
     * 跑步机/动感单车增加倾斜/阻力步长
     */
    val increaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车减少倾斜/阻力步长
     */
    val decreaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车增加速度/功率步长
     */
    val increaseSpeedStep: Double = 15.0,
    /**
     * 跑步机/动感单车减少速度/功率步长
     */
    val decreaseSpeedStep: Double = 15.0,
    /**
     * 跑步机/动感单车非目标心率区间期间时长（秒）
     */
    val notTargetHrDuration: Int = 55,
    /**
     * 跑步机/动感单车调整功率百分比
     */
    val percentage: Double = 0.1,
    /**
     * 跑步机/动感单车跑步模式下冲刺阶段速度层数
     */
    val speedLayer:Int = 1,
    /**
     * 跑步机/动感单车跑步模式下冲刺阶段倾斜层数
     */
    val inclineLayer:Int = 2,
    /**
     * 跑步机固定速度冲刺阶段增加/减少步长
     */
    val speedFixChangingStep: Double = 0.5,
    /**
     * 跑步机固定倾斜冲刺阶段增加/减少步长
     */
    val inclineFixChangingStep: Int = 1,
    /**
     * 跑步机保护速度阈值
     */
    val safeSpeedMax:Double = 10.0,
    /**
     * 跑步机/动感单车超过高心率区间
     */
    val highHrDuration: Int = 10,
    /**
     * 跑步机/动感单车超过第二高心率区间的阈值
     */
    val secondHighHrPercentage: Double = 0.85,
    /**
     * 跑步机/动感单车超过高心率区间的阈值
     */
    val highHrPercentage: Double = 0.9,
    /**
     * 跑步机/动感单车恢复下降心率区间的阈值
     */
    val recoverHrPercentage: Double = 0.6,
    /**
     * 跑步机/动感单车紧急情况下阻力倾斜的最小值
     */
    val emergencyMinIncline: Int = 0,
    /**
     * 跑步机/动感单车紧急情况下速度的最小值
     */
    val emergencyMinSpeed: Double = 3.0,
    /**
     * 跑步机/动感单车紧急情况下减少倾斜步长
     */
    val emergencyDecreaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车紧急情况下减少速度步长
     */
    val emergencyDecreaseSpeedStep: Double = 15.0,
    /**
     * 设备限位：可调坡度上限、坡度上下限、可调速度上限、速度稳定区间
     */
    val adjustableInclineMax: Int = 0,
    val inclineMax: Int = 0,
    val adjustableSpeedMax: Double = 0.0,
    val inclineMin: Int = 0,
    val speedStableRange: Double = 0.0
)

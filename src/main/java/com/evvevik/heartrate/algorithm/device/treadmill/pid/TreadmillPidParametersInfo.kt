package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 *describe :跑步机PID参数信息
 */
data class TreadmillPidParametersInfo(
    /**
     * 发送心率时间间隔
     */
    val CountDuration: Int = 1,
    /**
     * 发送控制指令时间间隔
     */
    val ControlDuration: Int = 5,
    /**
     * 第一阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val PhaseOneInclineKp: Double = 0.06,
    /**
     * 第一阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val PhaseOneInclineKi: Double = 0.002,
    /**
     * 第一阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val PhaseOneInclineKd: Double = 0.01,
    /**
     * 第二阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val PhaseTwoInclineKp: Double = 0.06,
    /**
     * 第二阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val PhaseTwoInclineKi: Double = 0.002,
    /**
     * 第二阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val PhaseTwoInclineKd: Double = 0.01,
    /**
     * 第三阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val PhaseThreeInclineKp: Double = 0.06,
    /**
     * 第三阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val PhaseThreeInclineKi: Double = 0.002,
    /**
     * 第三阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val PhaseThreeInclineKd: Double = 0.01,
    /**
     * 第四阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val PhaseFourInclineKp: Double = 0.06,
    /**
     * 第四阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val PhaseFourInclineKi: Double = 0.002,
    /**
     * 第四阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val PhaseFourInclineKd: Double = 0.01,
    /**
     * 第五阶段调整倾斜度的比例常数，用于根据实时心率差异调整倾斜度
     */
    val PhaseFiveInclineKp: Double = 0.06,
    /**
     * 第五阶段调整倾斜度的积分常数，用于根据心率差异的累积调整倾斜度
     */
    val PhaseFiveInclineKi: Double = 0.002,
    /**
     * 第五阶段调整倾斜度的微分常数，用于根据心率变化率调整倾斜度
     */
    val PhaseFiveInclineKd: Double = 0.01,
    /**
     * 第一阶段
     */
    val PhaseOneSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val PhaseOneSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val PhaseOneSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第二阶段
     */
    val PhaseTwoSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val PhaseTwoSpeedKi: Double = 0.0015 ,    // 积分常数，用于根据心率差异的累积调整速度
    val PhaseTwoSpeedKd: Double = 0.01 ,      // 微分常数，用于根据心率变化率调整速度
    /**
     * 第三阶段
     */
    val PhaseThreeSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val PhaseThreeSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val PhaseThreeSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第四阶段
     */
    val PhaseFourSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val PhaseFourSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val PhaseFourSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 第五阶段
     */
    val PhaseFiveSpeedKp: Double = 0.03 ,       // 比例常数，用于根据实时心率差异调整速度
    val PhaseFiveSpeedKi: Double = 0.0015 ,     // 积分常数，用于根据心率差异的累积调整速度
    val PhaseFiveSpeedKd: Double = 0.01 ,       // 微分常数，用于根据心率变化率调整速度
    /**
     * 跑步机/动感单车调速时间
     */
    val PIDPauseDuration: Int = 180,
    /**
     * 跑步机/动感单车心率偏差
     */
    val HrDifference: Double = 10.0,
    /**
     * 跑步机/动感单车增加倾斜/阻力步长
     */
    val IncreaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车减少倾斜/阻力步长
     */
    val DecreaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车增加速度/功率步长
     */
    val IncreaseSpeedStep: Double = 15.0,
    /**
     * 跑步机/动感单车减少速度/功率步长
     */
    val DecreaseSpeedStep: Double = 15.0,
    /**
     * 跑步机/动感单车非目标心率区间期间时长（秒）
     */
    val NotTargetHrDuration: Int = 55,
    /**
     * 跑步机/动感单车调整功率百分比
     */
    val Percentage: Double = 0.1,
    /**
     * 跑步机/动感单车跑步模式下冲刺阶段速度层数
     */
    val SpeedLayer:Int = 1,
    /**
     * 跑步机/动感单车跑步模式下冲刺阶段倾斜层数
     */
    val InclineLayer:Int = 2,
    /**
     * 跑步机固定速度冲刺阶段增加/减少步长
     */
    val SpeedFixChangingStep: Double = 0.5,
    /**
     * 跑步机固定倾斜冲刺阶段增加/减少步长
     */
    val InclineFixChangingStep: Int = 1,
    /**
     * 跑步机保护速度阈值
     */
    val SafeSpeedMax:Double = 10.0,
    /**
     * 跑步机/动感单车超过高心率区间
     */
    val HighHrDuration: Int = 10,
    /**
     * 跑步机/动感单车超过第二高心率区间的阈值
     */
    val SecondHighHrPercentage: Double = 0.85,
    /**
     * 跑步机/动感单车超过高心率区间的阈值
     */
    val HighHrPercentage: Double = 0.9,
    /**
     * 跑步机/动感单车恢复下降心率区间的阈值
     */
    val RecoverHrPercentage: Double = 0.6,
    /**
     * 跑步机/动感单车紧急情况下阻力倾斜的最小值
     */
    val EmergencyMinIncline: Int = 0,
    /**
     * 跑步机/动感单车紧急情况下速度的最小值
     */
    val EmergencyMinSpeed: Double = 3.0,
    /**
     * 跑步机/动感单车紧急情况下减少倾斜步长
     */
    val EmergencyDecreaseInclineStep: Int = 18,
    /**
     * 跑步机/动感单车紧急情况下减少速度步长
     */
    val EmergencyDecreaseSpeedStep: Double = 15.0
)

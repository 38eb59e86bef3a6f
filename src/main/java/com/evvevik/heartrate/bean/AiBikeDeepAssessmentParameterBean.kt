package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * 动感单车深度评估测试 Bean
 */
@Serializable
data class AiBikeDeepAssessmentParameterBean(
    /** 阶段过渡时间 */
    val transitionWindow: Int? = null,
    /** 热身阶段 */
    val warmUpPhase: Int? = null,
    /** 测试阶段一 */
    val testPhaseOne: Int? = null,
    /** 测试阶段二 */
    val testPhaseTwo: Int? = null,
    /** 测试阶段三 */
    val testPhaseThree: Int? = null,
    /** 测试阶段四 */
    val testPhaseFour: Int? = null,
    /** 冷身阶段 */
    val coolDownPhase: Int? = null,
    /** 热身转速 */
    val warmUpCadence: Int? = null,
    /** 热身阻力 */
    val warmUpPower: Double? = null,
    /** 冷身转速 */
    val coolDownCadence: Int? = null,
    /** 冷身阻力 */
    val coolDownPower: Double? = null,
    /** 测试阶段单车转速 */
    val stageCadence: List<Int>? = null,
    /** 测试阶段一阻力 */
    val stage1Power: Double? = null,
    /** 测试阶段二最大增加阻力 */
    val stage2MaxIncPower: Double? = null,
    /** 测试阶段三最大增加阻力 */
    val stage3MaxIncPower: Double? = null,
    /** 测试阶段四最大增加阻力 */
    val stage4MaxIncPower: Double? = null,
    /** 测试阶段四最大阻力 */
    val stage4MaxPower: Double? = null,
    /** 冷启动加载斜率 */
    val coldStartSlope: Double? = null,
    /** 目标心率增量 */
    val targetHrIncrement: Double? = null,
    /** 最小调节步长 */
    val minIncPower: Double? = null,
    /** 锁定心率百分比 */
    val lockHrPercentage: Double? = null,
    /** 锁定心率提升 */
    val lockHrRise: Double? = null,
    /** 目标心率百分比 */
    val targetHrPercentage: Double? = null,
    /** 心率过高百分比 */
    val highHrPercentage: Double? = null,
    /** 转速软偏离持续时间 */
    val rpmSoftDuration: Int? = null,
    /** 转速硬偏离额外偏移量 */
    val rpmHardExtraDeviation: Int? = null,
    /** 转速硬偏离持续时间 */
    val rpmHardDuration: Int? = null,
    /** 心率重联最大次数 */
    val hrReconnectMax: Int? = null,
    /** 设备重联最大次数 */
    val deviceReconnectMax: Int? = null,
    /** 控制时间间隔 */
    val controlDuration: Int? = null,
    /** 阻力逐级增加步长 */
    val increaseResistanceStep: Int? = null,
    /** 手动模式设备端回正保持时间 */
    val manualReturnHoldSec: Int? = null
)

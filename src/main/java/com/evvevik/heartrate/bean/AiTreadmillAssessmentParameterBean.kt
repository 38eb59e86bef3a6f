package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * 智能跑台评估测试参数
 */
@Serializable
data class AiTreadmillAssessmentParameterBean(
    val transitionWindow: Int? = null,                  // 过度窗口
    val warmUpPhase: Int? = null,                       // 热身阶段
    val testPhaseOne: Int? = null,                      // 评估逻辑测试第一阶段
    val testPhaseTwo: Int? = null,                      // 评估逻辑测试第二阶段
    val coolDownPhase: Int? = null,                     // 整理运动阶段
    val setSpeedWarmUp: Double? = null,                 // 热身速度
    val setSpeedCoolDown: Double? = null,               // 整理速度
    val ageLowerLimit: Int? = null,                     // 年龄下限
    val ageUpperLimit: Int? = null,                     // 年龄上限
    val heightLowerLimit: Double? = null,               // 身高下限
    val heightUpperLimit: Double? = null,               // 身高上限
    val setSpeedTestPhaseOnePara: Double? = null,       // 第一阶段测试调速参数
    val setSpeedTestPhaseOneLowerLimit: Double? = null, // 第一阶段测试调速下限
    val setSpeedTestPhaseOneUpperLimit: Double? = null, // 第一阶段测试调速上限
    val lowHrReservePercentage: Double? = null,         // 第一次测试调速心率分类百分比的最低心率
    val secondLowHrReservePercentage: Double? = null,   // 第二次测试调速心率分类百分比的最低心率
    val secondHighHrReservePercentage: Double? = null,  // 第二次测试调速心率分类百分比的最高心率
    val highHrReservePercentage: Double? = null,        // 第一次测试调速心率分类百分比的最高心率
    val speedPlus1: Double? = null,                     // 调速幅度1
    val speedPlus2: Double? = null,                     // 调速幅度2
    val speedPlus3: Double? = null,                     // 调速幅度3
    val speedPlus4: Double? = null,                     // 调速幅度4
    val speedPlus5: Double? = null,                     // 调速幅度5
    val extendTime: Int? = null,                        // 延长时间
    val highHrPercentage: Double? = null,               // 高心率占比
    val noHrDuration: Int? = null,                      // 无心率持续时长
)

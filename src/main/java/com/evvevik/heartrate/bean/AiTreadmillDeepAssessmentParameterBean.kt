package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so kotlinx.serialization decodes a payload with
 * missing keys to null instead of failing. Callers must treat null as "not supplied" and pick
 * their own fallback. With default settings, null-valued fields are left out when this bean is
 * encoded.
 */
@Serializable
data class AiTreadmillDeepAssessmentParameterBean(
    val transitionWindow: Int? = null,//过渡窗口 N（秒）
    val warmUpPhase: Int? = null,//预热阶段时长T1（秒）
    val testPhaseOne: Int? = null,//第一测试阶段时长T2（秒）
    val testPhaseTwo: Int? = null,//第二测试阶段时长T3（秒）
    val testPhaseThree: Int? = null,//第三测试阶段时长T4（秒）
    val testPhaseFour: Int? = null,//第四测试阶段时长T5（秒）
    val coolDownPhase: Int? = null,//整理阶段时长T6（秒）
    val setSpeedWarmUp: Double? = null,//预热区间速度（公里/每小时）
    val setSpeedCoolDown: Double? = null,//整理区间速度（公里/每小时）
    val manualReturnHoldSec: Int? = null,//手动返回自动继续稳定秒数S
    val manualSpeedTolerance: Double? = null,//手动恢复速度容差（公里/每小时）
    val targetHrPct: Double? = null,//目标心率百分比
    val hr85Percentage: Double? = null,//目标心率到达85%（或自定义比例）的时间通知
    val hrReconnectMax: Int? = null,//心跳断开重连最大次数
    val deviceReconnectMax: Int? = null,//设备断开重连最大次数
    val highHrPercentage: Double? = null,//高心率比例（%）
    val stage1SpeedCoef: Double? = null,//Stage1 速度系数
    val stageSpeedCap: List<Double>? = null,//各阶段速度上限
    val stage2Factor: Double? = null,//Stage2 factor
    val coldStartSlope: Double? = null,//Stage2 冷启动单跑区坡度
    val stage2MaxInc: Double? = null,//Stage2 上升区坡度范围 [maxInc, minInc]
    val stage2MinInc: Double? = null,
    val stage3Half: Double? = null,//Stage3 半程（秒）
    val stage3MaxInc: Double? = null,//Stage3 上升区坡度范围 [maxInc, minInc]
    val stage3MinInc: Double? = null,
    val slopeBlendW1: Double? = null,//坡度融合权重[w1, w2]
    val slopeBlendW2: Double? = null,
    val stage4MaxInc: Double? = null,//Stage4 上升区坡度范围 [maxInc, minInc]
    val stage4MinInc: Double? = null,
    val stage3Bump: Double? = null//Stage3 inc_wall_bump
)

/*
 * Holds tuning values for speed, incline and heart-rate control as one immutable data class,
 * grouped by name prefixes such as startBoost, firstApproach, recover, stageChange, stageCap and
 * fall. Every property is nullable and defaults to null, so an instance can be built or decoded
 * with only some values set, and each consumer must choose its own fallback when a value is null.
 * The class checks no ranges and no relations between fields, for example between recoverBand and
 * recoverBand2, and copy can be used to change single values.
 */
package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats every property as optional because each has a default, so a
 * missing key and an explicit JSON null both decode to null. With default Json settings,
 * null-valued fields are left out when encoding and unknown keys make decoding fail. segSpeed and
 * segIncline decode from arrays of number arrays. Boolean flags such as stageCapEnable and
 * fallKickEnable have three states: true, false and unset.
 */
@Serializable
data class AiTreadmillFlatMixedPidParameterBean(
    val countDuration: Int? = null,

    // 控制周期
    val controlDuration: Int? = null,

    // PID暂停时间
    val pidPauseDuration: Int? = null,

    val hrDifference: Double? = null,

    // 重置 layer 的持续时间
    val resetLayerDuration: Int? = null,

    // 未达到目标心率持续时间
    val notTargetHrDuration: Int? = null,

    val percentage: Double? = null,

    val speedLayer: Int? = null,

    val inclineLayer: Int? = null,

    val speedFixChangingStep: Double? = null,

    val inclineFixChangingStep: Int? = null,

    // 安全最大速度
    val safeSpeedMax: Double? = null,

    // 心率过高持续时间
    val highHrDuration: Int? = null,

    // 二级过高心率百分比
    val secondHighHrPercentage: Double? = null,

    // 过高心率百分比
    val highHrPercentage: Double? = null,

    // 心率恢复比例
    val recoverHrPercentage: Double? = null,

    val emergencyMinIncline: Int? = null,
    val emergencyMinSpeed: Double? = null,

    val emergencyDecreaseInclineStep: Int? = null,
    val emergencyDecreaseSpeedStep: Double? = null,

    val segSpeed: List<List<Double>>? = null,

    val segIncline: List<List<Double>>? = null,

    // 死区
    val deadband: Double? = null,
    // 积分衰减因子
    val integralDecay: Double? = null,
    val kd: Double? = null,
    val decScale: Double? = null,

    // 【起跳增强】
    val startBoostError: Double? = null,
    val startBoostKp: Double? = null,
    val startBoostInclineKp: Double? = null,
    val startBoostCount: Int? = null,
    val startBoostDeltaMax: Double? = null,
    val startBoostInclineDeltaMax: Int? = null,

    val firstApproachRatio: Double? = null,
    val firstApproachHoldTime: Int? = null,
    val firstApproachMinSpeed: Double? = null,
    val firstApproachMinIncline: Int? = null,
    val firstApproachExitOvershoot: Double? = null,

    // 【恢复增强】
    val recoverBand: Double? = null,
    val recoverBand2: Double? = null,
    val recoverBoostFactor: Double? = null,
    val recoverBoostFactor2: Double? = null,
    val recoverDeltaMax: Double? = null,
    val recoverDeltaMax2: Double? = null,
    val recoverInclineDeltaMax: Int? = null,
    val recoverInclineDeltaMax2: Int? = null,
    val recoverCooldownTime: Int? = null,

    // 【阶段切换拉速】
    val stageChangeSpeedFloor: Double? = null,
    val stageChangeFloorTime: Int? = null,
    val stageChangeFloorDeltaMax: Double? = null,

    val stageCapEnable: Boolean? = null,
    val stageCapMaxTargetDelta: Double? = null,
    val stageCapMinSpeed: Double? = null,
    val stageCapSpeed: Double? = null,
    val stageCapSpeedStep: Double? = null,
    val stageCapSpeedTime: Int? = null,
    val stageCapHoldTime: Int? = null,
    val stageCapOvershoot: Double? = null,
    val stageCapDropBelow: Double? = null,

    // 【掉出去后自动踢回】
    val fallKickEnable: Boolean? = null,
    val fallDropThreshold: Double? = null,
    val fallWindow: Int? = null,
    val fallMinError: Double? = null,
    val fallKickSpeed: Double? = null,
    val fallKickDeltaMax: Double? = null,
    val fallKickTime: Int? = null,
    val fallKickExitError: Double? = null,
)

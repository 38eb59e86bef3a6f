/*
 * Holds the settings of a bike assessment, such as phase lengths, set powers, RPM error limits and
 * heart-rate percentages, as one immutable value that kotlinx.serialization can encode and decode.
 * Each field is nullable and defaults to null, so input that omits a key still decodes and the
 * field reads as null. Code that uses a field must handle that case.
 */
package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * The plugin generates the serializer from the constructor properties, so their names are the
 * keys. Renaming one changes the format. Under default Json settings, fields still equal to their
 * null default are left out when encoding.
 */
@Serializable
data class AiBikeAssessmentParameterBean(

    /**
     * 转换期窗口
     */
    val transitionWindow: Int? = null,

    /**
     * 热身阶段
     */
    val warmUpPhase: Int? = null,

    /**
     * 测试期1
     */
    val testPhaseOne: Int? = null,

    /**
     * 测试期2
     */
    val testPhaseTwo: Int? = null,

    /**
     * 放松整理期
     */
    val coolDownPhase: Int? = null,

    /**
     * 热身期设定功率
     */
    val setPowerWarmUp: Double? = null,

    /**
     * 测试期1设定功率
     */
    val setPowerOne: Double? = null,

    /**
     * 放松整理期设定功率
     */
    val setPowerCoolDown: Double? = null,

    /**
     * RPM异常持续时长
     */
    val rpmErrorDuration: Int? = null,

    /**
     * 硬件判定RPM异常偏差量
     */
    val rpmHardExtraDeviation: Int? = null,

    /**
     * RPM异常点
     */
    val rpmErrorPoint: Int? = null,

    /**
     * 高强度心率百分比
     */
    val highHrPercentage: Double? = null,

    /**
     * 控制时长
     */
    val controlDuration: Int? = null,

    /**
     * 阻力上升步长
     */
    val increaseResistanceStep: Int? = null,

    /**
     * 第一次低强度HRR百分比
     */
    val lowHrReservePercentage: Double? = null,

    /**
     * 第二次低强度HRR百分比
     */
    val secondLowHrReservePercentage: Double? = null,

    /**
     * 第二次高强度HRR百分比
     */
    val secondHighHrReservePercentage: Double? = null,

    /**
     * 高强度HRR百分比
     */
    val highHrReservePercentage: Double? = null,

    /**
     * 功率+1
     */
    val powerPlus1: Double? = null,

    /**
     * 功率+2
     */
    val powerPlus2: Double? = null,

    /**
     * 功率+3
     */
    val powerPlus3: Double? = null,

    /**
     * 功率+4
     */
    val powerPlus4: Double? = null,

    /**
     * 功率+5
     */
    val powerPlus5: Double? = null,

    /**
     * 心率未检测到持续时间
     */
    val noHrDuration: Int? = null
)

package com.evvevik.heartrate.bean

import kotlinx.serialization.Serializable

/**
 * 设备自适应爬坡 pid参数实体
 */
@Serializable
data class AiTreadmillClimbPidParameterBean(

    // 心率平稳落入目标层计数timer触发间隔
    val countDuration: Int? = null,

    // 目标心率控制timer触发间隔
    val controlDuration: Int? = null,

    // 环境平稳后心率增减PID暂停时长
    val pidPauseDuration: Int? = null,

    // 心率和层的偏差值
    val hrDifference: Double? = null,

    // 重置层逻辑计时时长
    val resetLayerDuration: Int? = null,

    // 坡度增加步长
    val increaseInclineStep: Int? = null,

    // 坡度减少步长
    val decreaseInclineStep: Int? = null,

    // 超出安全速且坡度=1时，增加速度
    val increaseSpeedStep: Double? = null,

    // 坡度满了且速度超过保护线，减少速度
    val decreaseSpeedStep: Double? = null,

    // 未达目标心率时长
    val notTargetHrDuration: Int? = null,

    // 达标4分钟后平稳落入目标区间百分比求和
    val percentage: Double? = null,

    // 速度基线层
    val speedLayer: Int? = null,

    // 坡度基线层
    val inclineLayer: Int? = null,

    // 速度微调步频
    val speedFixChangingStep: Double? = null,

    // 坡度微调步频
    val inclineFixChangingStep: Int? = null,

    // 安全速度保护线
    val safeSpeedMax: Double? = null,

    // 平稳进入目标区间计时时间点
    val highHrDuration: Int? = null,

    // 基线层判断标准百分比
    val secondHighHrPercentage: Double? = null,

    // 高压层判断标准百分比
    val highHrPercentage: Double? = null,

    // 回到舒适区百分比
    val recoverHrPercentage: Double? = null,

    // 第四层调整信号坡度最小值限定
    val emergencyMinIncline: Int? = null,

    // 第四层调整信号速度最小值限定
    val emergencyMinSpeed: Double? = null,

    // 第四层调整信号坡度变化步长
    val emergencyDecreaseInclineStep: Int? = null,

    // 第四层调整信号速度变化步长
    val emergencyDecreaseSpeedStep: Double? = null,

    // 阶段1坡度控制p值
    val phaseOneInclineKp: Double? = null,

    // 阶段1坡度控制i值
    val phaseOneInclineKi: Double? = null,

    // 阶段1坡度控制d值
    val phaseOneInclineKd: Double? = null,

    // 阶段2坡度控制p值
    val phaseTwoInclineKp: Double? = null,

    // 阶段2坡度控制i值
    val phaseTwoInclineKi: Double? = null,

    // 阶段2坡度控制d值
    val phaseTwoInclineKd: Double? = null,

    // 阶段3坡度控制p值
    val phaseThreeInclineKp: Double? = null,

    // 阶段3坡度控制i值
    val phaseThreeInclineKi: Double? = null,

    // 阶段3坡度控制d值
    val phaseThreeInclineKd: Double? = null,

    // 阶段4坡度控制p值
    val phaseFourInclineKp: Double? = null,

    // 阶段4坡度控制i值
    val phaseFourInclineKi: Double? = null,

    // 阶段4坡度控制d值
    val phaseFourInclineKd: Double? = null,

    // 阶段5坡度控制p值
    val phaseFiveInclineKp: Double? = null,

    // 阶段5坡度控制i值
    val phaseFiveInclineKi: Double? = null,

    // 阶段5坡度控制d值
    val phaseFiveInclineKd: Double? = null,

    // 阶段1速度控制p值
    val phaseOneSpeedKp: Double? = null,

    // 阶段1速度控制i值
    val phaseOneSpeedKi: Double? = null,

    // 阶段1速度控制d值
    val phaseOneSpeedKd: Double? = null,

    // 阶段2速度控制p值
    val phaseTwoSpeedKp: Double? = null,

    // 阶段2速度控制i值
    val phaseTwoSpeedKi: Double? = null,

    // 阶段2速度控制d值
    val phaseTwoSpeedKd: Double? = null,

    // 阶段3速度控制p值
    val phaseThreeSpeedKp: Double? = null,

    // 阶段3速度控制i值
    val phaseThreeSpeedKi: Double? = null,

    // 阶段3速度控制d值
    val phaseThreeSpeedKd: Double? = null,

    // 阶段4速度控制p值
    val phaseFourSpeedKp: Double? = null,

    // 阶段4速度控制i值
    val phaseFourSpeedKi: Double? = null,

    // 阶段4速度控制d值
    val phaseFourSpeedKd: Double? = null,

    // 阶段5速度控制p值
    val phaseFiveSpeedKp: Double? = null,

    // 阶段5速度控制i值
    val phaseFiveSpeedKi: Double? = null,

    // 阶段5速度控制d值
    val phaseFiveSpeedKd: Double? = null
)

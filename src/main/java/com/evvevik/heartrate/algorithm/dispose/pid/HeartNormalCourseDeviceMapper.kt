/*
 * Declares the contract for one device type. It builds the algorithm's facade input from a
 * training snapshot and its section, and maps an algorithm result to device targets. It also holds
 * runtime hooks for recovery, auto-control echoes and manual cooldown, which resetRuntimeState
 * clears.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.bean.AiHeartTrainSection

import dispose.pid.HeartNormalCourseAlgorithmResult
import dispose.pid.HeartNormalCourseFacadeInput

/**
 * 单个设备类型的普通课 AI 心率映射器。
 */
interface HeartNormalCourseDeviceMapper {

    val deviceType: HeartAlgorithmDeviceType

    /** 设备是否支持"手动冷却期"。 */
    fun supportsManualCooldown(deviceDetail: DeviceDetailBean?): Boolean

    /**
     * treadmillExerciseModeOverride defaults to null, so callers may leave it out.
     */
    fun buildFacadeInput(
        bean: DeviceTrainBO,
        section: AiHeartTrainSection,
        sectionIndex: Int,
        algorithmTimeStamp: Int,
        currentHeartRate: Int,
        targetHrZonePercentage: Double,
        manualCooldownActive: Boolean,
        pauseDuration: Int,
        hrBeforePause: Double,
        recommendedCadenceMin: Int?,
        recommendedCadenceMax: Int?,
        treadmillExerciseModeOverride: Int? = null,
    ): HeartNormalCourseFacadeInput

    /** 将算法结果映射为设备控制输出。 */
    fun mapControlOutput(
        bean: DeviceTrainBO,
        result: HeartNormalCourseAlgorithmResult,
        shouldSuspendControl: Boolean,
        aiControlled: Boolean,
    ): HeartNormalCourseDeviceControlOutput

    fun syncRecoveryAutoEcho(bean: DeviceTrainBO)

    fun onRecoveryStarted()

    /** 清理内部运行状态。 */
    fun resetRuntimeState()

    /**
     * now is a Long, the same type onAutoControlApplied and onManualCooldownTriggered take, so an
     * implementation can compare these events on one clock.
     */
    fun shouldTreatAsAutoEcho(
        bean: DeviceTrainBO,
        now: Long,
    ): Boolean

    fun onAutoControlApplied(targetResistance: Int?, now: Long)

    fun onManualCooldownTriggered(
        bean: DeviceTrainBO,
        now: Long,
    )

    fun shouldAllowManualResistanceTrigger(bean: DeviceTrainBO): Boolean
}

/*
 * Converts between the device layer and the deep assessment facade without calling the engine:
 * device values go into a HeartDeepAssessmentFacadeInput, and a facade result comes back as an
 * optional treadmill speed and incline control.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentControl

/**
 * 将设备层输入组装为 facade 输入，并把 facade 结果翻译为设备层控制值。
 *
 * 本类不直接调用算法引擎，只负责适配层的输入/输出映射。
 */
class HeartDeepAssessmentDeviceMapper {
    /**
     * 按设备层参数构建 facade 输入。
     */
    fun buildFacadeInput(
        phaseDuration: Int,
        phase: Int,
        sectionId: String,
        skipWarmUp: Int,
        timeStamp: Int,
        deviceConnectionError: Boolean,
        heartRate: Double,
        userStop: Boolean,
        phaseStatus: Boolean,
        finalPhase: Boolean,
        snapshot: HeartDeepAssessmentSnapshot,
    ): HeartDeepAssessmentFacadeInput {
        // Arguments are positional and in a different order from this method's parameters, with
        // heartRate and snapshot placed before the boolean flags; a change to the constructor
        // order could swap adjacent booleans without a compile error.
        return HeartDeepAssessmentFacadeInput(
            phaseDuration,
            phase,
            sectionId,
            skipWarmUp,
            timeStamp,
            heartRate,
            snapshot,
            deviceConnectionError,
            userStop,
            phaseStatus,
            finalPhase,
        )
    }

    /**
     * 将 facade 输出翻译为跑步机控制建议；不满足输出条件时返回 `null`。
     */
    fun mapControlOutput(result: HeartDeepAssessmentFacadeResult): HeartAssessmentControl? {
        if (!result.shouldOutputControl) return null
        // Zero or negative speed and negative incline are dropped; for example, speed 0.0 with
        // incline 3 yields a control with only targetIncline = 3, and if both are dropped no
        // control is returned.
        val speed = result.speedOutput?.takeIf { it > 0.0 }
        val incline = result.inclineOutput?.takeIf { it >= 0 }
        if (speed == null && incline == null) return null
        return HeartAssessmentControl(targetSpeed = speed, targetIncline = incline)
    }
}

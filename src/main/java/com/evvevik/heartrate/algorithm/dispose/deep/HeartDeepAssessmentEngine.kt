/*
 * Declares the deep assessment engine contract of reset, mid-run parameter updates and per-tick
 * evaluation; create returns the coordinator-backed default implementation.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentInput
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo

/**
 * 深问内部能力层入口，统一约束 reset、参数更新、初始化与逐 tick 调用。
 */
interface HeartDeepAssessmentEngine {
    fun reset()

    /**
     * 运行中更新算法参数。
     */
    fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo)

    fun onTick(input: TreadmillDeepAssessmentInput): HeartDeepAssessmentEngineResult

    companion object {
        /**
         * Each call builds a new, independent engine with its own coordinator state.
         */
        fun create(config: HeartDeepAssessmentEngineConfig): HeartDeepAssessmentEngine {
            return DefaultHeartDeepAssessmentEngine(config = config)
        }
    }
}

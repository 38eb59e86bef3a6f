/*
 * Device-neutral contract for the assessment engine; create always returns
 * DefaultHeartAssessmentEngine, which throws for config types other than treadmill or bicycle.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentEngine {
    val deviceType: HeartAlgorithmDeviceType

    fun reset()

    fun updateParameters(update: HeartAssessmentParametersUpdate)

    fun onTick(input: HeartAssessmentEngineInput): HeartAssessmentEngineResult

    companion object {
        fun create(config: HeartAssessmentEngineConfig): HeartAssessmentEngine {
            return DefaultHeartAssessmentEngine(config)
        }
    }
}

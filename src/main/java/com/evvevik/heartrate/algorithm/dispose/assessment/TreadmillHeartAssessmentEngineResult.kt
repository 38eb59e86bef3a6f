/*
 * Wraps a treadmill coordinator result as a generic HeartAssessmentEngineResult, tagged TREADMILL
 * by default.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentCoordinatorResult

data class TreadmillHeartAssessmentEngineResult(
    val result: TreadmillAssessmentCoordinatorResult,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentEngineResult {
    /**
     * The getter runs on every access, so it returns the wrapped result's noticeCodes rather than
     * a copy taken at construction.
     */
    override val noticeCodes: List<Int>
        get() = result.noticeCodes
}

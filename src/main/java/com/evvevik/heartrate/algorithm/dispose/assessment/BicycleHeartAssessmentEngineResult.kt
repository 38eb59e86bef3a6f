/*
 * Wraps one bicycle coordinator result as an engine result, tagged BICYCLE by default, and passes
 * its notice codes through the shared result interface.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentCoordinatorResult

/**
 * 功能：动感单车线上评估引擎结果。
 * 说明：直接承接 Bicycle 线上总调度层完成一次调用后的核心输出结果。
 */
data class BicycleHeartAssessmentEngineResult(
    val result: BicycleAssessmentCoordinatorResult,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
) : HeartAssessmentEngineResult {
    /**
     * Getter reads the wrapped result's codes on every access rather than storing them.
     */
    override val noticeCodes: List<Int>
        get() = result.noticeCodes
}

/*
 * Wraps a bicycle coordinator result, which may be null, as an engine result. Each status flag
 * reads false and the notice list is empty whenever that result is null.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidCoordinatorResult
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveOutput

data class BicycleHeartNormalCourseEngineResult(
    val result: BicyclePidCoordinatorResult?,
    val diagnostics: BikePredictiveOutput? = null,
    val absent: Boolean = false,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartNormalCourseEngineResult {
    override val noticeCodes: List<Int>
        get() = result?.noticeCodes.orEmpty()

    /**
     * Comparing with true turns a missing result into false rather than null.
     */
    override val inSafeMode: Boolean
        get() = result?.inSafeMode == true

    override val inUserManualMode: Boolean
        get() = result?.inUserManualMode == true

    override val inAlgorithmMode: Boolean
        get() = result?.inAlgorithmMode == true
}

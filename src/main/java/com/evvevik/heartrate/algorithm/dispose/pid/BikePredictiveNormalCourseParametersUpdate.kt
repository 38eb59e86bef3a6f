/*
 * Carries a bicycle predictive configuration as a parameter update, tagged with the bicycle device
 * type.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveConfig

data class BikePredictiveNormalCourseParametersUpdate(
    val parameters: BikePredictiveConfig,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartNormalCourseParametersUpdate

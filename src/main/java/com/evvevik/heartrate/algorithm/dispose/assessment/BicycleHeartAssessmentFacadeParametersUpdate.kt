/*
 * Wraps bicycle assessment parameter info in the facade-level
 * HeartAssessmentFacadeParametersUpdate interface, with deviceType defaulting to BICYCLE.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentParametersInfo

data class BicycleHeartAssessmentFacadeParametersUpdate(
    val parametersInfo: BicycleAssessmentParametersInfo,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartAssessmentFacadeParametersUpdate

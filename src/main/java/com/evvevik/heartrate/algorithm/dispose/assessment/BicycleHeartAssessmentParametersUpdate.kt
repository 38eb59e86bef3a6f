/*
 * Wraps bicycle assessment parameter info in HeartAssessmentParametersUpdate; its fields match the
 * facade variant, which differs only in the interface it implements.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentParametersInfo

data class BicycleHeartAssessmentParametersUpdate(
    val parametersInfo: BicycleAssessmentParametersInfo,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartAssessmentParametersUpdate

/*
 * Wraps treadmill assessment parameters as a HeartAssessmentFacadeParametersUpdate. Because
 * deviceType defaults to TREADMILL, callers usually pass only parametersInfo.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo

data class TreadmillHeartAssessmentFacadeParametersUpdate(
    val parametersInfo: TreadmillAssessmentParametersInfo,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentFacadeParametersUpdate

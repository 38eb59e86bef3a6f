/*
 * Carries the same treadmill parameters info as the facade variant, but implements
 * HeartAssessmentParametersUpdate instead, with deviceType again defaulting to TREADMILL.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo

data class TreadmillHeartAssessmentParametersUpdate(
    val parametersInfo: TreadmillAssessmentParametersInfo,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentParametersUpdate

/*
 * Bundles the treadmill user, device and parameter info as a HeartAssessmentEngineConfig, with the
 * device type set to treadmill by default.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentUserInfo

/**
 * parametersInfo falls back to a default-constructed TreadmillAssessmentParametersInfo, so only
 * userInfo and deviceInfo must be passed; deviceType can still be overridden.
 */
data class TreadmillHeartAssessmentEngineConfig(
    val userInfo: TreadmillAssessmentUserInfo,
    val deviceInfo: TreadmillAssessmentDeviceInfo,
    val parametersInfo: TreadmillAssessmentParametersInfo = TreadmillAssessmentParametersInfo(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentEngineConfig

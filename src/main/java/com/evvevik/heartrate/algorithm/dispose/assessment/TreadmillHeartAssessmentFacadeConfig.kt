/*
 * Bundles the user, device and parameter details for a treadmill assessment into one
 * HeartAssessmentFacadeConfig.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentUserInfo

/**
 * Only userInfo and deviceInfo are required. parametersInfo defaults to a newly constructed
 * TreadmillAssessmentParametersInfo, and deviceType defaults to TREADMILL.
 */
data class TreadmillHeartAssessmentFacadeConfig(
    val userInfo: TreadmillAssessmentUserInfo,
    val deviceInfo: TreadmillAssessmentDeviceInfo,
    val parametersInfo: TreadmillAssessmentParametersInfo = TreadmillAssessmentParametersInfo(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentFacadeConfig

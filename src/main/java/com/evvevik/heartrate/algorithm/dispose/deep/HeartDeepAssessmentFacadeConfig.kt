/*
 * Bundles the user, device and parameter inputs for a deep assessment into one value.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentUserInfo

/**
 * Only parametersInfo has a default, built with its no-argument constructor, so every caller must
 * pass userInfo and deviceInfo.
 */
data class HeartDeepAssessmentFacadeConfig(
    val userInfo: TreadmillDeepAssessmentUserInfo,
    val deviceInfo: TreadmillDeepAssessmentDeviceInfo,
    val parametersInfo: TreadmillDeepAssessmentParametersInfo = TreadmillDeepAssessmentParametersInfo()
)

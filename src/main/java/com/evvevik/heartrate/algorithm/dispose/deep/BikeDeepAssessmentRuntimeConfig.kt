/*
 * Bundles the user, device and parameter info that the bridge's buildConfig returns for
 * constructing a coordinator, with parameters defaulting to a default-constructed instance.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentUserInfo

data class BikeDeepAssessmentRuntimeConfig(
    val userInfo: BikeDeepAssessmentUserInfo,
    val deviceInfo: BikeDeepAssessmentDeviceInfo,
    val parametersInfo: BikeDeepAssessmentParametersInfo = BikeDeepAssessmentParametersInfo(),
)

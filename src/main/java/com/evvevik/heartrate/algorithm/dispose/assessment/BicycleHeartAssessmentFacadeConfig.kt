package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentUserInfo

/**
 * 功能：动感单车门面配置。
 */
data class BicycleHeartAssessmentFacadeConfig(
    val userInfo: BicycleAssessmentUserInfo,
    val deviceInfo: BicycleAssessmentDeviceInfo,
    val parametersInfo: BicycleAssessmentParametersInfo = BicycleAssessmentParametersInfo(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
) : HeartAssessmentFacadeConfig

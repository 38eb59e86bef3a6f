package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentUserInfo

/**
 * 引擎初始化配置。
 */
data class HeartDeepAssessmentEngineConfig(
    val userInfo: TreadmillDeepAssessmentUserInfo,
    val deviceInfo: TreadmillDeepAssessmentDeviceInfo,
    val parametersInfo: TreadmillDeepAssessmentParametersInfo = TreadmillDeepAssessmentParametersInfo(),
)

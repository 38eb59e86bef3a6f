package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidUserInfo
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveConfig

/**
 * Bicycle normal-course engine config.
 */
internal data class BicycleHeartNormalCourseEngineConfig(
    val userInfo: BicyclePidUserInfo,
    val deviceInfo: BicyclePidDeviceInfo,
    val parametersInfo: BicyclePidParametersInfo = BicyclePidParametersInfo(),
    val recordedHeartControl: Boolean = false,
    val predictiveParameters: BikePredictiveConfig = BikePredictiveConfig(),
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
) : HeartNormalCourseEngineConfig

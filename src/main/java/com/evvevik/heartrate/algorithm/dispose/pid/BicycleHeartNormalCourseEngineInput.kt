package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidInput

/**
 * Bicycle normal-course engine input.
 */
internal data class BicycleHeartNormalCourseEngineInput(
    val input: BicyclePidInput,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
) : HeartNormalCourseEngineInput

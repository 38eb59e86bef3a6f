/*
 * Carries a full set of bicycle PID parameters to an engine, tagged with the bicycle device type.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidParametersInfo

data class BicycleHeartNormalCourseParametersUpdate(
    val parametersInfo: BicyclePidParametersInfo,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartNormalCourseParametersUpdate

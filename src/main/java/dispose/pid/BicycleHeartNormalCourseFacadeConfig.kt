/*
 * Holds the bicycle user, device and PID parameter info that configure a heart-rate course facade,
 * as a HeartNormalCourseFacadeConfig whose device type defaults to BICYCLE.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidDeviceInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidParametersInfo
import com.evvevik.heartrate.algorithm.device.bicycle.pid.BicyclePidUserInfo

/**
 * Callers must supply userInfo and deviceInfo, while parametersInfo is default-constructed and
 * recordedHeartControl starts false.
 */
data class BicycleHeartNormalCourseFacadeConfig(
    val userInfo: BicyclePidUserInfo,
    val deviceInfo: BicyclePidDeviceInfo,
    val parametersInfo: BicyclePidParametersInfo = BicyclePidParametersInfo(),
    val recordedHeartControl: Boolean = false,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE,
) : HeartNormalCourseFacadeConfig

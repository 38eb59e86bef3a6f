/*
 * Bundles the user, device and optional climb or flat-mixed parameter inputs for a treadmill
 * course under the shared course config interface.
 */
package dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillClimbPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillFlatMixedPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidUserInfo

/**
 * Only userInfo and deviceInfo must be passed; both parameter infos default to null, scene to 0,
 * and deviceType overrides the interface property with TREADMILL.
 */
data class TreadmillHeartNormalCourseFacadeConfig(
    val userInfo: TreadmillPidUserInfo,
    val deviceInfo: TreadmillPidDeviceInfo,
    val scene: Int = 0,
    val recordedHeartControl: Boolean = false,
    val climbParametersInfo: TreadmillClimbPidParametersInfo? = null,
    val flatMixedParametersInfo: TreadmillFlatMixedPidParametersInfo? = null,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartNormalCourseFacadeConfig

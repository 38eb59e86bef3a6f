/*
 * Holds the settings for a treadmill heart-rate engine: user and device info, the scene, whether
 * heart control is recorded, the rolling evaluation interval, and optional climb and flat-mixed
 * PID parameter sets. Being a data class, it compares by value and can be copied with changes. Its
 * device type defaults to treadmill.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillClimbPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillFlatMixedPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidDeviceInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidUserInfo

internal data class TreadmillHeartNormalCourseEngineConfig(
    val userInfo: TreadmillPidUserInfo,
    val deviceInfo: TreadmillPidDeviceInfo,
    val scene: Int = 0,
    val recordedHeartControl: Boolean = false,
    // Seconds between rolling control evaluations; recorded heart control uses 1.
    val rollingIntervalSeconds: Int = 5,
    val climbParametersInfo: TreadmillClimbPidParametersInfo? = null,
    val flatMixedParametersInfo: TreadmillFlatMixedPidParametersInfo? = null,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL,
) : HeartNormalCourseEngineConfig

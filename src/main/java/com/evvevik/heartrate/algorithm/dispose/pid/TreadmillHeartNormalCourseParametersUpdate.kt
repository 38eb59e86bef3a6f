package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillClimbPidParametersInfo
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillFlatMixedPidParametersInfo

/** 跑步机 PID 参数更新。 */
data class TreadmillHeartNormalCourseParametersUpdate(
    val climbParametersInfo: TreadmillClimbPidParametersInfo? = null,
    val flatMixedParametersInfo: TreadmillFlatMixedPidParametersInfo? = null,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL,
) : HeartNormalCourseParametersUpdate

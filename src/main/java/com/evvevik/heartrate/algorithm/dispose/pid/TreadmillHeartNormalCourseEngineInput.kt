package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidInput

/** 跑步机 PID 引擎输入。 */
data class TreadmillHeartNormalCourseEngineInput(
    val input: TreadmillPidInput,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL,
) : HeartNormalCourseEngineInput

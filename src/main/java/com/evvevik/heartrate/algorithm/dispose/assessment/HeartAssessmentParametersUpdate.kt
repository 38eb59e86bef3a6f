/*
 * Common type for mid-run parameter updates, each tied to a device type.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 运行中参数更新。
 */
sealed interface HeartAssessmentParametersUpdate {
    val deviceType: HeartAlgorithmDeviceType
}

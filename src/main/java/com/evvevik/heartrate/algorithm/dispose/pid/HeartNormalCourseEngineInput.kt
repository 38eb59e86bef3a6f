/*
 * Base input interface passed to onTick, carrying only the device type.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 普通课 AI 心率模式算法引擎输入基类。
 */
interface HeartNormalCourseEngineInput {
    val deviceType: HeartAlgorithmDeviceType
}

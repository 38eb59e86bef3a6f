/*
 * Base config interface; its concrete type selects the engine that HeartNormalCourseEngine.create
 * builds.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/** 普通课 AI 心率模式算法引擎配置基类。 */
interface HeartNormalCourseEngineConfig {
    val deviceType: HeartAlgorithmDeviceType
}

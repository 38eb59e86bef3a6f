/*
 * Base result interface returned by onTick, reporting the device type, three mode flags and the
 * raised business notice codes.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * 普通课 AI 心率模式算法引擎结果基类。
 */
interface HeartNormalCourseEngineResult {
    val deviceType: HeartAlgorithmDeviceType
    val inAlgorithmMode: Boolean
    val inSafeMode: Boolean
    val inUserManualMode: Boolean

    /** 算法产生的业务提示码。 */
    val noticeCodes: List<Int>
}

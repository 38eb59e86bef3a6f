/*
 * Exposes the device type a normal-course parameter update targets.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartNormalCourseParametersUpdate {
    val deviceType: HeartAlgorithmDeviceType
}

/*
 * Per-tick engine output, carrying its device type and notice codes.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentEngineResult {
    val deviceType: HeartAlgorithmDeviceType
    val noticeCodes: List<Int>
}

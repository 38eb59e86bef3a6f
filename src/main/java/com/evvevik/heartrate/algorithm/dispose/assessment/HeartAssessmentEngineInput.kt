/*
 * Per-tick engine input; its deviceType must equal the engine's.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentEngineInput {
    val deviceType: HeartAlgorithmDeviceType
}

/*
 * Marker for engine configs; the concrete subtype picks the coordinator.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentEngineConfig {
    val deviceType: HeartAlgorithmDeviceType
}

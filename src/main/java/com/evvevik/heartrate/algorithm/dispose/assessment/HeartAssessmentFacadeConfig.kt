/*
 * Marks a facade configuration by device type; create dispatches on concrete subtype.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentFacadeConfig {
    val deviceType: HeartAlgorithmDeviceType
}

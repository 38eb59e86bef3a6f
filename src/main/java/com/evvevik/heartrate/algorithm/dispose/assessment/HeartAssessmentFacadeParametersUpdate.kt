/*
 * Marks a parameters update; updateParameters dispatches on its concrete subtype.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

interface HeartAssessmentFacadeParametersUpdate {
    val deviceType: HeartAlgorithmDeviceType
}

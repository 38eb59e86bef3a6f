/*
 * Wraps a treadmill assessment input as a generic HeartAssessmentEngineInput.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.assessment.TreadmillAssessmentInput

/**
 * deviceType defaults to TREADMILL but callers may pass another value, since it is a constructor
 * parameter.
 */
data class TreadmillHeartAssessmentEngineInput(
    val input: TreadmillAssessmentInput,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.TREADMILL
) : HeartAssessmentEngineInput

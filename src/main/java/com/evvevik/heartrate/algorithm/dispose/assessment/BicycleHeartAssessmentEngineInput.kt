package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.bicycle.assessment.BicycleAssessmentInput

/**
 * 功能：动感单车线上评估引擎输入。
 */
data class BicycleHeartAssessmentEngineInput(
    val input: BicycleAssessmentInput,
    override val deviceType: HeartAlgorithmDeviceType = HeartAlgorithmDeviceType.BICYCLE
) : HeartAssessmentEngineInput

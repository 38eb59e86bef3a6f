package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * Facade mapped value object of the algorithm assessment output.
 * @param deviceType Device type
 * @param noticeCodes Raw notice codes from algorithm output
 * @param noticeCodeStrings Notice descriptions
 * @param courseEventCodeStrings Course event descriptions
 * @param shouldOutputControl Whether to output control signals
 * @param resistanceOutput Resistance output
 * @param speedOutput Speed output
 * @param inclineOutput Incline output
 * @param heartRates Heart rate values
 * @param powerPhase Power waveform
 * @param extendTime Extended duration
 */
data class HeartAssessmentFacadeResult(
    // Core algorithm output
    val deviceType: HeartAlgorithmDeviceType,
    val noticeCodes: List<Int>,
    val noticeCodeStrings: List<String> = emptyList(),
    val courseEventCodeStrings: List<String> = emptyList(),

    // Control parameters
    val shouldOutputControl: Boolean,
    val resistanceOutput: Int? = null,
    val speedOutput: Double? = null,
    val inclineOutput: Int? = null,

    // Data processing results
    val heartRates: List<Double> = emptyList(),
    val powerPhase: List<Double> = emptyList(),
    val extendTime: Int = 0,

    // Speed and angle metrics
    val speedCalculation: Double? = null,
    val speedList: List<Double> = emptyList(),
    val angleList: List<Double> = emptyList()
)

/*
 * Holds one result from the deep assessment coordinator: the output, optional current and latest
 * calculation outputs, notice codes and two status flags.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.deep

/**
 * Only output is required; any field left out defaults to null, an empty list or false.
 */
data class TreadmillDeepAssessmentCoordinatorResult(
    val output: TreadmillDeepAssessmentOutput,
    val calculationOutput: TreadmillDeepAssessmentCalculationOutput? = null,
    val latestCalculationOutput: TreadmillDeepAssessmentCalculationOutput? = null,
    val noticeCodes: List<Int> = emptyList(),
    val finished: Boolean = false,
    val hasResult: Boolean = false
)

/*
 * Bundles one tick's output with its 1-based notice codes, empty by default.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.assessment

data class TreadmillAssessmentCoordinatorResult(
    val output: TreadmillAssessmentOutput,
    val noticeCodes: List<Int> = emptyList()
)

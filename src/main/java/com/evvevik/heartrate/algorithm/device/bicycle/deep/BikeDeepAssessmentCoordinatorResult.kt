/*
 * Bundles one tick's tool output with its one-based notice codes and result/finished flags.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.deep

data class BikeDeepAssessmentCoordinatorResult(
    val output: BikeDeepAssessmentOutput,
    val noticeCodes: List<Int> = emptyList(),
    val hasResult: Boolean = false,
    val finished: Boolean = false,
)

/*
 * Pairs one tick's output with notice codes and mode flags, defaulting to none raised.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.pid

data class BicyclePidCoordinatorResult(
    val output: BicyclePidOutput,
    val noticeCodes: List<Int> = emptyList(),
    val inSafeMode: Boolean = false,
    val inUserManualMode: Boolean = false,
    val inAlgorithmMode: Boolean = false,
)

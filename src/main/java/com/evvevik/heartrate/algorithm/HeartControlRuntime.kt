/*
 * Snapshot of one control tick: physical time, the latest heart sample and its age, connection and
 * passive flags, and an optional course time.
 */
package com.evvevik.heartrate.algorithm

data class HeartControlRuntime(
    val physicalTimeSeconds: Double,
    val heartSample: HeartControlSample?,
    val heartSampleAgeSeconds: Double?,
    val deviceConnected: Boolean,
    val passiveObservation: Boolean = false,
    val courseTimeSeconds: Double? = null
)

package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * Every field is a val, so changing limits or reset flags means making a new instance, for example
 * with copy().
 */
data class TreadmillPidMainContext(
    val SpeedMax: Double,
    val SpeedMin: Double,
    val InclineMax: Int,
    val InclineMin: Int,
    val ResetPid: Boolean,
    val ResetLayer: Boolean
)

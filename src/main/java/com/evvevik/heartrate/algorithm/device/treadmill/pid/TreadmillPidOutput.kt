package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * NoticeMsg starts as 20 false flags. Because it is an array, the generated equals() compares it
 * by identity, not contents.
 */
data class TreadmillPidOutput(
    var Mode: Int = 0,
    var Flag: Int = 0,
    var InclineOutput: Int = -1,
    var SpeedOutput: Double = -1.0,
    var NoticeMsg: BooleanArray = BooleanArray(20),
    var PredictionIntervalTime: Int = -1
)

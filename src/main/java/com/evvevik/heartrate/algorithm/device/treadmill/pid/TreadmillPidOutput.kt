package com.evvevik.heartrate.algorithm.device.treadmill.pid

/**
 * noticeMsg starts as 20 false flags. Because it is an array, the generated equals() compares it
 * by identity, not contents.
 */
data class TreadmillPidOutput(
    var mode: Int = 0,
    var flag: Int = 0,
    var inclineOutput: Int = -1,
    var speedOutput: Double = -1.0,
    var noticeMsg: BooleanArray = BooleanArray(20),
    var predictionIntervalTime: Int = -1
)

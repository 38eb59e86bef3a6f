/*
 * Holds one controller result, with -1.0 as the default for the outputs and interval and 20 false
 * notice flags.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

data class TreadmillFlatHeartControllerOutput(
    var flag: Int = 2,
    var mode: Int = 3,
    var speedOutput: Double = -1.0,
    var inclineOutput: Double = -1.0,
    var noticeMsg: MutableList<Boolean> = MutableList(20) { false },
    var diagnostics: Map<String, Any> = emptyMap(),
    var predictionInterval: Double = -1.0
) {
    // speed and incline are aliases that read and write speedOutput and inclineOutput.
    var speed: Double
        get() = speedOutput
        set(value) { speedOutput = value }
    var incline: Double
        get() = inclineOutput
        set(value) { inclineOutput = value }
}

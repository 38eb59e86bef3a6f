package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

/**
 * Holds the Output and LearningAction records. Output defaults speed and incline to -1.0.
 * LearningAction starts settled and lastSettled as NaN, so test them with isNaN(), since == never
 * matches NaN.
 */
class TreadmillInclineHeart {

    /** 輸出 */
    data class Output(
        val mode: Int = 0,
        val flag: Int = 0,
        val speed: Double = -1.0,
        val incline: Double = -1.0,
        val stop: Boolean = false,
        val reason: String = "",
        val diagnostics: Map<String, Double> = emptyMap(),
        val diagnosticLabels: Map<String, String> = emptyMap()
    )

    /** 學習動作記錄 */
    data class LearningAction(
        var active: Boolean = false,
        var detected: Boolean = false,
        var learned: Boolean = false,
        var dir: Double = 0.0,
        var issued: Double = 0.0,
        var lastIssued: Double = 0.0,
        var settled: Double = Double.NaN,
        var lastSettled: Double = Double.NaN,
        var hr: Double = 0.0,
        var trend: Double = 0.0,
        var dose: Double = 0.0,
        var dv: Double = 0.0,
        var di: Double = 0.0,
        var detectedCount: Int = 0,
        var moves: Int = 1
    )
}

package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs

/** Rebuilds the micro ledger from [time, delta] actions; fine trims are issued, any other action records its time. */
object TFHFineDoseLedger {
    fun reconstruct(
        decisionActions: List<List<Double>>,
        lastSetpoint: Double,
        bandTrimMaxKmh: Double,
    ): Pair<MutableList<TFHMicroLedger.Row>, Double> {
        require(decisionActions.all { it.size >= 2 })
        val rows = mutableListOf<TFHMicroLedger.Row>()
        var lastFine = Double.NEGATIVE_INFINITY
        // Work back from the final setpoint to the setpoint before the first action.
        val fineDeltaSum = decisionActions.fold(0.0) { total, action -> total + action[1] }
        var previousSetpoint = lastSetpoint - fineDeltaSum
        for (action in decisionActions) {
            val after = previousSetpoint + action[1]
            // Rows are closed at every action, whatever its size.
            TFHMicroLedger.close(rows, action[0])
            // The 0.049 slack lets deltas such as 0.05 pass despite floating-point error.
            if (abs(action[1]) <= bandTrimMaxKmh + 0.049 && abs(action[1]) >= 0.049) {
                TFHMicroLedger.issue(rows, action[0], previousSetpoint, after)
            } else {
                // Returns negative infinity when every action was a trim.
                lastFine = action[0]
            }
            previousSetpoint = after
        }
        return rows to lastFine
    }
}

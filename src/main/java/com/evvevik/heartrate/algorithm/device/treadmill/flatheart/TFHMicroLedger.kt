/*
 * Keeps a ledger of speed-goal changes. `issue` appends open rows and `close` stamps their finish.
 * `arrival` matches packets to rows, and `pending` sums each row's outstanding speed step.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

object TFHMicroLedger {
    data class Row(
        val issue: Double,
        var finish: Double = Double.POSITIVE_INFINITY,
        val direction: Double,
        val speedStep: Double,
        val oldGoal: Double,
        val newGoal: Double,
    )

    data class ArrivalReceipt(
        val issueTime: Double,
        val finishTime: Double,
        val goal: Double,
        val arrivalTime: Double,
        val active: Boolean,
    )

    /**
     * An infinite finish marks an open row, and all open rows get the same finish time.
     */
    fun close(rows: MutableList<Row>, time: Double) {
        rows.filter { it.finish.isInfinite() }.forEach { it.finish = time }
    }

    fun issue(rows: MutableList<Row>, time: Double, old: Double, new: Double) {
        val stepSpeed = new - old
        rows += Row(time, direction = stepSpeed.sign, speedStep = abs(stepSpeed), oldGoal = old, newGoal = new)
    }

    fun arrival(rows: List<Row>, actual: List<List<Double>>, time: Double, goal: Double, speed: Double): Pair<Boolean, List<ArrivalReceipt>> {
        require(actual.all { it.size >= 4 })
        var arrived = false
        // A row's arrival is the first packet after issue, no later than now or finish, whose
        // index 3 is within 0.05 of the new goal; otherwise NaN.
        val receipts = rows.map { row ->
            val arrival = actual.firstOrNull { packet ->
                packet[0] > row.issue + 1e-8 &&
                    packet[0] <= min(time, row.finish) + 1e-8 &&
                    abs(packet[3] - row.newGoal) < 0.05
            }?.first() ?: Double.NaN
            val active = row.finish.isInfinite() && abs(goal - row.newGoal) < 0.049
            // Only active rows set the flag, so a later active row overwrites an earlier result.
            if (active) arrived = !arrival.isInfinite() && !arrival.isNaN() && abs(speed - goal) < 0.05
            ArrivalReceipt(row.issue, row.finish, row.newGoal, arrival, active)
        }
        return arrived to receipts
    }

    fun pending(
        rows: List<Row>,
        time: Double,
        speed: Double,
        goal: Double,
        horizon: Double,
        workload: (Double) -> Double,
        receipt: (issue: Double, direction: Double, finish: Double, horizon: Double) -> Pair<Double, Double>,
    ): Double = rows.sumOf { row ->
        val stop = receipt(row.issue, row.direction, row.finish, 0.0)
        val dwell = receipt(row.issue, row.direction, row.finish, horizon)
        val speculative = max(0.0, stop.second - dwell.second)
        val divergence = abs(workload(row.newGoal) - workload(row.oldGoal))
        // Admissible load is the speculative part, capped by the workload gap the step created.
        val admissible = min(divergence, max(0.0, speculative))
        // Rows still open also count the load gap between the goal and the current speed.
        val remainingStop = if (row.finish.isInfinite()) {
            val personalStop = max(0.0, row.direction * (workload(goal) - workload(speed)))
            val unloaded = max(0.0, divergence - stop.first)
            admissible + min(unloaded, personalStop)
        } else {
            admissible
        }
        // Remaining 3 over divergence 6 leaves half the step pending; the 1e-12 floor avoids
        // division by zero.
        val fraction = min(1.0, remainingStop / max(1e-12, divergence))
        row.speedStep * fraction
    }
}

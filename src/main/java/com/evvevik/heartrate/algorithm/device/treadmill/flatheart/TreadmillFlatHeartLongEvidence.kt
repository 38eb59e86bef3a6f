/*
 * Scores heart-rate forecasts against what is later measured while the treadmill holds a steady
 * speed goal, and learns how far off they run at 60, 90 and 120 seconds. observe first runs
 * record, which closes or scores due horizons on the open tickets and reports whether the packet
 * is new. It then runs issue, which may open a ticket with a fresh 121-point forecast. Residuals
 * go into per-context running tables, and upper turns them into a shrunk, non-negative margin
 * curve over age. mergeIssuedTickets brings in tickets from another instance, and deepCopy gives a
 * copy that does not share any state this class changes.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class TreadmillFlatHeartLongEvidence {
    /**
     * A forecast opened at birth under one speed goal; path is read by age through interpolate,
     * and done holds one closed flag for each horizon.
     */
    data class Ticket(
        val birth: Double, val goal: Double, val context: Int,
        val path: List<Double>, var valid: Boolean = true,
        var done: MutableList<Boolean> = mutableListOf(false, false, false)
    )

    val horizons = listOf(60.0, 90.0, 120.0)
    /**
     * These tables are indexed [context][horizon]: bias is a running mean of the signed residual
     * clipped to ±12, squared is a running mean of the unclipped squared residual, and count is
     * the number of scored samples.
     */
    val bias = Array(3) { DoubleArray(3) }
    val squared = Array(3) { DoubleArray(3) }
    val count = Array(3) { DoubleArray(3) }
    /**
     * Starts at 2, the flat case, until the first forecast is issued.
     */
    var context = 2
        private set
    var lastPacket = Double.NEGATIVE_INFINITY
        private set
    var lastIssue = Double.NEGATIVE_INFINITY
        private set
    var tickets = mutableListOf<Ticket>()
        private set

    fun deepCopy(): TreadmillFlatHeartLongEvidence =
        TreadmillFlatHeartLongEvidence().also { copy ->
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    copy.bias[row][column] = bias[row][column]
                    copy.squared[row][column] = squared[row][column]
                    copy.count[row][column] = count[row][column]
                }
            }
            copy.context = context
            copy.lastPacket = lastPacket
            copy.lastIssue = lastIssue
            // Each copy gets its own done list, so closing horizons on the copy leaves the
            // original's flags alone.
            copy.tickets = tickets.map {
                it.copy(done = it.done.toMutableList())
            }.toMutableList()
        }

    fun observe(
        time: Double, speed: Double, goal: Double,
        heartRate: Double, packet: Double, uncertain: Boolean,
        speedTolerance: Double, maximumSampleGap: Double,
        forecast: () -> List<Double>
    ) {
        val freezePacket = record(
            time, speed, goal, heartRate, packet,
            uncertain, speedTolerance, maximumSampleGap
        )
        issue(time, speed, goal, heartRate, freezePacket, uncertain, speedTolerance, forecast)
    }

    fun record(
        time: Double, speed: Double, goal: Double,
        heartRate: Double, packet: Double, uncertain: Boolean,
        speedTolerance: Double, maximumSampleGap: Double
    ): Boolean {
        // A packet equal to the previous one is stale: horizons that fall due on it stay open and
        // wait for a fresh, certain packet.
        val freezePacket = packet != lastPacket
        val active = mutableListOf<Ticket>()
        for (ticket in tickets) {
            val age = time - ticket.birth
            ticket.valid = ticket.valid &&
                abs(speed - ticket.goal) <= speedTolerance &&
                abs(goal - ticket.goal) < 0.049
            for (index in horizons.indices) {
                // The negated comparison also skips a horizon when age is NaN.
                if (ticket.done[index] || !(age >= horizons[index])) continue
                // Horizons reached too late or on an invalid ticket are closed without scoring.
                if (age > horizons[index] + max(3.0, maximumSampleGap) || !ticket.valid) {
                    ticket.done[index] = true
                } else if (freezePacket && !uncertain) {
                    val residual = heartRate - interpolate(ticket.path, min(age, 120.0))
                    // The first sample sets the estimate outright, and later ones blend in at 0.2;
                    // for example, bias 4 with residual 20 gives 0.8·4 + 0.2·12 = 5.6.
                    val update = if (count[ticket.context][index] == 0.0) 1.0 else 0.20
                    bias[ticket.context][index] = (1.0 - update) * bias[ticket.context][index] +
                        update * residual.coerceIn(-12.0, 12.0)
                    squared[ticket.context][index] = (1.0 - update) * squared[ticket.context][index] +
                        update * residual * residual
                    count[ticket.context][index] += 1.0
                    ticket.done[index] = true
                }
            }
            // Tickets older than 124 s, or ones whose speed or goal drifted, are dropped, and any
            // horizons still open on them go unscored.
            if (age <= 124.0 && ticket.valid) active.add(ticket)
        }
        tickets = active
        lastPacket = packet
        return freezePacket
    }

    fun issue(
        time: Double, speed: Double, goal: Double,
        heartRate: Double, fresh: Boolean, uncertain: Boolean,
        speedTolerance: Double, forecast: () -> List<Double>
    ) {
        // New forecasts need a fresh, certain packet, at least 10 s since the last issue, and the
        // belt speed within tolerance of the goal.
        if (!fresh || uncertain ||
            !(time - lastIssue >= 10.0) || !(abs(speed - goal) <= speedTolerance)
        ) return
        val path = forecast()
        require(path.size == 121 && path.all { it.isFinite() })
        // Context from the forecast one minute ahead: rising, falling or flat relative to the current heart rate.
        context = when {
            path[60] - heartRate > 1.0 -> 0
            path[60] - heartRate < -1.0 -> 1
            else -> 2
        }
        // The ticket keeps the context from its own issue time, so its residuals land in that row
        // even after the context changes.
        tickets.add(Ticket(time, goal, context, path))
        lastIssue = time
    }

    fun mergeIssuedTickets(
        decision: TreadmillFlatHeartLongEvidence,
        after: Double,
        physicalHistory: List<List<Double>>,
        speedTolerance: Double
    ) {
        // Birth time serves as ticket identity: candidates already held here are skipped.
        for (candidate in decision.tickets.filter { it.birth >= after }) {
            if (tickets.any { it.birth == candidate.birth }) continue
            val ticket = candidate.copy(done = candidate.done.toMutableList())
            // A merged ticket is invalidated if any history row at or after its birth has column 2
            // outside tolerance of the ticket's goal.
            ticket.valid = ticket.valid && physicalHistory.all {
                it[0] < ticket.birth || abs(it[2] - ticket.goal) <= speedTolerance
            }
            tickets.add(ticket)
        }
        // Context and issue time are taken from the other instance only when its last issue is
        // inside the merge window and newer than ours.
        if (decision.lastIssue >= after && decision.lastIssue > lastIssue) {
            lastIssue = decision.lastIssue
            context = decision.context
        }
    }

    fun upper(times: List<Double>): List<Double> {
        val values = horizons.indices.map {
            // Positive bias is shrunk by count/(count+3), so bias 6 after 3 samples gives a margin
            // of 3, and a cell with no samples gives 0.
            max(0.0, bias[context][it]) * count[context][it] / (count[context][it] + 3.0)
        }
        val x = listOf(0.0) + horizons
        val y = listOf(0.0) + values
        return times.map { age ->
            val clipped = min(120.0, age)
            // Ages past 120 are clamped, and each age is interpolated on the segment ending at the
            // first knot at or above it; for age 75 the knots are 60 and 90, giving the midpoint
            // value halfway, since 75 sits 15 of 30 seconds along.
            val leftIndex = (0..2).firstOrNull { clipped <= x[it + 1] } ?: 2
            y[leftIndex] + (y[leftIndex + 1] - y[leftIndex]) *
                (clipped - x[leftIndex]) / (x[leftIndex + 1] - x[leftIndex])
        }
    }

    /**
     * Context is reported 1-based.
     */
    fun getDiagnostics(): Map<String, Any> = mapOf(
        "horizons" to horizons,
        "count" to count.map { it.toList() },
        "signedResidualBpm" to bias.map { it.toList() },
        "squaredError" to squared.map { it.toList() },
        "context" to (context + 1),
        "tickets" to tickets.size,
        "holdingSuccessDoesNotCertifyNewDose" to true,
        "errorsAreNotProbabilities" to true
    )

    private fun interpolate(path: List<Double>, age: Double): Double {
        // The caller caps age at 120, so at age 120 both ends are index 120 and the value is
        // path[120].
        val left = floor(age).toInt()
        val right = min(path.lastIndex, left + 1)
        return path[left] + (age - floor(age)) * (path[right] - path[left])
    }
}

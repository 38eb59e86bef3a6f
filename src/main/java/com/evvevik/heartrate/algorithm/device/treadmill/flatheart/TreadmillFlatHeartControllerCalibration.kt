/*
 * Learns per-context, per-horizon offsets for a 61-point heart-rate forecast indexed by seconds 0
 * to 60. issue() stores a ticket holding the forecast path and the candidate correction for that
 * moment. observe() later scores each ticket at 15, 30 and 60 seconds against measured heart rate
 * and updates smoothed bias and loss tables. correction() turns those tables into a
 * piecewise-linear offset curve. All tables are 6 context rows by 3 horizon columns, so context
 * must lie in 0..5.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

class TreadmillFlatHeartControllerCalibration {
    /**
     * Exponentially smoothed residual (measured minus forecast), clipped to ForecastBiasMaxBpm.
     */
    var bias: MutableList<MutableList<Double>> = matrix(6, 3, 0.0)
    /**
     * Number of bias updates, used as the evidence weight when shrinking toward neighbours.
     */
    var count: MutableList<MutableList<Double>> = matrix(6, 3, 0.0)
    /**
     * Smoothed clipped absolute error of the uncorrected forecast; correctedLoss holds the same
     * error after the candidate correction.
     */
    var rawLoss: MutableList<MutableList<Double>> = matrix(6, 3, 0.0)
    var correctedLoss: MutableList<MutableList<Double>> = matrix(6, 3, 0.0)
    var compareCount: MutableList<MutableList<Double>> = matrix(6, 3, 0.0)
    /**
     * Packet value last used per horizon, so one packet scores at most one ticket per horizon.
     */
    var lastPacket: MutableList<Double> = mutableListOf(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY)
    /**
     * Starts at negative infinity so ready() passes on the first fresh call.
     */
    var lastIssue: Double = Double.NEGATIVE_INFINITY
    var disabled: Boolean = false
    var tickets: MutableList<Ticket> = mutableListOf()

    /**
     * done holds one flag per horizon (15, 30, 60 s); a ticket is scored at most once per horizon.
     */
    data class Ticket(
        val time: Double,
        val speed: Double,
        val context: Int,
        val path: List<Double>,
        val candidateCorrection: List<Double>,
        var valid: Boolean = true,
        var done: MutableList<Boolean> = mutableListOf(false, false, false),
    )

    /**
     * Inner lists and done flags are copied so updates to the copy leave this instance's tables
     * unchanged.
     */
    fun deepCopy() = TreadmillFlatHeartControllerCalibration().also { copy ->
        copy.bias = bias.map { it.toMutableList() }.toMutableList()
        copy.count = count.map { it.toMutableList() }.toMutableList()
        copy.rawLoss = rawLoss.map { it.toMutableList() }.toMutableList()
        copy.correctedLoss = correctedLoss.map { it.toMutableList() }.toMutableList()
        copy.compareCount = compareCount.map { it.toMutableList() }.toMutableList()
        copy.lastPacket = lastPacket.toMutableList()
        copy.lastIssue = lastIssue
        copy.disabled = disabled
        copy.tickets = tickets.map { it.copy(done = it.done.toMutableList()) }.toMutableList()
    }

    fun observe(
        time: Double,
        hr: Double,
        speed: Double,
        packet: Double,
        fresh: Boolean,
        good: Boolean,
        parameters: Map<String, Double>,
    ) {
        val horizons = listOf(15.0, 30.0, 60.0)
        val remaining = mutableListOf<Ticket>()
        for (ticket in tickets) {
            val elapsed = time - ticket.time
            // Once speed differs from the issue speed by 0.049 or more, the ticket stays invalid
            // for good.
            ticket.valid = ticket.valid && kotlin.math.abs(speed - ticket.speed) < 0.049
            for (index in 0 until 3) {
                if (ticket.done[index] || !(elapsed >= horizons[index])) continue
                // The scoring window is horizon to horizon+3 s; for example, a ticket first seen
                // at elapsed 18.5 for the 15 s horizon is closed unscored.
                if (elapsed > horizons[index] + 3 || !ticket.valid) {
                    ticket.done[index] = true
                } else if (fresh && good && lastPacket[index] != packet) {
                    // Fractional elapsed values interpolate the path, e.g. 15.4 gives path[15] +
                    // 0.4 × (path[16] − path[15]).
                    val error = hr - interpolate(ticket.path, minOf(60.0, elapsed))
                    val proposed = interpolate(ticket.candidateCorrection, minOf(60.0, elapsed))
                    val limit = parameters.getValue("InnovationClipBpm")
                    val rawLossValue = kotlin.math.min(limit, kotlin.math.abs(error))
                    val correctedLossValue = kotlin.math.min(limit, kotlin.math.abs(error - proposed))
                    // If learning is off, the tables are not updated, but the packet is still
                    // consumed and the horizon closed.
                    if (parameters["AdaptEnabled"] == 1.0 && parameters.getValue("ForecastBiasGain") > 0.0) {
                        val gain = parameters.getValue("ForecastBiasGain")
                        val context = ticket.context
                        if (compareCount[context][index] == 0.0) {
                            rawLoss[context][index] = rawLossValue
                            correctedLoss[context][index] = correctedLossValue
                        } else {
                            rawLoss[context][index] += gain * (rawLossValue - rawLoss[context][index])
                            correctedLoss[context][index] += gain * (correctedLossValue - correctedLoss[context][index])
                        }
                        compareCount[context][index]++
                        val residual = kotlin.math.max(
                            -parameters.getValue("ForecastBiasMaxBpm"),
                            kotlin.math.min(parameters.getValue("ForecastBiasMaxBpm"), error),
                        )
                        // Example with gain 0.1: bias 2 and residual 6 give 2 + 0.1 × 4 = 2.4.
                        bias[context][index] += gain * (residual - bias[context][index])
                        count[context][index]++
                    }
                    lastPacket[index] = packet
                    ticket.done[index] = true
                }
            }
            // Invalid tickets are dropped at once; valid ones are dropped after 63 s, past the
            // last window.
            if (elapsed < 63 && ticket.valid) remaining += ticket
        }
        tickets = remaining
    }

    /**
     * Allows a new ticket only on fresh data and at least 5 s after the previous one.
     */
    fun ready(time: Double, fresh: Boolean): Boolean = time - lastIssue >= 5 && fresh

    fun issue(time: Double, speed: Double, context: Int, path: List<Double>, parameters: Map<String, Double>) {
        // The path must have exactly one finite value per second, 0 through 60.
        require(path.size == 61 && path.all { !it.isInfinite() && !it.isNaN() })
        // The candidate curve skips the loss-improvement scaling, so it is the full shrunk bias at
        // issue time.
        tickets.add(Ticket(time, speed, context, path.toList(), correction((0..60).map { it.toDouble() }, context, parameters, candidate = true)))
        lastIssue = time
    }

    fun correction(
        times: List<Double>,
        context: Int,
        parameters: Map<String, Double>,
        candidate: Boolean = false,
    ): List<Double> {
        // With adaptation off, every time gets a zero offset.
        if (disabled || parameters["AdaptEnabled"] != 1.0 || parameters.getValue("ForecastBiasGain") <= 0.0) {
            return MutableList(times.size) { 0.0 }
        }
        // Contexts 2, 3 and 4 pool together, as do 0 and 5; context 1 has no neighbours, so its
        // neighbour bias is 0.
        val neighbors = when {
            context in listOf(2, 3, 4) -> listOf(2, 3, 4).filter { it != context }
            context in listOf(0, 5) -> listOf(0, 5).filter { it != context }
            else -> emptyList()
        }
        val fittedBias = MutableList(3) { 0.0 }
        for (index in 0 until 3) {
            // Shrink the context's own bias toward the pooled bias of its neighbouring contexts
            val ownShrink = count[context][index] / (count[context][index] + parameters.getValue("ForecastBiasPriorScores"))
            // Example with prior 10 and own count 10: ownShrink is 0.5, so the own bias and the
            // neighbour mean weigh equally.
            val neighborCount = neighbors.sumOf { count[it][index] }
            val neighborBias = neighbors.sumOf { bias[it][index] * count[it][index] } / (neighborCount + parameters.getValue("ForecastBiasPriorScores"))
            fittedBias[index] = ownShrink * bias[context][index] + (1 - ownShrink) * neighborBias
            if (!candidate) {
                // Scale by how much the correction has actually reduced the forecast loss
                val groups = listOf(context) + neighbors
                val weight = groups.sumOf { compareCount[it][index] }
                val rawMean = groups.sumOf { rawLoss[it][index] * compareCount[it][index] } / maxOf(1.0, weight)
                val correctedMean = groups.sumOf { correctedLoss[it][index] * compareCount[it][index] } / maxOf(1.0, weight)
                // This is the fractional loss reduction clipped to 0..1, so a correction that has
                // not lowered loss is zeroed.
                val improvement = kotlin.math.max(0.0, kotlin.math.min(1.0, (rawMean - correctedMean) / maxOf(1e-9, rawMean)))
                // The result is further damped by the comparison count against the prior, e.g. a
                // weight of 10 with prior 10 halves it.
                fittedBias[index] *= improvement * weight / (weight + parameters.getValue("ForecastBiasPriorScores"))
            }
        }
        val breakpoints = listOf(0.0, 15.0, 30.0, 60.0)
        val knots = listOf(0.0) + fittedBias
        return times.map { raw ->
            val value = minOf(60.0, raw)
            // Example: time 45 falls in segment 2, with fraction (45 − 30)/30 = 0.5, midway
            // between the 30 s and 60 s knots.
            val lowerIndex = (0..2).firstOrNull { value <= breakpoints[it + 1] } ?: 2
            val fraction = (value - breakpoints[lowerIndex]) / (breakpoints[lowerIndex + 1] - breakpoints[lowerIndex])
            knots[lowerIndex] + fraction * (knots[lowerIndex + 1] - knots[lowerIndex])
        }.toMutableList()
    }

    companion object {
        private fun matrix(a: Int, b: Int, value: Double) = MutableList(a) { MutableList(b) { value } }
        /**
         * Assumes 0 ≤ time ≤ lastIndex; at time 60, upper clamps to 60 and the fraction is 0.
         */
        private fun interpolate(values: List<Double>, time: Double): Double {
            val lower = kotlin.math.floor(time).toInt()
            val upper = minOf(values.lastIndex, lower + 1)
            val fraction = time - kotlin.math.floor(time)
            return values[lower] + fraction * (values[upper] - values[lower])
        }
    }
}

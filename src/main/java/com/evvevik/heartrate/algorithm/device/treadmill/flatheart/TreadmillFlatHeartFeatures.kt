/*
 * Keeps a per-tick record of treadmill speed and heart rate and turns it into a fixed-order
 * feature vector. Each update call appends to history and filtered in step, so both lists hold
 * time + 1 entries. vector reads windows over those lists, the speed smoothers, named diagnostics
 * and per-horizon curves, and rejects any non-finite value. deepCopy clones all running state so a
 * copy can be advanced separately.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.expm1
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class TreadmillFlatHeartFeatures {
    data class Row(val speed: Double, val hr: Double)

    val history = mutableListOf<Row>()
    private val packets = mutableListOf<Double>()
    private var lastPacket: Double? = null
    private val filtered = mutableListOf<Double>()
    private val state = Array(6) { DoubleArray(2) }
    private var previousSpeed = 0.0
    private var lastChange = 0
    /**
     * Starts at -1 so the first update makes it 0, the index of the newest history row.
     */
    private var time = -1
    private var warm = 0.0

    fun deepCopy(): TreadmillFlatHeartFeatures {
        val result = TreadmillFlatHeartFeatures()
        result.history.addAll(history)
        result.packets.addAll(packets)
        result.lastPacket = lastPacket
        result.filtered.addAll(filtered)
        state.indices.forEach { row -> state[row].indices.forEach { column -> result.state[row][column] = state[row][column] } }
        result.previousSpeed = previousSpeed
        result.lastChange = lastChange
        result.time = time
        result.warm = warm
        return result
    }

    fun update(speed: Double, hr: Double, packet: Double, usable: Boolean) {
        time += 1
        // Heart rate enters the three-deep median buffer only when the packet marker differs from
        // the previous call's and the sample is usable; a history row is still added every call.
        if (packet != lastPacket && usable) {
            packets += hr
            if (packets.size > 3) packets.removeAt(0)
        }
        // The median of up to three accepted values, or the raw value before any is accepted; two
        // values give their average.
        filtered += if (packets.isEmpty()) hr else quantile(packets, .5)
        history += Row(speed, hr)
        lastPacket = packet
        if (abs(speed - previousSpeed) > .049) lastChange = time
        // Two cascaded exponential smoothers of the speed per time constant
        listOf(8.0, 20.0, 45.0, 90.0, 180.0, 420.0).forEachIndexed { index, tau ->
            val step = -expm1(-1.0 / tau)
            // Each step closes 1 - exp(-1/tau) of the gap; the input is the previous call's speed,
            // so the smoothers trail by one tick.
            state[index][0] += step * (previousSpeed - state[index][0])
            state[index][1] += step * (state[index][0] - state[index][1])
        }
        previousSpeed = speed
        // Warm-up level tracking (speed - 1) / 4, floored at zero and smoothed with a 180-step
        // constant.
        warm += -expm1(-1.0 / 180.0) * (max(0.0, speed - 1.0) / 4.0 - warm)
    }

    fun vector(
        base: List<Double>,
        candidates: List<List<Double>>,
        diagnostics: Map<String, Double>,
        horizon: Int,
    ): List<Double> {
        require(history.isNotEmpty() && filtered.isNotEmpty() && horizon in 0..60 && base.size >= 61 && candidates.isNotEmpty() && candidates.all { it.size >= 61 }) { "invalidFeatures" }
        val current = history.last()
        val initial = history.first()
        val recent = filtered.last()
        val output = mutableListOf(
            current.hr,
            current.speed,
            current.hr - initial.hr,
            min(time, 900).toDouble(),
            min(time - lastChange, 360).toDouble(),
            warm,
        )
        // Window 3 spans rows time-3 through time, four rows; early windows start at row 0, and
        // the heart slope divides by rows minus one, at least 1.
        listOf(3, 6, 12, 30, 60, 120, 240, 480).forEach { window ->
            val first = max(0, time - window)
            val speedWindow = history.subList(first, time + 1)
            val hrWindow = filtered.subList(first, time + 1)
            val mean = speedWindow.sumOf { it.speed } / speedWindow.size
            val hrMean = hrWindow.sum() / hrWindow.size
            val roughness = if (speedWindow.size > 1) speedWindow.zipWithNext().sumOf { abs(it.second.speed - it.first.speed) } / (speedWindow.size - 1) else 0.0
            output += listOf(
                current.speed - speedWindow.first().speed,
                current.speed - mean,
                roughness,
                (recent - hrWindow.first()) / max(1, speedWindow.size - 1),
                recent - hrMean,
                hrWindow.maxOrNull()!! - hrWindow.minOrNull()!!,
            )
        }
        // Eighteen values: six fast-stage offsets, six slow-stage offsets, then each
        // fast-minus-slow gap.
        state.forEach { output += it[0] - current.speed }
        state.forEach { output += it[1] - current.speed }
        state.forEach { output += it[0] - it[1] }

        // Positions are fixed by this order; adding or reordering entries moves every later
        // position in the 88-value vector.
        listOf(
            "flowFamilyWeight",
            "centerFlowPendingUpBpm",
            "centerFlowPendingDownBpm",
            "centerObservedCreditedBpm",
            "centerCounterLoadCancelledBpm",
            "filteredHr",
            "alignmentClippedBpm",
            "maturedAbsoluteErrorBpm",
            "maturedSignedErrorBpm",
        ).forEach { name ->
            val value = diagnostics[name]
            require(value != null && value.isFinite()) { "invalidFeatures:$name" }
            output += value
        }
        val candidateMinus = candidates.map { it[horizon] - current.hr }
        output += horizon.toDouble()
        output += base[horizon] - current.hr
        // Example: horizon 2 gives base[7] - base[0], clamped to 0..60.
        output += base[min(60, horizon + 5)] - base[max(0, horizon - 5)]
        output += candidateMinus.minOrNull()!!
        output += candidateMinus.maxOrNull()!!
        output += quantile(candidateMinus, .25)
        output += quantile(candidateMinus, .75)
        require(output.all(Double::isFinite)) { "invalidFeatures" }
        return output
    }

    companion object {
        // Linearly interpolated quantile of the sorted values
        fun quantile(values: List<Double>, fraction: Double): Double {
            require(values.isNotEmpty() && fraction in 0.0..1.0)
            val sorted = values.sorted()
            val location = fraction * (sorted.size - 1)
            val lower = floor(location).toInt()
            return sorted[lower] + (sorted[ceil(location).toInt()] - sorted[lower]) * (location - lower)
        }
    }
}

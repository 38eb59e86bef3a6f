/*
 * Tracks a heart-rate stream one tick at a time and turns it into a bounded correction for each
 * second from 0 to 60. Each update call advances a tick clock, keeps a rolling speed/HR history,
 * median-filters samples that arrive with a new packet id, and fits short and long slopes that
 * drive a trend velocity, confidence, phase and direction. correction needs at least one prior
 * update; it packs that state, named diagnostics, windowed history statistics and per-horizon base
 * and candidate offsets into one feature row per horizon. It then scores the rows with each
 * component's tree forest, damps contrary corrections, blends them with per-horizon weights and
 * spreads the result over the seconds through a kernel.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign

/**
 * Online apparent-beat calibration and bounded residual correction.
 */
class TreadmillFlatHeartLegacyCalibration(
    val config: Configuration
) {
    /**
     * A forest's score for one feature row is baseline plus the sum of every tree's evaluate
     * result.
     */
    data class Forest(
        val baseline: Double,
        val trees: List<TreadmillFlatHeartCorrection.Tree>
    )

    /**
     * Components labelled "base" are skipped by correction and need no forest or strength; the
     * rest scale their forest's score by strength.
     */
    data class Component(
        val label: String,
        val forest: String?,
        val strength: Double?,
        val weights: List<Double>
    )

    data class Configuration(
        val featureCount: Int,
        val forests: Map<String, Forest>,
        val maximumCorrectionBpm: Double,
        val contraryFraction: Double,
        val components: List<Component>
    ) {
        /**
         * With 9 state values, 7 diagnostics, 7 windows of 5 statistics, 3 horizon terms and 24
         * candidates, correction builds rows of 78 values, so featureCount must be 78 or
         * correction rejects every call.
         */
        fun validate() {
            require(
                featureCount > 0 &&
                    maximumCorrectionBpm.isFinite() &&
                    maximumCorrectionBpm > 0.0 &&
                    contraryFraction.isFinite() &&
                    contraryFraction in 0.0..1.0
            ) { "invalidConfiguration" }
            forests.values.forEach { forest ->
                require(forest.baseline.isFinite() && forest.trees.isNotEmpty())
                // Trees are checked against featureCount so they cannot index past the end of a
                // feature row.
                forest.trees.forEach { it.validate(featureCount) }
            }
            components.forEach { component ->
                require(
                    component.weights.size == 6 &&
                        component.weights.all { it.isFinite() && it in 0.0..1.0 }
                ) { "invalidConfiguration" }
                if (component.label != "base") {
                    // The forest name must exist in forests, because correction looks it up with
                    // requireNotNull.
                    require(
                        component.strength != null &&
                            component.strength.isFinite() &&
                            component.strength >= 0.0 &&
                            component.forest in forests
                    ) { "invalidConfiguration" }
                }
            }
        }

        companion object {
            /**
             * A missing or non-text forest and a missing or non-numeric strength become null
             * through the safe casts; validate then rejects them unless the label is "base".
             */
            fun from(node: Map<String, TreadmillFlatHeartAssets.Value>): Configuration = with(TreadmillFlatHeartAssets) {
                Configuration(
                    forests = node.required("forests").obj().entries.associate { (key, value) ->
                        val forest = value.obj()
                        key to Forest(
                            baseline = forest.num("baseline"),
                            trees = forest.required("trees").array().map {
                                tree(it.obj())
                            }
                        )
                    },
                    featureCount = node.num("featureCount").toInt(),
                    maximumCorrectionBpm = node.num("maximumCorrectionBpm"),
                    contraryFraction = node.num("contraryFraction"),
                    components = node.required("components").array().map { value ->
                        val component = value.obj()
                        Component(
                            label = component.required("label").text(),
                            forest = (component["forest"] as? TreadmillFlatHeartAssets.Value.Text)?.value,
                            strength = (component["strength"] as? TreadmillFlatHeartAssets.Value.Number)?.value,
                            weights = component.required("weights").numberList()
                        )
                    }
                ).also { it.validate() }
            }
        }
    }

    private data class Sample(
        val time: Int,
        val hr: Double
    )

    private data class Row(
        val speed: Double,
        val hr: Double
    )

    /**
     * Holds the raw speed and HR of the last 241 ticks, one row per update; lag reaches 60 rows
     * back and the longest window 241 rows.
     */
    private val history = mutableListOf<Row>()
    /**
     * Holds the last 3 new-packet samples, the input of the median filter.
     */
    private val unique = mutableListOf<Sample>()
    /**
     * Holds the last 8 median-filtered samples; times are strictly increasing, because each tick
     * adds at most one sample.
     */
    private val filtered = mutableListOf<Sample>()
    private var lastID: Double? = null
    /**
     * Tick at which a new packet id last arrived; used to time out the trend after more than 5
     * repeated ticks.
     */
    private var lastPacket = 0
    private var initialHr: Double? = null
    /**
     * Starts at -1 so the first update runs at tick 0.
     */
    private var time = -1
    private var velocity = 0.0
    private var confidence = 0.0
    private var shortSlope = 0.0
    private var longSlope = 0.0
    private var phase = 0
    private var direction = 0

    /**
     * The new lists hold the same immutable Row and Sample objects, and config is shared, so
     * advancing the copy leaves this instance unchanged.
     */
    fun deepCopy(): TreadmillFlatHeartLegacyCalibration =
        TreadmillFlatHeartLegacyCalibration(config).also { copy ->
            copy.history.addAll(history)
            copy.unique.addAll(unique)
            copy.filtered.addAll(filtered)
            copy.lastID = lastID
            copy.lastPacket = lastPacket
            copy.initialHr = initialHr
            copy.time = time
            copy.velocity = velocity
            copy.confidence = confidence
            copy.shortSlope = shortSlope
            copy.longSlope = longSlope
            copy.phase = phase
            copy.direction = direction
        }

    fun update(speed: Double, hr: Double, packet: Double) {
        time++
        initialHr = initialHr ?: hr
        // A repeated packet id means no new measurement, so the filter and slopes are only
        // refreshed when the id changes.
        if (lastID == null || packet != lastID) {
            lastPacket = time
            unique += Sample(time, hr)
            if (unique.size > 3) {
                unique.removeAt(0)
            }
            // Median of up to 3 samples suppresses single-sample spikes; with 2 samples the 0.5
            // quantile depends on that function's handling of even counts.
            val value = TreadmillFlatHeartFeatures.quantile(
                unique.map { it.hr },
                0.5
            )
            filtered += Sample(time, value)
            if (filtered.size > 8) {
                filtered.removeAt(0)
            }
            shortSlope = slope(3)
            longSlope = slope(6)
            val recentCount = filtered.count { it.time >= time - 5 }
            // A trend needs at least 3 filtered points in the last 5 ticks, both slopes in the
            // same direction, and both at least 0.11 BPM per tick in magnitude.
            val nonzero = recentCount >= 3 && shortSlope * longSlope > 0.0 &&
                min(abs(shortSlope), abs(longSlope)) >= 0.11
            if (nonzero) {
                direction = if (shortSlope > 0.0) 1 else -1
                // Exponential smoothing keeps 35% of the old velocity and adds 65% of a blend
                // weighted 70/30 toward the short slope.
                velocity = velocity * 0.35 + (shortSlope * 0.7 + longSlope * 0.3) * 0.65
                confidence = 1.0
                // Example: short 0.4 and long 0.2 give 0.4 / 0.23 ≈ 1.74, so phase 1 (short slope
                // steeper); the 0.03 keeps the ratio finite when the long slope is near zero.
                val ratio = abs(shortSlope) / (abs(longSlope) + 0.03)
                phase = when {
                    ratio > 1.3 -> 1
                    ratio < 0.65 -> 3
                    else -> 2
                }
            } else {
                velocity *= 0.5
                // Each decay multiplies confidence by about 0.819; starting from 1.0 it stays
                // above 0.1 for 11 steps (exp(-2.2) ≈ 0.111), so phase 3 holds that long before
                // falling to 0.
                confidence *= exp(-0.2)
                phase = if (confidence > 0.1) 3 else 0
            }
        } else {
            confidence *= exp(-0.2)
            // After more than 5 ticks without a new packet the trend is treated as stale and
            // cleared outright.
            if (time - lastPacket > 5) {
                confidence = 0.0
                velocity = 0.0
            }
        }
        lastID = packet
        // Clamped on every path, so velocity stays within ±2 in the features.
        velocity = velocity.coerceIn(-2.0, 2.0)
        history += Row(speed, hr)
        if (history.size > 241) {
            history.removeAt(0)
        }
    }

    /**
     * Ordinary least-squares slope of filtered HR against tick over the last seconds+1 ticks; with
     * fewer than 2 points it returns 0.
     */
    private fun slope(seconds: Int): Double {
        val rows = filtered.filter { it.time >= time - seconds }
        if (rows.size < 2) {
            return 0.0
        }
        val x = rows.map { it.time.toDouble() }
        val y = rows.map { it.hr }
        val x0 = x.sum() / x.size
        val y0 = y.sum() / y.size
        // The denominator is positive whenever 2 or more rows pass, because their tick values are
        // all distinct.
        return (rows.indices.sumOf { (x[it] - x0) * (y[it] - y0) }) /
            rows.indices.sumOf { (x[it] - x0).pow(2) }
    }

    fun correction(
        base: List<Double>,
        candidates: List<List<Double>>,
        diagnostics: Map<String, Double>
    ): List<Double> {
        // base and each candidate are indexed by second, so 61 entries cover seconds 0 to 60;
        // indexing base[horizon] also assumes each horizon lies in that range.
        require(
            history.isNotEmpty() &&
                initialHr != null &&
                base.size >= 61 &&
                candidates.size == 24 &&
                candidates.all { it.size >= 61 }
        ) { "invalidFeatures" }
        val horizons = TreadmillFlatHeartPhysicalBank.horizons
        val row = history.last()
        val values = mutableListOf<Double>(
            row.speed,
            row.hr,
            requireNotNull(initialHr),
            shortSlope,
            longSlope,
            velocity,
            confidence,
            phase.toDouble(),
            direction.toDouble()
        )
        for (name in listOf(
            "flowFamilyWeight",
            "centerFlowPendingUpBpm",
            "centerFlowPendingDownBpm",
            "centerObservedCreditedBpm",
            "centerCounterLoadCancelledBpm",
            "filteredHr",
            "alignmentClippedBpm"
        )) {
            // A missing diagnostic fails with IllegalArgumentException, the same type require
            // throws.
            val value = diagnostics[name] ?: throw IllegalArgumentException("Required value was null.")
            require(!value.isInfinite() && !value.isNaN())
            values += value
        }
        for (window in listOf(3, 6, 15, 30, 60, 120, 240)) {
            // Each window takes window+1 rows so it spans window intervals, e.g. window 3 with 10
            // rows uses the last 4; short histories just use every row.
            val rows = history.takeLast(min(history.size, (window + 1)))
            val averageSpeed = rows.sumOf { it.speed } / rows.size
            val averageHR = rows.sumOf { it.hr } / rows.size
            val movement = if (rows.size > 1) {
                rows.zipWithNext { a, b -> abs(b.speed - a.speed) }.sum() / (rows.size - 1)
            } else 0.0
            values += listOf(
                row.speed - rows.first().speed,
                row.speed - averageSpeed,
                movement,
                (row.hr - rows.first().hr) / max(1, rows.size - 1),
                row.hr - averageHR
            )
        }
        // Each row shares the same 51 leading values and adds the horizon, base change from now,
        // base slope over ±5 seconds (clamped to 0..60), and each candidate's offset from current
        // HR.
        val features = horizons.map { horizon ->
            values +
                listOf(
                    horizon.toDouble(),
                    base[horizon] - row.hr,
                    base[min(60, horizon + 5)] - base[max(0, horizon - 5)]
                ) + candidates.map { it[horizon] - row.hr }
        }
        require(
            features.all {
                it.size == config.featureCount && it.all { value -> !value.isInfinite() && !value.isNaN() }
            }
        ) { "invalidFeatures" }
        // Speed change over the last 60 ticks, or since the oldest row when history is shorter;
        // its sign gives the recent speed-driven trend.
        val lag = row.speed - history[max(0, history.size - 61)].speed
        val sums = MutableList(6) { 0.0 }
        val cache = mutableMapOf<String, List<Double>>()
        config.components.filter { it.label != "base" }.forEach { component ->
            val forestName = requireNotNull(component.forest)
            val forest = requireNotNull(config.forests[forestName])
            val strength = requireNotNull(component.strength)
            // Components that share a forest reuse one evaluation of all feature rows.
            val raw = cache.getOrPut(forestName) {
                features.map { data -> forest.baseline + forest.trees.sumOf { it.evaluate(data) } }
            }
            horizons.forEachIndexed { index, horizon ->
                val evidence = base[horizon] - base[0]
                var delta = (strength * raw[index]).coerceIn(
                    -config.maximumCorrectionBpm,
                    config.maximumCorrectionBpm
                )
                // Damp corrections that oppose the recent speed-driven trend, more strongly at longer horizons.
                if (evidence * lag > 0.0 && evidence * delta < 0.0) {
                    // Example: evidence 4, delta -3, contraryFraction 0.25 gives target -1; at
                    // horizon 40 transition is 0.5, so delta becomes -3 + 2 × 0.5 = -2; at
                    // horizons 20 or below delta is unchanged.
                    val target = sign(delta) * min(abs(delta), config.contraryFraction * abs(evidence))
                    val transition = ((horizon.toDouble() - 20.0) / 40.0).coerceIn(0.0, 1.0)
                    delta += (target - delta) * transition
                }
                // sums has 6 slots, one per weight, indexed by horizon position.
                sums[index] += component.weights[index] * delta
            }
        }
        // Dividing by the kernel and multiplying back below makes interpolation happen in
        // kernel-normalised space, so each horizon second gets its weighted sum back before
        // clamping.
        val denominator = horizons.map { kernel(it) }
        val residual = horizons.indices.map { sums[it] / denominator[it] }
        // The extra point (0, 0) anchors the interpolation at second 0, where the kernel is also
        // 0, so the correction there is always 0.
        return (0..60).map {
            (
                TreadmillFlatHeartPlanning.interpolate(
                    listOf(0.0) + horizons.map { horizon -> horizon.toDouble() },
                    listOf(0.0) + residual,
                    it.toDouble()
                ) * kernel(it)
                ).coerceIn(-config.maximumCorrectionBpm, config.maximumCorrectionBpm)
        }
    }

    /**
     * Rises from 0 with a 10-second time constant and decays slowly with 180 seconds, e.g. about
     * 0.60 at second 10 and 0.71 at second 60.
     */
    private fun kernel(second: Int): Double {
        val x = second.toDouble()
        return (1.0 - exp(-x / 10.0)) * exp(-x / 180.0)
    }
}

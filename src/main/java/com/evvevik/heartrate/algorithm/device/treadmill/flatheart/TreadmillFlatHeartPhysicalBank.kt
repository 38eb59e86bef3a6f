/*
 * Forecasts heart rate for every second from 0 to 60 s ahead with a weighted bank of groups, each
 * pairing a flow model and a phase model built from shared asset parameters. The construction path
 * scales the base parameters per group definition and sets prior mixture weights. Each call to
 * step validates input and runs advance, which median-filters the raw rate and derives trend
 * slopes. It then scores matured forecasts, both published Issues and open-loop Shadow replays,
 * and learns mixture weights and per-horizon flow/phase log-odds before stepping every group and
 * mixing their forecasts. The tick counter time indexes medianHistory, speedHistory and
 * speedValidHistory, so each of these gains exactly one entry per call.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class TreadmillFlatHeartPhysicalBank {
    /**
     * heartRate and structure hold 61 entries, one per second 0..60; candidates holds one such
     * 61-entry list per group; diagnostics is keyed by diagnosticNames.
     */
    data class Output(
        val heartRate: List<Double>,
        val diagnostics: Map<String, Double>,
        val weights: List<Double>,
        val candidates: List<List<Double>>,
        val structure: List<Double>,
    )

    /**
     * familyLog and familyWeight have one slot per entry of horizons. familyWeight is the flow
     * share in the flow/phase mix, and familyLog is a learned log-odds offset kept within ±2.5 by
     * learnFamily.
     */
    data class Group(
        var flow: TreadmillFlatHeartPhysicalFlow,
        var phase: TreadmillFlatHeartPhysicalPhase,
        var familyLog: MutableList<Double> = MutableList(6) { 0.0 },
        var familyWeight: MutableList<Double> = MutableList(6) { 0.58 },
    ) {
        fun deepCopy() = Group(flow.deepCopy(), phase.deepCopy(), familyLog.toMutableList(), familyWeight.toMutableList())

        // Re-anchors both models of the copy so that z[i] + base[i] equals anchor in all 15 slots,
        // letting a Shadow start its replay from the filtered rate at birth.
        fun snapshot(anchor: Double): Group {
            val copy = deepCopy()
            copy.flow.lastHr = anchor
            for (i in 0 until 15) copy.phase.z[i] = anchor - copy.phase.base[i]
            copy.phase.lastHr = anchor
            return copy
        }
    }

    /**
     * One published forecast: per-group flow, phase and mixed values at the six horizons,
     * per-group profile forecasts at 10 and 20 s, and the bank output at the six horizons. speed
     * is kept so scoring can reject windows in which the speed changed.
     */
    private data class Issue(
        val time: Int,
        val speed: Double,
        val flow: List<List<Double>>,
        val phase: List<List<Double>>,
        val candidate: List<List<Double>>,
        val profiles: List<List<List<Double>>>,
        val output: List<Double>,
    )

    /**
     * Open-loop replay of the bank from birth, stepped with the actual speeds but with no
     * observations and with mixture weights frozen at birth. It is scored once per row at 10, 30
     * and 60 s, and scored marks each row as done or abandoned.
     */
    private data class Shadow(
        val birth: Int,
        var previousSpeed: Double,
        var groups: MutableList<Group>,
        var flow: MutableList<Double>,
        var phase: MutableList<Double>,
        val weights: List<Double>,
        var scored: MutableList<Boolean> = mutableListOf(false, false, false),
    ) {
        /**
         * A plain data-class copy would share the mutable lists and groups with the original; each
         * is cloned here so replays in a copied bank stay independent.
         */
        fun deepCopy() = copy(
            groups = groups.map { it.deepCopy() }.toMutableList(),
            flow = flow.toMutableList(),
            phase = phase.toMutableList(),
            weights = weights.toList(),
            scored = scored.toMutableList(),
        )
    }

    companion object {
        /**
         * Horizon index h (0..5) is the shared index into Issue lists, familyWeight and familyLog.
         */
        val horizons = listOf(5, 10, 20, 30, 45, 60)
        /**
         * Must stay in the same order as the values list built at the end of advance, because zip
         * pairs them by position and silently truncates to the shorter list; both currently have
         * 27 entries.
         */
        val diagnosticNames = listOf(
            "elapsedSeconds",
            "freshPacket",
            "packetAgeSeconds",
            "upConfidence",
            "downConfidence",
            "heldScoreCount",
            "executedScoreCount",
            "maturedAbsoluteErrorBpm",
            "maturedSignedErrorBpm",
            "candidateCoverageMissBpm",
            "commonFailureCount",
            "dataFresh",
            "modelReliable",
            "suggestedModelAuthority",
            "flowFamilyWeight",
            "centerProfileDistanceFromPrior",
            "centerFlowPendingUpBpm",
            "centerFlowPendingDownBpm",
            "centerObservedCreditedBpm",
            "centerCounterLoadCancelledBpm",
            "centerQueueSize",
            "executedBestCandidateErrorBpm",
            "filteredHr",
            "rawHr",
            "alignmentClippedBpm",
            "validatedFreshPacketCount",
            "maturedForecastCount",
        )

        /**
         * getValue throws if a configuration key or a group-name value is missing. With adaptation
         * disabled, all four learning rates become zero whatever learningScale is.
         */
        private fun initialize(
            assets: TreadmillFlatHeartAssets,
            maximumPacketAge: Double?,
            genericCoverage: Boolean,
            centralPrior: Double?,
            learningScale: Double,
            adaptationEnabled: Boolean,
        ): Initialization {
            val storage = assets.checkpoint.onlineConfiguration.toMutableMap()
            val packetAge = maximumPacketAge ?: 10.0
            require(packetAge == 10.0 || packetAge == 20.0) { "invalidConfiguration" }
            storage["maximumPacketAgeSeconds"] = packetAge
            centralPrior?.let { storage["centralPrior"] = it }
            for (key in listOf("heldLearningRate", "executedLearningRate", "heldProfileLearningRate", "executedProfileLearningRate")) {
                storage[key] = storage.getValue(key) * if (adaptationEnabled) learningScale else 0.0
            }
            if (!adaptationEnabled) storage["learnExecutedTrajectory"] = 0.0
            val configuration = TreadmillFlatHeartPhysicalConfiguration(storage)
            val groups = mutableListOf<Group>()
            val weights = mutableListOf<Double>()
            val definitions = if (genericCoverage) assets.genericGroupDefinitions else assets.checkpoint.groupDefinitions
            for (definition in definitions) {
                // values follow the order of groupNames. Entries 0..4 and 6 scale or offset fixed
                // slots of copies of the base flow and phase vectors, and entry 7 is passed to
                // both model constructors.
                val values = TreadmillFlatHeartAssets.groupNames.map { definition.getValue(it) }
                val flow = assets.flow.toMutableList()
                val phase = assets.phase.toMutableList()

                flow[0] += values[5]; phase[0] += values[5]
                flow[1] *= values[0] * values[6]; phase[1] *= values[0] * values[6]
                flow[2] *= values[0]; phase[2] *= values[0]

                for (i in listOf(4, 5)) flow[i] *= values[1]
                for (i in listOf(7, 8)) flow[i] *= values[2]
                flow[14] *= values[3]
                // Both of these slots are clipped to [0, 0.85] after scaling.
                flow[13] = TreadmillFlatHeartPhysicalMath.clip(values[4] * flow[13], 0.0, 0.85)

                for (i in listOf(3, 8)) phase[i] *= values[1]
                for (i in listOf(4, 9)) phase[i] *= values[2]
                phase[5] *= sqrt(values[1] * values[2]); phase[6] *= sqrt(values[1] * values[2])
                phase[12] *= values[3]
                phase[11] = TreadmillFlatHeartPhysicalMath.clip(phase[11] * values[4], 0.0, 0.85)
                groups.add(
                    Group(
                        TreadmillFlatHeartPhysicalFlow(flow, values[7]),
                        TreadmillFlatHeartPhysicalPhase(phase, values[7]),
                    ),
                )
                // Prior weight is a Gaussian in the logs of values[0..2], so a definition with all
                // three equal to 1 gets exp(0) = 1. In the non-generic branch, values[0] = e^0.4
                // with the others at 1 gives exp(-0.5) ≈ 0.61; the generic branch uses wider,
                // shallower terms.
                weights.add(
                    if (genericCoverage) {
                        exp(-0.3 * (ln(values[0]) / 0.6).pow(2) - 0.1 * (ln(values[1]) / 0.8).pow(2) - 0.1 * (ln(values[2]) / 0.8).pow(2))
                    } else {
                        exp(-0.5 * (ln(values[0]) / 0.4).pow(2) - 0.25 * (ln(values[1]) / 0.5).pow(2) - 0.25 * (ln(values[2]) / 0.5).pow(2))
                    },
                )
            }
            // Non-generic definitions beyond the twelfth have their prior halved.
            if (!genericCoverage && weights.size > 12) for (i in 12 until weights.size) weights[i] *= 0.5
            if (weights.size == 1) {
                weights[0] = 1.0
            } else {
                // The central slot is zeroed before summing so the other groups share 1 − central,
                // after which the central slot receives exactly configuration.central. For
                // example, three groups with raw weights [x, 1, 1] and central 0.4 give [0.4, 0.3,
                // 0.3]. The prior therefore sums to 1.
                val central = if (weights.size > 4) 4 else 0
                weights[central] = 0.0
                val sum = weights.sum()
                for (i in weights.indices) weights[i] = weights[i] / sum * (1 - configuration.central)
                weights[central] = configuration.central
            }
            val clusterPrior = assets.familyPrior.map { it.toList() }
            return Initialization(configuration, clusterPrior, groups, weights)
        }

        /**
         * Linearly interpolates the six per-horizon weights to any second. At or below 5 s it
         * returns weights[0]; at 60 s it returns weights[5]. For 15 s the loop stops at index 1,
         * giving weights[1] + 0.5·(weights[2] − weights[1]). At each listed horizon the result
         * equals that horizon's slot.
         */
        fun familyWeight(weights: List<Double>, horizon: Int): Double {
            var index = 0
            while (index < 5 && horizons[index + 1] < horizon) index++
            var value = weights[index]
            if (horizon > horizons[index] && index < 5) {
                value += (horizon - horizons[index]).toDouble() /
                    (horizons[index + 1] - horizons[index]).toDouble() *
                    (weights[index + 1] - weights[index])
            }
            return value
        }
    }

    private data class Initialization(
        val config: TreadmillFlatHeartPhysicalConfiguration,
        val familyPrior: List<List<Double>>,
        val groups: List<Group>,
        val prior: List<Double>,
    )

    /**
     * Replaced as a whole by updateMaximumPacketAge.
     */
    var config: TreadmillFlatHeartPhysicalConfiguration
        private set
    val groups: MutableList<Group>
    /**
     * Fixed initial mixture weights, used by learn as a floor that weights can never drop below.
     */
    val prior: List<Double>
    var weights: MutableList<Double>
        private set
    /**
     * Per-group exponential average of losses (0.97 old, 0.03 new), updated only when learn runs
     * with a positive rate.
     */
    private var errors: MutableList<Double>
    private var speedHistory: MutableList<Double>
    /**
     * One entry per tick, stale or fresh, so medianHistory[time − k] is the filtered value k ticks
     * ago.
     */
    private var medianHistory: MutableList<Double>
    private val familyPrior: List<List<Double>>
    /**
     * Raw rates of the last three fresh packets, oldest first.
     */
    private var uniqueHr: MutableList<Double>
    private var issued: MutableList<Issue>
    private var shadows: MutableList<Shadow>
    private var speedValidHistory: MutableList<Boolean>
    /**
     * Per executed row (10, 30, 60 s): an average of the shadow estimate minus filtered, clipped
     * to ±8. The packet list records the tick of the last update so each row updates at most once
     * per tick.
     */
    private var horizonBias: MutableList<Double>
    private var horizonBiasCount: MutableList<Int>
    private var horizonBiasPacket: MutableList<Int>
    /**
     * Starts at -1 so the first advance runs at tick 0.
     */
    var time = -1
        private set
    var previousSpeed = 0.0
        private set
    private var lastFresh = -1
    private var lastPacket = -1.0
    private var heldCount = 0
    private var executedCount = 0
    private var totalMatured = 0
    private var validatedPackets = 0
    private var absoluteError = 0.0
    private var signedError = 0.0
    private var coverageError = 0.0
    private var commonFailures = 0
    /**
     * Rises on each judged tick whose coverage miss exceeds 5 bpm and falls by one otherwise,
     * never below 0; two or more marks the model as failed.
     */
    private var badStreak = 0
    private var upConfidence = 0.0
    private var downConfidence = 0.0

    private constructor(initialization: Initialization) {
        config = initialization.config
        groups = initialization.groups.toMutableList()
        prior = initialization.prior.toList()
        // weights starts as a separate copy of prior so learning never alters prior.
        weights = initialization.prior.toMutableList()
        errors = MutableList(prior.size) { 0.0 }
        speedHistory = mutableListOf()
        medianHistory = mutableListOf()
        familyPrior = initialization.familyPrior
        uniqueHr = mutableListOf()
        issued = mutableListOf()
        shadows = mutableListOf()
        speedValidHistory = mutableListOf()
        horizonBias = mutableListOf(0.0, 0.0, 0.0)
        horizonBiasCount = mutableListOf(0, 0, 0)
        horizonBiasPacket = mutableListOf(-1, -1, -1)
    }

    /**
     * A null maximumPacketAge is treated as 10; any value other than 10 or 20 throws.
     */
    constructor(
        assets: TreadmillFlatHeartAssets,
        maximumPacketAge: Double? = 10.0,
        genericCoverage: Boolean = false,
        centralPrior: Double? = null,
        learningScale: Double = 1.0,
        adaptationEnabled: Boolean = true,
    ) : this(
        initialize(assets, maximumPacketAge, genericCoverage, centralPrior, learningScale, adaptationEnabled),
    )

    /**
     * Same 10-or-20 rule as construction; the configuration is only replaced when the value
     * changes.
     */
    fun updateMaximumPacketAge(age: Double) {
        require(age == 10.0 || age == 20.0) { "invalidConfiguration" }
        if (config.maximumAge != age) config = config.copy(maximumAge = age)
    }

    /**
     * Builds through the private constructor, then overwrites every piece of mutable state. Issue
     * records are shared between the copies, but they are only read after creation.
     */
    fun deepCopy(): TreadmillFlatHeartPhysicalBank {
        val copy = TreadmillFlatHeartPhysicalBank(
            Initialization(
                config = config.copy(),
                familyPrior = familyPrior,
                groups = groups.map { it.deepCopy() },
                prior = prior,
            ),
        )
        copy.weights = weights.toMutableList()
        copy.errors = errors.toMutableList()
        copy.speedHistory = speedHistory.toMutableList()
        copy.medianHistory = medianHistory.toMutableList()
        copy.uniqueHr = uniqueHr.toMutableList()
        copy.issued = issued.toMutableList()
        copy.shadows = shadows.map { it.deepCopy() }.toMutableList()
        copy.speedValidHistory = speedValidHistory.toMutableList()
        copy.time = time
        copy.lastFresh = lastFresh
        copy.heldCount = heldCount
        copy.executedCount = executedCount
        copy.commonFailures = commonFailures
        copy.totalMatured = totalMatured
        copy.validatedPackets = validatedPackets
        copy.badStreak = badStreak
        copy.previousSpeed = previousSpeed
        copy.lastPacket = lastPacket
        copy.upConfidence = upConfidence
        copy.downConfidence = downConfidence
        copy.absoluteError = absoluteError
        copy.signedError = signedError
        copy.coverageError = coverageError
        copy.horizonBias = horizonBias.toMutableList()
        copy.horizonBiasCount = horizonBiasCount.toMutableList()
        copy.horizonBiasPacket = horizonBiasPacket.toMutableList()
        return copy
    }

    /**
     * Exponentiated-loss update. The floor share of each weight is removed, the rest is optionally
     * diffused toward uniform when the losses are spread widely enough, each weight is multiplied
     * by exp(−rate·min(8, loss)/temperature), and the result is renormalised before the
     * floor·prior share is added back. With rate 0.1 and temperature 1, losses of 2 and 4 give
     * factors 0.82 and 0.67. The cap at 8 limits the damage from one outlier.
     */
    private fun learn(losses: List<Double>, rate: Double) {
        if (rate <= 0.0) return
        val spread = losses.max() - losses.min()
        val diffusion = if (spread > config.informationSpread) config.diffusion else 0.0
        var total = 0.0
        for (index in weights.indices) {
            errors[index] = 0.97 * errors[index] + 0.03 * losses[index]
            // The 1e-200 lower bound keeps every weight positive so a group can recover later.
            val stateWeight = max(1e-200, weights[index] - config.floor * prior[index])
            val distributed = (1.0 - diffusion) * stateWeight + (1.0 - config.floor) * diffusion / weights.size
            weights[index] = distributed * exp(-rate * min(8.0, losses[index]) / config.temperature)
            total += weights[index]
        }
        // Since prior sums to 1, the weights again sum to 1.
        for (index in weights.indices) weights[index] = config.floor * prior[index] + (1 - config.floor) * weights[index] / total
    }

    /**
     * Lowers familyLog[row] when the flow loss exceeds the phase loss, moving that horizon's mix
     * toward phase. For example, rate 0.03, temperature 1, flow loss 5 and phase loss 3 shift it
     * by −0.06.
     */
    private fun learnFamily(flowLoss: List<Double>, phaseLoss: List<Double>, rate: Double, row: Int) {
        for (index in groups.indices) {
            groups[index].familyLog[row] = TreadmillFlatHeartPhysicalMath.clip(
                groups[index].familyLog[row] - rate * (min(8.0, flowLoss[index]) - min(8.0, phaseLoss[index])) / config.temperature,
                -2.5,
                2.5,
            )
        }
    }

    /**
     * Mean slope per tick over the last seconds ticks, or 0 when history is too short.
     */
    private fun evidence(median: Double, seconds: Int): Double =
        if (time >= seconds) (median - medianHistory[time - seconds]) / seconds else 0.0

    /**
     * Speed must be finite and non-negative, raw must be finite and positive, and packet
     * timestamps must never decrease after the first call; otherwise this throws with
     * "invalidInput".
     */
    fun step(speed: Double, raw: Double, packet: Double, speedValid: Boolean = true): Output {
        require(
            speed.isFinite() && speed >= 0 &&
                raw.isFinite() && raw > 0 &&
                packet.isFinite() &&
                (time < 0 || packet >= lastPacket)
        ) { "invalidInput" }
        return advance(speed, raw, packet, speedValid)
    }

    private fun advance(speedKph: Double, rawHeartRateBpm: Double, packetSeconds: Double, speedValid: Boolean): Output {
        time++
        val freshPacket = time == 0 || packetSeconds != lastPacket
        if (freshPacket) {
            uniqueHr.add(rawHeartRateBpm)
            if (uniqueHr.size > 3) uniqueHr.removeAt(0)
            lastFresh = time
        }
        lastPacket = packetSeconds
        // 最近三个新鲜心率包的中值
        val newest = uniqueHr.last()
        // With two samples, previous and oldest are both the first sample: [70, 74] gives 214 − 70
        // − 74 = 70. With three samples, [70, 80, 75] gives 75.
        val previous = uniqueHr[if (uniqueHr.size > 1) uniqueHr.size - 2 else 0]
        val oldest = uniqueHr[0]
        val filtered = newest + previous + oldest - min(newest, min(previous, oldest)) - max(newest, max(previous, oldest))
        medianHistory.add(filtered)
        speedHistory.add(speedKph)
        speedValidHistory.add(speedValid)
        val alignment = rawHeartRateBpm - filtered
        // A tick is healthy when raw lies within alignmentLimit of the median; only healthy fresh
        // ticks are scored.
        val healthy = abs(alignment) <= config.alignmentLimit

        // 趋势证据
        val s3 = if (time >= 3) (filtered - medianHistory[time - 3]) / 3.0 else 0.0
        val l6 = if (time >= 6) (filtered - medianHistory[time - 6]) / 6.0 else 0.0
        // Before 15 ticks, the slope is measured from the first median over max(1, time) ticks,
        // which is 0 at tick 0.
        val l15 = if (time >= 15) evidence(filtered, 15) else (filtered - medianHistory[0]) / max(1, time)
        val l30 = if (time >= 30) (filtered - medianHistory[time - 30]) / 30.0 else 0.0
        // Blends the short and medium slopes only when they do not disagree in sign: s3 = 0.3 and
        // l6 = 0.5 give 0.42.
        val R = if (s3 * l6 >= 0) 0.4 * s3 + 0.6 * l6 else 0.0

        // 短期与中期斜率同向时取较小幅度作为方向斜率
        val Rf = if (s3 * l6 > 0) TreadmillFlatHeartPhysicalMath.sign(l6) * min(abs(s3), abs(l6)) else 0.0

        // 1 − e^−0.25 ≈ 0.22, so each confidence moves 22% toward its target per tick; otherwise
        // it jumps straight to the target.
        val softRate = if (config.softDirection != 0.0) -Math.expm1(-0.25) else 1.0
        // Each target is |Rf|/0.35 clipped to [0, 1], and at most one target is nonzero. From 0,
        // Rf = 0.175 gives a target of 0.5 and a new value of about 0.11. Because both updates are
        // convex steps, up + down stays at or below 1.
        upConfidence += softRate * (TreadmillFlatHeartPhysicalMath.clip(Rf / 0.35, 0.0, 1.0) - upConfidence)
        downConfidence += softRate * (TreadmillFlatHeartPhysicalMath.clip(-Rf / 0.35, 0.0, 1.0) - downConfidence)

        // === 到期评估 ===

        var judged = 0
        var errorSum = 0.0
        var signedSum = 0.0
        var coverage = 0.0
        // Accumulates absolute and signed error, plus how far actual lies outside the candidate
        // range. Candidates spanning 70..76 with an actual of 78 add 2; an actual inside the range
        // adds 0.
        fun scoreForecast(value: Double, candidates: List<Double>, actual: Double) {
            errorSum += abs(value - actual); signedSum += value - actual
            coverage += max(0.0, max(candidates.min() - actual, actual - candidates.max()))
            judged++
        }

        // --- 执行轨迹到期评分：10/30/60 秒，学习率系数 0.3/0.7/1.0 ---
        if (!speedValid) shadows.clear()
        var executedBest = 0.0
        for (shadow in shadows) {
            for (i in groups.indices) {
                val g = shadow.groups[i]
                // Fed their own last output with fresh set to false and zero trend inputs, shadows
                // run open loop.
                g.flow.step(time, speedKph, shadow.previousSpeed, g.flow.lastHr, false, 0.0, config)
                val p = g.phase.step(time, speedKph, shadow.previousSpeed, g.phase.lastHr, false, 0.0, 0.0, 0.0, config)
                shadow.flow[i] = g.flow.lastHr; shadow.phase[i] = p
            }
            shadow.previousSpeed = speedKph
            val age = time - shadow.birth
            for (row in 0 until 3) {
                val horizon = listOf(10, 30, 60)[row]
                // A row is scored at the first fresh, healthy tick between age h and h + 5; past
                // that window it is marked done without scoring.
                if (shadow.scored[row] || age < horizon) continue
                if (age > horizon + 5) { shadow.scored[row] = true; continue }
                if (!freshPacket || !healthy) continue

                val sharpness = listOf(0.3, 0.7, 1.0)[row]
                // Maps rows to horizon indices 1, 3 and 5, which are 10, 30 and 60 s.
                val learnHorizon = listOf(1, 3, 5)[row]
                val flowPath = MutableList(groups.size) { 0.0 }
                val phasePath = MutableList(groups.size) { 0.0 }
                val cAll = MutableList(groups.size) { 0.0 }
                val cErr = MutableList(groups.size) { 0.0 }
                for (i in groups.indices) {
                    flowPath[i] = (shadow.flow[i] - filtered).absoluteValue
                    phasePath[i] = (shadow.phase[i] - filtered).absoluteValue
                    // Uses the shadow's own familyWeight, which is frozen at birth because only
                    // the live groups update it.
                    val weight = shadow.groups[i].familyWeight[learnHorizon]
                    cAll[i] = weight * shadow.flow[i] + (1 - weight) * shadow.phase[i]
                    cErr[i] = (cAll[i] - filtered).absoluteValue
                    // Scores the live group's phase profile against the prediction made in the
                    // replay.
                    groups[i].phase.score(shadow.groups[i].phase.lastPrediction, filtered, config.profileExecutedRate * sharpness, config)
                }
                var executedShadowEstimate = 0.0
                // Mixes with the weights captured at birth, not the current weights.
                for (i in groups.indices) executedShadowEstimate += shadow.weights[i] * cAll[i]
                if (horizonBiasPacket[row] != time) {
                    var observed = TreadmillFlatHeartPhysicalMath.clip(executedShadowEstimate - filtered, -8.0, 8.0)
                    if (horizonBiasCount[row] > 0) observed = 0.88 * horizonBias[row] + 0.12 * observed
                    horizonBias[row] = observed
                    horizonBiasCount[row] = horizonBiasCount[row] + 1
                    horizonBiasPacket[row] = time
                }
                scoreForecast(executedShadowEstimate, cAll, filtered)
                // Shadow scoring is measured against the filtered median, while held scoring below
                // uses raw.
                learn(cErr, if (config.actualIdentify != 0.0) config.execEta * sharpness else 0.0)
                learnFamily(flowPath, phasePath, if (config.actualIdentify != 0.0) config.execEta * sharpness * 0.3 else 0.0, learnHorizon)
                executedCount++
                executedBest = cErr.min()
                shadow.scored[row] = true
            }
        }
        // 65 ticks covers the 60 s row plus its 5-tick window.
        shadows.removeAll { time - it.birth > 65 }

        // --- 新鲜且对齐的包：已发布预测到期评分 ---
        if (freshPacket && healthy) for (c in issued) {
            val age = time - c.time
            val h = horizons.indexOf(age)
            if (h < 0) continue
            // t 到 t+age 速度突变则跳过评分
            val validWindow = (c.time..time).all { speedValidHistory[it] && (speedHistory[it] - c.speed).absoluteValue <= 0.049 }
            if (!validWindow) continue

            val flowPath = MutableList(groups.size) { 0.0 }
            val phasePath = MutableList(groups.size) { 0.0 }
            val candidates = MutableList(groups.size) { 0.0 }
            val candidateErrors = MutableList(groups.size) { 0.0 }
            for (i in groups.indices) {
                flowPath[i] = (c.flow[i][h] - rawHeartRateBpm).absoluteValue
                phasePath[i] = (c.phase[i][h] - rawHeartRateBpm).absoluteValue
                candidates[i] = c.candidate[i][h]
                candidateErrors[i] = (candidates[i] - rawHeartRateBpm).absoluteValue
                // Profile forecasts exist only for ages 10 and 20 (slots 0 and 1).
                if (age == 10 || age == 20) groups[i].phase.score(c.profiles[i][if (age == 10) 0 else 1], rawHeartRateBpm, config.profileHeldRate, config)
            }
            learn(candidateErrors, config.eta)
            learnFamily(flowPath, phasePath, config.eta * 0.3, h)
            heldCount++
            scoreForecast(c.output[h], candidates, rawHeartRateBpm)
        }
        // Issues older than the longest horizon can no longer match and are dropped.
        issued.removeAll { time - it.time > 60 }
        // The first judged tick sets the running errors directly; later ticks blend 7% in. For
        // example, absoluteError 3 and a mean of 5 give 3.14.
        if (judged > 0) {
            val mae = errorSum / judged
            val mse = signedSum / judged
            val miss = coverage / judged
            absoluteError = if (validatedPackets > 0) 0.93 * absoluteError + 0.07 * mae else mae
            signedError = if (validatedPackets > 0) 0.93 * signedError + 0.07 * mse else mse
            coverageError = if (validatedPackets > 0) 0.93 * coverageError + 0.07 * miss else miss
            if (miss > 5.0) {
                commonFailures++
                badStreak++
            } else {
                badStreak = max(0, badStreak - 1)
            }
            validatedPackets++
            totalMatured += judged
        }

        // --- t 时刻输出：0..60 秒预测 ---

        // 锚点：中值加上限幅后的对齐偏差
        val alignOffset = rawHeartRateBpm - filtered
        // Limits how far a single raw reading moves the forecast anchor. With filtered 120, raw
        // 130 and a limit of 4, the anchor is 124 and the alignmentClippedBpm diagnostic is 6.
        val anchor = filtered + TreadmillFlatHeartPhysicalMath.clip(alignOffset, -config.alignmentLimit, config.alignmentLimit)
        val groupForecasts = mutableListOf<List<Double>>()
        val groupPhaseValues = mutableListOf<List<Double>>()
        val groupHorizonCandidates = mutableListOf<List<Double>>()
        val groupProfiles = mutableListOf<List<List<Double>>>()
        val mixed = MutableList(61) { 0.0 }
        val structural = MutableList(61) { 0.0 }
        val groupCandidates = mutableListOf<List<Double>>()
        val groupFlowForecasts = MutableList(groups.size) { emptyList<Double>() }
        val groupPhaseForecasts = MutableList(groups.size) { emptyList<Double>() }
        val groupProfileForecasts = MutableList(groups.size) { emptyList<List<Double>>() }
        // Each iteration reads and writes only groups[i] and slot i of the per-group result lists.
        TreadmillFlatHeartCompute.forEach(groups.size) { i ->
            val g = groups[i]
            // The flow model receives R or Rf depending on paceEnabled, and freshness is withheld
            // whenever the speed is invalid.
            g.flow.step(time, speedKph, previousSpeed, filtered, freshPacket && speedValid, if (config.paceEnabled != 0.0) R else Rf, config)
            g.phase.step(time, speedKph, previousSpeed, filtered, freshPacket && speedValid, Rf, l15, l30, config)
            for (t in 0 until 6) {
                // 方向置信度混合家族先验，再平滑更新家族权重
                val activeFlow = (1.0 - upConfidence - downConfidence) * familyPrior[0][t] + upConfidence * familyPrior[1][t] + downConfidence * familyPrior[2][t]
                val popPrior = ln(config.steadyPrior / (1.0 - config.steadyPrior)) - ln(1.380952380952381)
                // Applies a sigmoid to the sum of the prior's log-odds, the population offset and
                // the learned familyLog, then clips the result to [0.1, 0.9].
                val desired = TreadmillFlatHeartPhysicalMath.clip(1.0 / (1.0 + exp(-(ln(activeFlow / (1.0 - activeFlow)) + popPrior + g.familyLog[t]))), 0.1, 0.9)
                // Jumps to the target on tick 0, then closes 22% of the gap per tick.
                g.familyWeight[t] = if (time == 0) desired else g.familyWeight[t] + (-Math.expm1(-0.25)) * (desired - g.familyWeight[t])
            }
            groupFlowForecasts[i] = g.flow.forecast(time, speedKph, anchor)
            groupPhaseForecasts[i] = g.phase.forecast(time, anchor)
            groupProfileForecasts[i] = listOf(
                g.phase.profileForecast(time, 10, anchor),
                g.phase.profileForecast(time, 20, anchor),
            )
        }
        var structure = 0.0
        var profileDistance = 0.0
        var pendingUp = 0.0
        var pendingDown = 0.0
        var credited = 0.0
        var cancelled = 0.0
        var queueSize = 0.0
        for (i in groups.indices) {
            val g = groups[i]
            val flowForecast = groupFlowForecasts[i]
            val phaseForecast = groupPhaseForecasts[i]
            val candidate = mutableListOf<Double>()
            // Each group's flow share at second ms is interpolated from its six horizon weights.
            // mixed accumulates the weighted mix, and structural accumulates the weighted flow
            // share.
            for (ms in 0..60) {
                val w = familyWeight(g.familyWeight, ms)
                val mix = w * flowForecast[ms] + (1 - w) * phaseForecast[ms]
                mixed[ms] += weights[i] * mix
                structural[ms] += weights[i] * w
                candidate.add(mix)
            }
            groupCandidates.add(candidate)
            groupProfiles.add(groupProfileForecasts[i])
            groupForecasts.add(horizons.map { flowForecast[it] })
            groupPhaseValues.add(horizons.map { phaseForecast[it] })
            // Uses the raw slot per horizon, which equals familyWeight at those seconds.
            groupHorizonCandidates.add(
                (0 until 6).map { j ->
                    g.familyWeight[j] * flowForecast[horizons[j]] + (1 - g.familyWeight[j]) * phaseForecast[horizons[j]]
                },
            )
            // Weighted flow share at the 20 s horizon (index 2).
            structure += weights[i] * g.familyWeight[2]
            // 中心组（多于四组时为索引 4，否则为索引 0）的诊断量
            if (i == (if (groups.size > 4) 4 else 0)) {
                val pending = g.flow.pending()
                pendingUp = pending.up
                pendingDown = pending.down
                profileDistance = 0.0
                // L1 distance over the 15 phase weights from their prior.
                for (n in 0 until 15) profileDistance += abs(g.phase.weights[n] - g.phase.prior[n])
                credited = g.phase.credited
                cancelled = g.phase.cancelled
                queueSize = (g.phase.queue.size + g.flow.queue.size).toDouble()
            }
        }
        val output = horizons.map { mixed[it] }
        // Published every tick, including ticks with stale packets; held scoring later filters by
        // freshness and speed.
        issued.add(Issue(time, speedKph, groupForecasts, groupPhaseValues, groupHorizonCandidates, groupProfiles, output))
        // A new replay starts every tenth tick on a fresh, valid-speed packet; with removal after
        // 65 ticks, at most seven are alive at once.
        if (config.actualIdentify != 0.0 && freshPacket && speedValid && time % 10 == 0) {
            shadows.add(
                Shadow(
                    time,
                    speedKph,
                    groups.map { it.snapshot(filtered) }.toMutableList(),
                    MutableList(groups.size) { 0.0 },
                    MutableList(groups.size) { 0.0 },
                    weights.toList(),
                ),
            )
        }

        // Counts ticks since the last fresh packet against maximumAge.
        val dataFresh = time - lastFresh < config.maximumAge
        // Failure is only declared after three validated packets.
        val failed = validatedPackets >= 3 && (absoluteError > config.failureError || badStreak >= 2 || coverageError > 3.0)
        // Authority ramps from 0.35 and reaches 1 after 39 validated packets. It is then scaled by
        // (8 − absoluteError)/5 clipped to [0, 1]: an error of 3 or less keeps full authority, 5.5
        // halves it, and 8 or more zeroes it.
        var authority = if (!dataFresh) 0.0 else min(1.0, validatedPackets / 60.0 + 0.35)
        if (validatedPackets > 0) authority *= TreadmillFlatHeartPhysicalMath.clip((8 - absoluteError) / 5, 0.0, 1.0)
        if (failed) authority = min(authority, 0.2)
        val reliableAuthority = if (healthy) authority else min(authority, 0.5)
        val values = listOf(
            time.toDouble(),
            if (freshPacket) 1.0 else 0.0,
            (time - lastFresh).toDouble(),
            upConfidence, // 上升置信度
            downConfidence, // 下降置信度
            heldCount.toDouble(),
            executedCount.toDouble(),
            absoluteError,
            signedError,
            coverageError,
            commonFailures.toDouble(),
            if (dataFresh) 1.0 else 0.0,
            if (!failed && dataFresh && healthy) 1.0 else 0.0,
            reliableAuthority, // 总体可信度
            structure,
            profileDistance,
            pendingUp,
            pendingDown,
            credited,
            cancelled,
            queueSize,
            executedBest,
            filtered,
            rawHeartRateBpm,
            rawHeartRateBpm - anchor,
            validatedPackets.toDouble(),
            totalMatured.toDouble(),
        )
        val diagnosticsMap = diagnosticNames.zip(values).toMap()
        // Updated last so that groups see the previous tick's speed during this tick.
        previousSpeed = speedKph
        // weights is returned as a copy, so callers cannot alter the bank's weights through
        // Output.
        return Output(mixed, diagnosticsMap, weights.toList(), groupCandidates, structural)
    }
}

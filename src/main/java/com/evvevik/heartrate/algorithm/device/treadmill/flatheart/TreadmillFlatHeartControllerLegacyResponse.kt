package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.expm1
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * The legacy fallback bank: 192 first-order heart-rate response models with a dead time, on a grid
 * of gain × rise time × fall time × onset around the Initial* parameters. Each model relaxes toward
 * its equilibrium for the delayed speed. Probes issued on fresh packets score every model's free
 * prediction against the heart rate seen at the probe horizons, and the scores set the weights.
 */
class TreadmillFlatHeartControllerLegacyResponse(
    time: Double,
    hr: Double,
    speed: Double,
    private val parameters: Map<String, Double>,
) {
    /**
     * One issued probe: the model levels at issue, run open loop on the speeds seen since, and one
     * done flag per horizon.
     */
    data class Probe(
        val time: Double,
        val level: MutableList<Double>,
        val done: MutableList<Boolean>,
    )

    /**
     * Everything a held-speed forecast needs: the level of each model, the delayed speeds still to
     * reach it, and the speed that is held.
     */
    data class HeldState(
        val level: List<Double>,
        val speeds: List<Double>,
        val speed: Double,
    )

    val startTime = time
    private val startSpeed = speed
    private val startHr = hr
    val gain: List<Double>
    val upPeak: List<Double>
    val downPeak: List<Double>
    val delay: List<Double>
    private val prior: List<Double>

    var time = time; private set
    var index = 0; private set
    var packetID = Double.NEGATIVE_INFINITY; private set
    var lastHr = hr; private set
    var lastSpeed = speed; private set
    var weights: List<Double>; private set
    var modelHr: MutableList<Double>; private set
    var freeHr: MutableList<Double>; private set
    var loss: MutableList<Double>; private set
    var probeError = Double.NaN; private set
    private var speeds: MutableList<Double>
    private var probes: MutableList<Probe> = mutableListOf()
    private var lastProbe = Double.NEGATIVE_INFINITY
    private var trimmed = 0

    init {
        val gains = mutableListOf<Double>()
        val ups = mutableListOf<Double>()
        val downs = mutableListOf<Double>()
        val delays = mutableListOf<Double>()
        // 4 gains x 4 rise times x 4 fall times x 3 onsets = 192 models
        for (g in gainFactors) for (u in tauFactors) for (d in tauFactors) for (o in delayFactors) {
            gains += parameters.getValue("InitialGainBpmPerKmh") * g
            ups += parameters.getValue("InitialUpTauSeconds") * u
            downs += parameters.getValue("InitialDownTauSeconds") * d
            delays += floor(parameters.getValue("InitialDelaySeconds") * o)
        }
        gain = gains; upPeak = ups; downPeak = downs; delay = delays
        // The prior is centred on the Initial* values: every factor step away halves the weight.
        // Index digits: k / 48 gain, k / 12 % 4 rise, k / 3 % 4 fall, k % 3 onset.
        val raw = (0 until MODELS).map { k ->
            exp(-0.69 * (abs(k / 48 - 1.5) + abs(k / 12 % 4 - 1.5) + abs(k / 3 % 4 - 1.5) + abs(k % 3 - 1.0)))
        }
        prior = raw.map { it / raw.sum() }
        weights = prior
        modelHr = MutableList(MODELS) { hr }
        freeHr = MutableList(MODELS) { hr }
        loss = MutableList(MODELS) { parameters.getValue("ModelNoiseBpm") }
        speeds = mutableListOf(speed)
    }

    fun deepCopy(): TreadmillFlatHeartControllerLegacyResponse =
        TreadmillFlatHeartControllerLegacyResponse(startTime, startHr, startSpeed, parameters).also { copy ->
            copy.time = time
            copy.index = index
            copy.packetID = packetID
            copy.lastHr = lastHr
            copy.lastSpeed = lastSpeed
            copy.weights = weights.toList()
            copy.modelHr = modelHr.toMutableList()
            copy.freeHr = freeHr.toMutableList()
            copy.loss = loss.toMutableList()
            copy.probeError = probeError
            copy.speeds = speeds.toMutableList()
            copy.probes = probes.map { it.copy(level = it.level.toMutableList(), done = it.done.toMutableList()) }.toMutableList()
            copy.lastProbe = lastProbe
            copy.trimmed = trimmed
        }

    /**
     * A copy that competes as a shadow: its free response starts at the current model levels, so
     * its drift from them is what the bank alone predicts from here on.
     */
    fun frozenForCompetition(): TreadmillFlatHeartControllerLegacyResponse =
        deepCopy().also { copy ->
            copy.freeHr = modelHr.toMutableList()
            copy.probes = mutableListOf()
        }

    /** Equilibrium of model k for a speed, relative to the starting heart rate and speed. */
    private fun equilibrium(k: Int, speed: Double): Double = startHr + gain[k] * (speed - startSpeed)

    /** Speed that reaches model k at second [at] of the history (before the start: the first speed). */
    private fun delayedSpeed(history: List<Double>, at: Int, k: Int): Double =
        history[(at - delay[k].toInt()).coerceIn(0, history.lastIndex)]

    private fun relax(k: Int, level: Double, speed: Double): Double {
        val target = equilibrium(k, speed)
        val tau = if (target < level) downPeak[k] else upPeak[k]
        return level - expm1(-1.0 / tau) * (target - level)
    }

    /**
     * Advances every model to [time] at [speed] in whole seconds, then takes the sample. [generic]
     * marks a sample covered by the generic bank: its score moves the weights at the
     * P106GenericLearningScale rate. [correct] pulls the model levels toward a fresh heart rate by
     * ObserverGain; [score] scores and issues probes. A repeated packet id only moves the clock.
     */
    fun observe(
        time: Double,
        hr: Double,
        speed: Double,
        generic: Boolean,
        packet: Double,
        correct: Boolean = true,
        score: Boolean = true,
    ) {
        val target = floor(time - startTime + 1e-6).toInt() - trimmed
        while (index < target) {
            index += 1
            speeds.add(speed)
            for (k in 0 until MODELS) {
                val delayed = delayedSpeed(speeds, index, k)
                modelHr[k] = relax(k, modelHr[k], delayed)
                freeHr[k] = relax(k, freeHr[k], delayed)
            }
            for (probe in probes) {
                for (k in 0 until MODELS) probe.level[k] = relax(k, probe.level[k], delayedSpeed(speeds, index, k))
            }
        }
        val historySeconds = parameters["HistorySeconds"]?.toInt() ?: 120
        if (speeds.size > historySeconds + 1) {
            // Keep the newest seconds only; the index of the last entry stays `index`.
            val drop = speeds.size - historySeconds - 1
            speeds = speeds.subList(drop, speeds.size).toMutableList()
            index -= drop
            trimmed += drop
        }
        this.time = time
        lastSpeed = speed
        val fresh = packet != packetID
        if (fresh) {
            if (correct) {
                val limit = parameters.getValue("BankPacketJumpLimitBpm")
                val observer = parameters.getValue("ObserverGain")
                for (k in 0 until MODELS) modelHr[k] += observer * (hr - modelHr[k]).coerceIn(-limit, limit)
            }
            if (score) scoreProbes(time, hr, generic)
            lastHr = hr
            packetID = packet
        }
    }

    private fun scoreProbes(time: Double, hr: Double, generic: Boolean) {
        val noise = parameters.getValue("ModelNoiseBpm")
        val memory = parameters.getValue("ScoreMemorySeconds")
        val rate = -expm1(-parameters.getValue("ModelProbeSpacingSeconds") / memory) *
            if (generic) parameters.getValue("P106GenericLearningScale") else 1.0
        var scored = false
        for (probe in probes) {
            for ((h, horizon) in horizons.withIndex()) {
                if (probe.done[h] || time - probe.time < horizon) continue
                for (k in 0 until MODELS) {
                    loss[k] += rate.coerceIn(0.0, 1.0) * (min(4 * noise, abs(probe.level[k] - hr)) - loss[k])
                }
                val predicted = weights.indices.sumOf { weights[it] * probe.level[it] }
                probeError = if (probeError.isNaN()) abs(predicted - hr) else probeError + 0.1 * (abs(predicted - hr) - probeError)
                probe.done[h] = true
                scored = true
            }
        }
        probes.removeAll(ProbeSettledCheck(time))
        if (scored) {
            // Likelihood of each model's running error, floored so that no model dies out.
            val floor = parameters.getValue("EnsembleFloor") / MODELS
            val raw = (0 until MODELS).map { k -> max(floor, prior[k] * exp(-0.5 * (loss[k] / noise) * (loss[k] / noise))) }
            weights = raw.map { it / raw.sum() }
        }
        if (time - lastProbe >= parameters.getValue("ModelProbeSpacingSeconds")) {
            probes.add(Probe(time, MutableList(MODELS) { hr }, MutableList(horizons.size) { false }))
            lastProbe = time
        }
    }

    /** The state that a held-speed forecast starts from: the model levels and the speeds still on the way. */
    fun held(): HeldState = HeldState(modelHr.toList(), speeds.takeLast(delay.maxOrNull()!!.toInt() + 1), lastSpeed)

    /** Level of each model [seconds] after the snapshot when the held speed has reached every model. */
    fun heldRow(state: HeldState, seconds: Double): DoubleArray = DoubleArray(MODELS) { k ->
        val target = equilibrium(k, state.speed)
        val tau = if (target < state.level[k]) downPeak[k] else upPeak[k]
        target + (state.level[k] - target) * exp(-seconds / tau)
    }

    /** Level of each model [seconds] after the snapshot, stepping the speeds still in each model's onset. */
    fun exactRow(state: HeldState, seconds: Double): DoubleArray {
        val history = state.speeds.toMutableList()
        val start = history.lastIndex
        val level = state.level.toDoubleArray()
        for (second in 1..floor(seconds).toInt()) {
            history.add(state.speed)
            for (k in 0 until MODELS) level[k] = relax(k, level[k], delayedSpeed(history, start + second, k))
        }
        return level
    }

    /** Held-speed forecast, one row of model levels per time; [frozen] steps the onsets exactly. */
    fun forecast(times: List<Double>, frozen: HeldState? = null): Array<DoubleArray> {
        val snapshot = frozen ?: held()
        val result = Array(times.size) { DoubleArray(MODELS) }
        TreadmillFlatHeartCompute.forEach(times.size, HeldRowFiller(result, frozen, this, snapshot, times))
        return result
    }

    companion object {
        const val MODELS = 192
        private val gainFactors = listOf(0.5, 0.75, 1.25, 2.0)
        private val tauFactors = listOf(0.5, 0.75, 1.25, 2.0)
        private val delayFactors = listOf(0.0, 1.0, 2.0)
        private val horizons = listOf(10.0, 20.0, 30.0, 40.0)
    }
}

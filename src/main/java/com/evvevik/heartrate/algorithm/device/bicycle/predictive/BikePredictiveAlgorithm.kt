/*
 * Picks a bike resistance level on each call by simulating the heart-rate response to every
 * reachable candidate level and choosing the one with the lowest cost, with fixed rules overriding
 * the prediction in some cases. `run` first checks the input and adds a sample to a rolling
 * history. It then works out the target band and heart-rate slopes, and handles high heart rate,
 * manual hold, low cadence and rate limits before any prediction. After that, `predict` and
 * `actionCost` score each candidate, and `issue` records the chosen command. The fields `samples`,
 * `lastCommandTime`, `lastDecisionTime` and `lastActionSign` carry state between calls, and calls
 * are expected in strictly increasing time.
 */
package com.evvevik.heartrate.algorithm.device.bicycle.predictive

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * When `resistanceLevels` and `devicePowerW` are given, they replace both the default candidate
 * range 1..powerTableW.size and the `powerTableW` lookup in `deliveredLoad`.
 */
class BikePredictiveAlgorithm(
    private val config: BikePredictiveConfig = BikePredictiveConfig(),
    private val resistanceLevels: List<Int>? = null,
    private val devicePowerW: List<Double>? = null,
) {
    /**
     * One recorded tick; `load` is the `deliveredLoad` at that tick's resistance and clamped
     * cadence.
     */
    private data class Sample(val time: Double, val hr: Double, val cadence: Double, val load: Double)

    /** Restorable cooldown/reversal state captured immediately before an issued command. */
    data class CommandHistory(val lastCommandTime: Double, val lastActionSign: Int)

    /**
     * Any failing `require` inside `runCatching` turns this into false, so a bad config makes
     * every `run` return null instead of throwing at construction.
     */
    private val configValid = runCatching {
        val allFinite = listOf(
            config.targetBandBpm, config.comfortBandBpm, config.upperRiskScale, config.secondHighHrFraction,
            config.recoveryHrFraction, config.highHrDurationSec, config.advisedCadenceMinRpm,
            config.advisedCadenceMaxRpm, config.highHrFraction, config.minPedallingCadenceRpm,
            config.preferredCadenceMinRpm, config.preferredCadenceMaxRpm,
            config.cadenceElasticityRpmPerLevel, config.courseTransitionLeadSec,
            config.pendingHistorySec,
            config.residualSlopeDecaySec, config.maxResidualSlopeBpmPerSec, config.minCommandIntervalSec,
            config.decisionIntervalSec, config.minimumBenefit, config.inBandMinimumBenefit,
            config.actionFixedCost, config.actionLevelCost, config.reversalCost,
            config.reversalPenaltyWindowSec, config.loadJumpCost, config.uncertaintyRiskWeight,
            config.terminalSlopeCost, config.centerPreferenceCost
        ).all { it.isFinite() }
        require(allFinite && config.residualSlopeDecaySec > 0.0 && config.targetBandBpm >= 0.0 &&
            config.maxResidualSlopeBpmPerSec >= 0.0 && config.highHrFraction > 0.0 &&
            config.highHrFraction <= 1.0 && config.preferredCadenceMinRpm <= config.preferredCadenceMaxRpm)
        require(config.gridSec.isFinite() && config.gridSec > 0.0)
        /**
         * A horizon of at least one grid step guarantees at least one prediction point, and the
         * ratio cap bounds the grid size; for example, horizon 60 with grid 5 gives 12 points.
         */
        require(config.horizonSec.isFinite() && config.horizonSec >= config.gridSec &&
            config.horizonSec / config.gridSec <= 1000.0)
        require(config.loadSmoothSec > 0)
        /**
         * Must be positive because `deliveredLoad` divides by it.
         */
        require(config.referenceCadenceRpm.isFinite() && config.referenceCadenceRpm > 0.0)
        require(config.powerTableW.isNotEmpty() && config.powerTableW.all { it.isFinite() && it >= 0.0 })
        require(config.responseDelaySec.isNotEmpty() && config.responseDelaySec.all { it.isFinite() && it >= 0.0 })
        /**
         * Tau must be positive because `predictResponse` divides by it.
         */
        require(config.responseTauSec.isNotEmpty() && config.responseTauSec.all { it.isFinite() && it > 0.0 })
        require(config.responseGainBpmPerWEquivalent.isNotEmpty() && config.responseGainBpmPerWEquivalent.all { it.isFinite() && it >= 0.0 })
        require(config.cadenceScenarioOffsetRpm.isNotEmpty() && config.cadenceScenarioOffsetRpm.all { it.isFinite() })
        require(listOf(config.maxIncreaseLevels, config.maxDecreaseLevels, config.urgentDecreaseLevels).all { it in 0..1000 })
    }.isSuccess

    init {
        // Unlike the config checks, these throw at construction: both lists are null or both are
        // given, with equal sizes and strictly increasing levels, so first() and last() are the
        // minimum and maximum.
        require((resistanceLevels == null) == (devicePowerW == null))
        resistanceLevels?.let { levels ->
            requireNotNull(devicePowerW)
            require(levels.isNotEmpty() && levels.size == devicePowerW.size &&
                levels.zipWithNext().all { it.first < it.second } && devicePowerW.all { it.isFinite() && it >= 0.0 })
        }
    }

    private val samples = ArrayList<Sample>()
    /**
     * Negative infinity makes the first interval checks pass, since timeSec minus negative
     * infinity is positive infinity.
     */
    private var lastCommandTime = Double.NEGATIVE_INFINITY
    private var lastDecisionTime = Double.NEGATIVE_INFINITY
    /**
     * +1 after an increase, -1 after a decrease, 0 before any command; `actionCost` uses it to
     * charge for reversals.
     */
    private var lastActionSign = 0

    /** Snapshot taken before the last issued command; cleared at the start of every run. */
    var commandHistoryBeforeIssue: CommandHistory? = null
        private set

    /**
     * Captures only the cooldown and reversal state, not the samples or `lastDecisionTime`.
     */
    fun snapshotCommandHistory(): CommandHistory =
        CommandHistory(lastCommandTime, lastActionSign)

    /**
     * Restoring `commandHistoryBeforeIssue` returns the cooldown and reversal state to what it was
     * before the last issued change.
     */
    fun restoreCommandHistory(history: CommandHistory) {
        lastCommandTime = history.lastCommandTime
        lastActionSign = history.lastActionSign
    }

    fun reset() {
        samples.clear()
        lastCommandTime = Double.NEGATIVE_INFINITY
        lastDecisionTime = Double.NEGATIVE_INFINITY
        lastActionSign = 0
        commandHistoryBeforeIssue = null
    }

    /**
     * Returns null for an invalid config, invalid input or an empty candidate set. Paths through
     * `issue` set flag 1 when the command differs from the current resistance and 2 otherwise; the
     * other early returns keep flag 0 from `base`.
     */
    fun run(input: BikePredictiveInput, manualHold: Boolean = false): BikePredictiveOutput? {
        // Cleared first so that it only ever describes a command issued on this call.
        commandHistoryBeforeIssue = null
        if (!configValid) return null
        val candidatePbase = resistanceLevels ?: (1..config.powerTableW.size).toList()
        val cadenceMin = input.courseCadenceMin ?: config.preferredCadenceMinRpm
        val cadenceMax = input.courseCadenceMax ?: config.preferredCadenceMaxRpm
        if (!listOf(input.timeSec, input.hr, input.cadenceRpm, input.hrMax, input.targetHrZonePercentage,
                cadenceMin, cadenceMax).all { it.isFinite() } ||
            input.hr <= 0.0 || input.hrMax <= 0.0 || input.targetHrZonePercentage <= 0.0 ||
            input.targetHrZonePercentage > 1.0 || cadenceMin > cadenceMax || candidatePbase.isEmpty() ||
            !input.coursePreview.all { it.offsetSec.isFinite() && it.targetFraction.isFinite() && it.targetFraction in 0.0..1.0 }
        ) return null
        // Course limits narrow the device range; for example, levels 1..10 with course limits
        // 3..12 give the range 3..10.
        val minPbase = maxOf(candidatePbase.first(), input.courseResistanceMin ?: candidatePbase.first())
        val maxPbase = minOf(candidatePbase.last(), input.courseResistanceMax ?: candidatePbase.last())
        val candidates = candidatePbase.filter { it in minPbase..maxPbase }
        if (candidates.isEmpty()) return null
        // A timestamp that does not increase wipes the history and cooldown state, so the new
        // sample starts a fresh history.
        if (samples.lastOrNull()?.let { input.timeSec <= it.time } == true) reset()
        val cadence = maxOf(0.0, input.cadenceRpm)
        val currentLoad = deliveredLoad(input.resistance, cadence)
        samples.add(Sample(input.timeSec, input.hr, cadence, currentLoad))
        // Keeps at least 180 s of samples, or pendingHistorySec + 20 s when that is longer, so
        // `predictPending` has its look-back window.
        samples.removeAll { it.time < input.timeSec - maxOf(180.0, config.pendingHistorySec + 20) }
        // Example: hrMax 190 × 0.7 = 133.0 rounds to 133, and the band is 133 ± targetBandBpm.
        val target = matlabRound(input.hrMax * input.targetHrZonePercentage)
        val low = target - config.targetBandBpm
        val high = target + config.targetBandBpm
        // Slopes in bpm/s over 3, 6, 12 and 20 s; index 1 is the 6 s slope and index 2 the 12 s
        // slope.
        val trends = listOf(3.0, 6.0, 12.0, 20.0).map(::windowSlope)
        val base = BikePredictiveOutput(
            config.version, 0, 0, input.resistance, cadenceMin, cadenceMax, target, low, high,
            currentLoad, trends, candidates = listOf(input.resistance)
        )
        // Checked before manual hold, so a hold cannot stop this step-down. The level drops by
        // urgentDecreaseLevels but never goes below minPbase.
        if (input.hr >= matlabRound(input.hrMax * config.highHrFraction)) {
            val recovery = max(
                minPbase,
                input.resistance - config.urgentDecreaseLevels
            )
            return issue(base.copy(mode = 1), recovery, input, "high_hr_recovery")
        }
        if (manualHold) return base.copy(reason = "user_manual_hold")
        // Runs before the interval checks, so it can issue a command on any tick. The hold level
        // is the candidate nearest startupResistance, capped at max(current, minPbase). If HR is
        // above the band or the 6 s slope exceeds 0.15 bpm/s, the level is reduced instead.
        if (cadence < config.minPedallingCadenceRpm) {
            val startLevel = min(boundedLevel(candidates, config.startupResistance),
                maxOf(input.resistance, minPbase))
            val holdLevel = if (input.resistance < minPbase) minPbase else startLevel
            val command = if (input.hr > high || trends[1] > .15) max(minPbase, input.resistance - config.maxDecreaseLevels) else holdLevel
            return issue(base.copy(mode = 2), command, input, "cadence_too_low_hold_or_reduce")
        }
        // `lastDecisionTime` is updated only after both gates pass, so ticks that fall inside a
        // cooldown do not restart the decision interval.
        if (input.timeSec - lastCommandTime < config.minCommandIntervalSec) return base.copy(reason = "minimum_command_interval")
        if (input.timeSec - lastDecisionTime < config.decisionIntervalSec) return base.copy(reason = "decision_interval")
        lastDecisionTime = input.timeSec
        // Urgent when HR is more than 3 bpm above the band, or above the band and rising faster
        // than 0.10 bpm/s.
        val decrease = if (input.hr > high + 3 || (input.hr > high && trends[1] > .10)) {
            config.urgentDecreaseLevels
        } else {
            config.maxDecreaseLevels
        }
        // Each offset is snapped to the nearest candidate and duplicates are removed. Example:
        // candidates 3..10, resistance 4, decrease 2, increase 1 gives 2,3,4,5, then 3,3,4,5, then
        // 3,4,5.
        val relative = (-decrease..config.maxIncreaseLevels).map { boundedLevel(candidates, input.resistance + it) }.distinct().sorted()
        val cadenceComfortFloor = max(config.preferredCadenceMinRpm, cadenceMin)
        // Below the comfort floor only holds and decreases remain; if none remain, the current
        // resistance is used on its own.
        val allowed = if (cadence < cadenceComfortFloor) relative.filter { it <= input.resistance } else relative
        val safeAllowed = allowed.ifEmpty { listOf(input.resistance) }
        // Example: horizon 60 with grid 5 gives 5, 10, …, 60 seconds ahead.
        val grid = (1..floor(config.horizonSec / config.gridSec).toInt()).map { it * config.gridSec.toDouble() }
        val anchoredTarget = targetPath(input, grid, target)
        val predictions = safeAllowed.map { predict(input, it, grid, anchoredTarget) }
        // Adding 0.25 × the spread across scenarios penalises candidates whose outcome depends
        // strongly on the uncertain response parameters.
        val totalCost = predictions.indices.map { i ->
            mean(predictions[i].costs) + sampleStd(predictions[i].costs) * .25 +
                actionCost(safeAllowed[i], input.resistance, currentLoad, cadence, cadenceComfortFloor)
        }
        // The candidate nearest the current resistance stands in for holding; on a tie `minBy`
        // keeps the first, which is the lower level because the list is sorted.
        val holdIndex = safeAllowed.indices.minBy { abs(safeAllowed[it] - input.resistance) }
        val bestIndex = totalCost.indices.minBy(totalCost::get)
        val best = safeAllowed[bestIndex]
        val holdCost = totalCost[holdIndex]
        val bestCost = totalCost[bestIndex]
        // Inside the band a change must save at least `inBandMinimumBenefit`; outside it, at least
        // `minimumBenefit`.
        val requiredGain = if (input.hr in low..high) config.inBandMinimumBenefit else config.minimumBenefit
        var command = best
        var selectedIndex = bestIndex
        // Example: hold cost 12.0, best cost 10.5 and required gain 2.0 give a benefit of 1.5, so
        // the level is held.
        var reason = if (holdCost - bestCost < requiredGain) "hold_has_insufficient_benefit" else "predictive_candidate_selected"
        if (reason != "predictive_candidate_selected") {
            command = input.resistance
            selectedIndex = holdIndex
        }
        else if (command > input.resistance && (input.hr >= high || trends[1] > .18)) {
            command = input.resistance
            selectedIndex = holdIndex
            reason = "increase_blocked_by_hr_trend"
        } else if (command < input.resistance && input.hr < low - 5 && trends[2] < -.08) {
            command = input.resistance
            selectedIndex = holdIndex
            reason = "decrease_blocked_by_hr_trend"
        }
        // Costs, benefit and predicted curves are reported for the selected index, which is the
        // hold index whenever the command was blocked.
        return issue(base.copy(
            candidates = safeAllowed,
            candidateCosts = totalCost,
            holdCost = holdCost,
            selectedCost = totalCost[selectedIndex],
            benefit = holdCost - totalCost[selectedIndex],
            predictionTimeSec = grid,
            predictedHr = predictions[selectedIndex].mean,
            predictedSigma = predictions[selectedIndex].sigma
        ), command, input, reason)
    }

    /**
     * Nearest level to `target`; ties go to the earlier entry, and `levels` must not be empty.
     */
    private fun boundedLevel(levels: List<Int>, target: Int) =
        levels.minBy { abs(it - target) }

    /**
     * Builds one HR path per gain × tau × delay × cadence-offset scenario. It returns the
     * per-grid-point mean and spread over all paths, plus one cost per scenario with the shared
     * `sigmaRisk` added to each.
     */
    private fun predict(input: BikePredictiveInput, candidate: Int, grid: List<Double>, targetPath: List<Double>): Prediction {
        // Trailing moving average of load over up to `loadSmoothSec` samples ending at each index.
        val loadSmooth = samples.indices.map { i ->
            mean(samples.subList(max(0, i - config.loadSmoothSec + 1), i + 1).map { it.load })
        }
        // Index 0 is skipped because each load step needs the previous sample; only steps inside
        // `pendingHistorySec` count as still unfolding.
        val pendingStartIndexes = samples.indices.drop(1)
            .filter { samples[it].time >= input.timeSec - config.pendingHistorySec }
        val recentCadence = samples.takeLast(10).map { it.cadence }
        // Expected cadence is the median of the last 10 samples shifted by the elasticity times
        // the level change, floored at 0.
        val cadence = max(0.0, median(recentCadence) + config.cadenceElasticityRpmPerLevel * (candidate - input.resistance))
        val windowSlopes = listOf(6.0, 12.0, 20.0).map(::windowSlope)
        val baseSlope = median(windowSlopes)
        val scenarios = ArrayList<List<Double>>()
        val terminalCosts = ArrayList<Double>()
        config.responseGainBpmPerWEquivalent.forEach { gain ->
            config.responseTauSec.forEach { tau ->
                config.responseDelaySec.forEach { delay ->
                    val trendResidualBase = (baseSlope - predictPending(gain, pendingStartIndexes, input, loadSmooth, delay, tau, 1.0))
                        .coerceIn(-config.maxResidualSlopeBpmPerSec, config.maxResidualSlopeBpmPerSec)
                    // The pending response does not depend on the cadence offset, so it is
                    // computed once per gain/tau/delay and reused.
                    var pendingResponse: List<Double>? = null
                    config.cadenceScenarioOffsetRpm.forEach { offset ->
                        val appliedCadence = max(0.0, cadence + offset)
                        val load = deliveredLoad(candidate, appliedCadence)
                        // The step is measured against the raw load of the latest sample, not the
                        // smoothed load.
                        val loadStep = load - samples.last().load
                        val pending = pendingResponse ?: grid.map { predictPending(gain, pendingStartIndexes, input, loadSmooth, delay, tau, it) }
                            .also { pendingResponse = it }
                        val path = grid.indices.map { i ->
                            val t = grid[i]
                            // Integrates a slope that decays exponentially: at t equal to the
                            // decay time it reaches about 63% of decay × slope, and it levels off
                            // at decay × slope.
                            val absoluteTrendResidual =
                                config.residualSlopeDecaySec * trendResidualBase * (1 - exp(-t / config.residualSlopeDecaySec))
                            // Predicted HR is the current HR, plus the remaining response to past
                            // load steps, plus the drift, plus the delayed response to this
                            // candidate's load step.
                            input.hr + pending[i] + absoluteTrendResidual +
                                gain * loadStep * predictResponse(delay, tau, t)
                        }
                        scenarios.add(path)
                        // Deviation above the target band is weighted by upperRiskScale.
                        val overshootRisk = mean(grid.indices.map { i ->
                        val sustainWeight = if (grid[i] <= 20) 1.4 else 1.0
                            val under = max(0.0, targetPath[i] - config.targetBandBpm - path[i])
                            val over = max(0.0, path[i] - targetPath[i] - config.targetBandBpm)
                            sustainWeight * (under * under + config.upperRiskScale * over * over)
                    })
                        val comfort = mean(grid.indices.map { i ->
                            (abs(path[i] - targetPath[i]) - config.comfortBandBpm).coerceAtLeast(0.0).let { it * it }
                    })
                        var terminalSlopeSquared = 0.0
                    if (path.size >= 2) {
                            // Slope between the last two points; the divisor is at least 1 s.
                            val terminalSlope = (path.last() - path[path.lastIndex - 1]) / max(grid.last() - grid[grid.lastIndex - 1], 1.0)
                        terminalSlopeSquared = terminalSlope * terminalSlope
                    }
                        terminalCosts.add(
                            overshootRisk + config.centerPreferenceCost * comfort +
                                config.terminalSlopeCost * terminalSlopeSquared
                    )
                    }
                }
            }
        }
        // `mean` and `sigma` are taken across all scenarios at each grid point.
        val mean = grid.indices.map { i -> mean(scenarios.map { it[i] }) }
        val sigma = grid.indices.map { i -> sampleStd(scenarios.map { it[i] }) }
        // Penalises the mean path where it sits outside the band once uncertaintyRiskWeight ×
        // sigma is added to its distance from the target.
        val sigmaRisk = mean(grid.indices.map { i ->
            val distance = (abs(mean[i] - targetPath[i]) +
                config.uncertaintyRiskWeight * sigma[i] - config.targetBandBpm).coerceAtLeast(0.0)
            distance * distance
        })
        return Prediction(mean, sigma, terminalCosts.map { it + sigmaRisk })
    }

    /**
     * First-order delayed step response: 0 until the delay, then rising to 1. Example: delay 10,
     * tau 20 and elapsed 30 give 1 − e^−1 ≈ 0.632.
     */
    private fun predictResponse(delay: Double, tau: Double, elapsed: Double) =
        if (elapsed > delay) 1 - exp(-(elapsed - delay) / tau) else 0.0

    /**
     * Sums, over recent smoothed load steps, how much more of each step's response arrives between
     * now and `extraElapsed` seconds ahead, scaled by the gain.
     */
    private fun predictPending(
        gain: Double,
        pendingStartIndexes: List<Int>,
        input: BikePredictiveInput,
        loadSmooth: List<Double>,
        delay: Double,
        tau: Double,
        extraElapsed: Double,
    ) = gain * pendingStartIndexes.sumOf { i ->
        val startedElapsed = input.timeSec - samples[i].time
        val elapsed = startedElapsed + extraElapsed
        val loadStep = loadSmooth[i] - loadSmooth[i - 1]
        loadStep * (predictResponse(delay, tau, elapsed) - predictResponse(delay, tau, startedElapsed))
    }

    /**
     * Course preview changes the future target path used by the prediction.
     * Each upcoming segment within the transition lead latches its target
     * from its offset onwards, with later segments overriding earlier ones.
     */
    internal fun targetPath(input: BikePredictiveInput, grid: List<Double>, currentTarget: Double) =
        MutableList(grid.size) { currentTarget }.also { path ->
            input.coursePreview
                .filter { it.offsetSec in 0.0..config.courseTransitionLeadSec }
                .sortedBy { it.offsetSec }
                .forEach { segment ->
                    grid.indices.filter { grid[it] >= segment.offsetSec }.forEach { index ->
                        path[index] = matlabRound(input.hrMax * segment.targetFraction)
                    }
                }
        }

    /**
     * Holding costs nothing. A change pays a fixed cost, a cost quadratic in the levels moved, and
     * a cost quadratic in the load jump; it also pays `reversalCost` when it reverses the last
     * direction within the window, and 1000 when it is an increase whose expected cadence falls
     * below the floor.
     */
    private fun actionCost(candidate: Int, current: Int, currentLoad: Double, cadence: Double, cadenceFloor: Double): Double {
        if (candidate == current) return 0.0
        val change = candidate - current
        val change2 = change.toDouble()
        val expectedCadence = max(0.0, cadence + config.cadenceElasticityRpmPerLevel * change)
        val loadChange = deliveredLoad(candidate, expectedCadence) - currentLoad
        var cost = config.actionFixedCost + config.actionLevelCost * change2.pow(2) + config.loadJumpCost * loadChange * loadChange
        // The last sample's time equals input.timeSec, because `run` adds the sample before
        // scoring.
        val elapsedSinceLast = samples.last().time - lastCommandTime
        if (elapsedSinceLast <= config.reversalPenaltyWindowSec && lastActionSign != 0 &&
            ((change > 0) != (lastActionSign > 0))) cost += config.reversalCost
        if (change > 0 && expectedCadence < cadenceFloor) cost += 1000.0
        return cost
    }

    /**
     * Load scales power by cadence over the reference cadence; for example, 100 W at 45 rpm with a
     * 90 rpm reference gives 50. With a device table the nearest level's power is used; otherwise
     * the level is clamped into the table.
     */
    private fun deliveredLoad(resistance: Int, cadence: Double): Double {
        if (resistance <= 0 || cadence <= 0) return 0.0
        val deviceLevels = resistanceLevels
        val devicePower = devicePowerW
        val power = if (deviceLevels != null) {
            devicePower!![deviceLevels.indices.minBy { abs(deviceLevels[it] - resistance) }]
        } else {
            config.powerTableW[resistance.coerceIn(1, config.powerTableW.size) - 1]
        }
        return power * cadence / config.referenceCadenceRpm
    }

    /**
     * Least-squares slope of HR against time over the window, in bpm/s, clamped to ±2. It returns
     * 0 with fewer than 3 points or a zero time span, and the 2^-52 floor keeps the division
     * finite.
     */
    private fun windowSlope(seconds: Double): Double {
        if (samples.size < 3) return 0.0
        val recent = samples.filter { it.time >= samples.last().time - seconds }
        if (recent.size < 3 || recent.last().time <= recent.first().time) return 0.0
        val meanTime = mean(recent.map { it.time })
        val meanHr = mean(recent.map { it.hr })
        val numerator = recent.sumOf { (it.time - meanTime) * (it.hr - meanHr) }
        val denominator = max(recent.sumOf { (it.time - meanTime).pow(2) }, 2.0.pow(-52))
        return (numerator / denominator).coerceIn(-2.0, 2.0)
    }

    /**
     * The snapshot is taken before the fields change, so it holds the state from before this
     * command.
     */
    private fun issue(out: BikePredictiveOutput, command: Int, input: BikePredictiveInput, reason: String): BikePredictiveOutput {
        val issued = command != input.resistance
        if (issued) {
            commandHistoryBeforeIssue = snapshotCommandHistory()
            lastCommandTime = input.timeSec
            lastActionSign = if (command > input.resistance) 1 else -1
        }
        return out.copy(
            flag = if (issued) 1 else 2,
            resistanceOutput = command,
            reason = reason
        )
    }

    /**
     * An empty list gives 0 instead of dividing by zero.
     */
    private fun mean(values: List<Double>) = values.sum() / max(values.size, 1)
    /**
     * Uses the n − 1 divisor, floored at 1, so a single value gives 0.
     */
    private fun sampleStd(values: List<Double>): Double {
        val average = mean(values)
        return sqrt(values.sumOf { (it - average).pow(2) } / max(values.size - 1, 1))
    }

    /**
     * For an even count, averages the two middle values; an empty list gives 0.
     */
    private fun median(values: List<Double>): Double {
        if (values.isEmpty()) return 0.0
        val sorted = values.sorted()
        val middle = sorted.size / 2
        return if (sorted.size % 2 == 0) (sorted[middle - 1] + sorted[middle]) / 2 else sorted[middle]
    }

    /**
     * Rounds halves away from zero: 2.5 becomes 3 and −2.5 becomes −3.
     */
    private fun matlabRound(value: Double) = if (value >= 0) floor(value + 0.5) else -floor(-value + 0.5)

    private data class Prediction(val mean: List<Double>, val sigma: List<Double>, val costs: List<Double>)
}

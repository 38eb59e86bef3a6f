/*
 * Scores candidate treadmill moves against a heart-rate commitment. observedResidual gives a
 * decaying displacement for each future time. The two support functions score directions or goals
 * from 0 to 1. clearHoldShortfall blends model holds into undershoot and overshoot gaps, then
 * turns them into a floor for each direction. Lists passed together must share a size, and the
 * receipt callback is read as a completed share, 1 - pending / issued.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.expm1
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

internal object TFHPolicySupport {
    /**
     * Amounts issued and still pending; callers read 1 - pending / issued as the share already
     * delivered.
     */
    data class Receipt(val issued: Double, val pending: Double)

    /**
     * Every field stays zero when clearHoldShortfall exits early; floor is always sized to
     * directions.
     */
    data class Shortfall(
        var floor: List<Double>,
        var reportedGap: Double = 0.0,
        var reportedMargin: Double = 0.0,
        var observedMiss: Double = 0.0,
        var evidenceSupport: Double = 0.0,
        var releaseFraction: Double = 0.0,
    )

    /**
     * Each entry rises as 1 - exp(-t / decay) and fades as exp(-t / decay). Example: rate 2, decay
     * 10, t 10 gives 20 * 0.632 * 0.368 ≈ 4.65, before clamping and weighting.
     */
    fun observedResidual(rate: Double, times: List<Double>, parameters: Map<String, Double>): List<Double> {
        val decay = TFHPolicyNumerics.parameter(parameters, "ResidualDecaySeconds")
        val weight = TFHPolicyNumerics.parameter(parameters, "P106ResidualFeedbackWeight")
        val maximum = TFHPolicyNumerics.parameter(parameters, "MaxResidualDisplacementBpm")
        return times.map { time ->
            val unit = rate * decay * (1.0 - exp(-time / decay))
            (unit * exp(-time / maxOf(1.0, decay))).coerceIn(-maximum, maximum) * weight
        }
    }

    fun objectiveSupport(
        commitment: TFHPolicyCommitment?,
        hr: Double,
        target: Double,
        directions: List<Double>,
        keep: List<Boolean>,
        cancel: List<Boolean>,
        tolerance: Double,
    ): List<Double> {
        require(directions.size == keep.size && keep.size == cancel.size) { "dimensions" }
        // If there is no commitment, or its target lies within 0.5 of this target, every entry is
        // 0.
        if (commitment == null || abs(commitment.target - target) < 0.5) return directions.map { 0.0 }
        // An entry is 1 only if its direction moves heart rate toward the target, the miss exceeds
        // tolerance and the index is neither kept nor cancelled.
        return directions.indices.map { index ->
            if (directions[index] * (target - hr) > 0.0 && abs(target - hr) > tolerance && !keep[index] && !cancel[index]) 1.0 else 0.0
        }
    }

    fun responseDecisionSupport(
        commitment: TFHPolicyCommitment?,
        time: Double,
        hr: Double,
        lastSetpoint: Double,
        lastActualSpeed: Double,
        goals: List<Double>,
        keep: List<Boolean>,
        cancel: List<Boolean>,
        gain: Double,
        pendingAbsoluteUp: Double,
        pendingAbsoluteDown: Double,
        recoveryDirection: Double,
        recoveryAt: Double,
        parameters: Map<String, Double>,
        workload: (Double) -> Double,
        receipt: (Double, Double) -> Receipt,
    ): List<Double> {
        require(goals.size == keep.size && keep.size == cancel.size) { "dimensions" }
        // Full support of 1 stays for goals that do not move in the commitment's direction, and
        // for all goals when there is no commitment.
        val support = MutableList(goals.size) { 1.0 }
        if (commitment == null) return support
        val noise = TFHPolicyNumerics.parameter(parameters, "ModelNoiseBpm")
        val expected = commitment.expected(time)
        // Share of the commitment already delivered; if nothing was issued, it counts as 0.
        val expectedFraction = receipt(commitment.time, commitment.direction)
            .let { value -> if (value.issued > 1e-9) (1.0 - value.pending / value.issued).coerceIn(0.0, 1.0) else 0.0 }
        // Recovery is counted from recoveryAt only when its direction matches the commitment's.
        val satisfyingStart = if (recoveryDirection == commitment.direction) recoveryAt else commitment.time
        val recovery = receipt(satisfyingStart, commitment.direction)
        // A gap between setpoint and actual workload in the commitment's direction counts as both
        // issued and pending, which lowers the recovery share.
        val covered = commitment.direction * (workload(lastSetpoint) - workload(lastActualSpeed))
        val recoveryExpected = recovery.issued + maxOf(0.0, covered)
        val recoveryPending = recovery.pending + maxOf(0.0, covered)
        // Unlike expectedFraction, nothing expected here counts as fully recovered.
        val recoveryFraction = if (recoveryExpected > 1e-9) (1.0 - recoveryPending / recoveryExpected).coerceIn(0.0, 1.0) else 1.0
        val availableFraction = minOf(expectedFraction, recoveryFraction)
        val pendingAbsolute = if (commitment.direction < 0.0) pendingAbsoluteDown else pendingAbsoluteUp
        val recoveryRate = maxOf(1.0, gain) * maxOf(0.0, pendingAbsolute)
        for (index in goals.indices) {
            val motion = sign(goals[index] - lastSetpoint)
            if (motion != commitment.direction || keep[index] || cancel[index]) continue
            // Support rises when heart rate lags the expected value along the motion by more than
            // noise. Example: available 0.5, withheld 1, noise 2 and recoveryRate 4 give 0.5 + 1/4
            // = 0.75.
            val withheld = maxOf(0.0, -motion * (hr - expected) - noise)
            support[index] = minOf(1.0, availableFraction + withheld / maxOf(noise, recoveryRate))
        }
        return support
    }

    fun clearHoldShortfall(
        commitment: TFHPolicyCommitment?,
        time: Double,
        hr: Double,
        target: Double,
        hold: List<Double>,
        dispersion: List<Double>,
        active: List<Boolean>,
        directions: List<Double>,
        eligible: List<Boolean>,
        times: List<Double>,
        probeRiskError: Double,
        responseLag: Double,
        tau: Double,
        coldActive: Boolean,
        parameters: Map<String, Double>,
        receipt: (Double, Double) -> Receipt,
    ): Shortfall {
        require(hold.size == times.size && dispersion.size == times.size && active.size == times.size && directions.size == eligible.size) { "dimensions" }
        val result = Shortfall(MutableList(directions.size) { 0.0 })
        val ready = active.indices.filter { active[it] }
        // These early exits return all-zero floors and zero reported values.
        if (commitment == null || ready.isEmpty() || probeRiskError.isInfinite() || probeRiskError.isNaN()) return result
        if (!ready.all { hold[it].isFinite() && dispersion[it].isFinite() }) return result
        val tolerance = parameter(parameters, "ToleranceBpm")
        val noise = parameter(parameters, "ModelNoiseBpm")
        val response = parameter(parameters, "ResponseRiskMargin")
        val step = parameter(parameters, "PlanningStepSeconds")
        // Dispersion and probe error combine as a root sum of squares, capped at tolerance and
        // then scaled by the risk margin.
        val margins = ready.map { min(tolerance, sqrt(dispersion[it] * dispersion[it] + probeRiskError * probeRiskError)) * response }
        val value = maxOf(step, responseLag + tau * 0.5)
        // Weights grow with elapsed time and are normalised to sum to one.
        val modelWeightNumbers = ready.map { -expm1(-times[it] / value) }
        // The ulp floor keeps this from dividing by zero when every ready time is zero.
        val modelWeightScale = maxOf(Math.ulp(1.0), modelWeightNumbers.sum())
        val modelWeights = modelWeightNumbers.map { it / modelWeightScale }
        var under = 0.0
        var over = 0.0
        for (index in ready.indices) {
            val item = ready[index]
            // under adds how far the band's lower edge, hold minus half the margin, falls below
            // target minus tolerance. over does the same for the upper edge above target plus
            // tolerance.
            under += modelWeights[index] * maxOf(0.0, target - tolerance - (hold[item] - margins[index] * 0.5))
            over += modelWeights[index] * maxOf(0.0, (hold[item] + margins[index] * 0.5) - target - tolerance)
            result.reportedMargin += modelWeights[index] * margins[index]
        }
        val miss = target - hr
        val excess = maxOf(0.0, abs(miss) - tolerance)
        // Example: a miss of 6 with tolerance 2 gives excess 4 and confidence 4/6 ≈ 0.67.
        val confidence = excess / (excess + tolerance)
        // An index qualifies if it is eligible, follows the commitment's direction, moves toward
        // the target and the miss exceeds tolerance. Upward moves take under and downward moves
        // take over.
        val gaps = directions.indices.map { index ->
            if (eligible[index] && directions[index] == commitment.direction && directions[index] * miss > 0.0 && abs(miss) > tolerance) {
                when { directions[index] > 0.0 -> under; directions[index] < 0.0 -> over; else -> 0.0 }
            } else 0.0
        }
        // Example: gap 3, noise 1 and confidence 0.67 give 3 * 0.444 / 4 ≈ 0.33.
        val floor = MutableList(directions.size) { index ->
            if (eligible[index] && directions[index] == commitment.direction && directions[index] * miss > 0.0 && abs(miss) > tolerance) gaps[index] * confidence.pow(2.0) / (gaps[index] + noise) else 0.0
        }
        // Release and evidence are recorded only when the commitment aims at this target to within
        // 0.5.
        if (abs(commitment.target - target) < 0.5) {
            val attempted = receipt(commitment.time, commitment.direction)
            val release = if (attempted.issued > 1e-9) (1.0 - attempted.pending / attempted.issued).coerceIn(0.0, 1.0) else 0.0
            // How far heart rate trails the commitment's expected value along its direction,
            // beyond noise.
            val commitmentExcess = maxOf(0.0, commitment.direction * (commitment.expected(time) - hr) - noise)
            val evidence = commitmentExcess / (commitmentExcess + noise)
            result.observedMiss = commitmentExcess
            result.evidenceSupport = evidence
            result.releaseFraction = release
            // If coldActive is set, the floor stays as computed. Otherwise it is scaled by release
            // plus evidence, capped at 1.
            if (!coldActive) {
                for (index in directions.indices.filter { eligible[it] && directions[it] == commitment.direction && directions[it] * miss > 0.0 && abs(miss) > tolerance }) {
                    floor[index] = floor[index] * min(1.0, release + evidence)
                }
            }
        }
        result.floor = floor
        // The largest gap among qualifying indices, or 0 if none qualifies.
        result.reportedGap = directions.indices
            .filter { eligible[it] && directions[it] == commitment.direction && directions[it] * miss > 0.0 && abs(miss) > tolerance }
            .map { gaps[it] }
            .maxOrNull() ?: 0.0
        return result
    }

    private fun parameter(parameters: Map<String, Double>, name: String): Double =
        TFHPolicyNumerics.parameter(parameters, name)
}

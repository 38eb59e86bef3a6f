/*
 * Tracks heart-rate motion from timestamped rows, where index 0 is the time and index 1 the heart
 * rate, and turns it into a trend and a projected displacement curve. observeTrend fits slopes
 * over four windows of history, picks a displayed trend, clamps it and builds same-direction
 * evidence across calls. observeFastChange inspects rawHistory in the burst window to decide
 * whether a fast one-directional change is under way. trendDisplacement reads the trend,
 * transientTrend, trendEvidence and fast-risk fields those calls leave behind, so it reflects the
 * latest observations. deepCopy snapshots every field into a new instance.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.sign

/**
 * hr seeds both fastHr and fastRiskHr; fastHr is the reference every window delta in observeTrend
 * is measured from, and no method here reassigns it.
 */
class TFHPolicyMotion(hr: Double) {
    /**
     * Rows are read as [time, heartRate]; the window filters assume rows are kept in time order,
     * since first() and last() are treated as oldest and newest.
     */
    var history: MutableList<List<Double>> = mutableListOf()
    var rawHistory: MutableList<List<Double>> = mutableListOf()
    var burstTrend = 0.0
    var trend = 0.0
    var slowTrend = 0.0
    var transientTrend = false
    /**
     * Sign of the trend that trendEvidence is currently accumulating for; 0.0 after a zero trend.
     */
    var evidenceDirection = 0.0
    var trendEvidence = 0.0
    var trendConfirmed = false
    var fastRiskConfirmed = false
    var fastRiskRate = 0.0
    var fastEvidenceWeight = 0.0
    var fastRiskReason = "insufficient_evidence"
    var fastRiskHr = hr
    var fastHr = hr

    /**
     * Baseline for displacement: the newest raw heart rate of a confirmed fast change, otherwise
     * fastHr.
     */
    val riskAnchor: Double get() = if (fastRiskConfirmed) fastRiskHr else fastHr

    // Heart-rate change between each pair of adjacent samples.
    private fun moves(rows: List<List<Double>>): List<Double> =
        rows.zipWithNext { a, b -> b[1] - a[1] }

    fun observeTrend(p: Map<String, Double>, time: Double, dt: Double): Trend {
        val burstWindow = TFHPolicyNumerics.parameter(p, "BurstWindowSeconds")
        val trendWindow = TFHPolicyNumerics.parameter(p, "TrendWindowSeconds")
        val slowWindow = TFHPolicyNumerics.parameter(p, "SlowTrendWindowSeconds")
        val sustainedWindow = TFHPolicyNumerics.parameter(p, "SustainedTrendWindowSeconds")
        val burstChange = TFHPolicyNumerics.parameter(p, "BurstChangeBpm")
        val burstSlope = TFHPolicyNumerics.parameter(p, "BurstSlope")
        val changeMinimum = TFHPolicyNumerics.parameter(p, "TrendChangeMinimumBpm")
        val rapidSlope = TFHPolicyNumerics.parameter(p, "RapidSlope")
        val maxTrend = TFHPolicyNumerics.parameter(p, "MaxTrend")
        val evidenceTrigger = TFHPolicyNumerics.parameter(p, "TrendEvidenceSeconds")

        // Throws IllegalArgumentException on empty history before any slope is fitted.
        require(history.isNotEmpty()) { "dimensions" }

        burstTrend = TFHPolicyNumerics.slope(history, time - burstWindow, time)
        trend = TFHPolicyNumerics.slope(history, time - trendWindow, time)
        slowTrend = TFHPolicyNumerics.slope(history, time - slowWindow, time)

        val shortRows = history.filter { it[0] >= time - trendWindow }
        val fast = history.filter { it[0] >= time - burstWindow }
        val slowRows = history.filter { it[0] >= time - slowWindow }
        val sustainedRows = history.filter { it[0] >= time - sustainedWindow }
        // Each window must still hold at least one row, otherwise the first() lookups below would
        // fail.
        require(listOf(shortRows, fast, slowRows, sustainedRows).all { it.isNotEmpty() }) { "dimensions" }

        // Deltas run from the oldest row inside each window up to fastHr, so a positive value
        // means a rise.
        val shortDelta = fastHr - shortRows.first()[1]
        val fastDelta = fastHr - fast.first()[1]
        // A burst needs both a large net change and a steep slope inside the burst window.
        val burstCandidate =
            abs(fastDelta) >= burstChange && abs(burstTrend) >= burstSlope

        val slowDelta = fastHr - slowRows.first()[1]
        val slowMoves = moves(slowRows)
        // Counts steps moving the same way as the net change; a zero slowDelta gives sign 0 and a
        // count of 0.
        val slowDirectional = slowMoves.count { sign(slowDelta) * it > 0 }
        // A slow trend counts as contiguous only when no single step exceeds 2 bpm, the short and
        // slow deltas agree in sign, and the slow slope is at least rapidSlope; with no moves the
        // infinity fallback fails the step check.
        val slowContiguous =
            shortDelta.absoluteValue >= 1.0 &&
                slowDelta.absoluteValue >= changeMinimum &&
                slowDirectional >= 2 &&
                (slowMoves.maxOfOrNull { it.absoluteValue } ?: Double.POSITIVE_INFINITY) <= 2.0 &&
                (slowDelta * shortDelta) > 0 &&
                slowTrend.absoluteValue >= rapidSlope
        val fastRange = fast.maxOf { it[1] } - fast.minOf { it[1] }
        // A plateau needs at least three burst-window rows spanning at most 1 bpm, e.g. 120,
        // 120.5, 121.
        val flatPlateau =
            fast.size >= 3 &&
                fastRange <= 1.0 &&
                shortDelta.absoluteValue < changeMinimum &&
                !slowContiguous

        val shortMoves = moves(shortRows)
        val directional = shortMoves.count { sign(shortDelta) * it > 0 }
        // No single step may exceed 80% of the net change, so a 5 bpm rise allows steps of at most
        // 4 bpm, and the window must span at least 4 seconds.
        val shortContiguous =
            shortDelta.absoluteValue >= changeMinimum &&
                directional >= 2 &&
                (shortMoves.maxOfOrNull { it.absoluteValue } ?: Double.POSITIVE_INFINITY) <=
                shortDelta.absoluteValue * 0.8 &&
                (shortDelta * trend) > 0 &&
                fastDelta * shortDelta >= 0 &&
                shortRows.last()[0] - shortRows.first()[0] >= 4.0

        // A burst without a steady short-window climb is treated as transient and later damped.
        transientTrend = burstCandidate && !shortContiguous
        val sustainedDelta = fastHr - sustainedRows.first()[1]
        val sustainedMoves = moves(sustainedRows)
        val sustainedDirectional = sustainedMoves.count { sign(sustainedDelta) * it > 0 }
        val sustainedTrend = TFHPolicyNumerics.slope(history, time - sustainedWindow, time)
        // Fallback that can confirm a steady drift over the sustained window at half the rapid
        // slope.
        val sustainedContiguous =
            sustainedDelta.absoluteValue >= changeMinimum &&
                sustainedDirectional >= 2 &&
                (sustainedMoves.maxOfOrNull { it.absoluteValue } ?: Double.POSITIVE_INFINITY) <= 2.0 &&
                sign(sustainedDelta) * shortDelta >= 0 &&
                sustainedTrend.absoluteValue >= rapidSlope * 0.5

        // Worked case for the third branch: trend 2.0 and slowTrend 0.6 agree in sign, so
        // displayTrend becomes min(2.0, max(0.6, 1.0)) = 1.0.
        var displayTrend = trend
        var confirmed = shortContiguous || slowContiguous
        if (flatPlateau) {
            displayTrend = 0.0
            confirmed = false
        } else if (shortDelta.absoluteValue < changeMinimum && slowContiguous) {
            displayTrend = slowTrend
        } else if (shortDelta.absoluteValue >= changeMinimum) {
            if ((trend * slowTrend) > 0) {
                displayTrend = sign(displayTrend) *
                    minOf(displayTrend.absoluteValue, maxOf(slowTrend.absoluteValue, trend.absoluteValue * 0.5))
            }
        } else {
            displayTrend = 0.0
            confirmed = false
        }
        // The sustained fallback applies only when nothing else confirmed and the change is not
        // transient.
        if (!confirmed && sustainedContiguous && !transientTrend) {
            displayTrend = sustainedTrend
            confirmed = true
        }
        // Transient bursts override every branch above, e.g. burstTrend 3.0 gives 1.05 before
        // clamping.
        if (transientTrend) {
            displayTrend = burstTrend * 0.35
        }
        trend = displayTrend.coerceIn(-maxTrend, maxTrend)

        // Evidence grows by dt while the sign stays the same and nonzero; any change or a zero
        // trend restarts it at dt. With dt 1 and a trigger of 3, the third consecutive same-sign
        // call reaches 3.
        val direction = sign(trend)
        if (direction == evidenceDirection && trend != 0.0) {
            trendEvidence += dt
        } else {
            evidenceDirection = direction
            trendEvidence = dt
        }
        trendConfirmed = confirmed && trendEvidence >= evidenceTrigger
        // Returns burstCandidate, not transientTrend, so a confirmed short trend can still report
        // a burst.
        return Trend(trendConfirmed, burstCandidate)
    }

    fun observeFastChange(p: Map<String, Double>, time: Double): Boolean {
        val window = TFHPolicyNumerics.parameter(p, "BurstWindowSeconds")
        val maxTrend = TFHPolicyNumerics.parameter(p, "MaxTrend")
        val burstChange = TFHPolicyNumerics.parameter(p, "BurstChangeBpm")
        val burstSlope = TFHPolicyNumerics.parameter(p, "BurstSlope")
        // Uses rawHistory, not history, so this check sees the unsmoothed rows.
        val rows = rawHistory.filter { it[0] >= time - window }
        // Fields are reset first so each early return below leaves "insufficient_evidence" and
        // fastRiskHr at fastHr.
        fastRiskConfirmed = false
        fastRiskRate = 0.0
        fastEvidenceWeight = 0.0
        fastRiskReason = "insufficient_evidence"
        fastRiskHr = fastHr
        // At least three rows spanning two seconds are required.
        if (rows.size < 3 || rows.last()[0] - rows.first()[0] < 2.0) return false

        val moves = moves(rows)
        val displacement = rows.last()[1] - rows.first()[1]
        val direction = sign(displacement)
        if (direction == 0.0) return false
        val signed = moves.map { it * direction }
        val directional = signed.count { it > 0 }
        val path = moves.sumOf { it.absoluteValue }
        // Share of the total path that went in the net direction.
        val dominance = displacement.absoluteValue / maxOf(1.0, path)
        val rate = TFHPolicyNumerics.slope(rawHistory, time - window, time)
        // Example moves +2, +3, -1: displacement 4, path 6, dominance 0.67, so this fails and the
        // reason becomes "conflicting_changes"; the last step must also not run against the net
        // direction.
        val contiguous =
            directional >= 2 &&
                (moves.maxOfOrNull { it.absoluteValue } ?: Double.POSITIVE_INFINITY) <= abs(displacement) * 0.8 &&
                dominance >= 0.8 &&
                (signed.lastOrNull() ?: Double.NEGATIVE_INFINITY) >= 0.0
        val riskConfirmed =
            contiguous && displacement.absoluteValue >= burstChange && abs(rate) >= burstSlope
        fastRiskRate = rate.coerceIn(-maxTrend, maxTrend)
        // Weight reaches full strength at three directional steps, e.g. two steps with dominance
        // 1.0 give 0.67.
        fastEvidenceWeight = minOf(1.0, directional.toDouble() / 3.0) * dominance
        fastRiskConfirmed = riskConfirmed
        fastRiskReason = when {
            riskConfirmed -> "multiple_directional_changes"
            directional < 2 -> "single_step_or_plateau"
            dominance < 0.8 -> "conflicting_changes"
            else -> "rate_or_amplitude_below_fast_threshold"
        }
        // A confirmed change moves riskAnchor to the newest raw heart rate.
        if (riskConfirmed) fastRiskHr = rows.last()[1]
        return riskConfirmed
    }

    fun trendDisplacement(
        p: Map<String, Double>,
        time: Double,
        seconds: List<Double>,
        equilibrium: Double,
        rawHold: List<Double>,
        modelProbeError: Double?,
        responseTau: Double,
    ): List<Double> {
        val modelNoise = TFHPolicyNumerics.parameter(p, "ModelNoiseBpm")
        val residualDuration = TFHPolicyNumerics.parameter(p, "ResidualDecaySeconds")
        val transientDuration = TFHPolicyNumerics.parameter(p, "TrendTransientSeconds")
        val rapidDuration = TFHPolicyNumerics.parameter(p, "RapidLookaheadSeconds")
        val trendWindow = TFHPolicyNumerics.parameter(p, "TrendWindowSeconds")
        val maxResidual = TFHPolicyNumerics.parameter(p, "MaxResidualDisplacementBpm")
        val burstWindow = TFHPolicyNumerics.parameter(p, "BurstWindowSeconds")
        val travelScale = TFHPolicyNumerics.parameter(p, "BurstTravelScale")

        val direction = sign(trend)
        // Room left to move: how far equilibrium lies beyond riskAnchor in the trend direction,
        // floored at 0.
        var maxShift = maxOf(0.0, direction * (equilibrium - riskAnchor))
        if (rawHold.isNotEmpty()) {
            // Extends the room to the farthest raw hold value in the trend direction.
            val rawMax = rawHold.fold((rawHold.first() - riskAnchor) * direction) { acc, v ->
                maxOf(acc, direction * (v - riskAnchor))
            }
            maxShift = maxOf(maxShift, maxOf(0.0, rawMax))
        }
        // Shrinks the room as probe error grows, e.g. noise 2 and error 6 keep a quarter of it.
        if (modelProbeError != null && modelProbeError.isFinite()) {
            maxShift *= modelNoise / (modelProbeError + modelNoise)
        }
        val ordinaryDuration = if (transientTrend) transientDuration else residualDuration
        // A confirmed fast change looks ahead at least rapidDuration, longer as trend evidence
        // builds, up to ordinaryDuration.
        val horizon = if (fastRiskConfirmed) {
            maxOf(rapidDuration, minOf(ordinaryDuration, trendWindow + trendEvidence))
        } else {
            ordinaryDuration
        }
        var displacement = trend.absoluteValue * horizon
        if (!fastRiskConfirmed) displacement = minOf(maxResidual, displacement)
        // A fast change cannot project further than the scaled travel already seen in the burst
        // window.
        if (fastRiskConfirmed) {
            val burstRows = rawHistory.filter { it[0] >= time - burstWindow }
            require(burstRows.isNotEmpty()) { "dimensions" }
            val travel = (burstRows.last()[1] - burstRows.first()[1]).absoluteValue
            displacement = minOf(displacement, travel * travelScale)
        }
        // The cap is the smaller of room plus displacement and the trend held for responseTau
        // seconds.
        val approachCap = maxShift + displacement
        val trendCap = trend.absoluteValue * responseTau
        val cap = minOf(approachCap, trendCap)
        // A zero trend gives a zero cap, so this also avoids dividing by zero below.
        if (cap <= Math.ulp(1.0)) return seconds.map { 0.0 }
        // Saturating curve with initial slope |trend| that approaches the cap, e.g. trend 0.5, cap
        // 5 and 10 seconds give about 3.16 bpm.
        return seconds.map { elapsed ->
            direction * cap * (1 - exp(-trend.absoluteValue * elapsed / cap))
        }
    }

    /**
     * The history lists are new outer lists, so appending to the copy leaves the original alone,
     * while row lists are shared; fastHr passes through the constructor.
     */
    fun deepCopy(): TFHPolicyMotion {
        val copy = TFHPolicyMotion(fastHr)
        copy.history = history.toMutableList()
        copy.rawHistory = rawHistory.toMutableList()
        copy.burstTrend = burstTrend
        copy.trend = trend
        copy.slowTrend = slowTrend
        copy.transientTrend = transientTrend
        copy.evidenceDirection = evidenceDirection
        copy.trendEvidence = trendEvidence
        copy.trendConfirmed = trendConfirmed
        copy.fastRiskConfirmed = fastRiskConfirmed
        copy.fastRiskRate = fastRiskRate
        copy.fastEvidenceWeight = fastEvidenceWeight
        copy.fastRiskReason = fastRiskReason
        copy.fastRiskHr = fastRiskHr
        return copy
    }

    /**
     * confirmed mirrors trendConfirmed and burst mirrors burstCandidate from the same observeTrend
     * call.
     */
    data class Trend(
        val confirmed: Boolean,
        val burst: Boolean,
    )
}

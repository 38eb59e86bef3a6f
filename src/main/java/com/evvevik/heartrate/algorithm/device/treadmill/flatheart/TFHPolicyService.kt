/*
 * Scores, gates and state updates for a treadmill speed controller that steers a fast-filtered
 * heart rate toward a target by choosing among candidate speed goals. Every method reads tuning
 * values by name from a string-keyed map, and most read or change one shared
 * TFHPolicyServiceState. Candidate methods take parallel lists indexed by candidate, and
 * time-sampled methods take per-sample lists, so all lists passed together must be the same
 * length. observeConvergence writes the feedback reference, quality and confidence that
 * stableMaintenance, feedbackReturn and feedbackReferenceCost later read, and initConvergence
 * clears them. pursuitCommit and pursuitHandoff start, retarget or drop the pursuit that
 * pursuitReference, feedbackReturn and continuingEvidence then score against.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.expm1
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Has no fields of its own. All mutable data lives in the TFHPolicyServiceState passed to each
 * call, so two calls affect each other only through a shared state object.
 */
internal object TFHPolicyService {
    /**
     * Delegates to TFHPolicyNumerics.roundAway. transitionCharges uses it to turn a fraction of
     * the maximum heart rate into the next target.
     */
    fun rounded(value: Double): Double = TFHPolicyNumerics.roundAway(value)

    /**
     * getValue throws NoSuchElementException when the key is absent, so a missing tuning value
     * fails at the first read and is never silently replaced by a default.
     */
    fun p(values: Map<String, Double>, key: String): Double = values.getValue(key)

    /**
     * Delegates to TFHPolicyNumerics. The result is used throughout as a direction multiplier, so
     * gaps and slopes are projected onto "toward the target" by multiplying with it.
     */
    fun sign(x: Double): Double = TFHPolicyNumerics.sign(x)

    /**
     * If lo > hi the result is always lo, because max is applied last. stableMaintenance and
     * observeConvergence therefore depend on callers passing lo <= hi.
     */
    fun clip(x: Double, lo: Double, hi: Double): Double = max(lo, min(hi, x))

    /**
     * require throws IllegalArgumentException on an empty list. Otherwise a sorted copy is
     * searched: [4, 1, 3, 2] sorts to [1, 2, 3, 4], i = 2, and the even size averages sorted[1]
     * and sorted[2] to give 2.5.
     */
    fun median(x: List<Double>): Double = require(x.isNotEmpty()).let {
        x.sorted().let { sorted ->
            val m = sorted.size % 2; val i = sorted.size / 2; if (m == 0) (sorted[i - 1] + sorted[i]) / 2 else sorted[i]
        }
    }

    // Indices of the samples before the boundary; with fallback the first sample stands in when none is.
    fun active(times: List<Double>, boundary: Double, fallback: Boolean = true): List<Int> =
        times.indices.filter { times[it] < boundary }.ifEmpty { if (fallback && times.isNotEmpty()) listOf(0) else emptyList() }

    /**
     * Rebuilds a per-candidate cost from a total that already contains charges. Service below base
     * is lifted back to base unless support forgives it, service above base counts in full, and
     * charges are added back. With base 10, total 12 and charges 3, service is 9: support 1 gives
     * 12, and support 0 gives 13.
     */
    fun supportedActionCost(base: Double, total: List<Double>, charges: List<Double>, support: List<Double>): List<Double> {
        // All three lists are indexed by candidate, and a length mismatch throws rather than
        // truncating.
        require(total.size == charges.size && total.size == support.size)
        return total.indices.map { i ->
            val service = total[i] - charges[i]
            base - max(0.0, base - service) * support[i] + max(0.0, service - base) + charges[i]
        }
    }

    /**
     * ready is the go signal. window and elapsed are returned so callers can see how far the
     * settle wait has progressed.
     */
    data class ColdStart(val ready: Boolean, val window: Double, val elapsed: Double)

    /**
     * direction is a signed sense of the committed move. startHr is the fast heart rate when it
     * began and is the baseline for measuring a confirmed rise.
     */
    data class StartCommitment(val direction: Double, val startHr: Double)

    fun coldStart(
        s: TFHPolicyServiceState,
        values: Map<String, Double>,
        time: Double,
        speed: Double,
        lag: Double,
        workload: (Double) -> Double,
        commitment: StartCommitment?,
    ): ColdStart {
        /**
         * Higher trust times the prediction weight shrinks the fallback tau and delay, so an
         * unknown response waits longer. The product is clipped to [0, 1], so the factor (1 -
         * clipped) stays in [0, 1].
         */
        val clipped = clip(p(values, "P106PredictionWeight") * s.trust, 0.0, 1.0)
        /**
         * The learned tauUp is a floor. With InitialUpTauSeconds 60 and clipped 0.25 the fallback
         * is 45, and a learned tauUp of 50 would win.
         */
        val tauUp = max(s.tauUp, p(values, "InitialUpTauSeconds") * (1 - clipped))
        val delay = max(lag, (1 - clipped) * p(values, "InitialDelaySeconds"))
        /**
         * The observation unit mixes tau and delay fractions, is floored at one command spacing
         * and is then capped by ColdStartObservationMaxSeconds. The cap is applied last, so it
         * wins if it is below the spacing.
         */
        val unit = min(
            p(values, "ColdStartObservationMaxSeconds"),
            max(
                p(values, "CommandSpacingSeconds"),
                p(values, "ColdStartTauFraction") * tauUp + p(values, "ColdStartDelayFraction") * delay,
            ),
        )
        /**
         * A non-finite settledAt means there is no settle time yet, so no elapsed time accrues and
         * the window cannot be met.
         */
        val elapsed = if (s.settledAt.isFinite()) max(0.0, time - s.settledAt) else 0.0
        /**
         * Maps workload into a fraction below 1 for non-negative workloads. With workload 6 and
         * MinStepKmh 2 the fraction is 0.75, and the window multiplier becomes 0.5 + 0.375 =
         * 0.875.
         */
        val speedFraction = workload(speed).let { it / (it + p(values, "MinStepKmh")) }
        /**
         * Slower speeds can shorten the wait to as little as half of unit times the scale, never
         * below one command spacing.
         */
        var window = max(p(values, "CommandSpacingSeconds"), unit * p(values, "ColdStartObservationScale") * (0.5 + 0.5 * speedFraction))
        /**
         * Only an upward commitment can shorten the wait, and only by the observed rise in fastHr
         * since the commitment began.
         */
        if (commitment != null && commitment.direction > 0.0) {
            val rise = max(0.0, s.motion.fastHr - commitment.startHr)
            // All-or-nothing: a rise counts only when the trend is confirmed and not marked
            // transient.
            val reliability = if (s.motion.trendConfirmed && !s.motion.transientTrend) 1.0 else 0.0
            // Evidence stays below 1, so the window shrinks by at most half. A rise of 4 with
            // ModelNoiseBpm 4 gives 0.5 and multiplies the window by 0.75.
            val evidence = rise * reliability / (rise + p(values, "ModelNoiseBpm"))
            window = max(p(values, "CommandSpacingSeconds"), window * (1 - 0.5 * evidence))
        }
        /**
         * Both conditions are required: the commanded speed must still match lastSetpoint within
         * tolerance, and the settle time must cover the window.
         */
        return ColdStart(abs(speed - s.lastSetpoint) <= p(values, "SpeedToleranceKmh") && elapsed >= window, window, elapsed)
    }

    /**
     * strength is 0 or 1 in the code below. window is the lead time within which a course boundary
     * triggers action.
     */
    data class CourseExecution(val strength: Double, val window: Double)

    /**
     * Decides whether an upcoming course boundary is close enough to start acting on, scaling the
     * trigger distance with the lead time.
     */
    fun courseExecution(values: Map<String, Double>, visible: Boolean, boundary: Double, lead: Double): CourseExecution {
        /**
         * A boundary that is not visible yields no action and no window.
         */
        if (!visible) return CourseExecution(0.0, 0.0)
        /**
         * The lead cap leaves one planning step of room below CourseActionLeadMaxSeconds.
         */
        val maximum = p(values, "CourseActionLeadMaxSeconds") - p(values, "PlanningStepSeconds")
        /**
         * The floor applies first and the cap last, so when CourseActionLeadMinSeconds exceeds
         * maximum, maximum wins. For example, fraction 0.5 and lead 40 give 20 if 20 lies between
         * the two.
         */
        val unit = min(maximum, max(p(values, "CourseActionLeadMinSeconds"), p(values, "CourseActionResponseFraction") * lead))
        /**
         * The boundary is compared in the same time units as unit, which is seconds until the
         * boundary.
         */
        return CourseExecution(if (boundary <= unit) 1.0 else 0.0, unit)
    }

    /**
     * shift is a per-sample heart-rate displacement along the trend. weight is the source weight
     * that produced it.
     */
    data class DecisionEvidence(val shift: List<Double>, val weight: Double)

    /**
     * Gives candidates that move toward the target a reserve that grows with the square of their
     * speed change. The reserve is large when the forecast path already reaches the band, the gap
     * is small, and the path makes progress.
     */
    fun approachReserve(s: TFHPolicyServiceState, values: Map<String, Double>, path: List<Double>, times: List<Double>, target: Double, boundary: Double, toward: List<Boolean>, change: List<Double>, protecting: List<Boolean>, keep: List<Boolean>, cancel: List<Boolean>): List<Double> {
        /**
         * An exact zero gap gives every candidate zero reserve. It also avoids dividing the
         * progress term by a zero-length direction.
         */
        val gap = target - s.motion.fastHr
        if (gap == 0.0) return List(change.size) { 0.0 }
        /**
         * With fallback the window is never empty for non-empty times, which minOf and maxOf below
         * require. An empty times list would throw.
         */
        val window = active(times, boundary)
        val balance = p(values, "ToleranceBpm")
        /**
         * The gap beyond the tolerance balance, and the best forecast miss inside the window, are
         * both measured past the balance.
         */
        val initial = max(0.0, abs(gap) - balance)
        val forecast = max(0.0, window.minOf { abs(path[it] - target) } - balance)
        /**
         * projectedProgress is the largest forecast movement of the path from fastHr toward the
         * target, floored at zero.
         */
        val projectedProgress = max(0.0, window.maxOf { sign(gap) * (path[it] - s.motion.fastHr) })
        /**
         * A product of four factors that each fall between 0 and 1, times 12. With balance 3, gap
         * 9, forecast miss 0, progress 3 and trust 1: 12 * 1 * (3/9) * (3/6) * 1 = 2.
         */
        val base = 12 * balance / (forecast + balance) * balance / (initial + balance) * projectedProgress / (balance + projectedProgress) * (s.trust * 0.5 + 0.5)
        /**
         * Candidates not moving toward the target, or flagged protecting, keep or cancel, get
         * zero. The rest scale as (change / BandTrimMaxKmh) squared, so a change of half the trim
         * gets a quarter of base.
         */
        return change.indices.map { i ->
            if (!toward[i] || protecting[i] || keep[i] || cancel[i]) 0.0 else base * (change[i] / p(values, "BandTrimMaxKmh")).pow(2)
        }
    }

    /**
     * Non-zero only with an active pursuit, a confirmed non-transient trend, and both the fast and
     * slow trend products with the pursuit direction strictly positive.
     */
    fun continuingEvidence(s: TFHPolicyServiceState, values: Map<String, Double>, confirmed: Boolean): Double =
        s.pursuit?.takeIf { confirmed && !s.motion.transientTrend && !(it.direction * s.motion.trend <= 0.0) && !(it.direction * s.motion.slowTrend <= 0.0) }?.let { pursuit ->
            val forecast = pursuit.direction * (s.motion.riskAnchor - pursuit.startHr)
            val growth = max(0.0, forecast)
            // Slow-trend speed as a fraction of RapidSlope, capped at 1.
            val speed = minOf(1.0, abs(s.motion.slowTrend) / p(values, "RapidSlope"))
            p(values, "ContinuationEvidenceWeight") * speed * growth / (growth + p(values, "ModelNoiseBpm"))
        } ?: 0.0

    /**
     * Projects the risk anchor forward along the confirmed trend for each sample time. Each shift
     * is how far that projection lies beyond the held heart rate, weighted and faded with time.
     */
    fun decisionEvidence(s: TFHPolicyServiceState, values: Map<String, Double>, times: List<Double>, held: List<Double>, confirmed: Boolean): DecisionEvidence {
        // Any missing confirmation, a transient trend, or a flat trend gives all-zero shifts and
        // zero weight.
        if (!confirmed || s.motion.transientTrend || s.motion.trend == 0.0) return DecisionEvidence(List(times.size) { 0.0 }, 0.0)
        // ObservedRiskWeight is a floor. A confirmed fast risk can raise the weight to
        // fastEvidenceWeight, but never lower it.
        val sourceWeight = max(p(values, "ObservedRiskWeight"), if (s.motion.fastRiskConfirmed) s.motion.fastEvidenceWeight else 0.0)
        val horizon = p(values, "RapidLookaheadSeconds")
        val direction = sign(s.motion.trend)
        val maximumMovement = p(values, "MaxResidualDisplacementBpm")
        val shift = times.indices.map { i ->
            val salience = 1 - exp(-times[i] / horizon)
            // Projected travel is the trend rate times the horizon, scaled by salience and capped
            // at MaxResidualDisplacementBpm.
            val bounded = min(maximumMovement, salience * (abs(s.motion.trend) * horizon))
            // Only displacement beyond held[i] in the trend direction counts, capped again. At t =
            // 0 this reduces to the anchor's lead over held[i] along the trend.
            direction * sourceWeight * min(maximumMovement, max(0.0, (s.motion.riskAnchor + bounded * direction - held[i]) * direction)) * exp(-times[i] / horizon)
        }
        return DecisionEvidence(shift, sourceWeight)
    }

    /**
     * A candidate passes unless it is a repeat whose change exceeds capacity by more than 0.051
     * and it is not keep or cancel. With capacity 0.5, a change of 0.55 passes and 0.6 is blocked.
     */
    fun repeatDoseGate(change: List<Double>, repeated: List<Boolean>, capacity: List<Double>, keep: List<Boolean>, cancel: List<Boolean>): List<Boolean> =
        change.indices.map { !repeated[it] || change[it] <= capacity[it] + 0.051 || keep[it] || cancel[it] }

    /**
     * Trust is discounted by how few scores have completed and by probe risk error. With trust 1,
     * 3 completed scores and prior 3, this gives 0.5. With ModelNoiseBpm 2 and probe error 2 it
     * halves again to 0.25.
     */
    fun endpointReliability(s: TFHPolicyServiceState, values: Map<String, Double>): Double {
        val reliability = s.trust * s.completedScores / (s.completedScores + p(values, "ForecastBiasPriorScores")) * p(values, "ModelNoiseBpm") /
            (p(values, "ModelNoiseBpm") + s.probeRiskError)
        // Only the part of the endpoint residual beyond model noise counts as evidence against the
        // endpoint.
        val residual = max(0.0, abs(s.endpointResidualBpm) - p(values, "ModelNoiseBpm"))
        // The residual can remove at most the endpointConfidence share of the reliability. With
        // confidence 0 the reliability is returned unchanged.
        return reliability * (1 - s.endpointConfidence * residual / (p(values, "ModelNoiseBpm") + residual))
    }

    /**
     * Blocks moves in the same direction as a fast heart-rate rate that the fast-risk logic has
     * not yet confirmed. Candidates whose direction times rate is zero or negative, including
     * direction 0, always pass, and keep or cancel also pass.
     */
    fun emergingGate(s: TFHPolicyServiceState, values: Map<String, Double>, heartRate: Double, rate: Double, directions: List<Double>, keep: List<Boolean>, cancel: List<Boolean>): List<Boolean> {
        // A burst counts as emerging only when the raw heart rate differs from fastHr by at least
        // 1 and the rate magnitude reaches BurstSlope.
        val emerging = !s.motion.fastRiskConfirmed && abs(heartRate - s.motion.fastHr) >= 1.0 && abs(rate) >= p(values, "BurstSlope")
        return directions.indices.map { !emerging || directions[it] * rate <= 0.0 || keep[it] || cancel[it] }
    }

    /**
     * A returning candidate passes if it is protecting or preparing, is within ordinaryCap plus
     * 0.049, or is keep or cancel. Non-returning candidates always pass.
     */
    fun pursuitReturnGate(change: List<Double>, returning: List<Boolean>, protecting: List<Boolean>, preparing: List<Boolean>, ordinaryCap: List<Double>, keep: List<Boolean>, cancel: List<Boolean>): List<Boolean> =
        change.indices.map { i -> !returning[i] || protecting[i] || preparing[i] || change[i] <= ordinaryCap[i] + 0.049 || keep[i] || cancel[i] }

    /**
     * Checks the combined pending up, pending down and new load of an acquiring candidate against
     * its limit, plus 0.051 of slack. Non-acquiring, keep and cancel candidates always pass.
     */
    fun wholeResponseGate(up: Double, down: Double, newLoad: List<Double>, limit: List<Double>, acquiring: List<Boolean>, keep: List<Boolean>, cancel: List<Boolean>): List<Boolean> {
        // Negative or non-finite pending amounts throw instead of loosening the limit.
        require(up.isFinite() && down.isFinite() && up >= 0.0 && down >= 0.0)
        return newLoad.indices.map { i -> !acquiring[i] || up + down + newLoad[i] <= limit[i] + 0.051 || keep[i] || cancel[i] }
    }

    /**
     * Candidates flagged futureOnly cannot cost less than the held cost. The others keep their own
     * cost.
     */
    fun finalCourseFloor(cost: List<Double>, held: Double, futureOnly: List<Boolean>): List<Double> =
        cost.indices.map { i -> if (futureOnly[i]) max(cost[i], held) else cost[i] }

    /**
     * issued and pending come from the bankEpisode callback, and residualCorrection reads pending
     * / issued as the delivered share.
     */
    data class EpisodeReceipt(val issued: Double, val pending: Double)

    /**
     * roundTrip and edge are per-candidate charges produced by transitionCharges.
     */
    data class TransitionCharges(val roundTrip: List<Double>, val edge: List<Double>)

    /**
     * Keeps the pursuit and retargets it while the new target is not behind heartRate by more than
     * the tolerance along the pursuit direction. Otherwise it drops the pursuit. Direction +1,
     * target 150, heart rate 152 and tolerance 3 give -2 >= -3, so the pursuit is kept.
     */
    fun pursuitHandoff(s: TFHPolicyServiceState, target: Double, heartRate: Double, tolerance: Double) {
        val pursuit = s.pursuit ?: return
        if (pursuit.direction * (target - heartRate) >= -tolerance) pursuit.target = target else s.pursuit = null
    }

    /**
     * Records pursuit events from a chosen move.
     */
    fun pursuitCommit(s: TFHPolicyServiceState, target: Double, delta: Double, desired: Double, kind: String) {
        val pursuit = s.pursuit
        // A delta against the pursuit on the same target records fastHr as the return point.
        // Otherwise, a move toward the target whose kind is not one of the four listed kinds
        // starts or extends a pursuit.
        if (pursuit != null && pursuit.target == target && pursuit.direction * delta < 0.0) pursuit.lastReturnHr = s.motion.fastHr
        else if (kind !in listOf("entry", "bounds", "cancel_pending", "course_transition") && (target - s.motion.fastHr) * delta > 0.0) {
            // A same-target, same-direction pursuit only gets a new goal. Anything else replaces
            // it with a fresh pursuit started at the current fastHr.
            val direction = sign(delta)
            if (pursuit != null && pursuit.target == target && pursuit.direction == direction) pursuit.goal = desired
            else s.pursuit = TFHPolicyPursuit(target, direction, s.motion.fastHr, desired, s.maintenanceGoal)
        }
        // Runs after every branch, so the return branch also updates the goal whenever the pursuit
        // still matches the target.
        if (s.pursuit?.target == target) s.pursuit?.goal = desired
    }

    /**
     * Learns the speed that holds the heart rate at the target from a steady stretch of history,
     * and blends it with raw by learned confidence. When a finite feedback reference exists, that
     * reference then overrides the result by its own confidence.
     */
    fun stableMaintenance(s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, raw: Double, lo: Double, hi: Double, loadSlope: (Double) -> Double): Double {
        // A floor of 1 keeps every bpm-to-speed division below from amplifying by more than the
        // bpm gap itself.
        val slope = max(1.0, s.gain * loadSlope(s.lastSetpoint))
        // The first call seeds the estimate from raw. A later target change shifts the estimate by
        // the target change over the slope, so 140 to 150 at slope 5 adds 2, and confidence
        // restarts at 0.
        if (!s.maintenanceEstimate.isFinite()) { s.maintenanceEstimate = raw; s.maintenanceTarget = target }
        else if (s.maintenanceTarget != target) {
            s.maintenanceEstimate = clip(s.maintenanceEstimate + (target - s.maintenanceTarget) / slope, lo, hi)
            s.maintenanceTarget = target; s.maintenanceConfidence = 0.0
        }
        // The timestamp is written before learning, so a second call at the same time has dt 0 and
        // leaves estimate and confidence unchanged.
        val dt = max(0.0, s.time - s.maintenanceUpdatedAt); s.maintenanceUpdatedAt = s.time
        val span = p(values, "SlowTrendWindowSeconds")
        // History rows are read as [0] time, [1] heart rate and [2] rate, and only rows within
        // SlowTrendWindowSeconds of now are used.
        val window = s.motion.history.filter { it[0] >= s.time - span }
        // Throws when no history falls inside the window. Callers must have recorded at least one
        // recent row.
        require(window.isNotEmpty())
        // A window covering only part of the span gives proportionally weaker evidence, capped at
        // 1.
        val evidenceDuration = min(1.0, (window.last()[0] - window.first()[0]) / span)
        val rates = window.map { it[2] }
        val heartRates = window.map { it[1] }
        val rateSpread = rates.max() - rates.min()
        val heartRateSpread = heartRates.max() - heartRates.min()
        val buildEvidence = s.pendingAbsoluteUp + s.pendingAbsoluteDown
        // Pending up and down motion that has not played out makes the steady window less
        // trustworthy, decaying by e for every MinStepKmh.
        val pendingReliability = exp(-buildEvidence / p(values, "MinStepKmh"))
        // Steadiness requires a long window, little spread in rate and in heart rate, and little
        // pending motion. Each factor lies in [0, 1].
        val completedFraction = evidenceDuration *
            exp(-rateSpread / p(values, "BandTrimMaxKmh")) *
            exp(-heartRateSpread / p(values, "ModelNoiseBpm")) *
            pendingReliability
        // Falls to zero as the slow trend reaches RapidSlope, and is zero outright under a
        // transient trend or a confirmed fast risk.
        val escape = max(0.0, 1.0 - abs(s.motion.slowTrend) / p(values, "RapidSlope")) *
            if (s.motion.transientTrend || s.motion.fastRiskConfirmed) 0.0 else 1.0
        val candidateStrength = completedFraction * escape
        // Keeps a small, trust-based pull toward raw. It is zeroed under the same transient or
        // fast-risk conditions.
        val rawStrength = s.trust * p(values, "ModelNoiseBpm") /
            (p(values, "ModelNoiseBpm") + s.probeRiskError) * 0.15 *
            if (s.motion.transientTrend || s.motion.fastRiskConfirmed) 0.0 else 1.0
        val observationStrength = candidateStrength + rawStrength
        // Blends the inferred holding speed, the median rate plus the heart-rate gap over the
        // slope, with raw by their two strengths. When both strengths are zero it falls back to
        // raw.
        val observation = if (observationStrength > 0.0)
            (clip(median(rates) + (target - median(heartRates)) / slope, lo, hi) * candidateStrength + raw * rawStrength) / observationStrength
        else raw
        // Equals 1 - exp(-dt * strength / memory). dt 10, strength 0.5 and memory 100 give about
        // 0.049, and zero strength gives no learning.
        val learningRate = -expm1(-dt * observationStrength / p(values, "MaintenanceMemorySeconds"))
        s.maintenanceEstimate = clip(s.maintenanceEstimate + learningRate * (observation - s.maintenanceEstimate), lo, hi)
        // Confidence relaxes toward candidateStrength at the memory rate regardless of observation
        // strength. It falls again when the window stops looking steady.
        s.maintenanceConfidence += (-expm1(-dt / p(values, "MaintenanceMemorySeconds"))) * (candidateStrength - s.maintenanceConfidence)
        val learned = s.maintenanceConfidence * s.maintenanceEstimate + (1.0 - s.maintenanceConfidence) * raw
        // The feedback reference takes weight confidence / (confidence + 0.2), so
        // feedbackConfidence 0.2 gives an even split with the learned value.
        if (!s.feedbackReference.isFinite()) return learned
        val weight = s.feedbackConfidence / (s.feedbackConfidence + 0.2)
        return weight * s.feedbackReference + (1.0 - weight) * learned
    }

    /**
     * Afterwards stableMaintenance and feedbackReferenceCost ignore feedback until
     * observeConvergence adopts a new reference, because a NaN reference counts as not finite.
     */
    fun initConvergence(s: TFHPolicyServiceState) {
        s.endpointBiasBpm = 0.0; s.endpointResidualBpm = 0.0; s.endpointConfidence = 0.0
        s.endpointUpdatedAt = s.time; s.feedbackReference = Double.NaN; s.feedbackTarget = Double.NaN
        s.feedbackConfidence = 0.0; s.feedbackQuality = 0.0
    }

    /**
     * Learns the endpoint bias and residual and the feedback reference from the last
     * MaintenanceMemorySeconds of history. It also stores this tick's feedbackQuality for later
     * cost and return calculations.
     */
    fun observeConvergence(s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, lo: Double, hi: Double, settled: Boolean, responseLag: (Double) -> Double, loadSlope: (Double) -> Double) {
        // The clock is written first, so a repeated call at the same time learns nothing, while
        // feedbackQuality is still rewritten.
        val dt = max(0.0, s.time - s.endpointUpdatedAt); s.endpointUpdatedAt = s.time
        val span = p(values, "MaintenanceMemorySeconds")
        val window = s.motion.history.filter { it[0] >= s.time - span }
        require(window.isNotEmpty())
        val evidenceDuration = min(1.0, (window.last()[0] - window.first()[0]) / span)
        val rates = window.map { it[2] }
        val heartRates = window.map { it[1] }
        // The median heart rate is the settled level that bias and the inferred reference are
        // measured against.
        val anchor = median(heartRates)
        val rateSpread = rates.max() - rates.min()
        // Trend over the window from its first row to now. Strong trends reduce quality below.
        val trend = TFHPolicyNumerics.slope(window, window.first()[0], s.time)
        val settledFor = if (s.settledAt.isFinite()) max(0.0, s.time - s.settledAt) else 0.0
        val commandInterval = p(values, "PlanningStepSeconds")
        // A target below fastHr always selects the down branch. Otherwise the sign of the gap is
        // used for the response lag.
        val commandSign = if (target < s.motion.fastHr) -1.0 else sign(target - s.motion.fastHr)
        val responseTau = max(commandInterval, responseLag(commandSign) + (if (target < s.motion.fastHr) s.tauDown else s.tauUp) * 0.5)
        // Grows from 0 toward 1 as time since settling passes the response tau, which is floored
        // at one planning step.
        val responseCompletion = -expm1(-settledFor / responseTau)
        // Twice the median absolute deviation about the anchor, so a few outliers do not reduce
        // quality much.
        val heartRateSpread = 2.0 * median(heartRates.map { abs(it - anchor) })
        // Quality needs a long, steady, flat window with the response mostly complete. It is
        // forced to zero unless adaptation is enabled and the tick is fresh, updated and settled,
        // with no transient trend or fast risk.
        val quality = evidenceDuration * exp(-rateSpread / max(0.1, p(values, "BandTrimMaxKmh"))) *
            exp(-heartRateSpread / p(values, "ToleranceBpm")) * exp(-abs(trend) / p(values, "RapidSlope")) *
            responseCompletion * if (p(values, "AdaptEnabled") != 0.0 && s.fresh && s.updatedThisTick && settled &&
                !s.motion.transientTrend && !s.motion.fastRiskConfirmed
            ) 1.0 else 0.0
        s.feedbackQuality = quality
        // Pending heart-rate change not yet expressed lowers how much the endpoint can learn.
        val pendingReliability = p(values, "ModelNoiseBpm") / (p(values, "ModelNoiseBpm") + s.pendingBpm)
        // Bias is the settled level minus the expected equilibrium less its unexpressed part,
        // clipped to ±EndpointBiasMaxBpm.
        val bias = clip(
            anchor - (s.equilibrium - s.unexpressedBpm),
            -p(values, "EndpointBiasMaxBpm"),
            p(values, "EndpointBiasMaxBpm"),
        )
        val endpointQuality = pendingReliability * quality
        // Like the maintenance rate, 1 - exp(-dt * quality / seconds). Zero quality or zero dt
        // freezes the bias.
        val endpointLearningRate = -expm1(-dt * endpointQuality / p(values, "EndpointLearningSeconds"))
        s.endpointBiasBpm += (bias - s.endpointBiasBpm) * endpointLearningRate
        // Confidence relaxes toward endpointQuality at a rate independent of quality, so it decays
        // when quality is poor.
        s.endpointConfidence += (-expm1(-dt / p(values, "EndpointLearningSeconds"))) * (endpointQuality - s.endpointConfidence)
        // Under confidence, bias beyond model noise is split off from the residual. Bias 6, noise
        // 2 and confidence 0.5 give a jump of 2, so the residual moves toward 4.
        val residualJump = s.endpointConfidence * sign(s.endpointBiasBpm) *
            max(0.0, abs(s.endpointBiasBpm) - p(values, "ModelNoiseBpm"))
        s.endpointResidualBpm += endpointLearningRate * (bias - residualJump - s.endpointResidualBpm)
        val slope = max(1.0, s.gain * loadSlope(s.lastSetpoint))
        // Same inference as in stableMaintenance, using this window's median rate and the anchor
        // gap.
        val inferred = clip(median(rates) + (target - anchor) / slope, lo, hi)
        // A reference is adopted when none exists or confidence is below 0.03, and only once
        // quality exceeds 0.02. Otherwise a target change shifts the existing reference by the
        // target delta over the slope and resets its confidence.
        val adoptReference = (!s.feedbackReference.isFinite() || s.feedbackConfidence < 0.03) && quality > 0.02
        if (adoptReference) { s.feedbackReference = inferred; s.feedbackTarget = target }
        else if (s.feedbackReference.isFinite() && s.feedbackTarget != target) {
            s.feedbackReference = clip(s.feedbackReference + (target - s.feedbackTarget) / slope, lo, hi)
            s.feedbackTarget = target; s.feedbackConfidence = 0.0
        }
        // The reference is pulled toward inferred at a quality-weighted rate, so poor windows
        // barely move it.
        val qualityStrength = -expm1(-dt * quality / p(values, "MaintenanceMemorySeconds"))
        if (s.feedbackReference.isFinite()) s.feedbackReference = clip(s.feedbackReference + qualityStrength * (inferred - s.feedbackReference), lo, hi)
        // Confidence relaxes toward raw quality. The course-execution discount below applies only
        // to the stored quality, not to this.
        s.feedbackConfidence += (-expm1(-dt / p(values, "MaintenanceMemorySeconds"))) * (quality - s.feedbackConfidence)
        // While a course action runs, stored quality shrinks in proportion to its strength. With
        // strength 1 it becomes zero.
        if (s.courseExecutionActive) s.feedbackQuality = quality * (1.0 - s.courseExecutionStrength)
    }

    /**
     * cost is per candidate, base is the cost of holding, and support is per candidate.
     */
    data class FeedbackCost(val cost: List<Double>, val base: Double, val support: List<Double>)

    /**
     * Charges candidates for missing the speed that holds the heart rate at the part of the target
     * gap not already covered by course changes or by motion already under way. Moves toward the
     * target also get support.
     */
    fun feedbackReferenceCost(s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, goals: List<Double>, held: Double, path: List<Double>? = null, times: List<Double>? = null, loadSlope: (Double) -> Double): FeedbackCost {
        val zeros = List(goals.size) { 0.0 }
        val reference = s.feedbackReference
        /**
         * No reference, cold mode, or a transient trend gives zero cost and support everywhere.
         */
        if (!reference.isFinite() || s.coldActive) return FeedbackCost(zeros, 0.0, zeros)
        if (s.motion.transientTrend) return FeedbackCost(zeros, 0.0, zeros)
        /**
         * The weaker of quality and confidence is squashed as r² / (scale² + r²). r equal to
         * FeedbackEvidenceScale gives 0.5.
         */
        val referenceReliability = min(s.feedbackQuality, s.feedbackConfidence)
        val feedbackEvidence = referenceReliability * referenceReliability /
            (p(values, "FeedbackEvidenceScale").pow(2) + referenceReliability * referenceReliability)
        val slope = max(1.0, s.gain * loadSlope(s.lastSetpoint))
        /**
         * The signed distance from fastHr to the target decides which goals count as moving toward
         * it.
         */
        val riseRemaining = target - s.motion.fastHr
        val maintenanceWindow = s.motion.history.filter { it[0] >= s.time - p(values, "MaintenanceMemorySeconds") }
        require(maintenanceWindow.isNotEmpty())
        val maintenanceCenter = median(maintenanceWindow.map { it[1] })
        val targetMaintenanceGap = target - maintenanceCenter
        /**
         * Both the window median and fastHr must lie on the same side of the target, otherwise no
         * cost applies.
         */
        if (targetMaintenanceGap * riseRemaining <= 0.0) return FeedbackCost(zeros, 0.0, zeros)
        /**
         * Only maintenance-window trend toward the target counts, floored at zero.
         */
        val maintenanceSlope = max(0.0, sign(targetMaintenanceGap) * TFHPolicyNumerics.slope(maintenanceWindow, maintenanceWindow.first()[0], s.time))
        val courseRemaining = if (targetMaintenanceGap < 0.0) s.remainingFall else s.remainingRise
        /**
         * Event speed squashes the slope against RapidSlope. The other evidence is slope times
         * window duration, capped at 1 in the next line.
         */
        val eventSpeed = maintenanceSlope / (p(values, "RapidSlope") + maintenanceSlope)
        val victimEvidence = maintenanceSlope * max(0.0, maintenanceWindow.last()[0] - maintenanceWindow.first()[0])
        val adjustmentHorizon = max(eventSpeed, min(1.0, victimEvidence))
        /**
         * A confirmed trend toward the target gives full horizon. Otherwise the weaker speed-based
         * horizon is used.
         */
        val transientHorizon = if (s.motion.trendConfirmed && !s.motion.transientTrend && s.motion.trend * targetMaintenanceGap > 0.0) 1.0 else adjustmentHorizon
        /**
         * How far fastHr has already moved past the median toward the target, scaled by the
         * horizon.
         */
        val permittedAdjustment = max(0.0, sign(targetMaintenanceGap) * (s.motion.fastHr - maintenanceCenter)) * transientHorizon
        /**
         * Course-remaining rise or fall plus motion already under way, both counted as already
         * covered.
         */
        var courseAdjustment = courseRemaining * transientHorizon + permittedAdjustment
        /**
         * When a forecast path is supplied, the covered amount cannot exceed the best forecast
         * excursion within MaintenanceMemorySeconds plus the permitted adjustment.
         */
        if (path != null && times != null) {
            require(path.size == times.size)
            val future = times.indices.filter { times[it] <= p(values, "MaintenanceMemorySeconds") }
            // Without samples inside the memory window the excursion is null and counts as zero.
            val bestExcursion = if (future.isEmpty()) null else future.fold(sign(targetMaintenanceGap) * (path[future.first()] - s.motion.fastHr)) { best, i -> max(best, sign(targetMaintenanceGap) * (path[i] - s.motion.fastHr)) }
            courseAdjustment = min(courseAdjustment, max(0.0, bestExcursion ?: 0.0) + permittedAdjustment)
        }
        /**
         * The remaining gap keeps the gap's sign and never flips it.
         */
        val maintainedShift = sign(targetMaintenanceGap) * max(0.0, abs(targetMaintenanceGap) - courseAdjustment)
        /**
         * Converts the remaining gap into a speed offset from lastSetpoint through the slope.
         */
        val maintainedTarget = s.lastSetpoint + maintainedShift / slope
        /**
         * The smaller of the two gaps, less the hold band, must be positive, otherwise no cost
         * applies.
         */
        val requestedError = max(0.0, min(abs(riseRemaining), abs(maintainedShift)) - p(values, "FeedbackHoldBandBpm"))
        if (requestedError <= 0.0) return FeedbackCost(zeros, 0.0, zeros)
        /**
         * The held speed's miss against the maintained target, in bpm, past the hold band.
         */
        val maintainedFeedbackError = abs((held - maintainedTarget) * slope) - p(values, "FeedbackHoldBandBpm")
        val currentError = max(0.0, maintainedFeedbackError).pow(2)
        /**
         * Goals that do not move toward the target are charged the same as holding, whether they
         * stay put or move away.
         */
        val targetAligned = { goal: Double -> sign(goal - s.lastSetpoint) * riseRemaining <= 0.0 }
        /**
         * Goals moving toward the target pay the squared bpm error beyond the hold band at their
         * own speed, scaled by 12 times feedbackEvidence.
         */
        val cost = goals.map { goal -> 12.0 * feedbackEvidence * if (targetAligned(goal)) currentError else max(0.0, abs((goal - maintainedTarget) * slope) - p(values, "FeedbackHoldBandBpm")).pow(2) }
        /**
         * Only goals moving toward the target get support, which rises with requestedError against
         * half of BandMarginBpm.
         */
        val support = goals.map { goal -> if (sign(goal - s.lastSetpoint) * riseRemaining > 0.0) feedbackEvidence * requestedError / (requestedError + p(values, "BandMarginBpm") * 0.5) else 0.0 }
        return FeedbackCost(cost, 12.0 * feedbackEvidence * currentError, support)
    }

    /**
     * Ends cold mode once the fresh heart rate has stayed at or above a limit for a full
     * ColdWarmEvidenceSeconds.
     */
    fun warmState(s: TFHPolicyServiceState, values: Map<String, Double>) {
        if (!s.coldActive || s.motion.history.isEmpty()) return
        // Includes the last row at or before the span start, so the duration can reach the full
        // span. Without such a row, indexOfLast returns -1 and the max keeps all rows.
        val retainedFrom = max(0, s.motion.history.indexOfLast { it[0] <= s.time - p(values, "ColdWarmEvidenceSeconds") })
        // Evidence resets on every call, so it reflects only the current unbroken window.
        val retainedWindow = s.motion.history.drop(retainedFrom); s.coldWarmEvidence = 0.0
        // With a high initial state the limit also follows the lowest fastHr seen. The method
        // returns early, with evidence 0, until upExposureKmh reaches NearTargetStepKmh.
        val limit = if (!s.coldHighInitial) s.coldInitialTarget - p(values, "ToleranceBpm") else {
            s.coldObservedMinimum = min(s.coldObservedMinimum, s.motion.fastHr)
            if (s.upExposureKmh < p(values, "NearTargetStepKmh")) return
            max(s.coldInitialTarget - p(values, "ToleranceBpm"), s.coldObservedMinimum + p(values, "ToleranceBpm"))
        }
        // Every retained heart rate must meet the limit. The 1e-8 slack lets a window exactly one
        // span long qualify despite rounding.
        if (s.fresh && !s.motion.transientTrend && retainedWindow.minOf { it[1] } >= limit) {
            s.coldWarmEvidence = retainedWindow.last()[0] - retainedWindow.first()[0]
            if (s.coldWarmEvidence >= p(values, "ColdWarmEvidenceSeconds") - 1e-8) s.coldActive = false
        }
    }

    /**
     * eligible and support are parallel to the candidate goals.
     */
    data class FeedbackReturn(val eligible: List<Boolean>, val support: List<Double>)

    /**
     * Lets a pursuit ease back toward the feedback reference in proportion to how far the heart
     * rate has already moved.
     */
    fun feedbackReturn(s: TFHPolicyServiceState, values: Map<String, Double>, goals: List<Double>, keep: List<Boolean>, cancel: List<Boolean>, loadSlope: (Double) -> Double): FeedbackReturn {
        val none = List(goals.size) { false }; val zero = List(goals.size) { 0.0 }
        val pursuit = s.pursuit
        if (s.feedbackReference.isFinite() && !s.motion.transientTrend && pursuit != null) {
            // Movement of fastHr from the pursuit start along its direction, floored at zero.
            val excursion = max(0.0, pursuit.direction * (s.motion.fastHr - pursuit.startHr))
            val reliability = s.feedbackConfidence / (s.feedbackConfidence + 0.2)
            // The room between the pursuit goal and the reference along the pursuit direction caps
            // the return.
            val available = max(0.0, pursuit.direction * (pursuit.goal - s.feedbackReference))
            // PursuitFeedbackFraction of the excursion, converted to speed through the slope
            // floored at 1, capped by that room.
            val feedbackMove = min(available, p(values, "PursuitFeedbackFraction") * excursion / max(1.0, s.gain * loadSlope(s.lastSetpoint)))
            val returningGoal = pursuit.goal - pursuit.direction * feedbackMove
            val eligible = goals.indices.map { i ->
                val rawReturn = pursuit.direction * (goals[i] - s.lastSetpoint) < 0.0
                val rawTarget = pursuit.direction * (goals[i] - returningGoal) >= -0.049
                rawReturn && rawTarget && !keep[i] && !cancel[i] && feedbackMove > 0.049
            }
            // Support rises with excursion against ModelNoiseBpm and is scaled by the confidence
            // weight confidence / (confidence + 0.2).
            val support = eligible.map { if (it) reliability * excursion / (p(values, "ModelNoiseBpm") + excursion) else 0.0 }
            return FeedbackReturn(eligible, support)
        }
        return FeedbackReturn(none, zero)
    }

    /**
     * Measures, in [0, 1), how much of the cold-mode error would remain after recent local motion
     * toward the target plays out over the delivery horizon.
     */
    fun coldCatchupSupport(s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, responseLag: (Double) -> Double): Double {
        val error = max(0.0, abs(target - s.motion.fastHr) - p(values, "ToleranceBpm"))
        // Zero outside cold mode, inside the tolerance band, under a transient trend or under a
        // confirmed fast risk.
        if (!s.coldActive || error <= 0.0 || s.motion.transientTrend || s.motion.fastRiskConfirmed) return 0.0
        val direction = sign(target - s.motion.fastHr)
        var localSupport = 0.0
        // Takes the better of the short and slow windows. Each uses its slope toward the target,
        // floored at zero, times its coverage fraction, and windows with fewer than 2 rows are
        // skipped.
        for (span in listOf(p(values, "TrendWindowSeconds"), p(values, "SlowTrendWindowSeconds"))) {
            val window = s.motion.history.filter { it[0] >= s.time - span }
            if (window.size > 1) {
                localSupport = max(localSupport, min(1.0, (window.last()[0] - window.first()[0]) / span) * max(0.0, TFHPolicyNumerics.slope(window, window.first()[0], s.time) * direction))
            }
        }
        val localTau = if (direction < 0.0) s.tauDown else s.tauUp
        val planningInterval = p(values, "PlanningStepSeconds")
        // Response lag plus half the local tau, never below one planning step.
        val deliveryHorizon = max(planningInterval, responseLag(direction) + localTau * 0.5)
        // The untrained catch-up time from the initial delay and half the initial tau, for the
        // direction of the gap.
        val initialCatchup = p(values, "InitialDelaySeconds") +
            p(values, if (direction < 0.0) "InitialDownTauSeconds" else "InitialUpTauSeconds") * 0.5
        val predictionShare = 1.0 - p(values, "P106PredictionWeight") * s.trust
        // The untrained catch-up counts by the share of prediction not covered by trust, and the
        // longer horizon wins.
        val horizon = max(deliveryHorizon, predictionShare * initialCatchup)
        val localCatchupTau = max(Math.ulp(1.0), localTau)
        // The tau is floored at Math.ulp(1.0), so a zero tau gives full response rather than
        // dividing by zero.
        val localResponse = -expm1(-horizon / localCatchupTau)
        // Expected catch-up is the rate times tau times completed response. For example, error 8,
        // rate 0.1, tau 40 and response 0.5 leave 6.
        val residualError = max(0.0, error - localSupport * localTau * localResponse)
        // Squashed against ModelNoiseBpm, so the residual 6 with noise 2 gives 0.75.
        return residualError / (p(values, "ModelNoiseBpm") + residualError)
    }

    /**
     * loss is per candidate, held is the cost of holding, and weight and urgency are returned for
     * callers to reuse.
     */
    data class WaitingLoss(val loss: List<Double>, val held: Double, val weight: Double, val urgency: Double)

    /**
     * Integrates, by trapezoids up to the boundary, how far each candidate's path and the hold
     * path stay short of the band. The integral is normalized by elapsed time and scaled by
     * urgency and error weight.
     */
    fun waitingLoss(s: TFHPolicyServiceState, values: Map<String, Double>, paths: List<List<Double>>, hold: List<Double>, times: List<Double>, target: Double, boundary: Double, responseLag: (Double) -> Double): WaitingLoss {
        /**
         * paths is indexed [sample][candidate], so the first sample sets the candidate count. No
         * paths gives empty lists.
         */
        val zero = List(paths.firstOrNull()?.size ?: 0) { 0.0 }
        var error = max(0.0, abs(target - s.motion.fastHr) - p(values, "ToleranceBpm"))
        /**
         * Inside the band, or with a transient trend, no waiting cost applies.
         */
        if (error <= 0.0 || s.motion.transientTrend) return WaitingLoss(zero, 0.0, 0.0, 0.0)
        val extremeError = error / (error + p(values, "ToleranceBpm"))
        /**
         * Weight rises with the squared squashed error and with trust, from 0.5 to 1.
         */
        val evidenceWeight = (s.trust * 0.5 + 0.5) * extremeError.pow(2)
        /**
         * No fallback, so a boundary at or before the first sample leaves the interval empty and
         * returns the weight with zero loss.
         */
        val interval = active(times, boundary, false)
        val lastIndex = interval.lastOrNull() ?: return WaitingLoss(zero, 0.0, evidenceWeight, 0.0)
        val direction = sign(target - s.motion.fastHr)
        val finalTime = times[lastIndex]
        val localTau = if (direction < 0.0) s.tauDown else s.tauUp
        val planningInterval = p(values, "PlanningStepSeconds")
        val deliveryHorizon = max(planningInterval, responseLag(direction) + localTau * 0.5)
        /**
         * Urgency ranges from 30 up to 120, rising with error and with how much of the time to the
         * boundary the delivery horizon covers.
         */
        val localUrgency = 30 + 90 * error / (error + p(values, "ToleranceBpm")) *
            min(1.0, deliveryHorizon / max(planningInterval, boundary))
        /**
         * In cold mode the exponent is 1 plus the catch-up support, from 1 to just under 2.
         */
        val authorityFactor = if (s.coldActive) coldCatchupSupport(s, values, target, responseLag) + 1 else 1.0
        val urgency = if (s.coldActive) 150.0 else localUrgency
        // While cold, deviations grow with the catch-up support as exponent.
        val transform = { value: Double ->
            if (s.coldActive) p(values, "ToleranceBpm") * ((value / p(values, "ToleranceBpm") + 1).pow(authorityFactor) - 1) else value
        }
        /**
         * The current error is transformed too, so the first trapezoid starts on the same scale as
         * the sample values.
         */
        if (s.coldActive) error = transform(error)
        /**
         * previousTime starts at 0, so sample times are offsets from now. Each candidate's first
         * segment starts from the current error.
         */
        val loss = zero.toMutableList(); val last = MutableList(zero.size) { error }; var lastHeld = error; var held = 0.0; var previousTime = 0.0
        for (index in interval) { val dt = times[index] - previousTime
            for (cohort in loss.indices) {
                // Shortfall along the direction, past the tolerance. Overshoot contributes
                // nothing.
                val current = transform(max(0.0, (target - paths[index][cohort]) * direction - p(values, "ToleranceBpm")))
                loss[cohort] += (last[cohort] + current) * dt / 2; last[cohort] = current
            }
            val currentHeld = transform(max(0.0, (target - hold[index]) * direction - p(values, "ToleranceBpm")))
            // The hold path is integrated the same way, giving the held cost.
            held += dt * (lastHeld + currentHeld) / 2; previousTime = times[index]; lastHeld = currentHeld
        }
        /**
         * Dividing by the final sample time, floored at one planning step, gives an average. A
         * shortfall of 2 over 20 seconds with urgency 60 and weight 1 gives a loss of 120.
         */
        val scale = urgency * evidenceWeight / max(planningInterval, finalTime)
        return WaitingLoss(loss.map { it * scale }, scale * held, evidenceWeight, urgency)
    }

    /**
     * Returns an extra speed reserve, in the units of the reserve parameters, that lets
     * acquisition push further when the held path still falls short of the band at its endpoint
     * but has room before overshooting.
     */
    fun acquisitionExtension(s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, hold: List<Double>, times: List<Double>, boundary: Double, responseLag: (Double) -> Double): Double {
        val error = max(0.0, abs(target - s.motion.fastHr) - p(values, "ToleranceBpm"))
        // Any non-finite held value turns the extension off entirely.
        if (error <= 0.0 || s.motion.transientTrend || s.motion.fastRiskConfirmed || hold.any { !it.isFinite() }) return 0.0
        val indices = active(times, boundary, false); if (indices.isEmpty()) return 0.0
        val direction = sign(target - s.motion.fastHr)
        val localTau = if (direction < 0.0) s.tauDown else s.tauUp
        val planningInterval = p(values, "PlanningStepSeconds")
        val deliveryHorizon = max(planningInterval, responseLag(direction) + localTau * 0.5)
        // Weights 1 - exp(-t/h) favour later samples, so the endpoint average leans toward where
        // the hold path ends up.
        val weights = indices.map { -expm1(-times[it] / deliveryHorizon) }
        // The floor keeps the normalization finite when every weight is zero.
        val totalWeight = max(Math.ulp(1.0), weights.sum())
        // The weighted average shortfall of the hold path past the tolerance.
        val endpointError = indices.foldIndexed(0.0) { i, total, originalIndex -> total + weights[i] / totalWeight * max(0.0, (target - hold[originalIndex]) * direction - p(values, "ToleranceBpm")) }
        // Tolerance left before the hold path's worst overshoot in the window. An overshoot equal
        // to the tolerance removes the extension.
        val endpointWidth = max(0.0, p(values, "ToleranceBpm") - indices.maxOf { (hold[it] - target) * direction })
        // In cold mode the reserve moves from the acquisition value toward the cold value as
        // catch-up support grows. A cold value below the acquisition value adds nothing.
        val localReserve = if (s.coldActive) p(values, "AcquisitionPendingReserveKmh") +
            max(0.0, p(values, "ColdPendingReserveKmh") - p(values, "AcquisitionPendingReserveKmh")) *
            coldCatchupSupport(s, values, target, responseLag) else p(values, "AcquisitionPendingReserveKmh")
        val localError = error / (error + p(values, "ToleranceBpm"))
        // Cold mode uses the squashed error once, otherwise squared. This keeps small errors from
        // drawing a large reserve when not cold.
        val extension = localReserve * (if (s.coldActive) localError else localError * localError) *
            endpointError / (endpointError + p(values, "ModelNoiseBpm")) *
            endpointWidth / (endpointWidth + p(values, "ToleranceBpm"))
        return extension
    }

    /**
     * Gives credit for course progress when the recent slow-window trend already moves the heart
     * rate in the given direction.
     */
    fun courseProgressCredit(s: TFHPolicyServiceState, values: Map<String, Double>, direction: Double, progress: Double): Double {
        if (progress <= 0.0 || s.motion.transientTrend || !s.fresh) return 0.0
        val window = s.motion.history.filter { it[0] >= s.time - p(values, "SlowTrendWindowSeconds") }
        // Fewer than 2 rows cannot form a trend, so no credit is given.
        if (window.size < 2) return 0.0
        val reliability = min(1.0, (window.last()[0] - window.first()[0]) / p(values, "SlowTrendWindowSeconds"))
        // Only trend in the given direction counts.
        val progressTrend = max(0.0, TFHPolicyNumerics.slope(window, window.first()[0], s.time) * direction)
        // Coverage of the slow window times the trend squashed against RapidSlope.
        val trend = reliability * progressTrend / (p(values, "RapidSlope") + progressTrend)
        // Progress is discounted by probe risk error against model noise.
        val credit = max(0.0, progress) * trend * p(values, "ModelNoiseBpm") / (p(values, "ModelNoiseBpm") + s.probeRiskError)
        return credit
    }

    /**
     * cost is per candidate, holdCost is the cost of holding, and returning marks the candidates
     * eligible to return.
     */
    data class PursuitReference(val cost: List<Double>, val holdCost: Double, val returning: List<Boolean>)

    fun pursuitReference(
        s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, goals: List<Double>, hold: List<Double>,
        times: List<Double>, boundary: Double, lo: Double, hi: Double, confirmed: Boolean, keep: List<Boolean>, cancel: List<Boolean>,
        referenceTarget: Double? = null, endpoint: Double, loadSlope: (Double) -> Double, trendDisplacement: (List<Double>) -> List<Double>, responseLag: (Double) -> Double,
    ): PursuitReference {
        /**
         * Updates the maintenance goal on every call. Then, when a confirmed pursuit still matches
         * the target and trend, it charges goals beyond a reference that eases the pursuit goal
         * back toward that maintenance goal.
         */
        val cost = List(goals.size) { 0.0 }; val returning = List(goals.size) { false }
        /**
         * These fields are reset first, so every early return leaves them cleared, with the
         * reference at lastSetpoint.
         */
        s.pursuitReturnDeliveryFraction = 0.0
        s.pursuitSupport = 0.0; s.pursuitReference = s.lastSetpoint; s.temporaryLoadKmh = 0.0; s.pursuitReturnCandidates = returning
        val slope = max(1.0, s.gain * loadSlope(s.lastSetpoint))
        val safetyLimit = p(values, "EpisodePlanMaxKmh")
        /**
         * A direct one-step correction from the forecast endpoint to the target through the slope,
         * kept inside lo and hi.
         */
        val broadGoal = clip(s.lastSetpoint + (target - endpoint) / slope, lo, hi)
        /**
         * The step may not move more than EpisodePlanMaxKmh from lastSetpoint, and is clipped to
         * lo and hi again afterwards.
         */
        val bounded = clip(broadGoal, s.lastSetpoint - safetyLimit, s.lastSetpoint + safetyLimit)
        val anchored = clip(bounded, lo, hi)
        /**
         * Runs even when no pursuit follows, so maintenance learning advances on every call.
         */
        val goal = stableMaintenance(s, values, target, anchored, lo, hi, loadSlope); s.maintenanceGoal = goal
        val pursuit = s.pursuit
        /**
         * The pursuit must exist, match the target, be confirmed and non-transient, and have its
         * direction agree with the fast trend.
         */
        if (pursuit == null || pursuit.target != target || !confirmed || s.motion.transientTrend || pursuit.direction * s.motion.trend <= 0.0) return PursuitReference(cost, 0.0, returning)
        val direction = pursuit.direction
        /**
         * Progress of fastHr from the pursuit start along its direction.
         */
        val recovered = max(0.0, (s.motion.fastHr - pursuit.startHr) * direction)
        val window = active(times, boundary)
        /**
         * The trend displacement callback is sampled at the window's times and offset by the risk
         * anchor. The window falls back to the first sample, so maxOf has data as long as times is
         * not empty.
         */
        val risingHeartRates = trendDisplacement(window.map { times[it] }).map { s.motion.riskAnchor + it }
        /**
         * The furthest point along the pursuit direction that the projected rise reaches beyond
         * fastHr.
         */
        val unboundedTrendEndpoint = s.motion.fastHr + direction * max(0.0, risingHeartRates.maxOf { (it - s.motion.fastHr) * direction })
        /**
         * Evidence rises with accumulated trend evidence against TrendEvidenceSeconds.
         */
        val trendEvidence = s.motion.trendEvidence / (p(values, "TrendEvidenceSeconds") + s.motion.trendEvidence)
        /**
         * The endpoint is only pushed further along the direction, by the trend's extra reach
         * times its evidence, never pulled back.
         */
        val trendEndpoint = endpoint + max(0.0, (unboundedTrendEndpoint - endpoint) * direction) * direction * trendEvidence
        val referenceHeartRate = referenceTarget ?: target
        /**
         * The same clip to lo, hi and the plan limit as above, using the trend-adjusted endpoint
         * and the reference heart rate.
         */
        val predictedBounded = clip(clip(clip(s.lastSetpoint + (referenceHeartRate - trendEndpoint) / slope, lo, hi), s.lastSetpoint - safetyLimit, s.lastSetpoint + safetyLimit), lo, hi)
        /**
         * The learned goal shifted to the reference heart rate.
         */
        val learned = clip(goal + (referenceHeartRate - target) / slope, lo, hi)
        /**
         * Maintenance confidence moves the goal from prediction toward what was learned.
         */
        val maintenanceGoal = (1 - s.maintenanceConfidence) * predictedBounded + s.maintenanceConfidence * learned
        s.maintenanceGoal = maintenanceGoal
        /**
         * How far the pursuit goal runs past the maintenance goal along the direction. Only
         * PursuitFeedbackFraction of the recovery, in speed, may be removed from it.
         */
        val overshoot = max(0.0, (pursuit.goal - maintenanceGoal) * direction)
        val excess = min(overshoot, p(values, "PursuitFeedbackFraction") * recovered / slope)
        s.pursuitReference = clip(pursuit.goal - excess * direction, lo, hi)
        s.temporaryLoadKmh = overshoot
        /**
         * The band width left after the margin and a probe-risk allowance capped at BandMarginBpm.
         */
        val stayInBandMargin = p(values, "ToleranceBpm") - p(values, "BandMarginBpm") - p(values, "ResponseRiskMargin") * min(p(values, "BandMarginBpm"), s.probeRiskError)
        val excursionEvidence = s.fastUnexpectedDrift / (p(values, "ModelNoiseBpm") + s.fastUnexpectedDrift)
        /**
         * A confirmed fast risk narrows the margin toward half of BandMarginBpm, more so with
         * unexpected fast drift.
         */
        val margin = stayInBandMargin - (if (s.motion.fastRiskConfirmed) 1.0 else 0.0) * s.motion.fastEvidenceWeight *
            (excursionEvidence * 0.5 + 0.5) * (stayInBandMargin - p(values, "BandMarginBpm") * 0.5)
        val withinBand = max(0.0, window.maxOf { (hold[it] - target) * direction } - margin)
        /**
         * The worst overshoot beyond the margin, from either the hold path or the projected rise.
         */
        val linearWeight = max(withinBand, max(0.0, risingHeartRates.maxOf { (it - target) * direction } - margin))
        /**
         * Support needs both recovery and overshoot. Each is squashed, against noise and against
         * tolerance respectively.
         */
        var support = recovered / (p(values, "ModelNoiseBpm") + recovered) * linearWeight / (p(values, "ToleranceBpm") + linearWeight)
        /**
         * After a recorded return, support is scaled again by how far fastHr has moved back along
         * the direction since then.
         */
        if (pursuit.lastReturnHr.isFinite()) {
            val returned = max(0.0, (s.motion.fastHr - pursuit.lastReturnHr) * direction)
            support *= returned / (p(values, "ModelNoiseBpm") + returned)
        }
        s.pursuitSupport = support
        /**
         * Under confirmed fast risk this is 1 at the band edge and falls as the error beyond
         * tolerance grows. It is 0 otherwise.
         */
        val confirmedDisturbance = (if (s.motion.fastRiskConfirmed) 1.0 else 0.0) * p(values, "ToleranceBpm") / (p(values, "ToleranceBpm") + max(0.0, abs(target - s.motion.fastHr) - p(values, "ToleranceBpm")))
        /**
         * The quadratic cost unit moves from NearTargetStepKmh toward BandTrimMaxKmh as the
         * disturbance grows.
         */
        val step = p(values, "NearTargetStepKmh") * (1 - confirmedDisturbance) + p(values, "BandTrimMaxKmh") * confirmedDisturbance
        val nearness = clip(1 - abs(s.motion.fastHr - target) / p(values, "ToleranceBpm"), 0.0, 1.0)
        /**
         * A return moves against the pursuit direction, so it uses the tau and lag of the opposite
         * motion.
         */
        val tau = if (direction < 0.0) s.tauUp else s.tauDown
        /**
         * The share of a return that can land before the boundary, with tau floored at 1.
         */
        val deliveredFraction = -expm1(-max(0.0, boundary - responseLag(-direction)) / max(1.0, tau))
        /**
         * A base of 16, raised by up to half near the target, doubled under confirmed fast risk,
         * and scaled by the delivered share.
         */
        val urgency = 16 * (1 + nearness * 0.5) * (if (s.motion.fastRiskConfirmed) 2.0 else 1.0) * deliveredFraction
        s.pursuitReturnDeliveryFraction = deliveredFraction
        /**
         * Goals beyond the reference along the direction pay a squared cost in cost-unit steps.
         * Goals short of it are free.
         */
        val goalCost = goals.map { urgency * support * (max(0.0, direction * (it - s.pursuitReference)) / step).pow(2) }
        val holdCost = urgency * support * (max(0.0, (s.lastSetpoint - s.pursuitReference) * direction) / step).pow(2)
        /**
         * Eligible goals move back from lastSetpoint, do not pass the reference by more than
         * 0.049, are not keep or cancel, and require positive support.
         */
        val eligible = goals.mapIndexed { i, value -> (value - s.lastSetpoint) * direction < 0.0 && (value - s.pursuitReference) * direction >= -0.049 && !keep[i] && !cancel[i] && support > 0.0 }
        s.pursuitReturnCandidates = eligible
        return PursuitReference(goalCost, holdCost, eligible)
    }

    /**
     * Mutable so callers can update the episode in place. primaryTime and fastPrimary may be null,
     * and only an explicit false value for fastPrimary changes the result.
     */
    data class ResidualEpisode(var target: Double, var direction: Double, var time: Double, var spent: Double, var primaryTime: Double?, var fastPrimary: Boolean?)
    /**
     * target and direction must match the current target and the reverse of the trend for
     * residualCorrection to act.
     */
    data class ResidualCommitment(val target: Double, val direction: Double, val startHr: Double)
    /**
     * allowance is extra speed, support is its weight, pendingExtra is the undelivered amount, and
     * ongoing says whether the episode is still alive.
     */
    data class ResidualCorrection(val allowance: Double, val support: Double, val pendingExtra: Double, val ongoing: Boolean)

    fun residualCorrection(
        s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, hold: List<Double>, times: List<Double>,
        boundary: Double, episode: ResidualEpisode?, commitment: ResidualCommitment?, lastSpeed: Double, bankEpisode: (Double, Double) -> EpisodeReceipt, loadSlope: (Double) -> Double,
    ): ResidualCorrection {
        /**
         * Works out how much of an earlier correction episode is still pending, then grants a
         * further allowance against a confirmed opposing trend, net of what is pending.
         */
        var pending = 0.0; var alive = false
        /**
         * Only an episode for this target that opposes the current trend is reconciled.
         */
        if (episode != null && episode.target == target && episode.direction == -sign(s.motion.trend)) {
            // Scales the episode's spent amount by its delivered share, as reported by the bank
            // callback from the given start.
            fun reconciledPending(opportunityStart: Double): Double {
                val receipt = bankEpisode(opportunityStart, episode.direction)
                // With nothing issued, a setpoint differing from lastSpeed by more than 0.049
                // counts as fully pending.
                val delivery = if (receipt.issued > 1e-9) clip(receipt.pending / receipt.issued, 0.0, 1.0)
                else if (abs(s.lastSetpoint - lastSpeed) > 0.049) 1.0 else 0.0
                return delivery * episode.spent
            }
            pending = reconciledPending(episode.time)
            // The episode stays alive while more than 0.001 remains pending.
            alive = pending > 0.001
            // A primary start keeps the episode alive while over 1% of its issue is pending. With
            // nothing issued, a changed setpoint does the same.
            episode.primaryTime?.let { primaryStart ->
                val primaryReceipt = bankEpisode(primaryStart, episode.direction)
                alive = if (primaryReceipt.issued > 1e-9) alive || primaryReceipt.pending / primaryReceipt.issued > 0.01
                else alive || abs(s.lastSetpoint - lastSpeed) > 0.049
            }
            // An explicit false marks the episode finished whatever is pending. null leaves the
            // result as computed.
            if (episode.fastPrimary == false) alive = false
        }
        /**
         * Without a matching confirmed, non-transient commitment, no new allowance is given, but
         * pending and alive are still reported.
         */
        if (!s.motion.trendConfirmed || s.motion.transientTrend || commitment == null || commitment.target != target || commitment.direction != -sign(s.motion.trend)) {
            return ResidualCorrection(0.0, 0.0, pending, alive)
        }
        /**
         * How far the risk anchor has moved against the commitment direction since it started.
         */
        val severity = max(0.0, -commitment.direction * (s.motion.riskAnchor - commitment.startHr))
        if (severity <= 0.0) return ResidualCorrection(0.0, 0.0, pending, alive)
        val window = active(times, boundary)
        /**
         * The hold path's worst excursion along the trend past the target, less tolerance. The
         * window falls back to the first sample, so times must not be empty.
         */
        val excess = max(0.0, window.fold((sign(s.motion.trend) * (hold[window.first()] - target))) { total, i -> max(total, sign(s.motion.trend) * (hold[i] - target)) } - p(values, "ToleranceBpm"))
        val slope = max(1.0, s.gain * loadSlope(s.lastSetpoint))
        /**
         * The excursion is converted to speed through the slope, which is floored at 1.
         */
        val extension = excess / slope
        val riskReliability = min(1.0, severity / p(values, "ModelNoiseBpm"))
        val support = riskReliability * excess / (p(values, "ModelNoiseBpm") + excess)
        /**
         * Capped at BandTrimMaxKmh, scaled by risk reliability, and reduced by the pending amount.
         * A pending amount larger than the allowance leaves zero.
         */
        val allowance = max(0.0, min(p(values, "BandTrimMaxKmh"), extension) * riskReliability - pending)
        return ResidualCorrection(allowance, support, pending, alive)
    }

    fun finiteLoadReserve(
        s: TFHPolicyServiceState, values: Map<String, Double>, target: Double, goals: List<Double>, baseGoal: Double, boundary: Double,
        toward: List<Boolean>, protecting: List<Boolean>, courseSupported: List<Boolean>, keep: List<Boolean>, cancel: List<Boolean>,
        commitmentTarget: Double?, heldEndpoint: Double, effectSeconds: Double, workload: (Double) -> Double,
    ): List<Double> {
        // Charges candidates toward the target whose modelled endpoint would push further past a
        // tightened band than the held endpoint already does. The charge is weighted by pending
        // motion in the same direction and by reliability.
        val zero = List(goals.size) { 0.0 }; val error = target - s.motion.fastHr; val direction = sign(error)
        // A zero error, a commitment for another target, or an unconfirmed or transient trend
        // gives no reserve.
        if (direction == 0.0 || commitmentTarget != target || !s.motion.trendConfirmed || s.motion.transientTrend) return zero
        // Pending motion in the direction of the error.
        val unintendedMagnitude = direction.let { sign -> if (sign < 0.0) s.pendingAbsoluteDown else s.pendingAbsoluteUp }
        val direct = max(0.0, direction * s.motion.trend)
        // Both the pending motion and the direct trend must be positive, or the method returns
        // zeros.
        val evidenceWeight = unintendedMagnitude / (p(values, "MinStepKmh") + unintendedMagnitude) * direct / (p(values, "RapidSlope") + direct)
        if (evidenceWeight <= 0.0) return zero
        // The tolerance is tightened by the margin and by a probe-risk term, floored at zero.
        val pendingTolerance = max(0.0, p(values, "ToleranceBpm") - p(values, "BandMarginBpm") - p(values, "ResponseRiskMargin") * min(p(values, "ToleranceBpm"), s.probeRiskError))
        // The overshoot that the held endpoint already has. Its square is subtracted below, so
        // candidates pay only for added overshoot.
        val excess = max(0.0, (heldEndpoint - target) * direction - pendingTolerance)
        val existingSquare = excess.pow(2)
        val responseReliability = p(values, "P106PredictionWeight") * endpointReliability(s, values)
        // An infinite boundary counts as imminent. Boundary 30 with max(step, effect) 30 gives
        // 0.5.
        val imminence = if (boundary.isFinite()) max(0.0, boundary) / (max(0.0, boundary) + max(p(values, "PlanningStepSeconds"), effectSeconds)) else 1.0
        val heldWorkload = workload(baseGoal)
        // A base of 4, scaled by reliability, imminence and evidence.
        val capability = 4 * responseReliability * imminence * evidenceWeight
        // Each candidate's endpoint is the held endpoint plus gain times its workload change.
        // Flagged or non-toward candidates pay nothing.
        return goals.mapIndexed { i, speed ->
            if (!toward[i] || protecting[i] || courseSupported[i] || keep[i] || cancel[i]) 0.0
            else max(0.0, max(0.0, (heldEndpoint + s.gain * (workload(speed) - heldWorkload) - target) * direction - pendingTolerance).pow(2) - existingSquare) * capability
        }
    }

    fun transitionCharges(
        s: TFHPolicyServiceState, values: Map<String, Double>, goals: List<Double>, paths: List<List<Double>>, hold: List<Double>, times: List<Double>,
        target: Double, boundary: Double, preview: Boolean, strength: Double, nextFraction: Double, hrMax: Double, protecting: List<Boolean>,
        urgency: Double, keep: List<Boolean>, cancel: List<Boolean>, lead: Double, responseLag: (Double) -> Double,
        loadSpeedEquivalent: (Double, Double, Double) -> Double,
    ): TransitionCharges {
        // Prices candidates against the next course target: a round-trip charge for moving away
        // from it, and an edge charge for overshoot beyond a margin before the boundary.
        val zero = List(goals.size) { 0.0 }
        // No preview, a non-finite boundary or fraction, or a boundary past HorizonSeconds gives
        // zero charges.
        if (!preview || !boundary.isFinite() || !nextFraction.isFinite() || boundary > p(values, "HorizonSeconds")) return TransitionCharges(zero, zero)
        // An unchanged next target gives no charges.
        val nextTarget = rounded(hrMax * nextFraction); val direction = sign(nextTarget - target); if (direction == 0.0) return TransitionCharges(zero, zero)
        // index is the first sample at or after the boundary, or the last sample when none is.
        val window = active(times, boundary); val index = times.indexOfFirst { it >= boundary }.let { if (it < 0) times.size - 1 else it }
        // At least the course strength. Otherwise lead / (lead + boundary), with the boundary
        // floored at one planning step.
        val opportunity = max(strength, lead / (lead + max(p(values, "PlanningStepSeconds"), boundary)))
        // A band margin that uses at least ModelNoiseBpm for the risk term.
        val safe = p(values, "ToleranceBpm") - p(values, "BandMarginBpm") - p(values, "ResponseRiskMargin") * min(p(values, "ToleranceBpm"), max(p(values, "ModelNoiseBpm"), s.probeRiskError))
        val rt = zero.toMutableList(); val edge = zero.toMutableList()
        for (i in goals.indices) {
            // keep and cancel candidates stay at zero for both charges.
            if (keep[i] || cancel[i]) continue
            val distance = goals[i] - s.lastSetpoint; val span = abs(distance)
            // Response time for this candidate's move direction, floored at one planning step.
            val interval = max(p(values, "PlanningStepSeconds"), responseLag(sign(distance)) + (if (distance < 0.0) s.tauDown else s.tauUp) * 0.5)
            // The candidate's path shortfall against the next target at the boundary sample, past
            // tolerance.
            val nextGap = max(0.0, (nextTarget - paths[index][i]) * direction - p(values, "ToleranceBpm"))
            val nextGapWeight = nextGap / (p(values, "ToleranceBpm") + nextGap)
            // Protecting candidates are relieved by urgency clipped to [0, 1].
            val relief = if (protecting[i]) clip(urgency, 0.0, 1.0) else 0.0
            val unintendedMagnitude = if (distance < 0.0) s.pendingAbsoluteDown else s.pendingAbsoluteUp
            // Pending motion in this move's direction, converted to a speed difference by the
            // caller's function.
            val effortEquivalent = loadSpeedEquivalent(unintendedMagnitude, sign(distance), s.lastSetpoint)
            // Grows with span squared plus twice span times the pending equivalent, normalized by
            // MaxStepKmh squared.
            val undoExposure = span * (effortEquivalent * 2 + span) / p(values, "MaxStepKmh").pow(2)
            // A base of 100 that decays as exp(-boundary / interval), so distant boundaries barely
            // charge.
            val charge = 100 * opportunity * exp(-max(0.0, boundary) / interval) * nextGapWeight * undoExposure
            val alignment = distance * direction
            val remaining = 1 - relief
            // Only moves against the next target's direction pay this, reduced by relief squared.
            rt[i] = charge * (if (alignment < 0.0) 1.0 else 0.0) * remaining.pow(2)
            var exposure = 0.0
            // The added squared overshoot of the candidate path over the hold path, beyond the
            // margin, for each window sample.
            for (cohort in window) {
                exposure += max(0.0, max(0.0, (paths[cohort][i] - target) * direction - safe).pow(2) - max(0.0, (hold[cohort] - target) * direction - safe).pow(2))
            }
            // The average exposure, only for moves toward the next target, scaled by 16 times
            // strength and by remaining relief.
            edge[i] = 16 * strength * (exposure / window.size) * (if (alignment > 0.0) 1.0 else 0.0) * remaining
        }
        return TransitionCharges(rt, edge)
    }

    /**
     * Converts a bpm change into a speed change. The gain blends directional and fallback gains by
     * trust, then optionally blends with online gains, and the result is capped by the room to the
     * bound on that side.
     */
    fun hrSpeedDose(bpm: Double, direction: Double, reference: Double, lo: Double, hi: Double, trust: Double, finiteGainUp: Double, finiteGainDown: Double, fallbackGain: Double, onlineEnabled: Boolean, onlineWeight: Double, onlineMaximumWeight: Double, onlineGainLow: Double, onlineGainHigh: Double, onlineGainSlow: Double): Double {
        // A zero direction or non-positive bpm gives no dose.
        if (direction == 0.0 || bpm <= 0.0) return 0.0
        val weight = clip(trust, 0.0, 1.0); val finite = if (direction < 0) finiteGainDown else finiteGainUp
        val blended = weight * finite + (1 - weight) * fallbackGain
        // The online weight is capped at onlineMaximumWeight. The low gain applies below 4 and the
        // high gain otherwise, and the slow gain is added above 3, so references between 3 and 4
        // use the low gain plus the slow gain.
        val gain = if (!onlineEnabled) blended else min(onlineMaximumWeight, onlineWeight).let { w ->
            val base = if (reference < 4.0) onlineGainLow else onlineGainHigh
            (1 - w) * blended + w * if (reference > 3.0) base + onlineGainSlow else base
        }
        // The gain is floored at 1. bpm 10 with gain 5 asks for 2, and with hi 12 and reference 10
        // the cap also allows 2.
        return min(max(0.0, if (direction < 0) reference - lo else hi - reference), bpm / max(1.0, gain))
    }

    /**
     * Adds the amount of workload in the given direction, inverts it back to speed within [0,
     * max(safeSpeedMax, 10 + reference)], and returns the distance from the reference.
     */
    fun loadSpeedEquivalent(amount: Double, direction: Double, reference: Double, safeSpeedMax: Double, workload: (Double) -> Double, inverseLoad: (Double, Double, Double) -> Double): Double =
        abs(inverseLoad(max(0.0, workload(reference) + sign(direction) * max(0.0, amount)), 0.0, max(safeSpeedMax, 10.0 + reference)) - reference)

    /**
     * up and down are parallel to the requested horizons, including duplicates.
     */
    data class Pending(val up: List<Double>, val down: List<Double>)

    /**
     * Mutable per-cohort release state. amount, age and released are indexed like the weights
     * list.
     */
    data class FallbackCohort(var birth: Double, var amount: List<Double>, var age: List<Double>, var clock: Double, var released: List<Double>)

    fun fallbackPending(
        cohorts: List<FallbackCohort>,
        startTime: Double,
        weights: List<Double>,
        gain: List<Double>,
        loadActions: List<List<Double>>,
        ahead: List<Double>,
        startAt: Double = Double.NEGATIVE_INFINITY,
        finishAt: Double = Double.POSITIVE_INFINITY,
        monotoneLoadRatio: Double,
        workload: (Double) -> Double,
        kernel: (List<Double>, Double) -> List<Double>,
    ): Pending {
        // Each distinct horizon is computed once. Results are mapped back to the order of ahead,
        // and duplicates share the same value.
        val horizons = ahead.distinct().sorted()
        val up = MutableList(horizons.size) { 0.0 }
        val down = MutableList(horizons.size) { 0.0 }
        for (cohort in cohorts) {
            // Births at or before startAt (within 1e-8), after finishAt, or before startTime are
            // skipped.
            if (cohort.birth <= startAt + 1e-8 ||
                cohort.birth > finishAt + 1e-8 ||
                cohort.birth < startTime
            ) continue
            // A zero net amount is counted as down, because only a positive direction goes to up.
            val direction = sign(cohort.amount.sum())
            // The last load action stamped within 1e-6 of the birth supplies before and after
            // speeds in columns 2 and 3.
            val action = loadActions.lastOrNull { abs(it[0] - cohort.birth) < 1e-6 }
            // Without a matching action, the effort is estimated as the weighted amount over gain,
            // times monotoneLoadRatio. A zero gain makes this infinite.
            val effortDelta = action?.let { workload(it[3]) - workload(it[2]) } ?: run {
                var total = 0.0
                for (index in weights.indices) {
                    total += weights[index] * cohort.amount[index] / gain[index]
                }
                total * monotoneLoadRatio
            }
            for (horizonIndex in horizons.indices) {
                // Ages advance by the horizon in the cohort's own clock units before the kernel
                // gives release fractions.
                val release = kernel(cohort.age.map { it + horizons[horizonIndex] / cohort.clock }, direction)
                var addressedTravel = 0.0
                for (index in weights.indices) {
                    // Release never goes backward: the larger of what was already released and
                    // what the kernel gives is used.
                    addressedTravel += weights[index] * maxOf(cohort.released[index], release[index])
                }
                // The unreleased share of the effort, floored at zero when weighted release
                // reaches 1.
                val pendingEffort = abs(effortDelta) * maxOf(0.0, 1.0 - addressedTravel)
                if (direction > 0.0) up[horizonIndex] += pendingEffort
                else down[horizonIndex] += pendingEffort
            }
        }
        // indexOf finds each horizon because horizons holds exactly the distinct values of ahead.
        return Pending(ahead.map { up[horizons.indexOf(it)] }, ahead.map { down[horizons.indexOf(it)] })
    }
}

/*
 * Records committed speed changes as receipts and uses them to price and gate later candidate
 * changes. Each receipt keeps a running-maximum effect curve, and both `prices` and `assess`
 * compare the effect reached at the current age with the curve's peak. From that they get how much
 * of each receipt's load is still unresolved, and same-direction candidates pay a quadratic cost
 * that grows with it. `assess` also checks the most recent receipt whose window is still open to
 * block candidates. It writes its price, block flags and diagnostics into the mutable fields, so
 * those fields describe only its latest call.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

data class TFHDecisionRound(
    var receipts: MutableList<Receipt> = mutableListOf(),
    var price: List<Double> = emptyList(),
    var blocked: List<Boolean> = emptyList(),
    var remainingLoad: Double = 0.0,
    var oppositeCap: Boolean = false,
    var lateAddition: List<Boolean> = emptyList(),
    var reopenEvidenceBlocked: List<Boolean> = emptyList(),
    var reopenFraction: Double = 1.0,
    var reopenMissBpm: Double = 0.0
) {
    /**
     * `copy` alone would share the receipts list; a fresh list lets the copy commit without
     * changing this round. The other list fields are only ever replaced, not mutated.
     */
    fun deepCopy(): TFHDecisionRound = copy(receipts = receipts.toMutableList())

    fun commit(
        time: Double, delta: Double, load: Double,
        times: List<Double>, hold: List<Double>, action: List<Double>,
        service: Double, heartRate: Double, micro: Boolean
    ) {
        require(times.size == hold.size && hold.size == action.size && times.isNotEmpty())
        // Running maximum of the gap between the action and the hold trajectory
        var rise = 0.0
        // Example: action [1,3,2] against hold [1,1,1] gives gaps 0,2,1 and effect [0,2,2]. The
        // last effect value is therefore always the peak.
        val effect = action.zip(hold).map { (speed, hr) -> rise = max(rise, abs(speed - hr)); rise }
        // The direction is the sign of delta, so a zero delta gives 0 and only matches candidates
        // whose direction is 0. `action` is stored as `expected` and `heartRate` as `startHr`.
        receipts += Receipt(time, sign(delta), load, effect, times, service, action, heartRate, micro)
    }

    fun prices(
        time: Double,
        changes: List<Double>,
        directions: List<Double>,
        parameters: Map<String, Double>
    ): List<Double> {
        require(changes.size == directions.size)
        val residual = MutableList(changes.size) { 0.0 }
        receipts.forEach { receipt ->
            val maxEffect = receipt.effect.maxOrNull() ?: 0.0
            // A receipt whose effect peak is at most 0.1 counts as fully delivered here. Because
            // age is clamped to the window end, the fraction reaches 1 once the window has passed.
            val fraction = if (maxEffect > 0.1) min(1.0, effectAt(receipt, max(0.0, time - receipt.time)) / maxEffect) else 1.0
            changes.indices.filter { directions[it] == receipt.direction }.forEach { index -> residual[index] += receipt.load * (1 - fraction) }
        }
        // `getValue` throws if either key is missing from the map.
        val cost = parameters.getValue("PendingActionCost") + parameters.getValue("StepSizeCost")
        // This equals (r+c)²−r². Example: residual 2, change 0.5, cost 1 gives (2·2·0.5+0.25)·1 =
        // 2.25.
        return changes.indices.map { index -> (2 * residual[index] * changes[index] + changes[index] * changes[index]) * cost }
    }

    fun assess(
        time: Double, heartRate: Double, target: Double, goals: List<Double>, baseGoal: Double,
        changes: List<Double>, directions: List<Double>, keep: List<Boolean>, cancel: List<Boolean>,
        times: List<Double>, hold: List<Double>, means: List<List<Double>>,
        parameters: Map<String, Double>, rapid: Boolean, uncertain: Boolean, preview: Boolean,
        nextTarget: Double, microCandidates: List<Boolean>, cold: Boolean
    ): Pair<List<Boolean>, List<Double>> {
        val count = goals.size
        require(listOf(changes.size, directions.size, keep.size, cancel.size, microCandidates.size).all { it == count })
        require(times.size == hold.size && means.size == times.size && means.all { it.size == count })
        val residual = MutableList(count) { 0.0 }
        // Latest receipt whose response window has not yet elapsed
        var previous: Receipt? = null
        for (receipt in receipts) {
            val age = max(0.0, time - receipt.time)
            val span = receipt.effect.maxOrNull() ?: 0.0
            // Unlike `prices`, a flat effect curve inside its window counts as nothing delivered
            // yet, so its full load stays residual.
            val fraction = when {
                age >= receipt.times.last() -> 1.0
                span > 0.1 -> min(1.0, effectAt(receipt, age) / span)
                else -> 0.0
            }
            goals.indices.filter { directions[it] == receipt.direction }.forEach { index -> residual[index] += receipt.load * (1 - fraction) }
            // The last open receipt in list order wins.
            if (age < receipt.times.last()) previous = receipt
        }
        val actionCost = param(parameters, "PendingActionCost") + param(parameters, "StepSizeCost")
        // Kept or cancelled candidates cost nothing.
        price = goals.indices.map { index -> if (!keep[index] && !cancel[index]) (2 * residual[index] * changes[index] + changes[index] * changes[index]) * actionCost else 0.0 }
        val hard = MutableList(count) { false }
        val open = MutableList(count) { false }
        val cool = MutableList(count) { false }
        // Diagnostics are reset first so values from an earlier call remain only when an open
        // receipt recomputes them.
        reopenFraction = 1.0
        reopenMissBpm = 0.0
        oppositeCap = false
        remainingLoad = residual.maxOrNull() ?: 0.0
        previous?.let { locked ->
            // Speed the candidate is aiming for: the previewed next target when it lies in the candidate's direction
            fun service(index: Int): Double =
                if (preview && nextTarget.isFinite() && directions[index] == sign(nextTarget - target)) nextTarget else target

            val age = max(0.0, time - locked.time)
            // The expected trajectory is prefixed with the start heart rate at age 0, so
            // interpolation begins from where the change started.
            val expectedHere = TreadmillFlatHeartPlanning.interpolate(listOf(0.0) + locked.times, listOf(locked.startHr) + locked.expected, min(age, locked.times.last()))
            // This is how far heart rate lags the expected curve in the receipt's direction,
            // beyond model noise. Example: direction +1, expected 140, heart rate 136, noise 2
            // gives a miss of 2.
            val miss = max(0.0, -locked.direction * (heartRate - expectedHere) - param(parameters, "ModelNoiseBpm"))
            val span = locked.effect.maxOrNull() ?: 0.0
            val fraction = if (span > 0.1) min(1.0, effectAt(locked, age) / span) else 1.0
            reopenFraction = fraction; reopenMissBpm = miss
            val holdActive = locked.times.indices.any { i -> locked.times[i] <= param(parameters, "HoldingHorizonSeconds") && locked.direction * (locked.expected[i] - locked.service) >= -param(parameters, "ToleranceBpm") }
            val candidates = goals.indices.filter { directions[it] == locked.direction && !keep[it] && !cancel[it] }
            // While the earlier change is still on track but has not yet responded enough,
            // same-direction candidates aiming within 0.5 of its service are held back.
            if (!cold && holdActive && fraction < param(parameters, "RoundReopenResponseFraction") && miss < 0.5)
                candidates.filter { !microCandidates[it] && abs(service(it) - locked.service) < 0.5 }.forEach { cool[it] = true }
            // This is the first hold step that reaches the locked service, within tolerance, in
            // the receipt's direction.
            val enter = hold.indexOfFirst { locked.direction * (it - locked.service) >= -param(parameters, "ToleranceBpm") }
            if (enter >= 0) {
                val enterTime = times[enter]
                val stayed = hold.drop(enter).all { abs(it - locked.service) <= param(parameters, "ToleranceBpm") + param(parameters, "BandMarginBpm") }
                candidates.filter { !microCandidates[it] && !rapid }.forEach { index ->
                    val separated = abs(service(index) - locked.service) > 0.5
                    if (!separated) {
                        val margins = times.indices.map { r -> abs(means[r][index] - hold[r]) }
                        val peak = margins.maxOrNull() ?: 0.0
                        // This is the first step where the candidate departs from hold by at least
                        // 0.2 or a quarter of its peak. Example: a peak of 2 gives a threshold of
                        // 0.5.
                        val response = margins.indexOfFirst { it >= max(0.2, peak * 0.25) }
                        // The candidate is blocked when hold alone already enters the band no
                        // later than the candidate would respond, and then stays within it.
                        if (response >= 0 && stayed && enterTime <= times[response] && miss < 0.5) hard[index] = true
                    }
                }
            }
            // Opposite-direction candidates are only examined when heart rate already sits within
            // tolerance of the target.
            if (abs(heartRate - target) <= param(parameters, "ToleranceBpm") && !rapid && !preview) {
                goals.indices.filter { directions[it] == -locked.direction && !keep[it] && !cancel[it] }.forEach { direction ->
                    val exit = hold.indexOfFirst { directions[direction] * (it - target) < -param(parameters, "ToleranceBpm") }
                    val margins = times.indices.map { r -> abs(means[r][direction] - hold[r]) }
                    val peak = margins.maxOrNull() ?: 0.0
                    val response = margins.indexOfFirst { it >= max(0.2, peak * 0.25) }
                    val reversalLocked = exit >= 0 && response >= 0 && times[exit] <= times[response]
                    // A reversal is opened unless hold leaves the band before the candidate
                    // responds. The goal must also differ from the base goal by more than the trim
                    // limit.
                    if (!reversalLocked && abs(goals[direction] - baseGoal) > param(parameters, "BandTrimMaxKmh") + 0.049) { open[direction] = true; oppositeCap = true }
                }
            }
        }
        for (index in goals.indices) {
            // When the round is uncertain, every candidate that is neither kept nor cancelled is
            // blocked.
            open[index] = open[index] || hard[index] || cool[index] || (uncertain && !keep[index] && !cancel[index])
        }
        blocked = open; lateAddition = hard; reopenEvidenceBlocked = cool
        // Returns allowed flags, the inverse of `blocked`, together with the prices set above.
        return open.map { !it } to price
    }

    /**
     * Starts the effect at 0 at age 0 and clamps age to the window end.
     */
    private fun effectAt(receipt: Receipt, age: Double): Double =
        TreadmillFlatHeartPlanning.interpolate(listOf(0.0) + receipt.times, listOf(0.0) + receipt.effect, min(age, receipt.times.last()))

    private fun param(parameters: Map<String, Double>, key: String): Double = parameters.getValue(key)

    data class Receipt(
        val time: Double,
        val direction: Double,
        val load: Double,
        val effect: List<Double>,
        val times: List<Double>,
        val service: Double,
        val expected: List<Double>,
        val startHr: Double,
        val micro: Boolean
    )
}

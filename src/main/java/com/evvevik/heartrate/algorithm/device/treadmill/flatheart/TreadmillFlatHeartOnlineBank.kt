/*
 * Keeps 24 candidate models of how heart rate responds to treadmill speed, and weights them
 * online. Each model has a fixed delay and fixed up and down time constants. step runs advance on
 * a deep copy and commits every field only when advance returns, so a failed require leaves the
 * bank unchanged. advance moves each candidate's filter along with the delayed speed and sometimes
 * refits its four coefficients into a box. It scores stored flat-speed forecasts and turns the
 * smoothed losses into weights. paths and project forecast heart rate along a given future speed
 * sequence from the current state.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.expm1
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class TreadmillFlatHeartOnlineBank(
    hr: Double,
    val noise: Double = 9.0
) {
    /**
     * state holds two load channels, speed up to 4.5 and the excess above it, each a two-stage
     * lag. theta holds an intercept, a gain per channel and a drift gain, matched to phi = (1,
     * stage-two outputs, slow). covariance is the least-squares covariance, starting diagonal.
     */
    data class Candidate(
        val delay: Int,
        val up: Double,
        val down: Double,
        var state: Array<DoubleArray> = Array(2) { DoubleArray(2) },
        var slow: Double = 0.0,
        var theta: DoubleArray,
        var covariance: Array<DoubleArray> = arrayOf(
            doubleArrayOf(100.0, 0.0, 0.0, 0.0),
            doubleArrayOf(0.0, 16.0, 0.0, 0.0),
            doubleArrayOf(0.0, 0.0, 36.0, 0.0),
            doubleArrayOf(0.0, 0.0, 0.0, 9.0)
        ),
        var phi: DoubleArray = doubleArrayOf(1.0, 0.0, 0.0, 0.0)
    ) {
        fun deepCopy() = copy(
            state = state.map { it.copyOf() }.toTypedArray(),
            theta = theta.copyOf(),
            covariance = covariance.map { it.copyOf() }.toTypedArray(),
            phi = phi.copyOf()
        )
    }

    /**
     * A flat-speed forecast made at time, with one 61-point path per candidate, indexed by horizon
     * 0..60.
     */
    private data class Issue(
        val time: Int,
        val speed: Double,
        val paths: List<List<Double>>,
        var valid: Boolean
    )

    private val history = mutableListOf<Double>()
    private var lastHr = hr
    /**
     * Starting at -1 makes the first advance set time to 0, so time always equals history.size - 1
     * afterwards. paths rejects calls made before the first step.
     */
    private var time = -1
    private var issues = mutableListOf<Issue>()
    private val prior: List<Double>
    /**
     * Counts issue-horizon pairs that were scored.
     */
    var matched = 0
        private set
    var candidates: List<Candidate>
        private set
    var weights: List<Double>
        private set
    /**
     * Smoothed absolute forecast error per candidate, capped at 15 per sample. It starts at 3.0
     * for every candidate, so the first weights equal the prior.
     */
    private var loss: MutableList<Double>

    init {
        require(hr.isFinite() && hr > 0 && noise.isFinite() && noise > 0) { "invalidInput" }
        val built = mutableListOf<Candidate>()
        val rawPrior = mutableListOf<Double>()
        // 4 delays × 3 up constants × 2 down ratios give 24 candidates. The ratio does not enter
        // the prior, so both ratios of a pair get equal prior mass.
        for (delay in listOf(0, 8, 16, 30)) {
            for (up in listOf(12.0, 30.0, 60.0)) {
                for (ratio in listOf(0.7, 1.5)) {
                    built.add(
                        Candidate(
                            delay = delay,
                            up = up,
                            down = up * ratio,
                            theta = doubleArrayOf((hr + 8.0).coerceIn(35.0, 125.0), 4.0, 10.0, 3.0)
                        )
                    )
                    // The prior peaks at up = 30 and delay = 8, where it is exp(0) = 1. For up =
                    // 12 and delay 0: 0.1·ln(0.4)² ≈ 0.084 and 0.1·(−0.5)² = 0.025, giving
                    // exp(−0.109) ≈ 0.897 before normalising.
                    val response = ln(up / 30.0)
                    rawPrior.add(
                        exp(
                            -0.10 * response * response -
                                0.10 * ((delay - 8.0) / 16.0) * ((delay - 8.0) / 16.0)
                        )
                    )
                }
            }
        }
        candidates = built
        prior = rawPrior.map { it / rawPrior.sum() }
        weights = prior
        loss = MutableList(candidates.size) { 3.0 }
    }

    /**
     * The constructor reruns init from lastHr, which rebuilds the same prior because the prior
     * does not depend on hr. Every mutable field is then overwritten with a copy, so the two banks
     * share no arrays.
     */
    fun deepCopy(): TreadmillFlatHeartOnlineBank {
        val result = TreadmillFlatHeartOnlineBank(lastHr, noise)
        result.candidates = candidates.map { it.deepCopy() }
        result.weights = weights.toList()
        result.loss = loss.toMutableList()
        result.history.addAll(history)
        result.lastHr = lastHr
        result.time = time
        result.issues = issues.map { item -> item.copy(paths = item.paths.map { it.toList() }) }.toMutableList()
        result.matched = matched
        return result
    }

    /**
     * Positions before the start read as zero speed. Positions past the end return held.
     */
    private fun load(position: Int, held: Double): Double {
        if (position < 0) return 0.0
        return if (position < history.size) history[position] else held
    }

    /**
     * Takes one sample. fresh and valid gate both fitting and scoring. Returns the weighted
     * flat-speed forecast for horizons 0..60.
     */
    fun step(speed: Double, hr: Double, fresh: Boolean, valid: Boolean): List<Double> {
        require(speed.isFinite() && speed >= 0 && hr.isFinite() && hr > 0) { "invalidInput" }
        val next = deepCopy()
        val result = next.advance(speed, hr, fresh, valid)
        candidates = next.candidates
        weights = next.weights
        loss = next.loss
        history.clear()
        history.addAll(next.history)
        lastHr = next.lastHr
        time = next.time
        issues = next.issues
        matched = next.matched
        return result
    }

    private fun advance(speed: Double, hr: Double, fresh: Boolean, valid: Boolean): List<Double> {
        time += 1
        history.add(speed)
        lastHr = hr
        val updated = mutableListOf<Candidate>()
        for (source in candidates) {
            val item = source.deepCopy()
            // The input lags by delay + 1 samples. At time 10 with delay 8, the candidate reads
            // history[1].
            propagate(item, load(time - 1 - item.delay, speed))
            // Recursive least-squares update with forgetting, every fifth fresh valid sample
            if (fresh && valid && time % 5 == 0) {
                val pCopy = item.covariance.map { row -> dot(row, item.phi) }
                val pPhi = pCopy.toDoubleArray()
                // noise is the measurement variance in the gain denominator, so a larger noise
                // gives smaller updates.
                val denominator = noise + dot(item.phi, pPhi)
                require(denominator.isFinite() && denominator > 0) { "singularCovariance" }
                val gain = pPhi.map { it / denominator }
                // Clamping the residual to ±8 means one outlier moves each coefficient by at most
                // gain × 8.
                val error = (hr - dot(item.phi, item.theta)).coerceIn(-8.0, 8.0)
                val theta = DoubleArray(4) { index -> item.theta[index] + gain[index] * error }
                // Dividing by the forgetting factor 0.999 inflates the covariance each update, so
                // older samples count less.
                var covariance = Array(4) { row ->
                    DoubleArray(4) { column ->
                        (item.covariance[row][column] - gain[row] * pPhi[column]) / 0.999
                    }
                }
                // Averaging with the transpose keeps the matrix symmetric against rounding drift.
                covariance = Array(4) { row ->
                    DoubleArray(4) { column -> (covariance[row][column] + covariance[column][row]) / 2.0 }
                }
                item.covariance = covariance
                item.theta = projectBox(theta, item.covariance)
            }
            updated.add(item)
        }
        candidates = updated

        // Score earlier forecasts against the current heart rate at fixed horizons
        val active = mutableListOf<Issue>()
        for (issue in issues) {
            val horizon = time - issue.time
            // Once speed has moved by 0.049 or more, or any invalid sample arrives, the forecast
            // stays unscored for good.
            issue.valid = issue.valid && valid && abs(speed - issue.speed) < 0.049
            // Issues are created only when time is a multiple of 5. Horizons 15, 30 and 60 index
            // directly into the 61-point paths.
            if (fresh && issue.valid && horizon in listOf(15, 30, 60)) {
                for (index in candidates.indices) {
                    loss[index] = 0.95 * loss[index] + 0.05 * min(15.0, abs(issue.paths[index][horizon] - hr))
                }
                matched += 1
            }
            // An issue is dropped at horizon 60, right after its last scoring.
            if (horizon < 60) active.add(issue)
        }
        issues = active

        val exponents = loss.map { -it / 2.0 }
        val maximum = exponents.max()
        // Subtracting the largest exponent keeps exp from underflowing. Weight is proportional to
        // prior · exp(−loss/2), so losses of 3 and 5 differ by a factor of exp(−1) ≈ 0.37.
        val stableWeights = candidates.indices.map { index -> prior[index] * exp(exponents[index] - maximum) }
        val totalWeight = stableWeights.sum()
        // The 5% prior blend keeps every candidate's weight at least 5% of its prior, so none can
        // vanish.
        weights = candidates.indices.map { index ->
            0.95 * stableWeights[index] / totalWeight + 0.05 * prior[index]
        }

        val flat = List(60) { speed }
        val projected = paths(flat)
        // The stored paths are the ones just used for the returned forecast, so they are scored
        // later against real heart rate.
        if (fresh && valid && time % 5 == 0) issues.add(Issue(time, speed, projected, true))
        return (0..60).map { horizon ->
            candidates.indices.sumOf { index -> weights[index] * projected[index][horizon] }
        }
    }

    /**
     * Each candidate is copied, so forecasting never moves the live filters. Each path has
     * future.size + 1 points and starts at lastHr.
     */
    fun paths(future: List<Double>): List<List<Double>> {
        require(
            time >= 0 && future.isNotEmpty() && future.size <= 120 &&
                future.all { it.isFinite() && it >= 0 }
        ) { "invalidInput" }
        val complete = history + future
        return candidates.map { source ->
            val item = source.deepCopy()
            // This is the gap between the measured heart rate and the model's current fit. It
            // decays with a 90-sample constant, so about 37% of the gap remains at index 90.
            val offset = lastHr - dot(item.phi, item.theta)
            val result = mutableListOf(lastHr)
            for (index in 1..future.size) {
                // Index 1 with delay 0 reads history[time], the newest stored speed. Positions
                // past the end of complete reuse its last value.
                val position = time + index - 1 - item.delay
                propagate(item, if (position < 0) 0.0 else complete[min(complete.lastIndex, position)])
                result.add(dot(item.phi, item.theta) + exp(-index.toDouble() / 90.0) * offset)
            }
            result
        }
    }

    /**
     * Averages the candidate paths with the current weights, horizon by horizon.
     */
    fun project(future: List<Double>): List<Double> {
        val candidatePaths = paths(future)
        return (0..future.size).map { horizon ->
            candidates.indices.sumOf { index -> weights[index] * candidatePaths[index][horizon] }
        }
    }

    companion object {
        /**
         * Iterates over a's indices, so b must be at least as long as a.
         */
        private fun dot(a: DoubleArray, b: DoubleArray): Double {
            var total = 0.0
            for (index in a.indices) total += a[index] * b[index]
            return total
        }

        // Two-stage asymmetric response to the load split at 4.5, plus a slow drift term above 3
        private fun propagate(state: Candidate, speed: Double) {
            val loads = doubleArrayOf(min(speed, 4.5), max(speed - 4.5, 0.0))
            for (index in 0 until 2) {
                val previous = state.state[index][0]
                val alphaUp = -expm1(-1.0 / if (loads[index] >= previous) state.up else state.down)
                val alphaDown = -expm1(-1.0 / if (previous >= state.state[index][1]) state.up else state.down)
                state.state[index][0] += alphaUp * (loads[index] - previous)
                state.state[index][1] += alphaDown * (previous - state.state[index][1])
            }
            val alpha = -expm1(-1.0 / 360.0)
            state.slow += alpha * (max(speed - 3.0, 0.0) - state.slow)
            state.phi = doubleArrayOf(1.0, state.state[0][1], state.state[1][1], state.slow)
        }

        /**
         * Minimises (x − p)ᵀ P⁻¹ (x − p) inside the box. For a set of active bounds it solves P_AA
         * λ = target − p_A, then moves the free coordinates by P_FA λ. A point already inside the
         * box is returned as a copy.
         */
        fun projectBox(proposed: DoubleArray, covariance: Array<DoubleArray>): DoubleArray {
            val lower = doubleArrayOf(35.0, 0.1, 0.5, 0.0)
            val upper = doubleArrayOf(125.0, 16.0, 25.0, 8.0)
            require(
                proposed.size == 4 && proposed.all { it.isFinite() } &&
                    covariance.size == 4 && covariance.all { row -> row.size == 4 && row.all { it.isFinite() } }
            ) { "invalidInput" }
            if ((0 until 4).all { lower[it] <= proposed[it] && proposed[it] <= upper[it] }) return proposed.copyOf()
            // Every non-empty combination of bounds held at lower (-1) or upper (1)
            val sign = listOf(0, -1, 1)
            // 3⁴ − 1 = 80 masks: 8 with one active bound, 24 with two, 32 with three and 16 with
            // four.
            val masks = sign.flatMap { first ->
                sign.flatMap { second ->
                    sign.flatMap { third ->
                        sign.map { fourth -> listOf(first, second, third, fourth) }
                    }
                }
            }.filter { value -> value.any { it != 0 } }

            // Gaussian elimination with partial pivoting on copies of its inputs. It throws when a
            // pivot is exactly zero or the solution is not finite.
            fun solve(matrix: Array<DoubleArray>, rhs: DoubleArray): DoubleArray {
                val dimension = rhs.size
                val a = matrix.map { it.copyOf() }.toTypedArray()
                val b = rhs.copyOf()
                for (index in 0 until dimension) {
                    val pivot = (index until dimension).maxByOrNull { abs(a[it][index]) }!!
                    require(abs(a[pivot][index]) > 0) { "singularCovariance" }
                    a[index] = a[pivot].also { a[pivot] = a[index] }
                    b[index] = b[pivot].also { b[pivot] = b[index] }
                    for (row in index + 1 until dimension) {
                        val ratio = a[row][index] / a[index][index]
                        for (column in index until dimension) a[row][column] -= ratio * a[index][column]
                        b[row] -= ratio * b[index]
                    }
                }
                val result = DoubleArray(dimension)
                for (row in dimension - 1 downTo 0) {
                    var value = b[row]
                    for (column in row + 1 until dimension) value -= a[row][column] * result[column]
                    result[row] = value / a[row][row]
                }
                require(result.all { it.isFinite() }) { "singularCovariance" }
                return result
            }

            // Try active sets in order of size; accept the first with consistent multipliers inside the box
            for (count in 1 until 5) {
                for (sign in masks.filter { signs -> signs.count { it != 0 } == count }) {
                    val active = sign.indices.filter { sign[it] != 0 }
                    val inactive = sign.indices.filter { sign[it] == 0 }
                    val targets = active.map { if (sign[it] < 0) lower[it] else upper[it] }
                    val multipliers = solve(
                        active.mapIndexed { row, left ->
                            DoubleArray(active.size) { column -> covariance[left][active[column]] }
                        }.toTypedArray(),
                        DoubleArray(active.size) { index -> targets[index] - proposed[active[index]] }
                    )
                    // Rejects the set when any multiplier times its bound sign exceeds 1e-8.
                    if (active.indices.any { sign[active[it]] * multipliers[it] > 1e-8 }) continue
                    val result = proposed.copyOf()
                    active.indices.forEach { result[active[it]] = targets[it] }
                    for (fixed in inactive) {
                        result[fixed] += active.indices.sumOf { column ->
                            covariance[fixed][active[column]] * multipliers[column]
                        }
                    }
                    // Accepts the result within a 1e-8 tolerance, then clamps it so the returned
                    // values lie exactly inside the box.
                    if (!(0 until 4).any { result[it] < lower[it] - 1e-8 || result[it] > upper[it] + 1e-8 }) {
                        return DoubleArray(4) { result[it].coerceIn(lower[it], upper[it]) }
                    }
                }
            }
            // Reached only when none of the 80 active sets passes both checks.
            error("noProjection")
        }
    }
}

/*
 * Predicts heart rate second by second on a treadmill as a weighted mixture of 15 profiles, each
 * pairing a wait index with a release index of the shared kernel. Each speed change, and at time 0
 * the gap between the measured rate and equilibrium, becomes an Event whose charge is released
 * along the kernel. The signed sum of unreleased charge is the pending term, which is subtracted
 * from equilibrium to give each profile's base. step expects time 0 first and then one call per
 * second, since each call in turn adds events, releases charge, and updates alignment rates,
 * weights, z and the baseline. forecast and profileForecast only read that state to project up to
 * 60 seconds ahead, and deepCopy clones everything mutable so that a copy can be stepped
 * independently.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import java.util.Collections
import kotlin.math.*

/**
 * Physical heart-rate phase over [profileCount] wait/release kernel
 * profiles.  Protocol speed changes become events whose pending charge
 * shifts each profile's base; the profile weights are updated from the
 * measured heart rate.
 */
class TreadmillFlatHeartPhysicalPhase private constructor(
    val parameters: List<Double>,
    val threshold: Double,
    val kernel: TreadmillFlatHeartPhaseKernel,
    private val immutableModel: ImmutableModel = ImmutableModel(parameters),
) {
    // Holds the parameter array and the normalized prior over profiles; nothing here changes after
    // construction, so deepCopy shares one instance between copies.
    private class ImmutableModel(parameters: List<Double>) {
        val parameters = parameters.toDoubleArray()
        val prior: List<Double>

        init {
            var total = 0.0
            // Profile i takes wait entry i/3 and release entry i%3 and scores each by a Gaussian
            // in its logarithm, wider for wait (0.70) than for release (0.35); dividing by the
            // running total makes the 15 values sum to 1.
            prior = ArrayList<Double>(profileCount).also { values ->
                repeat(profileCount) {
                    val waitLabel = ln(TreadmillFlatHeartPhaseKernel.wait[it / 3])
                    val releaseLabel = ln(TreadmillFlatHeartPhaseKernel.release[it % 3])
                    val value = exp(
                        -waitLabel.pow(2) / 0.70 -
                            releaseLabel.pow(2) / 0.35,
                    )
                    values += value
                    total += value
                }
            }.map { it / total }.let(Collections::unmodifiableList)
        }

        /**
         * Declared after the init block so prior is already assigned when this array is built,
         * because initializers run in declaration order.
         */
        val priorValues = prior.toDoubleArray()
    }

    private val numericParameters = immutableModel.parameters
    val prior: List<Double> = immutableModel.prior
    private val priorValues = immutableModel.priorValues

    /**
     * Per-profile kernel mixture weights.  Profile index is
     * waitIndex * 3 + releaseIndex.
     */
    var weights = priorValues.copyOf()
        // Starts as a copy so that updates never write into the shared prior array.
        private set

    /**
     * One open protocol event.  [amount] is its full charge per profile;
     * [released] is the part of it already released.
     */
    data class Event(
        val birth: Int,
        val sign: Int,
        val amplitude: Double,
        val wait: Double,
        var amount: List<Double>,
        var released: List<Double> = List(profileCount) { 0.0 },
        var shift: List<Double> = List(profileCount) { 0.0 },
    ) {
        // Wraps each DoubleArray in a TreadmillFlatHeartDoubleBuffer, the form that the amounts,
        // releases and shifts accessors hand out.
        constructor(
            birth: Int,
            sign: Int,
            amplitude: Double,
            wait: Double,
            amount: DoubleArray,
            released: DoubleArray = DoubleArray(profileCount),
            shift: DoubleArray = DoubleArray(profileCount),
        ) : this(
            birth = birth,
            sign = sign,
            amplitude = amplitude,
            wait = wait,
            amount = TreadmillFlatHeartDoubleBuffer(amount),
            released = TreadmillFlatHeartDoubleBuffer(released),
            shift = TreadmillFlatHeartDoubleBuffer(shift),
        )

        // Copies all three arrays with copyOf, so cuts, releases and shift changes made on the
        // copy leave this event untouched.
        fun deepCopy() = Event(
            birth = birth,
            sign = sign,
            amplitude = amplitude,
            wait = wait,
            amount = amounts.copyOf(),
            released = releases.copyOf(),
            shift = shifts.copyOf(),
        )

        // Converts amount to a buffer once if it holds a plain list, then returns the buffer's
        // array; add and step write into this array in place, so every per-profile charge change
        // goes through it.
        internal val amounts: DoubleArray
            get() {
                if (amount !is TreadmillFlatHeartDoubleBuffer) {
                    amount = TreadmillFlatHeartDoubleBuffer(amount.toDoubleArray())
                }
                return (amount as TreadmillFlatHeartDoubleBuffer).values
            }

        // Same conversion for the released share; the unreleased charge of a profile is amounts
        // minus releases.
        internal val releases: DoubleArray
            get() {
                if (released !is TreadmillFlatHeartDoubleBuffer) {
                    released = TreadmillFlatHeartDoubleBuffer(released.toDoubleArray())
                }
                return (released as TreadmillFlatHeartDoubleBuffer).values
            }

        // Per-profile offset added to the event's age in fractionAtShift; early credit in step
        // pushes it forward so the kernel catches up with charge that was released ahead of
        // schedule.
        internal val shifts: DoubleArray
            get() {
                if (shift !is TreadmillFlatHeartDoubleBuffer) {
                    shift = TreadmillFlatHeartDoubleBuffer(shift.toDoubleArray())
                }
                return (shift as TreadmillFlatHeartDoubleBuffer).values
            }
    }

    // Open events in creation order; add appends to it, and step removes fully released events
    // when config.prune is nonzero.
    var queue = mutableListOf<Event>()
        private set
    // Scratch values exp(-alignmentRate), rebuilt in step before each use, which is why deepCopy
    // does not copy them.
    private val decay = DoubleArray(profileCount)
    // Per-profile residual carried on top of base; each second it decays by decay and, when
    // observed, gains parameters[14] times the clipped error, staying within ±30.
    var z = DoubleArray(profileCount)
    // Equilibrium plus baseline minus pending for each profile, including early credit and drift
    // correction from the latest step.
    var base = DoubleArray(profileCount)
        private set
    // Rising events add their unreleased charge and falling events subtract it.
    var pending = DoubleArray(profileCount)
        private set
    var lastPrediction = DoubleArray(profileCount)
        private set
    // Per-second decay rate of z; it starts at the normal rate 1/parameters[15] and is relaxed
    // toward a target on every step.
    var alignmentRate = DoubleArray(profileCount) { 1.0 / parameters[15] }
        private set
    var baseline = 0.0
        private set
    // Grows by a quarter of the previous speed's excess over 1 each second; a larger value
    // shortens the dispatch delay of new events through exp(-energy/180).
    var energy = 0.0
        private set
    // Reference speed for stableSeconds; it resets whenever the speed moves more than 0.049 away
    // from it.
    private var stableReference = 0.0
    private var stableSeconds = 0.0
    // This field and credited add up charge for profile 7 only (wait index 2, release index 1);
    // pruned counts removed events.
    var cancelled = 0.0
        private set
    var credited = 0.0
        private set
    var pruned = 0.0
        private set
    var lastHr = 0.0
    // Starts far in the past so that the first speed change never merges into a ramp.
    private var rampTime = -1_000
    private var rampSign = 0
    private var rampAmplitude = 0.0

    // Keeps its own copy of the parameter list and builds the kernel from the same values.
    constructor(parameters: List<Double>, threshold: Double) : this(
        parameters = parameters.toList(),
        threshold = threshold,
        kernel = TreadmillFlatHeartPhaseKernel(parameters),
    )

    // Shares the parameters, kernel and immutable model, and copies every mutable array and
    // scalar, so stepping the copy leaves this instance unchanged.
    fun deepCopy(): TreadmillFlatHeartPhysicalPhase = TreadmillFlatHeartPhysicalPhase(
        parameters = parameters,
        threshold = threshold,
        kernel = kernel,
        immutableModel = immutableModel,
    ).also { copy ->
        copy.queue = queue.map(Event::deepCopy).toMutableList()
        copy.weights = weights.copyOf()
        copy.z = z.copyOf()
        copy.base = base.copyOf()
        copy.pending = pending.copyOf()
        copy.lastPrediction = lastPrediction.copyOf()
        copy.alignmentRate = alignmentRate.copyOf()
        copy.baseline = baseline
        copy.energy = energy
        copy.stableReference = stableReference
        copy.stableSeconds = stableSeconds
        copy.cancelled = cancelled
        copy.credited = credited
        copy.pruned = pruned
        copy.lastHr = lastHr
        copy.rampTime = rampTime
        copy.rampSign = rampSign
        copy.rampAmplitude = rampAmplitude
    }

    // Share of the event's charge that this profile has released by time, using the shift the
    // event currently stores.
    fun fraction(event: Event, time: Int, profile: Int): Double {
        return fractionAtShift(event, time, profile, event.shifts[profile])
    }

    private fun fractionAtShift(event: Event, time: Int, profile: Int, shift: Double): Double {
        val waitValue = TreadmillFlatHeartPhaseKernel.waitValues[profile / 3]
        // Example: birth 10, time 40, shift 0, wait 12 and waitValue 1.5 give age 30 - 18 = 12.
        val age = time - event.birth + shift - event.wait * waitValue
        // Mixes the kernel at that age with the kernel parameters[12]·waitValue seconds later,
        // weighted by parameters[11]; with parameters[11] = 0 only the first term remains.
        return (1.0 - numericParameters[11]) * kernel.at(age, event.sign, profile) +
            numericParameters[11] *
            kernel.at(
                age - waitValue * numericParameters[12],
                event.sign,
                profile,
            )
    }

    // Runs only at time 0 and turns the gap between equilibrium at the starting speed and the
    // measured rate into one event born at 0, which is released like any speed change.
    private fun initialize(speed: Double, hr: Double) {
        stableReference = speed
        lastHr = hr
        val initialError =
            TreadmillFlatHeartPhysicalMath.equilibrium(
                speed,
                parameters,
                threshold,
            ) - hr
        // The negated comparison also returns when the error is NaN, which leaves the queue empty.
        if (!(abs(initialError) > 1.0e-9)) return
        val sign = if (initialError > 0.0) 1 else -1
        // The wait is the dispatch floor, meaning the sign-specific delay plus parameters[5] with
        // no energy discount.
        val floor = parameters[if (sign > 0) 3 else 4] + parameters[5]
        queue += Event(
            birth = 0,
            sign = sign,
            amplitude = 0.0,
            wait = floor,
            amount = DoubleArray(profileCount) { abs(initialError) },
        )
    }

    private fun add(
        time: Int,
        speed: Double,
        previousSpeed: Double,
        config: TreadmillFlatHeartPhysicalConfiguration,
    ) {
        val delta = speed - previousSpeed
        // Speed changes below 1e-9 create no event and leave the ramp state untouched.
        if (abs(delta) < 1.0e-9) return
        TreadmillFlatHeartPlanningBudget.checkpoint()
        // The charge is the change in equilibrium, so its sign, not the sign of the speed change,
        // sets the direction.
        val target =
            TreadmillFlatHeartPhysicalMath.equilibrium(
                speed,
                numericParameters,
                threshold,
            ) - TreadmillFlatHeartPhysicalMath.equilibrium(
                previousSpeed,
                numericParameters,
                threshold,
            )
        val sign = if (target >= 0.0) 1 else -1
        // Same-sign changes within 3 seconds of the previous event build one ramp: 0.5 at t=10 and
        // 0.3 at t=12 give 0.8, and because rampTime moves to 12, a change at t=15 still joins the
        // ramp.
        rampAmplitude = if (time - rampTime <= 3 && sign == rampSign) {
            rampAmplitude + abs(delta)
        } else {
            abs(delta)
        }
        rampTime = time
        rampSign = sign
        val amplitude = rampAmplitude
        // As energy grows the delay falls toward the sign-specific parameter; duty then adds
        // parameters[6]·amplitude^parameters[7] on top of it.
        val dispatchDelay = numericParameters[if (sign > 0) 3 else 4] +
            numericParameters[5] * exp(-energy / 180.0)
        val duty = dispatchDelay + numericParameters[6] *
            amplitude.pow(numericParameters[7])
        // The event is built before cancellation so that the loop below can reduce its amounts.
        val new = Event(time, sign, amplitude, duty, DoubleArray(profileCount) { abs(target) })
        // Opposite-sign events still pending are cancelled against the new one.
        for (k in 0 until profileCount) {
            // For each profile, at most |target|·config.cancel of opposite-sign charge is
            // cancelled, taken from events in queue order.
            var remaining = abs(target) * config.cancel
            for (old in queue) {
                if (old.sign == sign || remaining <= 0.0) continue
                val available = old.amounts[k] - old.releases[k]
                // The old event's expected wait for this profile, at least 1 second, sets the time
                // scale of the age discount.
                val oldWait = (TreadmillFlatHeartPhaseKernel.waitValues[k / 3] * old.wait +
                    TreadmillFlatHeartPhaseKernel.releaseValues[k % 3] *
                    numericParameters[if (old.sign > 0) 8 else 9]).coerceAtLeast(1.0)
                // With age cancellation, older events cancel less: an age equal to oldWait keeps
                // exp(-1) ≈ 0.37 of the cut.
                val death = if (config.ageCancellation == 0.0) 1.0 else
                    exp(-(time - old.birth + old.shifts[k]).coerceAtLeast(0.0) / oldWait)
                // Example: target +10, cancel 1 and an old falling event with amount 6, 2 released
                // and death 1 give a cut of 4; the old event keeps 2, all of it released, and the
                // new one keeps 6.
                val cut = minOf(available, remaining) * death
                old.amounts[k] -= cut
                new.amounts[k] -= cut
                remaining -= cut
                if (k == 7) cancelled += cut
            }
        }
        // Appended after cancellation, so the release pass that follows in step already sees it.
        queue += new
    }

    /**
     * Advance one second and emit the prediction for that time.
     * [measured] is used only when [observe] is true.
     */
    fun step(
        time: Int,
        speed: Double,
        previousSpeed: Double,
        measured: Double,
        observe: Boolean,
        evidence: Double,
        slope15: Double,
        slope30: Double,
        config: TreadmillFlatHeartPhysicalConfiguration,
        frozenAlignment: Boolean = false,
    ): Double {
        TreadmillFlatHeartPlanningBudget.checkpoint()
        var currentMeasured = measured
        val parameters = numericParameters
        // Time 0 has no previous speed, so it creates no speed-change event and makes no energy or
        // stability update.
        if (time == 0) {
            initialize(speed, currentMeasured)
        } else {
            energy += (previousSpeed - 1.0).coerceAtLeast(0.0) / 4.0
            if (abs(speed - stableReference) > 0.049) {
                stableSeconds = 0.0
                stableReference = speed
            } else stableSeconds += 1.0
            add(time, speed, previousSpeed, config)
        }
        val equilibrium =
            TreadmillFlatHeartPhysicalMath.equilibrium(speed, parameters, threshold) + baseline
        // Rebuilt from every event on each step.
        pending.fill(0.0)
        queue.forEach { event ->
            val release = event.releases
            val amount = event.amounts
            repeat(profileCount) { profile ->
                val target = amount[profile] * fraction(event, time, profile)
                // The maximum stops the release from falling back when the kernel fraction lags
                // charge that was already credited early.
                release[profile] = maxOf(release[profile], target)
                pending[profile] += event.sign * (amount[profile] - release[profile])
            }
        }
        // Example: equilibrium 150 and one rising event of 20 with 5 released give pending 15 and
        // base 135.
        repeat(profileCount) { base[it] = equilibrium - pending[it] }
        repeat(profileCount) { decay[it] = exp(-alignmentRate[it]) }
        var prediction = 0.0
        repeat(profileCount) {
            // The returned prediction uses weights and z from before this step's updates.
            lastPrediction[it] = base[it] + decay[it] * z[it]
            prediction += weights[it] * lastPrediction[it]
        }
        // Without an observation the model is compared with its own prediction, so weights change
        // only through shrink and normalization and z only decays.
        if (!observe) currentMeasured = prediction
        // Strong evidence releases pending charge of matching-sign events early.
        if (observe && time >= 6 && abs(evidence) > parameters[19]) {
            val sign = if (evidence > 0.0) 1 else -1
            // Example: parameters[17] 0.5 and measured 4.5 above base with positive evidence give
            // (4.5 - 0.5)·0.5 = 2; credit 1 and evidence 0.2 give max(1.2, 0.5) = 1.2, so capacity
            // is 1.2 and is spent on events in queue order.
            repeat(profileCount) { profile ->
                var capacity = minOf(
                    parameters[17] *
                        ((currentMeasured - base[profile]) * sign - 0.5).coerceAtLeast(0.0),
                    config.credit * (6.0 * abs(evidence)).coerceAtLeast(0.5),
                )
                // Events born in this second are skipped, so a change is never credited in the
                // second it appears.
                queue.forEach { event ->
                    if (event.sign != sign || time <= event.birth || capacity <= 0.0) {
                        return@forEach
                    }
                    val emitted = minOf(
                        event.amounts[profile] - event.releases[profile],
                        capacity,
                    )
                    event.releases[profile] += emitted
                    capacity -= emitted
                    pending[profile] -= sign * emitted
                    // Moving base together with pending keeps base equal to equilibrium minus
                    // pending.
                    base[profile] += sign * emitted
                    if (profile == 7) credited += emitted
                    if (emitted > 0.0 && parameters[18] > 0.0 &&
                        event.amounts[profile] > 1.0e-9
                    ) {
                        // Bisect the shift at which the kernel fraction matches the released share.
                        val targetFraction = event.releases[profile] / event.amounts[profile]
                        var low = 0.0
                        var high = 600.0
                        repeat(20) {
                            val middle = (low + high) / 2.0
                            if (fractionAtShift(event, time, profile, event.shifts[profile] + middle) < targetFraction) {
                                low = middle
                            } else {
                                high = middle
                            }
                        }
                        // Only the share parameters[18] of the found shift is applied; at 1, the
                        // next release pass starts from the credited share instead of waiting for
                        // the kernel.
                        event.shifts[profile] += parameters[18] * high
                    }
                }
            }
        }
        // Evidence is bounded by the 15-second slope and becomes 0 when the two disagree in sign;
        // for example, evidence 0.3 and slope15 0.2 give 0.2.
        val slope = if (evidence * slope15 > 0.0) {
            TreadmillFlatHeartPhysicalMath.sign(evidence) * abs(evidence).coerceAtMost(abs(slope15))
        } else 0.0
        val normalRate = 1.0 / parameters[15]
        // Rates move about 22% of the way to their target per observed second and about 3.3% per
        // unobserved second.
        val updateCoefficient = -expm1(-1.0 / if (observe) 4.0 else 30.0)
        repeat(profileCount) { profile ->
            val error = currentMeasured - base[profile]
            // When the trend opposes the gap to base, the rate rises so z fades faster; the added
            // rate shrinks as the gap grows and is capped at 1/residualMinimumTau.
            val targetRate =
                if (config.residualEnabled != 0.0 && observe && error * slope < 0.0) {
                    minOf(
                        1.0 / config.residualMinimumTau,
                        normalRate + config.residualGain * abs(slope) / (abs(error) + 2.0),
                    )
                } else {
                    normalRate
                }
            alignmentRate[profile] += (targetRate - alignmentRate[profile]) * updateCoefficient
        }

        if (time > 0) {
            var total = 0.0
            repeat(profileCount) { profile ->
                val error =
                    currentMeasured - (base[profile] + decay[profile] * z[profile])
                // This error uses base after early credit, so it can differ from lastPrediction.
                val scaled = error / parameters[13]
                // Log of a Student-t shaped likelihood with 4 degrees of freedom, tempered by
                // 0.15; a scaled error of 2 multiplies the weight by exp(-0.375·ln 2) ≈ 0.77.
                val priorPenalty = if (observe) ln1p(scaled * scaled / 4.0) * -2.5 * 0.15 else 0.0
                // phaseMemory picks between two pulls toward the prior: with 0, observed steps mix
                // in a share profileForget of the prior; otherwise profileForget·prior is
                // subtracted here and added back in normalize.
                val forget = if (config.phaseMemory == 0.0) config.profileForget else 0.0
                val shrink = if (config.phaseMemory == 0.0) 0.0 else config.profileForget * priorValues[profile]
                if (observe) weights[profile] = weights[profile] * (1.0 - forget) + forget * priorValues[profile]
                // The 1e-250 floor keeps every weight positive, so a profile can regain weight
                // later and total never reaches zero.
                weights[profile] = (weights[profile] - shrink).coerceAtLeast(1.0e-250) *
                    exp(priorPenalty)
                total += weights[profile]
                // frozenAlignment keeps z decaying but skips both the error update and the
                // clipping.
                z[profile] =
                    if (frozenAlignment) decay[profile] * z[profile] else TreadmillFlatHeartPhysicalMath.clip(
                        decay[profile] * z[profile] +
                            (if (observe) parameters[14] else 0.0) *
                            TreadmillFlatHeartPhysicalMath.clip(error, -3.0 * parameters[13], 3.0 * parameters[13]),
                        -30.0,
                        30.0,
                    )
            }
            normalize(total, config)
        }

        // Slow baseline drift correction while the speed is stable.
        if (observe && time >= 30 && stableSeconds >= 60.0 && abs(slope30) < 0.05) {
            var correction = 0.0
            repeat(profileCount) { correction += weights[it] * (currentMeasured - base[it]) }
            // Correction is the weight-averaged residual times parameters[16], at most 0.03 per
            // step; for example, residual 2 and parameters[16] 0.01 give 0.02.
            correction = TreadmillFlatHeartPhysicalMath.clip(parameters[16] * correction, -0.03, 0.03)
            baseline = TreadmillFlatHeartPhysicalMath.clip(
                baseline + correction,
                -20.0,
                20.0,
            )
            repeat(profileCount) { base[it] += correction }
        }
        // On unobserved steps this holds the prediction.
        lastHr = currentMeasured
        if (config.prune != 0.0) {
            val before = queue.size
            // An event is removed once every profile has at most 1e-5 charge left to release.
            queue.removeAll { event ->
                (0 until profileCount).all { !(event.amounts[it] - event.releases[it] > 1.0e-5) }
            }
            pruned += (before - queue.size).toDouble()
        }
        return prediction
    }

    // Divides by total and, when phaseMemory is nonzero, mixes in a share profileForget of the
    // prior; because the prior and weights/total both sum to 1, the result sums to 1.
    private fun normalize(total: Double, config: TreadmillFlatHeartPhysicalConfiguration) {
        val forget = if (config.phaseMemory == 0.0) 0.0 else config.profileForget
        repeat(profileCount) { weights[it] = priorValues[it] * forget + (1.0 - forget) * weights[it] / total }
    }

    // Share of the gap from anchor to base left after horizon seconds, assuming alignmentRate
    // relaxes toward the normal rate by a factor exp(-1/30) per second, as in unobserved steps.
    private fun alignment(horizon: Int, profile: Int): Double {
        val target = 1.0 / parameters[15]
        val stepDecay = exp(-1.0 / 30.0)
        // Geometric sum over horizon seconds of the rate's excess over target; at horizon 1 it
        // equals that excess, so the result is exp(-alignmentRate[profile]), the decay that step
        // uses.
        val anchoredMass = (alignmentRate[profile] - target) *
            (1.0 - stepDecay.pow(horizon)) / (1.0 - stepDecay)
        return exp(-(target * horizon + anchoredMass))
    }

    /**
     * Per-profile forecast [horizon] seconds ahead, starting from [anchor]
     * and decaying toward each profile's base.
     */
    fun profileForecast(time: Int, horizon: Int, anchor: Double): List<Double> =
        ArrayList<Double>(profileCount).also { output ->
            repeat(profileCount) { profile ->
                var pendingProfile = 0.0
                queue.forEach { event ->
                    val direction = event.sign.toDouble()
                    // Charge expected to be released between now and time + horizon; the maximum
                    // keeps each term from moving against the event's direction.
                    val released = maxOf(event.releases[profile], event.amounts[profile] * fraction(event, time + horizon, profile))
                    pendingProfile += direction * (released - event.releases[profile])
                }
                val raw = base[profile] + pendingProfile
                // Example: base 140, anchor 146, no added release and alignment 0.5 give 143.
                output += raw + (anchor - base[profile]) * alignment(horizon, profile)
            }
        }

    // Returns 61 values: the anchor at index 0, then the weighted profile mix at horizons 1 to 60;
    // each horizon scans the whole queue for every profile.
    fun forecast(time: Int, anchor: Double): List<Double> =
        ArrayList<Double>(61).also { values ->
            values += anchor
            repeat(60) { index ->
                val profiles = profileForecast(time, index + 1, anchor)
                var value = 0.0
                repeat(profileCount) { value += weights[it] * profiles[it] }
                values += value
            }
        }

    // asList wraps the array as a view without copying it.
    fun score(issued: DoubleArray, measured: Double, rate: Double, config: TreadmillFlatHeartPhysicalConfiguration) {
        score(issued.asList(), measured, rate, config)
    }

    // Re-weights profiles by how well the issued per-profile predictions matched measured, with
    // rate in place of step's 0.15 temper; unlike step, it applies no forget mix when phaseMemory
    // is 0.
    fun score(issued: List<Double>, measured: Double, rate: Double, config: TreadmillFlatHeartPhysicalConfiguration) {
        require(issued.size == profileCount)
        var total = 0.0
        repeat(profileCount) { profile ->
            val scaled = (issued[profile] - measured) / parameters[13]
            val shrink = if (config.phaseMemory == 0.0) 0.0 else config.profileForget * priorValues[profile]
            weights[profile] =
                (weights[profile] - shrink).coerceAtLeast(1.0e-250) *
                exp(ln1p(scaled * scaled / 4.0) * -2.5 * rate)
            total += weights[profile]
        }
        normalize(total, config)
    }

    companion object {
        /**
         * Index i decodes as wait i/3 and release i%3, so the kernel's wait tables need at least 5
         * entries and its release tables at least 3.
         */
        const val profileCount = 15
    }
}

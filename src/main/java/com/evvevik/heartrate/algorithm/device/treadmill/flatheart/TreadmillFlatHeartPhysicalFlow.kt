/*
 * Models treadmill heart rate as a queue of signed doses. Each step adds a dose covering part of
 * the gap between an equilibrium rate and the current rate, and each dose releases its amount
 * along interpolated kernel curves. step advances the queue, then updates warm-up, the two paces,
 * a learned offset and optional credit and pruning, and returns the predicted rate. forecast runs
 * the same dose mechanics on copies, so no instance state changes. A step with time 0 or below
 * seeds lastHr from the measurement without advancing doses.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.expm1
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The private constructor lets deepCopy reuse the existing kernel and numeric array instead of
 * rebuilding them.
 */
class TreadmillFlatHeartPhysicalFlow private constructor(
    val parameters: List<Double>,
    val threshold: Double,
    val kernel: TreadmillFlatHeartFlowKernel,
    private val numericParameters: DoubleArray = parameters.toDoubleArray(),
) {
    /**
     * Copies the parameter list and builds the kernel from it, so later changes to the caller's
     * list do not reach this flow.
     */
    constructor(parameters: List<Double>, threshold: Double) : this(
        parameters = parameters.toList(),
        threshold = threshold,
        kernel = TreadmillFlatHeartFlowKernel(parameters),
    )

    /**
     * amount is a signed rate change, and released is the fraction of it already delivered. phase
     * moves by pace/clock per advance, and reserve blends the reserve curve with the signal curve.
     */
    data class Dose(
        val birth: Int,
        val amount: Double,
        val clock: Double,
        val reserve: Double,
        var released: Double = 0.0,
        var phase: Double = 0.0,
    )

    data class Release(
        val net: Double,
        val up: Double,
        val down: Double,
    )

    data class Pending(
        val up: Double,
        val down: Double,
    )

    /**
     * Results of one advance: the net change, up and down magnitudes, and the undelivered amounts
     * left, split by sign.
     */
    private data class Advanced(
        val net: Double,
        val up: Double,
        val down: Double,
        val pendingUp: Double,
        val pendingDown: Double,
    )

    var queue: MutableList<Dose> = mutableListOf()
        private set
    var warm = 0.0
        private set
    /**
     * A learned shift added to the equilibrium, kept within ±20.
     */
    var offset = 0.0
        private set
    var lastHr = 0.0
    var flux = 0.0
        private set
    /**
     * Running total of up plus down magnitudes over all steps.
     */
    var gross = 0.0
        private set
    var spent = 0.0
        private set
    /**
     * A count of removed doses, kept as a Double.
     */
    var pruned = 0.0
        private set
    var upPace = 1.0
        private set
    var downPace = 1.0
        private set

    /**
     * Dose has var fields, so each one is copied; a shared dose would let the copy's steps change
     * this flow's queue.
     */
    fun deepCopy(): TreadmillFlatHeartPhysicalFlow {
        val flow = TreadmillFlatHeartPhysicalFlow(parameters, threshold, kernel, numericParameters)
        flow.queue = queue.map { it.copy() }.toMutableList()
        flow.warm = warm
        flow.offset = offset
        flow.lastHr = lastHr
        flow.flux = flux
        flow.gross = gross
        flow.spent = spent
        flow.pruned = pruned
        flow.upPace = upPace
        flow.downPace = downPace
        return flow
    }

    /**
     * Mutates each dose's phase and released in place, so callers that must not change the queue
     * pass copies.
     */
    private fun advance(
        doses: List<Dose>,
        time: Int,
        upSpeed: Double,
        downSpeed: Double,
    ): Advanced {
        var net = 0.0
        var up = 0.0
        var down = 0.0
        var pendingUp = 0.0
        var pendingDown = 0.0
        repeat(doses.size) { index ->
            val dose = doses[index]
            val speed = if (dose.amount >= 0.0) upSpeed else downSpeed
            // Example: clock 2 at pace 1 adds 0.5 phase per step, which is one table slot.
            dose.phase += speed / dose.clock
            // Release curves are sampled every half phase unit and linearly interpolated.
            val signalTable = if (dose.amount >= 0.0) kernel.up else kernel.down
            val signalPhase = if (dose.phase <= 0.0) {
                0.0
            } else {
                // Tables hold two samples per phase unit, so phase 1.25 gives position 2.5, midway
                // between slots 2 and 3. Any position at or past the last slot counts as fully
                // released.
                val position = 2 * dose.phase
                if (position >= signalTable.size - 1) {
                    1.0
                } else {
                    val slot = position.toInt()
                    signalTable[slot] + (position - slot) * (signalTable[slot + 1] - signalTable[slot])
                }
            }
            val reserveTable = if (dose.amount >= 0.0) kernel.reserveUp else kernel.reserveDown
            val reservePhase = if (dose.phase <= 0.0) {
                0.0
            } else {
                val position = 2 * dose.phase
                if (position >= reserveTable.size - 1) {
                    1.0
                } else {
                    val slot = position.toInt()
                    reserveTable[slot] + (position - slot) * (reserveTable[slot + 1] - reserveTable[slot])
                }
            }
            // A dose releases nothing until the step after its birth, though its phase has already
            // moved.
            val raw = if (time <= dose.birth) {
                0.0
            } else {
                (1.0 - dose.reserve) * signalPhase + dose.reserve * reservePhase
            }
            // Taking the max keeps released from falling when a curve dips or credit has run
            // ahead, so delta always has the sign of amount.
            val released = max(dose.released, raw)
            val delta = dose.amount * (released - dose.released)
            net += delta
            if (delta > 0.0) {
                up += delta
            } else {
                down -= delta
            }
            dose.released = released
            val pending = dose.amount * (1.0 - dose.released)
            if (pending > 0.0) pendingUp += pending else pendingDown -= pending
        }
        return Advanced(net, up, down, pendingUp, pendingDown)
    }

    /**
     * Recomputes the undelivered totals from the dose state as it stands.
     */
    fun pending(doses: List<Dose> = queue): Pending {
        var up = 0.0
        var down = 0.0
        repeat(doses.size) { index ->
            val dose = doses[index]
            val value = dose.amount * (1.0 - dose.released)
            if (value > 0.0) up += value else down -= value
        }
        return Pending(up, down)
    }

    private fun warmStep(warm: Double, speed: Double): Double {
        // Speed 1 gives target 0 and speed 5 gives target 1; speed 3 gives 0.5.
        val target = TreadmillFlatHeartPhysicalMath.clip((speed - 1.0) / 4.0, 0.0, 1.0)
        // Warming follows a 120-step time constant and cooling a 360-step one.
        val time = if (target > warm) 120.0 else 360.0
        val rate = -expm1(-1.0 / time)
        return warm + rate * (target - warm)
    }

    private fun make(time: Int, target: Double, hr: Double, pending: Double, warm: Double): Dose {
        val gain = -expm1(-1.0 / numericParameters[3])
        // Subtracts the pending amount so the new dose only covers the gap that queued doses do
        // not already cover.
        val amount = gain * (target - hr - pending)
        val warmth = 1.0 + numericParameters[10] * (1.0 - warm)
        // The error is capped at 3, reached at a 60-beat gap. Cold states and large errors both
        // give slower clocks.
        val error = min(abs(target - hr) / 20.0, 3.0)
        val clock = TreadmillFlatHeartPhysicalMath.clip(warmth + numericParameters[11] * error, 0.5, 6.0)
        val reserve = TreadmillFlatHeartPhysicalMath.clip(
            numericParameters[13] + numericParameters[16] * (1.0 - warm),
            0.0,
            0.9,
        )
        return Dose(time, amount, clock, reserve)
    }

    fun step(
        time: Int,
        speed: Double,
        previousSpeed: Double,
        measured: Double,
        observe: Boolean,
        evidence: Double,
        config: TreadmillFlatHeartPhysicalConfiguration,
    ): Double {
        TreadmillFlatHeartPlanningBudget.checkpoint()
        val traitParams = numericParameters
        val advanced = if (time > 0) advance(queue, time, upPace, downPace) else Advanced(0.0, 0.0, 0.0, 0.0, 0.0)
        flux = advanced.net
        gross += advanced.up + advanced.down
        // Warm-up follows the previous speed, while the equilibrium below uses the current speed.
        if (time > 0) warm = warmStep(warm, previousSpeed)
        if (config.paceEnabled != 0.0) {
            upPace = stepUpdate(observe, config, upPace, advanced.up, advanced.down, evidence)
            downPace = stepUpdate(observe, config, downPace, advanced.down, advanced.up, -evidence)
        }
        val predicted = if (time <= 0) measured else lastHr + flux
        val target = if (observe) measured else predicted
        if (observe && time > 0) {
            // The surprise is the measured value minus the value predicted from lastHr plus flux.
            val observedFlux = target - lastHr - flux
            val center = TreadmillFlatHeartPhysicalMath.equilibrium(speed, traitParams, threshold) + offset
            val gap = (center - target) / 8.0
            // Trust halves when the target lies 8 beats from the center, or when evidence reaches
            // 0.08.
            val trust = 1.0 / (gap.pow(2) + 1.0) / (1.0 + (evidence / 0.08).pow(2))
            offset = TreadmillFlatHeartPhysicalMath.clip(
                offset + TreadmillFlatHeartPhysicalMath.clip(traitParams[12] * trust * observedFlux, -0.05, 0.05),
                -20.0,
                20.0,
            )
        }
        // Strong evidence releases pending doses of the same sign early. Credit shrinks by the
        // release already seen in that direction and grows by the release seen against it.
        if (observe && config.flowCredit > 0.0 && abs(evidence) > 0.11) {
            val sign = if (evidence > 0.0) 1.0 else -1.0
            val same = if (sign > 0.0) advanced.up else advanced.down
            val other = if (sign > 0.0) advanced.down else advanced.up
            var credit = config.flowCredit * max(0.0, abs(evidence) - same + other)
            queue.forEach { dose ->
                if (dose.amount * sign <= 0.0 || time <= dose.birth || credit <= 0.0) return@forEach
                val before = abs(dose.amount) * (1.0 - dose.released)
                val spend = min(before, credit)
                // spend is never more than the remainder, so released cannot exceed 1.
                dose.released += spend / abs(dose.amount)
                credit -= spend
                spent += spend
            }
        }
        // Credit changes released after advance, and time 0 has no advance, so both cases recount
        // the pending totals.
        val pendingValues = if (
            time > 0 &&
            !(observe && config.flowCredit > 0.0 && abs(evidence) > 0.11)
        ) {
            Pending(advanced.pendingUp, advanced.pendingDown)
        } else {
            pending()
        }
        val pending = pendingValues.up - pendingValues.down
        val equilibrium = TreadmillFlatHeartPhysicalMath.equilibrium(speed, traitParams, threshold) + offset
        val dose = make(time, equilibrium, target, pending, warm)
        if (abs(dose.amount) > 1.0e-10) queue.add(dose)
        // When observed, lastHr takes the measurement and not the prediction.
        lastHr = target
        if (config.prune != 0.0) {
            val before = queue.size
            val kept = mutableListOf<Dose>()
            repeat(queue.size) { index ->
                val dose = queue[index]
                if (!(abs(dose.amount) * (1.0 - dose.released) < 1.0e-5)) kept.add(dose)
            }
            queue.clear()
            queue.addAll(kept)
            pruned += (before - queue.size).toDouble()
        }
        // Returns the prediction made before the measurement was applied.
        return predicted
    }

    /**
     * Sets the pace for one direction. Example: pace 1, own 0.1, other 0 and evidence 0.2 give
     * target 2, clipped to maxPace. Without a dominant direction the pace relaxes toward 1 with
     * tau 10.
     */
    private fun stepUpdate(
        observe: Boolean,
        configuration: TreadmillFlatHeartPhysicalConfiguration,
        pace: Double,
        own: Double,
        other: Double,
        signedEvidence: Double,
    ): Double {
        // A direction counts only if its release exceeds 0.025 and 1.5 times the opposite release.
        val hasDirection = observe && own > 0.025 && own > 1.5 * other
        val targetPace = if (!hasDirection) {
            1.0
        } else {
            TreadmillFlatHeartPhysicalMath.clip(
                (max(0.0, signedEvidence) + other) * pace / own,
                0.25,
                configuration.maxPace,
            )
        }
        val tau = if (hasDirection) configuration.paceTau else 10.0
        val rate = -expm1(-1.0 / tau)
        return TreadmillFlatHeartPhysicalMath.clip(
            pace + rate * (targetPace - pace),
            0.25,
            configuration.maxPace,
        )
    }

    /**
     * values[0] is the anchor, and each later value adds the simulated change since lastHr.
     * Offset, speed and equilibrium stay fixed, and no pace learning, credit or pruning happens.
     */
    fun forecast(time: Int, speed: Double, anchor: Double, length: Int = 61): List<Double> {
        require(length > 0 && length <= 121)
        val values = DoubleArray(length)
        values[0] = anchor
        val simQueue = queue.map { it.copy() }.toMutableList()
        var simLast = lastHr
        var simWarm = warm
        var simUpPace = upPace
        var simDownPace = downPace
        // Paces decay toward 1 with a time constant of 10 steps.
        val paceRate = -expm1(-0.1)
        val equilibrium = TreadmillFlatHeartPhysicalMath.equilibrium(speed, numericParameters, threshold) + offset
        repeat(length - 1) { offsetMinutes ->
            TreadmillFlatHeartPlanningBudget.checkpoint()
            val simTime = time + offsetMinutes + 1
            val advanced = advance(simQueue, simTime, simUpPace, simDownPace)
            simLast += advanced.net
            simUpPace += paceRate * (1.0 - simUpPace)
            simDownPace += paceRate * (1.0 - simDownPace)
            simWarm = warmStep(simWarm, speed)
            val dose = make(simTime, equilibrium, simLast, advanced.pendingUp - advanced.pendingDown, simWarm)
            if (abs(dose.amount) > 1.0e-10) simQueue.add(dose)
            values[offsetMinutes + 1] = anchor + simLast - lastHr
        }
        return values.asList()
    }
}

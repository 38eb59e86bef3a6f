/*
 * Projects a summed heart-rate trajectory for a speed plan from a snapshot of a physical bank,
 * with each group's phase state pinned to an anchor heart rate. The constructor checks its input,
 * copies the bank's time, previous speed, weights and groups, and records each group's starting
 * flow heart rate. project then steps a copy of each group through the plan, blends its flow and
 * phase outputs, and sums the weighted results.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

internal class TreadmillFlatHeartFrozenProjection(
    bank: TreadmillFlatHeartPhysicalBank,
    private val anchor: Double
) {
    init {
        // This init block comes before the property initializers below, so invalid input fails
        // before any group is copied.
        require(
            bank.time >= 0 &&
                anchor.isFinite() &&
                anchor > 0.0
        ) { "invalidInput" }
    }

    // The thirteenth configuration parameter is zeroed; all others are kept.
    private val config =
        bank.config.let { source ->
            source.copy(
                source.component1(),
                source.component2(),
                source.component3(),
                source.component4(),
                source.component5(),
                source.component6(),
                source.component7(),
                source.component8(),
                source.component9(),
                source.component10(),
                source.component11(),
                source.component12(),
                0.0
            )
        }
    private val time = bank.time
    private val previousSpeed = bank.previousSpeed
    private val weights = bank.weights.toList()
    /**
     * These are the starting flow heart rates; project reports flow as the anchor plus each
     * group's change from them.
     */
    private val initial = bank.groups.map { it.flow.lastHr }
    private val groups =
        bank.groups.map { group ->
            group.deepCopy().also { copy ->
                repeat(15) { copy.phase.z[it] = anchor - copy.phase.base[it] }
            }
        }

    fun project(speeds: List<Double>): List<Double> {
        require(
            speeds.isNotEmpty() &&
                speeds.size <= 120 &&
                speeds.all { it.isFinite() && it >= 0.0 }
        ) { "invalidInput" }
        // Index 0 holds the anchor and index n the total after the nth speed, so the output has
        // one more entry than speeds.
        val total = MutableList(speeds.size + 1) { 0.0 }
        total[0] = anchor
        val components =
            Array(groups.size) { DoubleArray(speeds.size + 1) }
        TreadmillFlatHeartCompute.forEach(groups.size) { index ->
            val group = groups[index].deepCopy()
            var speed = previousSpeed
            for (step in 1..speeds.size) {
                val next = speeds[step - 1]
                group.flow.step(
                    time + step,
                    next,
                    speed,
                    group.flow.lastHr,
                    false,
                    0.0,
                    config
                )
                val phase =
                    group.phase.step(
                        time + step,
                        next,
                        speed,
                        group.phase.lastHr,
                        false,
                        0.0,
                        0.0,
                        0.0,
                        config,
                        true
                    )
                val flow =
                    anchor + group.flow.lastHr - initial[index]
                val weight =
                    TreadmillFlatHeartPhysicalBank.familyWeight(
                        group.familyWeight,
                        step
                    )
                // For example, a group weight of 0.5, family weight 0.25, flow 140 and phase 130
                // give 0.5 × (35 + 97.5) = 66.25.
                components[index][step] =
                    weights[index] * (flow * weight + (1 - weight) * phase)
                speed = next
            }
        }
        components.forEach { series ->
            for (step in 1..speeds.size) {
                total[step] += series[step]
            }
        }
        return total
    }
}

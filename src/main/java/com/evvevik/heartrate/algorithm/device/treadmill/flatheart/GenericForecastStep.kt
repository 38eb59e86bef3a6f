/*
 * Fills one slot of a forecast table. Invoking it with an index runs each group's flow and phase
 * models forward over that index's speed sequence and writes a (horizon + 1) by n matrix into
 * computed[step]. Row 0 copies held values, and later rows blend both model outputs.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

/**
 * Builds the forecast matrix for the speed sequence `missing[step]` and stores it in `computed[step]`.
 */
internal class GenericForecastStep(
    private val missing: List<List<Double>>,
    private val horizon: Int,
    private val n: Int,
    private val anchor: Double,
    private val response: TreadmillFlatHeartControllerResponse,
    private val held: List<List<Double>>,
    private val rawHeld: List<List<Double>>,
    private val computed: MutableList<List<List<Double>>>
) : (Int) -> Unit {
    override fun invoke(step: Int) {
        val miss = missing[step]
        val row = TreadmillFlatHeartControllerResponse.matrix(horizon + 1, n, anchor)
        for (i in 0 until n) {
            // Each column starts from a new snapshot at anchor, and previousSpeed restarts at
            // lastSpeed, so no column depends on another.
            val snap = response.physical.groups[i].snapshot(anchor)
            var previousSpeed = response.lastSpeed
            row[0][i] = held[0][i]
            for (h in 1..horizon) {
                // Row h holds the state after h speeds, so miss must have at least horizon
                // entries.
                val speed = miss[h - 1]
                snap.flow.step(response.index + h, speed, previousSpeed, snap.flow.lastHr, false, 0.0, response.physical.config)
                val phase = snap.phase.step(
                    response.index + h,
                    speed,
                    previousSpeed,
                    snap.phase.lastHr,
                    false,
                    0.0,
                    0.0,
                    0.0,
                    response.physical.config
                )
                // Blend the flow and phase predictions by the family weight, then shift by the held offset
                val weight = TreadmillFlatHeartPhysicalBank.familyWeight(response.physical.groups[i].familyWeight, h)
                // For example, with weight 0.7, flow 120, phase 110, held 100 and rawHeld 112, the
                // result is 100 + 84 + 33 - 112 = 105.
                row[h][i] = held[h][i] + weight * snap.flow.lastHr + (1.0 - weight) * phase - rawHeld[h][i]
                previousSpeed = speed
            }
        }
        computed[step] = row
    }
}

package com.evvevik.heartrate.algorithm.device.treadmill.inclineheart

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class TreadmillInclineHeart(
    val hrMax: Double,
    val deviceSpeedMin: Double,
    val deviceSpeedMax: Double,
    val deviceInclineMin: Double,
    val deviceInclineMax: Double,
    val parameters: TreadmillInclineHeartParameters =
        TreadmillInclineHeartParameters(),
    private val profileBinding: ProfileBinding? = null,
) {
    companion object {
        const val VERSION = "TreadmillInclineHeart-V10.0"
    }

    var state: State? = null
        private set

    private var stateBeforeCommand: State? = null
    private var hasProposal: Boolean = false

    fun reset() {
        state = null
        stateBeforeCommand = null
        hasProposal = false
    }

    /**
     * Clears the pending proposal whatever the outcome, so a repeated call changes nothing.
     */
    fun recordControlAcceptance(accepted: Boolean) {
        // A rejected proposal rolls state back to a copy of the pre-command state; with no such
        // copy, state becomes null.
        if (hasProposal && !accepted) state = stateBeforeCommand?.snapshot()
        hasProposal = false
        stateBeforeCommand = null
    }

    /**
     * When low exceeds high, this returns high.
     */
    private fun clip(value: Double, low: Double, high: Double): Double =
        min(high, max(low, value))

    // Rounds half away from zero.
    private fun rounded(value: Double): Double =
        if (value >= 0.0) floor(value + 0.5) else -floor(-value + 0.5)

    // Without bounds, the band is the deadband around the reference; given bounds must be
    // finite, within 40..230 bpm, ordered and enclose the reference.
    private fun band(low: Double?, high: Double?, reference: Double): Pair<Double, Double>? {
        if (low == null && high == null) {
            return reference - parameters.deadbandBpm to reference + parameters.deadbandBpm
        }
        // A single bound, or a NaN or infinite one, makes the band invalid rather than falling
        // back to the deadband.
        if (low == null || high == null || !low.isFinite() || !high.isFinite()) return null
        if (low < 40.0 || high > 230.0 || low >= high || low > reference || high < reference) return null
        return low to high
    }

}

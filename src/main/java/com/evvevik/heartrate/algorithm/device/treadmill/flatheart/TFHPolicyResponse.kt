/*
 * Tracks the latest treadmill speed action and how heart rate has answered it. record stores the
 * action's time, heart rate, speed and step and clears the response fields. observe measures
 * against those stored values, so it is only meaningful after a record call. Both derive a wait
 * budget from the lag and time constant that match the step's direction, capped at the horizon.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/** Observation state of the latest treadmill policy action. */
data class TFHPolicyResponse(
    var actionAt: Double,
    var hrAtAction: Double,
    var speedAtAction: Double,
    var step: Double = 0.0,
    var budget: Double = 0.0,
    var upLag: Double = Double.NaN,
    var downLag: Double = Double.NaN,
    var onsetSeen: Boolean = true,
    var observedResponseBpm: Double = 0.0,
    var newEvidenceBpm: Double = 0.0,
    var fraction: Double = 1.0,
    var preActionTrend: Double = 0.0,
    var lastWasCorrective: Boolean = false,
    var correctionDirection: Double = 0.0,
    var correctionHr: Double = hrAtAction,
    var correctionTarget: Double = 0.0,
    var correctionRisk: Double = 0.0,
) {
    fun record(
        time: Double,
        hr: Double,
        speed: Double,
        desired: Double,
        target: Double,
        isCorrection: Boolean,
        risk: Double,
        slowTrend: Double,
        upLag: Double,
        downLag: Double,
        tauUp: Double,
        tauDown: Double,
        horizon: Double,
    ): Diagnostics {
        actionAt = time
        hrAtAction = hr
        preActionTrend = slowTrend
        speedAtAction = speed
        step = desired - speed
        // Steps under 0.1 in magnitude expect no measurable response, so they count as already
        // seen.
        onsetSeen = abs(step) < 0.1
        observedResponseBpm = 0.0
        newEvidenceBpm = 0.0
        fraction = 0.0
        lastWasCorrective = isCorrection
        this.upLag = upLag
        this.downLag = downLag
        // Correction fields change only on corrective actions, so the last correction's values
        // persist through later ordinary actions.
        if (isCorrection) {
            correctionDirection = step.sign
            correctionHr = hr
            correctionTarget = target
            correctionRisk = risk
        }
        // Downward steps use the down lag and tau, upward and zero steps the up ones; for example
        // upLag 20, tauUp 40, horizon 60 gives budget min(60, 40) = 40.
        val stepLag = if (step < 0) downLag else upLag
        val tauStep = if (step < 0) tauDown else tauUp
        budget = min(horizon, stepLag + 0.5 * tauStep)
        return Diagnostics(
            settled = false,
            responseSeen = onsetSeen,
            budgetSeconds = budget,
            remainingSeconds = budget,
            responseBpm = 0.0,
        )
    }

    fun observe(
        time: Double,
        hr: Double,
        settled: Boolean,
        upLag: Double,
        downLag: Double,
        tauUp: Double,
        tauDown: Double,
        horizon: Double,
        issued: Double,
        pending: Double,
    ): Diagnostics {
        this.upLag = upLag
        this.downLag = downLag
        val stepLag = if (step < 0) downLag else upLag
        val tauStep = if (step < 0) tauDown else tauUp
        budget = min(horizon, stepLag + 0.5 * tauStep)
        // Multiplying by the step's sign makes a response in the intended direction positive: step
        // -1 with heart rate 150 to 140 gives 10.
        observedResponseBpm = step.sign * (hr - hrAtAction)
        newEvidenceBpm = Double.NaN
        // Share of the issued speed change already applied: issued 2, pending 0.5 gives 0.75,
        // clamped to 0..1.
        fraction = when {
            abs(step) < 0.1 -> 1.0
            issued < 1e-9 -> 0.0
            else -> (1.0 - (pending / issued)).coerceIn(0.0, 1.0)
        }
        // Unlike record, onset here depends on elapsed time reaching the direction's lag.
        onsetSeen = (time - actionAt) >= stepLag
        return Diagnostics(
            settled = settled,
            responseSeen = onsetSeen,
            budgetSeconds = budget,
            remainingSeconds = max(0.0, budget - (time - actionAt)),
            responseBpm = observedResponseBpm,
        )
    }

    /**
     * Neither method sets the fields after responseBpm, so they keep their defaults here.
     */
    data class Diagnostics(
        var settled: Boolean,
        var responseSeen: Boolean,
        var budgetSeconds: Double,
        var remainingSeconds: Double,
        var responseBpm: Double,
        var normalReady: Boolean = false,
        var closingTimeSeconds: Double = Double.POSITIVE_INFINITY,
        var approaching: Boolean = false,
        var trackHold: Boolean = false,
    )
}

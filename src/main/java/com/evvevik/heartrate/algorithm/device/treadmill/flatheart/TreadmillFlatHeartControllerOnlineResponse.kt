/*
 * Tracks heart rate against treadmill speed with a bank of 80 first-order response models that
 * differ in onset delay, rise and fall time and slow-drift time, each with four coefficients:
 * baseline, gain for speed up to 4, gain above 4 and slow gain. Every second, step records speed
 * and heart rate and refits the coefficients by recursive least squares with a bounded projection.
 * It also scores earlier copies of the bank (replays) and frozen constant-speed forecasts at
 * horizons of 10 to 120 s, then turns those losses into model weights and weighted summaries.
 * forecast simulates the bank over planned speed profiles for several plans at once, and compare
 * and executedCompare score those online forecasts against supplied native forecasts to set
 * competitionWeight. compare, executedCompare and executedAnchor read time without advancing it,
 * and executedAnchor only reaches records that executedCompare created in the same second.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.expm1
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The constructor arguments seed history row 0 as [speed, hr] and the starting baseline
 * coefficient. Loss-like arrays start at 3.0, the same value the weighting treats as the loss of
 * unvalidated evidence.
 */
class TreadmillFlatHeartControllerOnlineResponse(hr: Double, speed: Double) {
    /**
     * Set by compare; step copies it into weight, capped at 0.85, so step uses the value from the
     * latest compare call.
     */
    var competitionWeight = 0.0
    var contextSupport = 0.0
    /**
     * Set by executedCompare from executed-plan losses alone; heldCompetitionWeight is set by
     * compare from held records alone.
     */
    var executedCompetitionWeight = 0.0
    var heldCompetitionWeight = 0.0
    /**
     * heldScores counts frozen-path checks; scores and samples count refit windows, up to three
     * per refit.
     */
    var heldScores = 0
    /**
     * Total weight given to models whose onset is above 14 s, recomputed at every step.
     */
    var longDelayAuthority = 0.0
    var samples = 0
    var scores = 0
    var time = 0
    var weight = 0.0
    /**
     * Per-model smoothed absolute residual of the least-squares refits, each residual capped at
     * 12.
     */
    var loss = MutableList(80) { 3.0 }
    /**
     * Per-model smoothed error of raw frozen forecasts against later heart rate, each error capped
     * at 15.
     */
    var heldLoss = MutableList(80) { 3.0 }
    /**
     * gainLow through error are weight-averaged model values refreshed at the end of every step;
     * these defaults only hold before the first step.
     */
    var gainLow = 4.0
    var gainHigh = 10.0
    var gainSlow = 4.0
    var upTime = 45.0
    var downTime = 50.0
    var onset = 7.0
    var error = 3.0
    /**
     * Class from responseContext, 0 to 5, defaulting to 3; it indexes the six context rows of
     * every context array.
     */
    var context = 3
    var currentFitLoss = MutableList(80) { 3.0 }
    /**
     * Per-model affinity between current and replay-validated coefficients, from 0 up to below 1.
     */
    var coefficientEpochSupport = MutableList(80) { 0.0 }
    /**
     * Indexed [model][horizon slot]: smoothed signed error of frozen forecasts, read by biasValue
     * to correct non-raw forecasts.
     */
    var heldBias = matrix(80, 5, 0.0)
    var heldBiasScores = MutableList(5) { 0.0 }
    /**
     * replayLoss is [model][slot]; contextReplayLoss adds the context between them as
     * [model][context][slot].
     */
    var replayLoss = matrix(80, 5, 3.0)
    var replayScores = MutableList(5) { 0.0 }
    var contextReplayLoss = cube(80, 6, 5, 3.0)
    var contextReplayScores = matrix(6, 5, 0.0)
    /**
     * Per horizon slot, how many replays have been checked there.
     */
    var validatedCount = MutableList(5) { 0.0 }
    /**
     * Competition arrays are indexed [source][slot], with source 0 the native forecast and source
     * 1 the online one.
     */
    var competitionLoss = matrix(2, 5, 3.0)
    var competitionScores = MutableList(5) { 0.0 }
    var executedCompetitionLoss = matrix(2, 5, 3.0)
    var executedCompetitionScores = MutableList(5) { 0.0 }
    var contextCompetitionLoss = cube(2, 6, 5, 3.0)
    var contextCompetitionScores = matrix(6, 5, 0.0)
    /**
     * Rebuilt on each executedCompare call: entry i holds the creation time and online prediction
     * of the execution matched to birth slot i, or -1 and NaN.
     */
    var matchedBirth = MutableList(5) { -1 }
    var matchedOnline = MutableList(5) { Double.NaN }
    /**
     * Copies of the bank taken every 5 s and advanced one second per step; each is scored at ages
     * 10 to 120 and dropped after age 120.
     */
    private var replays = mutableListOf<Replay>()
    /**
     * Raw forecasts at constant speed taken every 5 s and scored only while the speed stays
     * unchanged.
     */
    private var frozen = mutableListOf<Frozen>()
    /**
     * competitions are kept by compare for 120 s; executed entries are kept by executedCompare for
     * up to 124 s.
     */
    private var competitions = mutableListOf<Competition>()
    private var executed = mutableListOf<Executed>()
    /**
     * Per-model time constants in seconds, fixed at construction; index i means model i in every
     * per-model array.
     */
    val up: List<Double>
    val down: List<Double>
    val delay: List<Double>
    val slowTau: List<Double>

    init {
        val upList = mutableListOf<Double>()
        val downList = mutableListOf<Double>()
        val delayList = mutableListOf<Double>()
        val slowTauList = mutableListOf<Double>()
        // 2 slow time constants x 5 onsets x 2 fall ratios x 4 rise times = 80 models
        for (slowValue in listOf(240.0, 800.0)) {
            // The nesting gives index = 40·slowIndex + 8·delayIndex + 4·ratioIndex + upIndex; for
            // example, model 13 has slow 240, onset 7, ratio 1.5 and rise 35.
            for (delayValue in listOf(0.0, 7.0, 14.0, 28.0, 42.0)) {
                for (ratio in listOf(0.65, 1.5)) {
                    for (upValue in listOf(12.0, 35.0, 65.0, 95.0)) {
                        upList.add(upValue)
                        // Fall time is rise time times the ratio, so model 13 falls with 35 × 1.5
                        // = 52.5 s, while ratio 0.65 makes the fall faster than the rise.
                        downList.add(upValue * ratio)
                        delayList.add(delayValue)
                        slowTauList.add(slowValue)
                    }
                }
            }
        }
        up = upList
        down = downList
        delay = delayList
        slowTau = slowTauList
    }

    /**
     * theta[model] is [baseline, gain for speed up to 4, gain above 4, slow gain];
     * validatedTheta[model][slot] is the last coefficient set a replay carried to that horizon.
     */
    var theta: MutableList<MutableList<Double>>
    var validatedTheta: MutableList<MutableList<MutableList<Double>>>

    init {
        // Baseline starts 8 above the first heart rate within 35 to 125, so hr 60 gives 68; the
        // gains match the default summaries.
        val initial = listOf(clip(hr + 8, 35.0, 125.0), 4.0, 10.0, 4.0)
        theta = MutableList(80) { initial.toMutableList() }
        validatedTheta = MutableList(80) { MutableList(5) { initial.toMutableList() } }
    }

    /**
     * Prior coefficient covariance with standard deviations 10, 4, 6 and 4; each refit window
     * shrinks and re-inflates it.
     */
    var covariance = MutableList(80) {
        mutableListOf(
            mutableListOf(100.0, 0.0, 0.0, 0.0),
            mutableListOf(0.0, 16.0, 0.0, 0.0),
            mutableListOf(0.0, 0.0, 36.0, 0.0),
            mutableListOf(0.0, 0.0, 0.0, 16.0)
        )
    }
    /**
     * Per-model slow state, a first-order filter of speed in excess of 3 with time constant
     * slowTau.
     */
    var slow = MutableList(80) { 0.0 }
    /**
     * Row t holds [speed, hr] at second t, so history.size stays time + 1; slowHistory row t holds
     * all 80 slow states after second t.
     */
    var history: MutableList<List<Double>> = mutableListOf(listOf(speed, hr))
    var slowHistory: MutableList<List<Double>> = mutableListOf(slow.toList())
    val prior: List<Double>
    var weights: List<Double>

    init {
        // Log-normal prior around a 45 s rise, a 50 s fall and a 7 s onset
        val raw = (0..79).map { index ->
            exp(
                -0.15 * ln(up[index] / 45).pow(2) -
                    0.08 * ln(down[index] / 50).pow(2) -
                    0.15 * ((delay[index] - 7) / 10).pow(2)
            )
        }.toMutableList()
        // Onsets 0, 7 and 14 form the short group and 28 and 42 the long group.
        val shortMass = (0..79).filter { delay[it] <= 14.0 }.sumOf { raw[it] }
        val longMass = (0..79).filter { delay[it] > 14.0 }.sumOf { raw[it] }
        // Short onsets share 92 % of the prior mass, long onsets 8 %
        for (index in 0 until 80) {
            raw[index] = raw[index] * if (delay[index] <= 14.0) 0.92 / shortMass else 0.08 / longMass
        }
        prior = raw.toList()
        // Weights start equal to the prior and are replaced on every step.
        weights = raw.toList()
    }

    /**
     * Builds a new instance from the last history row, which rebuilds the same constant model
     * tables and prior, then overwrites the mutable state with copies so stepping one object
     * leaves the other unchanged.
     */
    fun deepCopy(): TreadmillFlatHeartControllerOnlineResponse {
        val response = TreadmillFlatHeartControllerOnlineResponse(history.last()[1], history.last()[0])
        response.theta = copy2(theta)
        response.covariance = copy3(covariance)
        response.weights = weights.toList()
        response.slow = slow.toMutableList()
        response.history = history.map { it.toList() }.toMutableList()
        response.slowHistory = slowHistory.map { it.toList() }.toMutableList()
        response.time = time
        response.loss = loss.toMutableList()
        response.heldLoss = heldLoss.toMutableList()
        response.scores = scores
        response.samples = samples
        response.heldScores = heldScores
        response.weight = weight
        response.longDelayAuthority = longDelayAuthority
        response.gainLow = gainLow
        response.gainHigh = gainHigh
        response.gainSlow = gainSlow
        response.upTime = upTime
        response.downTime = downTime
        response.onset = onset
        response.error = error
        response.context = context
        response.contextSupport = contextSupport
        response.currentFitLoss = currentFitLoss.toMutableList()
        response.coefficientEpochSupport = coefficientEpochSupport.toMutableList()
        response.heldBias = copy2(heldBias)
        response.heldBiasScores = heldBiasScores.toMutableList()
        response.replayLoss = copy2(replayLoss)
        response.replayScores = replayScores.toMutableList()
        response.contextReplayLoss = copy3(contextReplayLoss)
        response.contextReplayScores = copy2(contextReplayScores)
        response.validatedTheta = copy3(validatedTheta)
        response.validatedCount = validatedCount.toMutableList()
        response.competitionLoss = copy2(competitionLoss)
        response.competitionScores = competitionScores.toMutableList()
        response.executedCompetitionLoss = copy2(executedCompetitionLoss)
        response.executedCompetitionScores = executedCompetitionScores.toMutableList()
        response.contextCompetitionLoss = copy3(contextCompetitionLoss)
        response.contextCompetitionScores = copy2(contextCompetitionScores)
        response.competitionWeight = competitionWeight
        response.heldCompetitionWeight = heldCompetitionWeight
        response.executedCompetitionWeight = executedCompetitionWeight
        response.matchedBirth = matchedBirth.toMutableList()
        response.matchedOnline = matchedOnline.toMutableList()
        // fast and slow are copied because propagate mutates them in place; the theta lists are
        // shared, and the shown code only reads them.
        response.replays = replays.map {
            it.copy(fast = it.fast.toMutableList(), slow = it.slow.toMutableList())
        }.toMutableList()
        // Frozen and Competition copies are shallow; later only their valid flag changes, and that
        // is a copied field.
        response.frozen = frozen.map { it.copy() }.toMutableList()
        response.competitions = competitions.map { it.copy() }.toMutableList()
        response.executed = executed.map {
            it.copy(fast = it.fast.toMutableList(), slow = it.slow.toMutableList())
        }.toMutableList()
        return response
    }

    /** Linearly interpolated treadmill speed at a (possibly fractional) history position. */
    private fun load(position: Double): Double {
        // Positions before 0 read speed 0 and positions past the end repeat the last row; for
        // example, position 4.3 gives 0.7 × speed[4] + 0.3 × speed[5].
        fun at(index: Int): Double = if (index < 0) 0.0 else history[min(history.lastIndex, index)][0]

        val index = floor(position).toInt()
        val fraction = position - floor(position)
        return (1 - fraction) * at(index) + fraction * at(index + 1)
    }

    /**
     * Advances one second the stored base states (fast, without the slow term) and slow states of
     * a replay or execution, using that record's own coefficients and the load at the current time
     * minus each onset delay.
     */
    private fun propagate(theta: List<List<Double>>, fast: MutableList<Double>, slow: MutableList<Double>) {
        for (layer in 0 until 80) {
            val load = load(time - 1.0 - delay[layer])
            // Target rises with slope theta1 up to speed 4 and theta2 above it: with [68, 4, 10,
            // ...] at speed 5 it is 68 + 16 + 10 = 94.
            val target = theta[layer][0] + theta[layer][1] * min(load, 4.0) + theta[layer][2] * max(load - 4, 0.0)
            fast[layer] = fast[layer] +
                -expm1(-1 / (if (target < fast[layer]) down else up)[layer]) * (target - fast[layer])
            // Slow state is driven only by speed above 3, so speed 5 pulls it toward 2.
            slow[layer] = slow[layer] + -expm1(-1 / slowTau[layer]) * (max(load - 3, 0.0) - slow[layer])
        }
    }

    /**
     * fresh says whether hr is a new reading and, together with enabled, gates all learning;
     * replays and frozen paths are still aged and propagated when either is false.
     */
    fun step(hr: Double, speed: Double, fresh: Boolean, enabled: Boolean) {
        // A stale reading repeats the last recorded heart rate so history keeps one row per
        // second.
        val snapshot = if (fresh) hr else history.last()[1]
        // time advances before the slow update, and history.add comes after it, so load at now − 1
        // − delay reads at most the previous row and this call's speed first drives slow states on
        // the next step.
        time += 1
        val now = time
        for (layer in 0 until 80) {
            slow[layer] = slow[layer] + -expm1(-1 / slowTau[layer]) *
                (max(load(now - 1.0 - delay[layer]) - 3, 0.0) - slow[layer])
        }
        history.add(listOf(speed, snapshot))
        slowHistory.add(slow.toList())
        // Context is recomputed from the whole history before replays and weights use it.
        context = responseContext(history)

        // Recursive least-squares refit of each model over 12, 30 and 60 s windows
        if (fresh && enabled && now >= 12 && now % 6 == 0) {
            // Only windows the elapsed time covers are fitted: at second 24 only the 12 s one, at
            // 30 the 12 s and 30 s ones, and from 60 on all three.
            for (lag in listOf(12, 30, 60).filter { now >= it }) {
                val start = now - lag
                // The median of the two rows around each end equals their mean, so heart rates 100
                // and 104 give 102; window start 0 uses one row.
                val startHr = median(history.subList(max(0, start - 1), start + 1).map { it[1] })
                val endHr = median(history.subList(max(0, now - 1), now + 1).map { it[1] })
                for (layer in 0 until 80) {
                    // Inputs (1, speed up to 4, speed above 4) filtered through this model's own
                    // rise or fall constant across the window, so that the end value is carry ×
                    // startHr + features·theta[0..2] plus the slow term.
                    val features = MutableList(3) { 0.0 }
                    val startSlow = slowHistory[start][layer]
                    var carry = 1.0
                    for (t in start until now) {
                        val load = load(t - delay[layer])
                        val slowValue = slowHistory[t][layer]
                        // Running model prediction, used only to choose the rise or fall constant
                        // for the next second.
                        val fastValue = carry * startHr + dot(features, theta[layer].take(3)) +
                            theta[layer][3] * (slowValue - carry * startSlow)
                        val target = theta[layer][0] + theta[layer][1] * min(load, 4.0) +
                            theta[layer][2] * max(load - 4, 0.0) + theta[layer][3] * slowValue
                        val decay = exp(-1 / (if (target < fastValue) down else up)[layer])
                        // carry is the share of startHr that survives to the window end; 12 s at τ
                        // = 12 leaves e^(−1) ≈ 0.37.
                        carry *= decay
                        val inputs = listOf(1.0, min(load, 4.0), max(load - 4, 0.0))
                        for (k in 0 until 3) {
                            features[k] = features[k] * decay + (1 - decay) * inputs[k]
                        }
                    }
                    // scale is the share of the end value explained by inputs, floored at 0.05 so
                    // division stays bounded.
                    val scale = max(0.05, 1 - carry)
                    // Dividing by scale puts each regressor on the scale of raw inputs; the
                    // prediction is then carry × startHr + scale × regressor·theta, with the
                    // fourth term the slow change net of its carried start.
                    val regressor = features.map { it / scale } + listOf((slow[layer] - startSlow * carry) / scale)
                    val residual = endHr - (carry * startHr + dot(regressor, theta[layer]) * scale)
                    val rate = -expm1(-1.0 / 30)
                    // Smoothing rate 1 − e^(−1/30) ≈ 0.033 per window.
                    loss[layer] = (1 - rate) * loss[layer] + rate * min(12.0, abs(residual))
                    val cov = covariance[layer]
                    val projected = cov.map { dot(it, regressor) }
                    // Windows dominated by the starting value get heavy noise: scale 1 gives 2,
                    // the 0.05 floor gives 401, so those windows barely move the coefficients.
                    val noise = 1 + 1 / (scale * scale)
                    // Recursive least-squares gain P·x / (noise + xᵀ·P·x), with P the model's
                    // covariance and x the regressor.
                    val gain = projected.map { it / (noise + dot(regressor, projected)) }
                    val proposed = (0..3).map { k ->
                        theta[layer][k] + gain[k] * clip(residual, -10.0, 10.0) / scale
                    }
                    val updated = matrix(4, 4, 0.0)
                    for (row in 0 until 4) {
                        for (col in 0 until 4) {
                            // Dividing by 0.999 inflates the covariance by about 0.1 % per update,
                            // so older windows lose influence.
                            updated[row][col] = (cov[row][col] - gain[row] * projected[col]) / 0.999
                        }
                    }
                    for (row in 0 until 4) {
                        for (col in 0 until 4) {
                            // Averaging with the transpose keeps the covariance symmetric, which
                            // project relies on when it inverts it.
                            covariance[layer][row][col] = (updated[row][col] + updated[col][row]) / 2
                        }
                    }
                    val lowerBounds = listOf(35.0, 0.1, 2.0, 0.0)
                    val upperBounds = listOf(125.0, 16.0, 25.0, 12.0)
                    val steps = listOf(2.0, 0.4, 0.6, 0.3)
                    // Each bound is the fixed range cut to one step around the current value, so
                    // baseline 68 may move only within 66 to 70 per window.
                    val lower = (0..3).map { max(lowerBounds[it], theta[layer][it] - steps[it]) }
                    val upper = (0..3).map { min(upperBounds[it], theta[layer][it] + steps[it]) }
                    // project returns the proposal when it lies in the box, otherwise the closest
                    // box point measured with the inverse covariance.
                    theta[layer] = project(proposed, covariance[layer], lower, upper).toMutableList()
                }
                scores++
                samples++
            }
        }

        replays = replays.filter { replay ->
            val age = now - replay.time
            // Each replay advances with the coefficients it captured, so its error at a horizon
            // scores those coefficients, not the current ones.
            propagate(replay.theta, replay.fast, replay.slow)
            // Only ages 10, 30, 60, 90 and 120 match a slot; other ages give -1 and only
            // propagate.
            val slot = horizons.indexOf(age)
            if (fresh && enabled && slot >= 0) {
                val decay = -expm1(-1.0 / 18)
                for (layer in 0 until 80) {
                    // The replay's base plus its slow term is its heart-rate prediction; the error
                    // is capped at 20.
                    val err = min(
                        20.0,
                        abs(replay.fast[layer] + replay.theta[layer][3] * replay.slow[layer] - snapshot)
                    )
                    // Smoothing rate 1 − e^(−1/18) ≈ 0.054 per check.
                    replayLoss[layer][slot] = replayLoss[layer][slot] * (1 - decay) + err * decay
                    contextReplayLoss[layer][replay.context][slot] =
                        (1 - decay) * contextReplayLoss[layer][replay.context][slot] + err * decay
                    validatedTheta[layer][slot] = replay.theta[layer].toMutableList()
                }
                replayScores[slot] += 1.0
                contextReplayScores[replay.context][slot] += 1.0
                validatedCount[slot] += 1.0
            }
            // A replay is still scored at age 120 and dropped in the same pass.
            age < 120
        }.toMutableList()
        // Added after the filter, so a new replay is first propagated next second at age 1; fast
        // is stored as the base part, net of the slow term.
        if (fresh && enabled && now % 5 == 0) {
            replays.add(
                Replay(
                    now,
                    copy2(theta),
                    (0..79).map { layer -> snapshot - theta[layer][3] * slow[layer] }.toMutableList(),
                    slow.toMutableList(),
                    context
                )
            )
        }

        frozen = frozen.filter { frozenPath ->
            val age = now - frozenPath.time
            // Once speed differs by 0.049 or more the path stays invalid for good, since the
            // forecast assumed the speed it was made at.
            frozenPath.valid = frozenPath.valid && abs(speed - frozenPath.speed) < 0.049
            val slot = horizons.indexOf(age)
            if (fresh && enabled && frozenPath.valid && slot >= 0) {
                val decay = -expm1(-1.0 / 12)
                for (layer in 0 until 80) {
                    // Frozen forecasts hold one row per whole second from 0 to 120, so age indexes
                    // them directly.
                    val residual = snapshot - frozenPath.paths[age][layer]
                    heldBias[layer][slot] =
                        (1 - decay) * heldBias[layer][slot] + clip(residual, -8.0, 8.0) * decay
                    heldLoss[layer] = (1 - decay) * heldLoss[layer] + min(15.0, abs(residual)) * decay
                }
                heldBiasScores[slot] += 1.0
                heldScores++
            }
            age < 120
        }.toMutableList()

        // Each horizon weight is shrunk by score / (score + 6), so a slot with 6 checks counts
        // half.
        val replayShare = horizonWeights.zip(replayScores).map { (horizon, score) -> horizon * score / (score + 6) }
        val replayTotal = replayShare.sum()
        // Normalised to sum to 1; before any replay is scored it falls back to horizonWeights,
        // which already sum to 1.
        val heldReplayShare = if (replayTotal == 0.0) horizonWeights else replayShare.map { it / replayTotal }
        val heldContextScores = contextReplayScores[context]
        val contextShare = horizonWeights.zip(heldContextScores).map { (horizon, score) -> horizon * score / (score + 6) }
        // Left unnormalised: the sum stays below 1 and serves directly as the blend weight of
        // context-specific losses.
        contextSupport = contextShare.sum()
        val heldContextShare = if (contextSupport == 0.0) horizonWeights else contextShare.map { it / contextSupport }

        if (fresh && enabled && now >= 12 && now % 6 == 0) {
            // Runs on the refit schedule after the refit, so it scores the coefficients just
            // updated.
            currentFitLoss = currentFit().toMutableList()
        }

        val heldLongWindow = MutableList(80) { 3.0 }
        val heldReplayDelay = MutableList(80) { 3.0 }
        for (layer in 0 until 80) {
            // Regressors at the current speed and slow state; their dot product with a coefficient
            // difference is how far the model's target moved.
            val transition = listOf(1.0, min(speed, 4.0), max(speed - 4, 0.0), slow[layer])
            var heldAffinity = 0.0
            for (slot in 0 until 5) {
                val offset = theta[layer].zip(validatedTheta[layer][slot]).map { (current, old) -> current - old }
                val drift = abs(dot(offset, transition))
                // Drift 3 halves the affinity, and validatedCount 3 halves it again; as shares sum
                // to 1 and both factors are below 1, the total stays below 1.
                heldAffinity += 1 / ((drift / 3).pow(2) + 1) * heldReplayShare[slot] *
                    validatedCount[slot] / (validatedCount[slot] + 3)
            }
            coefficientEpochSupport[layer] = heldAffinity
            // The unsupported part of each model counts as loss 3.
            val fallback = (1 - heldAffinity) * 3
            // 10 % refit loss plus 90 % replay loss, the replay part blended between overall and
            // current-context losses by contextSupport, all scaled by affinity.
            heldLongWindow[layer] = (
                loss[layer] * 0.1 + (
                    (1 - contextSupport) * dot(replayLoss[layer], heldReplayShare) +
                        contextSupport * dot(contextReplayLoss[layer][context], heldContextShare)
                    ) * 0.9
                ) * heldAffinity + fallback
            // Same form, but with fixed horizon weights and no context; its weighted average
            // becomes error.
            heldReplayDelay[layer] =
                heldAffinity * (loss[layer] * 0.1 + dot(replayLoss[layer], horizonWeights) * 0.9) + fallback
        }

        val heldShortWeights = (0..79).map { layer ->
            if (delay[layer] <= 14.0) {
                // Gaussian factor with width 2: loss 2 keeps e^(−0.5) ≈ 0.61 of the prior, loss 4
                // keeps e^(−2) ≈ 0.14; the 1e-9 floor keeps each group's mass positive.
                max(1e-9, prior[layer] * exp((heldLongWindow[layer] / 2).pow(2) * -0.5))
            } else {
                0.0
            }
        }
        val heldLongWeights = (0..79).map { layer ->
            if (delay[layer] > 14.0) {
                max(1e-9, prior[layer] * exp((heldLongWindow[layer] / 2).pow(2) * -0.5))
            } else {
                0.0
            }
        }
        val heldShortMass = heldShortWeights.sum()
        val heldLongMass = heldLongWeights.sum()
        // Each share sums to 1 within its own group.
        val heldShortShare = heldShortWeights.map { it / heldShortMass }
        val heldLongShare = heldLongWeights.map { it / heldLongMass }
        // Prior log-odds of a long onset (0.08 / 0.92) shifted by the loss gap between both groups
        val heldAlignment = ln(0.08695652173913043) +
            (dot(heldShortShare, heldLongWindow) - dot(heldLongShare, heldLongWindow)) / 1.5
        // Context evidence guard: 8 checks in this context give 1 − e^(−1) ≈ 0.63; with none,
        // longDelayAuthority equals the prior 0.08.
        val heldAlignmentGuard = 1 - exp(-heldContextScores.sum() / 8)
        // A loss gap of 1.5 in favour of the long group raises the log-odds by 1, giving about 1 /
        // (e^1.44 + 1) ≈ 0.19 when fully trusted.
        longDelayAuthority = (1 - heldAlignmentGuard) * 0.08 + heldAlignmentGuard / (exp(-heldAlignment) + 1)
        // Weights sum to 1, and the long group gets exactly longDelayAuthority of it.
        weights = (0..79).map { layer ->
            (1 - longDelayAuthority) * heldShortShare[layer] + longDelayAuthority * heldLongShare[layer]
        }
        error = dot(weights, heldReplayDelay)
        // Disabled control zeroes the weight; otherwise it is competitionWeight within 0 to 0.85.
        weight = if (enabled) min(0.85, max(0.0, competitionWeight)) else 0.0
        gainLow = dot(weights, theta.map { it[1] })
        gainHigh = dot(weights, theta.map { it[2] })
        gainSlow = dot(weights, theta.map { it[3] })
        upTime = dot(weights, up)
        downTime = dot(weights, down)
        onset = dot(weights, delay)
        // Needs only fresh, not enabled: one plan holding the current speed, forecast raw at whole
        // seconds 0 to 120 for frozen scoring.
        if (fresh && now % 5 == 0) {
            val forecast = forecast(
                snapshot,
                speed,
                listOf(speed),
                (0..120).map { it.toDouble() },
                listOf(1.0),
                raw = true
            )
            // sample[0] takes plan 0, leaving paths[second][model].
            frozen.add(Frozen(now, speed, forecast.paths.map { path -> path.map { sample -> sample[0] } }, true))
        }
    }

    /**
     * Replays the recorded speeds through each model's current coefficients, starting from the
     * recorded heart rate, and returns per-model mean absolute error per second, weighted across
     * windows.
     */
    private fun currentFit(): List<Double> {
        val totals = MutableList(80) { 0.0 }
        var weightSum = 0.0
        // Window lengths 12 to 240 reuse the five horizon weights; at second 60 only 12, 30 and 60
        // fit, and totals are divided by 0.1 + 0.2 + 0.3 = 0.6.
        listOf(12, 30, 60, 120, 240).forEachIndexed { slot, lag ->
            if (time >= lag) {
                val start = time - lag
                val horizonWeight = horizonWeights[slot]
                weightSum += horizonWeight
                for (layer in 0 until 80) {
                    // The state starts as the recorded heart rate net of the slow contribution.
                    var fast = history[start][1] - theta[layer][3] * slowHistory[start][layer]
                    var fitLoss = 0.0
                    var t = start
                    while (t < time) {
                        val load = load(t - delay[layer])
                        val target = theta[layer][0] + theta[layer][1] * min(load, 4.0) +
                            theta[layer][2] * max(load - 4, 0.0)
                        fast += -expm1(-1 / (if (target < fast) down else up)[layer]) * (target - fast)
                        // t advances before the error so the state after each second is compared
                        // with the row of that second, each error capped at 12.
                        t++
                        fitLoss += min(12.0, abs(fast + theta[layer][3] * slowHistory[t][layer] - history[t][1]))
                    }
                    // Dividing by the window length turns the window sum into a per-second mean.
                    totals[layer] = totals[layer] + fitLoss * horizonWeight / lag
                }
            }
        }
        // Without any window, before second 12, every model gets 3.0.
        return if (weightSum == 0.0) MutableList(80) { 3.0 } else totals.map { it / weightSum }
    }

    /**
     * Simulates every model for count = goals.size plans at once. Each plan moves speed toward its
     * goal by at most its rate per second and may switch goals at its turns. Results are
     * paths[time][model][plan], weighted means[time][plan] and, with wantsDesign,
     * design[time][model][plan][4].
     */
    fun forecast(
        hr: Double,
        speed: Double,
        goals: List<Double>,
        times: List<Double>,
        rates: List<Double>,
        secondGoals: List<Double>? = null,
        turns: List<Double>? = null,
        thirdGoals: List<Double>? = null,
        thirdTurns: List<Double>? = null,
        raw: Boolean = false,
        wantsDesign: Boolean = false
    ): Forecast {
        val count = goals.size
        // Whole seconds needed to cover the latest requested time; empty times give 0 and no
        // simulation.
        val horizon = ceil(times.maxOrNull() ?: 0.0).toInt()
        val firstGoal = goals.toDoubleArray()
        val rateArray = rates.toDoubleArray()
        val secondGoal = (secondGoals ?: goals).toDoubleArray()
        // Missing turns default to infinity, so the plan keeps its first goal.
        val secondTurn = turns?.toDoubleArray() ?: DoubleArray(count) { Double.POSITIVE_INFINITY }
        val thirdGoal = (thirdGoals ?: goals).toDoubleArray()
        val thirdTurn = thirdTurns?.toDoubleArray() ?: DoubleArray(count) { Double.POSITIVE_INFINITY }
        val coefficients = Array(80) { theta[it].toDoubleArray() }
        val delays = delay.toDoubleArray()
        val loads = DoubleArray(history.size) { history[it][0] }
        val upRate = DoubleArray(80) { -expm1(-1 / up[it]) }
        val downRate = DoubleArray(80) { -expm1(-1 / down[it]) }
        val slowRate = DoubleArray(80) { -expm1(-1 / slowTau[it]) }
        // Row step holds each plan's speed during that simulated second; row 0 is the current
        // speed.
        val speeds = Array(horizon + 1) { DoubleArray(count) { speed } }
        // Unlike propagate, fast here is the full prediction including the slow term, starting at
        // hr for every model and plan.
        val fast = Array(80) { DoubleArray(count) { hr } }
        val slowState = Array(80) { layer -> DoubleArray(count) { slow[layer] } }
        val snapshots = arrayOfNulls<Array<DoubleArray>>(horizon + 1)
        snapshots[0] = Array(80) { DoubleArray(count) { hr } }
        // Filtered regressors per model and plan, kept only when the design matrix is wanted
        val filter = if (wantsDesign) Array(80) { Array(count) { DoubleArray(4) } } else emptyArray()
        if (wantsDesign) {
            for (layer in 0 until 80) {
                for (k in 0 until count) {
                    // Slot 3 starts at minus the current slow state so that, with the slow state
                    // added back per row, it becomes slow now − carry × slow at start, the refit's
                    // fourth regressor before scaling.
                    filter[layer][k][3] = -slowState[layer][k]
                }
            }
        }
        val designs = if (wantsDesign) {
            Array(horizon + 1) { Array(80) { Array(count) { DoubleArray(4) } } }
        } else {
            emptyArray()
        }
        for (step in 1..horizon) {
            TreadmillFlatHeartPlanningBudget.checkpoint()
            val current = speeds[step]
            val previous = speeds[step - 1]
            for (k in 0 until count) {
                // Goals switch one step after the turn time: turn 10 means steps 11 onward head
                // for the second goal.
                val elapsed = step - 1.0
                val goal = if (elapsed >= thirdTurn[k]) {
                    thirdGoal[k]
                } else if (elapsed >= secondTurn[k]) {
                    secondGoal[k]
                } else {
                    firstGoal[k]
                }
                // One rate shared by all plans, or one per plan.
                val rate = if (rateArray.size == 1) rateArray[0] else rateArray[k]
                val last = previous[k]
                // Example: last 3.0, goal 5.0, rate 0.5 gives 3.5.
                current[k] = last + clip(goal - last, -rate, rate)
            }
            for (layer in 0 until 80) {
                // Same delayed position as in step: at time 100, step 3 and onset 0 it is 102,
                // past the record, so the plan's own speed is read; onset 14 gives 88, a recorded
                // row.
                val position = time + step - 1.0 - delays[layer]
                val index = floor(position).toInt()
                val fraction = position - floor(position)
                val coefficient = coefficients[layer]
                val fastRow = fast[layer]
                val slowRow = slowState[layer]
                // Recorded speed where the delayed position lies in the past, planned speed otherwise
                val lowerLoad: Double? = when {
                    index < 0 -> 0.0
                    index <= time -> loads[min(loads.lastIndex, index)]
                    else -> null
                }
                val upperIndex = index + 1
                val upperLoad: Double? = when {
                    upperIndex < 0 -> 0.0
                    upperIndex <= time -> loads[min(loads.lastIndex, upperIndex)]
                    else -> null
                }
                for (k in 0 until count) {
                    // Planned speeds are indexed by distance past the current time and clamped to
                    // the horizon.
                    val load = (1 - fraction) * (lowerLoad ?: speeds[min(horizon, index - time)][k]) +
                        (upperLoad ?: speeds[min(horizon, upperIndex - time)][k]) * fraction
                    val low = min(load, 4.0)
                    val high = max(load - 4, 0.0)
                    val target = coefficient[0] + coefficient[1] * low + coefficient[2] * high
                    // Removing the slow contribution gives the base the target acts on; the rise
                    // or fall choice compares the target with this base.
                    val base = fastRow[k] - coefficient[3] * slowRow[k]
                    val rate = if (target < base) downRate[layer] else upRate[layer]
                    val nextBase = base + (target - base) * rate
                    slowRow[k] = slowRow[k] + slowRate[layer] * (max(load - 3, 0.0) - slowRow[k])
                    // The slow state is updated first and then added back, so fast always equals
                    // base plus slow gain × slow.
                    fastRow[k] = nextBase + coefficient[3] * slowRow[k]
                    if (wantsDesign) {
                        val state = filter[layer][k]
                        val row = designs[step][layer][k]
                        for (j in 0 until 4) {
                            val input = when (j) {
                                0 -> 1.0
                                1 -> low
                                2 -> high
                                else -> 0.0
                            }
                            // Filtered inputs use the same rate as the base, and slot 3 gets input
                            // 0, so its start term decays.
                            state[j] = state[j] + (input - state[j]) * rate
                            row[j] = state[j]
                        }
                        // With rates fixed as chosen along the way, fast equals the leftover share
                        // of hr plus row·theta, so each row is the model's linear sensitivity to
                        // its coefficients.
                        row[3] += slowRow[k]
                    }
                }
            }
            // Copies are needed because fast arrays keep changing in later steps.
            snapshots[step] = Array(80) { fast[it].copyOf() }
        }

        val pathList = mutableListOf<List<List<Double>>>()
        val meanList = mutableListOf<List<Double>>()
        val designList = mutableListOf<List<List<List<Double>>>>()
        val weightArray = weights.toDoubleArray()
        for (t in times) {
            TreadmillFlatHeartPlanningBudget.checkpoint()
            // Fractional times interpolate between whole-second snapshots; at t equal to the
            // horizon, upperStep is clamped and fraction is 0.
            val lowerStep = floor(t).toInt()
            val upperStep = min(horizon, lowerStep + 1)
            val fraction = t - lowerStep
            val lower = requireNotNull(snapshots[lowerStep])
            val upper = requireNotNull(snapshots[upperStep])
            val values = Array(80) { DoubleArray(count) }
            val mean = DoubleArray(count)
            val design = if (wantsDesign) Array(80) { Array(count) { DoubleArray(4) } } else emptyArray()
            for (layer in 0 until 80) {
                // raw skips the held-out bias correction, as for frozen forecasts.
                val bias = if (raw) 0.0 else biasValue(layer, t)
                val lowerRow = lower[layer]
                val upperRow = upper[layer]
                for (k in 0 until count) {
                    val keep = 1 - fraction
                    val value = lowerRow[k] * keep + upperRow[k] * fraction + bias
                    values[layer][k] = value
                    // The mean uses the current model weights, which sum to 1.
                    mean[k] += weightArray[layer] * value
                    if (wantsDesign) {
                        for (j in 0 until 4) {
                            design[layer][k][j] =
                                designs[lowerStep][layer][k][j] * keep + designs[upperStep][layer][k][j] * fraction
                        }
                    }
                }
            }
            pathList.add(values.map { it.asList() })
            meanList.add(mean.asList())
            if (wantsDesign) {
                designList.add(design.map { row -> row.map { it.asList() } })
            }
        }
        return Forecast(pathList, meanList, designList)
    }

    /** Held-out bias of a model, interpolated between horizons and fading after 120 s. */
    private fun biasValue(model: Int, time: Double): Double {
        val clipped = min(120.0, time)
        // Bands end at 10, 30, 60, 90 and 120 s; times past 120 use the last band.
        val slot = when {
            clipped <= 10.0 -> 0
            clipped <= 30.0 -> 1
            clipped <= 60.0 -> 2
            clipped <= 90.0 -> 3
            else -> 4
        }
        val start = when (slot) {
            0 -> 0.0
            1 -> 10.0
            2 -> 30.0
            3 -> 60.0
            else -> 90.0
        }
        val end = when (slot) {
            0 -> 10.0
            1 -> 30.0
            2 -> 60.0
            3 -> 90.0
            else -> 120.0
        }
        val bias = heldBias[model]
        // Band 0 starts from 0; later bands start from the previous slot's bias.
        val previous = if (slot == 0) {
            0.0
        } else {
            val previousSlot = slot - 1
            bias[previousSlot] * heldBiasScores[previousSlot] / (heldBiasScores[previousSlot] + 3)
        }
        // Each bias is shrunk by count / (count + 3), so a slot with 3 checks contributes half its
        // smoothed bias.
        val current = bias[slot] * heldBiasScores[slot] / (heldBiasScores[slot] + 3)
        val fraction = (clipped - start) / (end - start)
        // Time 20 sits halfway through band 1 and averages the shrunk slot 0 and slot 1 biases;
        // past 120 the result fades by e^(−(t − 120)/60), about 0.37 at 180.
        return ((1 - fraction) * previous + fraction * current) * exp(-max(0.0, time - 120) / 60)
    }

    /**
     * native is the supplied forecast for holding speed, indexed by whole second; a matching
     * online forecast is stored alongside and both are scored against hr at the five horizons.
     */
    fun compare(hr: Double, speed: Double, native: List<Double>, fresh: Boolean, enabled: Boolean) {
        competitions = competitions.filter { competition ->
            val age = time - competition.time
            // As with frozen paths, any speed change of 0.049 or more invalidates the record for
            // good.
            competition.valid = competition.valid && abs(speed - competition.speed) < 0.049
            val slot = horizons.indexOf(age)
            // Ages past either stored list are skipped, so a native list shorter than 121 entries
            // limits which horizons it can be scored at.
            if (fresh && enabled && competition.valid && slot >= 0 &&
                age < competition.native.size && age < competition.online.size
            ) {
                // Smoothing rate 1 − e^(−1/12) ≈ 0.080, errors capped at 15.
                val decay = -expm1(-1.0 / 12)
                for (source in 0 until 2) {
                    val err = min(15.0, abs((if (source == 0) competition.native else competition.online)[age] - hr))
                    competitionLoss[source][slot] = competitionLoss[source][slot] * (1 - decay) + err * decay
                    contextCompetitionLoss[source][competition.context][slot] =
                        (1 - decay) * contextCompetitionLoss[source][competition.context][slot] + err * decay
                }
                competitionScores[slot] += 1.0
                contextCompetitionScores[competition.context][slot] += 1.0
            }
            age < 120
        }.toMutableList()
        val nativeLoss = dot(competitionLoss[0], horizonWeights)
        val onlineLoss = dot(competitionLoss[1], horizonWeights)
        // Evidence 1 − e^(−n/8) times the online gain relative to native loss plus 2: native 5 and
        // online 4 give 3/7 ≈ 0.43, and equal losses of 5 still give 2/7.
        heldCompetitionWeight = (1 - exp(-competitionScores.sum() / 8)) *
            clip((nativeLoss + 2 - onlineLoss) / (nativeLoss + 2), 0.0, 1.0)
        if (executedCompetitionScores.sum() == 0.0) {
            competitionWeight = heldCompetitionWeight
        } else {
            // Held and executed scores are pooled per slot, each slot's losses averaged by their
            // counts.
            val totals = competitionScores.zip(executedCompetitionScores).map { (held, run) -> held + run }
            var shares = (0..4).map { slot -> horizonWeights[slot] * totals[slot] / (totals[slot] + 3) }
            val shareTotal = shares.sum()
            if (shareTotal > 0.0) {
                shares = shares.map { it / shareTotal }
            }
            val contextShare = (0..4).map { slot ->
                horizonWeights[slot] * contextCompetitionScores[context][slot] /
                    (contextCompetitionScores[context][slot] + 3)
            }
            val contextTotal = contextShare.sum()
            // As in step, the unnormalised context total blends context-specific losses into the
            // pooled ones.
            val contextWeights = if (contextTotal > 0.0) contextShare.map { it / contextTotal } else horizonWeights
            val losses = (0..1).map { source ->
                val pooled = (0..4).map { slot ->
                    (
                        competitionLoss[source][slot] * competitionScores[slot] +
                            executedCompetitionLoss[source][slot] * executedCompetitionScores[slot]
                        ) / max(1.0, totals[slot])
                }
                (1 - contextTotal) * dot(pooled, shares) +
                    dot(contextCompetitionLoss[source][context], contextWeights) * contextTotal
            }
            competitionWeight = (1 - exp(-totals.sum() / 8)) *
                clip((losses[0] + 2 - losses[1]) / (losses[0] + 2), 0.0, 1.0)
        }
        if (fresh && enabled && time % 5 == 0) {
            // Non-raw forecast, so the held-out bias is included; plan 0's mean path gives one
            // online value per second 0 to 120.
            val online = forecast(
                hr,
                speed,
                listOf(speed),
                (0..120).map { it.toDouble() },
                listOf(1.0)
            ).means.map { it[0] }
            competitions.add(Competition(time, speed, native.toList(), online, true, context))
        }
    }

    /**
     * birth and native are per slot, up to 5: the creation time of the plan each native value
     * belongs to and that value. Each stored execution advances one second and, when its creation
     * time matches a slot, both predictions are scored against anchor.
     */
    fun executedCompare(
        birth: List<Int>,
        native: List<Double>,
        anchor: Double,
        speed: Double,
        fresh: Boolean,
        enabled: Boolean
    ) {
        // Match results are rebuilt on every call; unmatched slots stay -1 and NaN.
        matchedBirth = MutableList(5) { -1 }
        matchedOnline = MutableList(5) { Double.NaN }
        val kept = mutableListOf<Executed>()
        for (execution in executed) {
            propagate(execution.theta, execution.fast, execution.slow)
            // First slot among the first five whose birth equals this execution's creation time
            // and whose native value is finite.
            val slot = (0 until min(5, min(birth.size, native.size))).firstOrNull {
                birth[it] == execution.time && native[it].isFinite()
            }
            if (fresh && enabled && slot != null) {
                var online = 0.0
                for (layer in 0..79) {
                    // Weights are those in force when the execution was created, not the current
                    // ones.
                    online += execution.weights[layer] *
                        (execution.fast[layer] + execution.theta[layer][3] * execution.slow[layer])
                }
                // Age is capped at 120 because the correction lists hold 121 entries.
                val age = min(120, time - execution.time)
                // Smoothing rate 1 − e^(−1/9) ≈ 0.105, errors capped at 20.
                val decay = -expm1(-1.0 / 9)
                matchedBirth[slot] = execution.time
                matchedOnline[slot] = online + execution.onlineCorrection[age]
                val errors = listOf(
                    min(20.0, abs(native[slot] + execution.nativeCorrection[age] - anchor)),
                    min(20.0, abs(matchedOnline[slot] - anchor))
                )
                for (source in 0 until 2) {
                    executedCompetitionLoss[source][slot] =
                        executedCompetitionLoss[source][slot] * (1 - decay) + errors[source] * decay
                    contextCompetitionLoss[source][execution.context][slot] =
                        (1 - decay) * contextCompetitionLoss[source][execution.context][slot] + errors[source] * decay
                }
                executedCompetitionScores[slot] += 1.0
                contextCompetitionScores[execution.context][slot] += 1.0
            }
            // Executions are kept while younger than 125 s, a little past the 120 s correction
            // range.
            if (time - execution.time < 125) {
                kept.add(execution)
            }
        }
        executed = kept
        // Here slot is a position in birth, but the same horizon weights and count shrinkage as
        // compare are applied.
        var shares = (0..4).map { slot ->
            horizonWeights[slot] * executedCompetitionScores[slot] / (executedCompetitionScores[slot] + 3)
        }
        val shareTotal = shares.sum()
        if (shareTotal > 0.0) {
            shares = shares.map { it / shareTotal }
        }
        val nativeLoss = dot(executedCompetitionLoss[0], shares)
        val onlineLoss = dot(executedCompetitionLoss[1], shares)
        val evidence = 1 - exp(-executedCompetitionScores.sum() / 8)
        executedCompetitionWeight = evidence * clip((nativeLoss + 2 - onlineLoss) / (nativeLoss + 2), 0.0, 1.0)
        // A new execution every 10 s, with stored fast net of the slow term and zero corrections
        // until executedAnchor fills them.
        if (fresh && enabled && time % 10 == 0) {
            executed.add(
                Executed(
                    time,
                    copy2(theta),
                    (0..79).map { layer -> anchor - theta[layer][3] * slow[layer] }.toMutableList(),
                    slow.toMutableList(),
                    weights.toList(),
                    context,
                    MutableList(121) { 0.0 },
                    MutableList(121) { 0.0 }
                )
            )
        }
    }

    fun executedAnchor(nativeCorrection: List<Double>) {
        // Only executions created at the current time are updated, so this must follow the
        // executedCompare call that created them in the same second.
        for (execution in executed.filter { it.time == time }) {
            // nativeCorrection is read by age up to 120 in executedCompare.
            execution.nativeCorrection = nativeCorrection.toList()
            // Precomputes, per age, the weighted bias that a non-raw forecast would add, using the
            // execution's own weights.
            execution.onlineCorrection = (0..120).map { age ->
                (0..79).sumOf { layer -> biasValue(layer, age.toDouble()) * execution.weights[layer] }
            }
        }
    }

    /**
     * paths[time][model][plan], means[time][plan] and design[time][model][plan][coefficient];
     * design is empty unless requested.
     */
    data class Forecast(
        val paths: List<List<List<Double>>>,
        val means: List<List<Double>>,
        val design: List<List<List<List<Double>>>>
    )

    /**
     * fast holds base states net of the slow term; context is the class at creation time.
     */
    data class Replay(
        val time: Int,
        val theta: List<List<Double>>,
        var fast: MutableList<Double>,
        var slow: MutableList<Double>,
        val context: Int
    )

    /**
     * paths[second][model] for plan 0, from a raw forecast at constant speed.
     */
    data class Frozen(
        val time: Int,
        val speed: Double,
        val paths: List<List<Double>>,
        var valid: Boolean
    )

    /**
     * native and online are indexed by whole seconds after time.
     */
    data class Competition(
        val time: Int,
        val speed: Double,
        val native: List<Double>,
        val online: List<Double>,
        var valid: Boolean,
        val context: Int
    )

    /**
     * The correction lists are indexed by age 0 to 120 and added to the native and online
     * predictions when scored.
     */
    data class Executed(
        val time: Int,
        val theta: List<List<Double>>,
        var fast: MutableList<Double>,
        var slow: MutableList<Double>,
        val weights: List<Double>,
        val context: Int,
        var nativeCorrection: List<Double>,
        var onlineCorrection: List<Double>
    )

    companion object {
        /**
         * Scoring ages in seconds; the index of an age is its slot in every per-horizon array.
         */
        val horizons = listOf(10, 30, 60, 90, 120)
        /**
         * Sums to 1, so the weighted sums here are averages.
         */
        val horizonWeights = listOf(0.1, 0.2, 0.3, 0.25, 0.15)

        private fun matrix(a: Int, b: Int, v: Double) = MutableList(a) { MutableList(b) { v } }

        private fun cube(a: Int, b: Int, c: Int, v: Double) = MutableList(a) { matrix(b, c, v) }
        /**
         * New outer and inner lists, so writes to a copy leave the source unchanged.
         */
        private fun copy2(a: List<List<Double>>) = a.map { it.toMutableList() }.toMutableList()
        private fun copy3(a: List<List<List<Double>>>) = a.map { copy2(it) }.toMutableList()
        private fun clip(x: Double, lo: Double, hi: Double) = max(lo, min(hi, x))

        /**
         * Sorted copy; an even count averages the two middle values, and an empty list throws an
         * index error.
         */
        private fun median(v: List<Double>): Double {
            val s = v.sorted()
            return if (s.size % 2 == 1) {
                s[s.size / 2]
            } else {
                (s[s.size / 2 - 1] + s[s.size / 2]) / 2
            }
        }

        /**
         * zip stops at the shorter list, so unequal lengths use only the common prefix.
         */
        private fun dot(a: List<Double>, b: List<Double>): Double {
            var sum = 0.0
            a.zip(b).forEach { (x, y) -> sum += x * y }
            return sum
        }

        /**
         * Classifies the recent response: 3 when too short, flat or slow; otherwise speed change
         * over the last 20 rows and heart-rate slope over the last 12 rows pick 0 to 5.
         */
        fun responseContext(history: List<List<Double>>): Int {
            val ten = history.size
            if (ten < 12) return 3
            val motion = median(history.take(5).map { it[1] })
            // Largest distance from the first-five median of any 5-row rolling median, so a lone
            // spike does not count as movement.
            val centered = (0 until ten).maxOf { sq ->
                abs(
                    median(
                        history.subList(
                            max(0, sq - 2),
                            min(ten - 1, sq + 2) + 1
                        ).map { it[1] }) - motion
                )
            }
            // Heart rate never leaving the first-five median by 3 or speed never reaching 3 gives
            // context 3.
            if (centered < 3.0 || history.maxOf { it[0] } < 3.0) return 3
            val tq = max(0, ten - 13)
            // Slope per second over the last 12 intervals, or fewer when history is shorter.
            val slope = (history[ten - 1][1] - history[tq][1]) / max(1, ten - 1 - tq)
            val alloc = history[ten - 1][0] - history[max(0, ten - 21)][0]
            // Speed changes of 0.6 dominate: 2.5 twenty rows ago and 3.2 now gives 4 whatever the
            // slope; smaller changes fall back to slope, then to speed changes above 0.1.
            return when {
                alloc >= 0.6 -> 4
                alloc <= -0.6 -> 5
                slope > 40.0 / 1000.0 -> 2
                alloc > 0.1 -> 2
                slope < -(40.0 / 1000.0) -> 0
                alloc < -0.1 -> 0
                else -> 1
            }
        }

        /**
         * Gaussian elimination with partial pivoting on copies of the inputs; an empty right side
         * returns an empty list.
         */
        fun solve(matrix: List<List<Double>>, rhs: List<Double>): List<Double> {
            val size = rhs.size
            if (size == 0) return emptyList()
            val a = copy2(matrix)
            val b = rhs.toMutableList()
            repeat(size) { col ->
                val pivot = (col until size).maxByOrNull { abs(a[it][col]) }!!
                // A pivot of at most 1e-18 in size throws IllegalArgumentException with
                // "singularMatrix".
                require(abs(a[pivot][col]) > 1e-18) { "singularMatrix" }
                if (pivot != col) {
                    val t = a[col]; a[col] = a[pivot]; a[pivot] = t
                    val tb = b[col]; b[col] = b[pivot]; b[pivot] = tb
                }
                for (row in col + 1 until size) {
                    val factor = a[row][col] / a[col][col]
                    for (curveCol in col until size) {
                        a[row][curveCol] -= factor * a[col][curveCol]
                    }
                    b[row] -= factor * b[col]
                }
            }
            val x = MutableList(size) { 0.0 }
            // Back substitution on the upper-triangular result.
            for (row in size - 1 downTo 0) {
                val rhsValue = b[row]
                var tail = 0.0
                for (curveCol in row + 1 until size) {
                    tail += a[row][curveCol] * x[curveCol]
                }
                x[row] = (rhsValue - tail) / a[row][row]
            }
            return x
        }

        /**
         * Finds the point within [lower, upper] closest to proposed in the distance weighted by
         * the inverse covariance.
         */
        fun project(
            proposed: List<Double>,
            covariance: List<List<Double>>,
            lower: List<Double>,
            upper: List<Double>
        ): List<Double> {
            if ((0 until 4).all { curveIndex ->
                    proposed[curveIndex] in lower[curveIndex]..upper[curveIndex]
                }) {
                return proposed.toList()
            }
            // Solving against each unit vector yields a column of the inverse covariance.
            val basis = matrix(4, 4, 0.0)
            repeat(4) { curveCol ->
                val rhsBasis = MutableList(4) { 0.0 }
                rhsBasis[curveCol] = 1.0
                val column = solve(covariance, rhsBasis)
                repeat(4) { basisRow ->
                    basis[basisRow][curveCol] = column[basisRow]
                }
            }
            // Averaging with the transpose removes rounding asymmetry from the inverse.
            for (row in 0 until 4) {
                for (curveCol in 0 until row) {
                    val value = (basis[row][curveCol] + basis[curveCol][row]) / 2
                    basis[row][curveCol] = value
                    basis[curveCol][row] = value
                }
            }
            // With B the inverse, the objective ½(x − p)ᵀB(x − p) has gradient B·x − desired.
            val desired = basis.map { dot(it, proposed) }
            // Each of the 3^4 attempts fixes every coefficient as free (0), at its lower (1) or upper (2) bound
            repeat(81) { attempt ->
                var fixedMask = attempt
                // Base-3 digits, coefficient 0 least significant: attempt 5 = 2 + 1·3 puts
                // coefficient 0 at its upper bound and 1 at its lower bound, leaving 2 and 3 free.
                val states = (0 until 4).map {
                    val state = fixedMask % 3
                    fixedMask /= 3
                    state
                }
                val free = (0 until 4).filter { states[it] == 0 }
                val fixed = (0 until 4).filter { states[it] != 0 }
                val solution = MutableList(4) { 0.0 }
                for (curveCol in fixed) {
                    solution[curveCol] = if (states[curveCol] == 1) lower[curveCol] else upper[curveCol]
                }
                // Free coefficients minimise the objective with the fixed ones held; a singular
                // free block makes solve throw, which ends the search.
                if (free.isNotEmpty()) {
                    val freeMatrix = free.map { row ->
                        free.map { basis[row][it] }
                    }
                    val freeRhs = free.map { row ->
                        desired[row] - fixed.sumOf { basis[row][it] * solution[it] }
                    }
                    val freeSolution = solve(freeMatrix, freeRhs)
                    for (freeIndex in free.indices) {
                        solution[free[freeIndex]] = freeSolution[freeIndex]
                    }
                }
                // Solutions outside the box by more than 1e-8 are skipped.
                val inside = (0 until 4).all { curveCol ->
                    !(solution[curveCol] < lower[curveCol] - 1e-8) &&
                        !(solution[curveCol] > upper[curveCol] + 1e-8)
                }
                if (!inside) {
                    return@repeat
                }
                // reduced is the objective's gradient at the candidate.
                val reduced = (0 until 4).map { basisRow ->
                    dot(basis[basisRow], solution) - desired[basisRow]
                }
                // A coefficient at its lower bound with a negative gradient, or at its upper bound
                // with a positive one, could still improve by moving inward, so the candidate is
                // rejected.
                val kktViolated = (0 until 4).any { reducedIndex ->
                    states[reducedIndex] == 1 && reduced[reducedIndex] < -1e-6 ||
                        states[reducedIndex] == 2 && reduced[reducedIndex] > 1e-6
                }
                if (!kktViolated) {
                    return solution
                }
            }
            // Reached only when none of the 81 combinations passes both checks.
            throw IllegalArgumentException("constrainedFit")
        }
    }
}

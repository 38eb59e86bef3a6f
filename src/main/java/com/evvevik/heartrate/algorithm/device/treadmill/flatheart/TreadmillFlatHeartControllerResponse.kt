/*
 * Advances a treadmill heart-rate controller one whole second at a time. Each sample goes through
 * a physical bank, a predictor, an online response tracker and a legacy fallback, and then through
 * a median-filtered trend tracker and a per-group ledger of phase events. step() checks that time
 * and packet order only move forward and replays the latest sample to fill skipped seconds. It
 * then reweights a three-way portfolio (predictor, frozen legacy shadows, online tracker) from
 * losses scored on shadows issued every tenth fresh second. forecast() adds per-group simulated
 * deviations to the predictor's plan paths, caching results that oneStep discards each second. The
 * remaining public methods read the phase event queues to report issued, pending and surviving
 * workload for planners.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.ulp

/**
 * Public properties are readable by callers but written only by oneStep, updateLedger and
 * updatePortfolio, so they describe the last processed second until the next step.
 */
class TreadmillFlatHeartControllerResponse {
    /**
     * Bundles the four sub-models so that both constructors share one body: the public constructor
     * builds fresh models and deepCopy passes deep copies.
     */
    private data class Models(
        val physical: TreadmillFlatHeartPhysicalBank,
        val predictor: TreadmillFlatHeartPredictor,
        val online: TreadmillFlatHeartControllerOnlineResponse,
        val fallback: TreadmillFlatHeartControllerLegacyResponse,
    )

    // The controller owns one physical bank, one v7 predictor, the online tracker
    // and the legacy fallback, plus a short shadow history used to weight the model portfolio.
    private val assets: TreadmillFlatHeartAssets
    /**
     * Settings captured at construction are reused only when deepCopy rebuilds the controller;
     * step and its helpers read the map passed on each call instead.
     */
    private val parameters: Map<String, Double>
    /**
     * Origin of the second index: a sample at time t belongs to second floor(t - startTime).
     */
    val startTime: Double
    var physical: TreadmillFlatHeartPhysicalBank; private set
    private var predictor: TreadmillFlatHeartPredictor
    var online: TreadmillFlatHeartControllerOnlineResponse; private set
    var fallback: TreadmillFlatHeartControllerLegacyResponse; private set

    var time: Double; private set
    /**
     * Starts at -1 and rises by one per oneStep, so it always equals speedHistory.size - 1.
     */
    var index: Int; private set
    var lastHr: Double; private set
    var lastSpeed: Double; private set
    /**
     * Per-group weights from the physical bank's latest output; their count sets the group
     * dimension of the ledger lists and forecasts, and they are empty until the first oneStep.
     */
    var weights: List<Double>; private set
    /**
     * Set to the predictor's authority each second, then, when the data is usable, replaced in
     * updatePortfolio by the predictor's share of the predictor-plus-legacy mix.
     */
    var trust: Double; private set
    var rawModelAuthority: Double; private set
    var usable: Boolean; private set
    var outsideCoverage: Boolean; private set
    /**
     * Taken from the bank's freshPacket diagnostic; step clears it first, so a call that processes
     * no new second leaves it false.
     */
    var fresh: Boolean; private set
    var updatedThisTick: Boolean; private set
    var completedScores: Int; private set
    var identifiedScores: Int; private set
    var calibrationScores: Int; private set
    /**
     * Holds bestError each second and is replaced by calibrationError whenever that is finite.
     */
    var probeError: Double; private set
    var calibrationError: Double; private set
    var bestError: Double; private set
    var velocity: Double; private set
    var confidence: Double; private set
    var shortSlope: Double; private set
    var longSlope: Double; private set
    var direction: Double; private set
    var phase: Int; private set
    var energy: Double; private set
    var gain: List<Double>; private set
    var delayUp: List<Double>; private set
    var delayDown: List<Double>; private set
    var upPeak: List<Double>; private set
    var downPeak: List<Double>; private set
    var shape: List<Double>; private set
    var reserve: List<Double>; private set
    var pendingUp: List<Double>; private set
    var pendingDown: List<Double>; private set
    var pendingEquivalentUp: List<Double>; private set
    var pendingEquivalentDown: List<Double>; private set
    var initialUnadaptedFraction: List<Double>; private set
    var flux: List<Double>; private set
    var modelHr: List<Double>; private set
    var equilibrium: List<Double>; private set
    var birth: List<Double>; private set
    /**
     * One row per entry of birth and one column per group; released and equivalentAmount share
     * this layout.
     */
    var amount: List<List<Double>>; private set
    var released: List<List<Double>>; private set
    var equivalentAmount: List<List<Double>>; private set
    var groupLowGain: List<Double>; private set
    var groupHighGain: List<Double>; private set
    var groupThreshold: List<Double>; private set
    var observedCreditBpm: List<Double>; private set
    /**
     * Weights for predictor, legacy and online models in that order, starting from the 0.4/0.3/0.3
     * prior.
     */
    var actualModelPortfolio: List<Double>; private set
    var portfolioLoss: List<Double>; private set
    var v7Response: ResponseTiming; private set
    var fullCalibration: TreadmillFlatHeartControllerCalibration

    /**
     * Null until the first oneStep; genericForecast returns an empty list while it is null.
     */
    private var physicalOutput: TreadmillFlatHeartPhysicalBank.Output? = null
    var v7Output: TreadmillFlatHeartPredictor.Output? = null; private set
    /**
     * Counts plans simulated by genericForecast; detaching caches does not reset it, and deepCopy
     * carries it over.
     */
    internal var forecastPlanSimulations: Long = 0L; private set

    /**
     * One commanded speed per processed second, indexed by event birth, so speedHistory[0] is the
     * construction speed.
     */
    private var speedHistory: MutableList<Double>
    private var firstHr: Double
    /**
     * Last three (index, hr) pairs from fresh packets, whose median becomes the next filterHistory
     * point.
     */
    private var uniqueHr: MutableList<List<Double>>
    /**
     * Last eight (index, median hr) points; shortSlope and longSlope are fitted to their tail.
     */
    private var filterHistory: MutableList<List<Double>>
    private var lastPacketIndex: Int = 0
    /**
     * The last* values belong to the last processed second, while the latest* values are the last
     * sample given to step; the latest* values fill skipped seconds and anchor the packet-order
     * check.
     */
    private var lastPacket: Double
    private var latestHr: Double
    private var latestSpeed: Double
    private var latestPacket: Double

    /**
     * Frozen legacy banks waiting to be scored; each is dropped 125 seconds after its birth.
     */
    private var shadows: MutableList<Shadow>
    /**
     * Indexed [model][context][horizon] with 3×6×5 cells, so online.context must stay in 0..5;
     * each cell starts at a loss of 3.0.
     */
    private var portfolioContextLoss: MutableList<MutableList<MutableList<Double>>>
    private var portfolioContextCount: MutableList<MutableList<Double>>
    private var portfolioGlobalLoss: MutableList<MutableList<Double>>
    private var portfolioGlobalCount: MutableList<Double>
    private var portfolioMix: List<Double>
    /**
     * Stops two shadows from being issued at the same index.
     */
    private var lastPortfolioIssue: Int

    /**
     * Captures at issue time the online context, a frozen fallback bank, its model heart rates and
     * weights, the heart rate used as anchor and the packet; done marks each of the five horizons
     * once it has been scored.
     */
    private data class Shadow(
        val birth: Int,
        val context: Int,
        var bank: TreadmillFlatHeartControllerLegacyResponse,
        val initialLevel: List<Double>,
        val anchor: Double,
        val weights: List<Double>,
        val packet: Double,
        var done: MutableList<Boolean> = MutableList(5) { false },
    )

    /**
     * Default timing used until the first oneStep derives it from the 0.4 speed probe.
     */
    data class ResponseTiming(
        val responseSpanSeconds: Double = 120.0,
        val gainUp: Double = 1.0,
        val gainDown: Double = 1.0,
        val delayUp: Double = 30.0,
        val delayDown: Double = 30.0,
        val peakUp: Double = 3.0,
        val peakDown: Double = 3.0,
    )

    /**
     * With P106GenericCoverageEnabled equal to 1.0, P106GenericLearningScale must be present
     * because getValue throws otherwise; a missing SensorMaximumAgeSeconds reaches the bank as
     * null but the predictor as 10.0.
     */
    constructor(
        assets: TreadmillFlatHeartAssets,
        time: Double,
        hr: Double,
        speed: Double,
        parameters: Map<String, Double>,
        packet: Double,
        initialize: Boolean = true,
    ) : this(
        assets,
        time,
        hr,
        speed,
        parameters,
        packet,
        Models(
            TreadmillFlatHeartPhysicalBank(
                assets,
                parameters["SensorMaximumAgeSeconds"],
                parameters["P106GenericCoverageEnabled"] == 1.0,
                if (parameters["P106GenericCoverageEnabled"] == 1.0) parameters["P106GenericCentralPrior"] else null,
                if (parameters["P106GenericCoverageEnabled"] == 1.0) parameters.getValue("P106GenericLearningScale") else 1.0,
                parameters["AdaptEnabled"] == 1.0,
            ),
            TreadmillFlatHeartPredictor(assets, parameters["SensorMaximumAgeSeconds"] ?: 10.0),
            TreadmillFlatHeartControllerOnlineResponse(hr, speed),
            TreadmillFlatHeartControllerLegacyResponse(time, hr, speed, parameters),
        ),
        initialize,
    )

    /**
     * Resets every field to a neutral value; the assignments to the four cache maps overwrite
     * their declared initializers.
     */
    private constructor(
        assets: TreadmillFlatHeartAssets,
        time: Double,
        hr: Double,
        speed: Double,
        parameters: Map<String, Double>,
        packet: Double,
        models: Models,
        initialize: Boolean,
    ) {
        this.assets = assets
        this.parameters = parameters
        startTime = time
        physical = models.physical
        predictor = models.predictor
        online = models.online
        fallback = models.fallback

        this.time = time
        index = -1
        lastHr = hr
        lastSpeed = speed
        lastPacket = packet
        latestHr = hr
        latestSpeed = speed
        latestPacket = packet
        weights = emptyList()
        trust = 1.0
        rawModelAuthority = 1.0
        usable = false
        outsideCoverage = false
        fresh = true
        updatedThisTick = true
        completedScores = 0
        identifiedScores = 0
        calibrationScores = 0
        probeError = Double.NaN
        calibrationError = Double.NaN
        bestError = Double.NaN
        velocity = 0.0
        confidence = 0.0
        shortSlope = 0.0
        longSlope = 0.0
        direction = 0.0
        phase = 0
        energy = 0.0
        gain = emptyList()
        delayUp = emptyList()
        delayDown = emptyList()
        upPeak = emptyList()
        downPeak = emptyList()
        shape = emptyList()
        reserve = emptyList()
        pendingUp = emptyList()
        pendingDown = emptyList()
        pendingEquivalentUp = emptyList()
        pendingEquivalentDown = emptyList()
        initialUnadaptedFraction = emptyList()
        flux = emptyList()
        modelHr = emptyList()
        equilibrium = emptyList()
        birth = emptyList()
        amount = emptyList()
        released = emptyList()
        equivalentAmount = emptyList()
        groupLowGain = emptyList()
        groupHighGain = emptyList()
        groupThreshold = emptyList()
        observedCreditBpm = emptyList()
        actualModelPortfolio = listOf(0.4, 0.3, 0.3)
        portfolioLoss = listOf(3.0, 3.0, 3.0)
        v7Response = ResponseTiming()
        fullCalibration = TreadmillFlatHeartControllerCalibration()
        speedHistory = mutableListOf()
        firstHr = hr
        uniqueHr = mutableListOf()
        filterHistory = mutableListOf()
        shadows = mutableListOf()
        portfolioContextLoss = cube(3, 6, 5, 3.0)
        portfolioContextCount = matrix(6, 5, 0.0)
        portfolioGlobalLoss = matrix(3, 5, 3.0)
        portfolioGlobalCount = MutableList(5) { 0.0 }
        portfolioMix = listOf(0.4, 0.3, 0.3)
        lastPortfolioIssue = -1
        forecasts = mutableMapOf()
        genericPaths = mutableMapOf()
        heldCache = mutableMapOf()
        rawHeldCache = mutableMapOf()
        // With initialize set, the construction sample becomes second zero, filling outputs and
        // setting index to 0; deepCopy passes false and overwrites the state afterwards.
        if (initialize) {
            oneStep(hr, speed, packet, parameters)
            rawModelAuthority = trust
            updatePortfolio(hr, speed, parameters)
        }
    }

    // Replaces the forecast caches with fresh empty ones so they are no longer shared.
    fun detachForecastCaches() {
        forecasts = mutableMapOf()
        genericPaths = mutableMapOf()
        heldCache = mutableMapOf()
        rawHeldCache = mutableMapOf()
        predictor.detachForecastCache()
    }

    // Shares another controller's forecast caches by reference.
    internal fun reuseForecastCachesFrom(source: TreadmillFlatHeartControllerResponse) {
        forecasts = source.forecasts
        genericPaths = source.genericPaths
        heldCache = source.heldCache
        rawHeldCache = source.rawHeldCache
        predictor.reuseForecastCacheFrom(source.predictor)
    }

    /**
     * Rebuilt from firstHr and the first recorded speed, with initialize false so no step runs,
     * then every field is overwritten; physicalOutput and v7Output are assigned by reference, and
     * the held caches copy only the map, so their row lists are shared.
     */
    fun deepCopy(): TreadmillFlatHeartControllerResponse {
        val copy = TreadmillFlatHeartControllerResponse(
            assets,
            startTime,
            firstHr,
            speedHistory.firstOrNull() ?: lastSpeed,
            parameters,
            lastPacket,
            Models(physical.deepCopy(), predictor.deepCopy(), online.deepCopy(), fallback.deepCopy()),
            initialize = false,
        )
        copy.time = time
        copy.index = index
        copy.lastHr = lastHr
        copy.lastSpeed = lastSpeed
        copy.lastPacket = lastPacket
        copy.latestHr = latestHr
        copy.latestSpeed = latestSpeed
        copy.latestPacket = latestPacket
        copy.weights = weights.toList()
        copy.trust = trust
        copy.rawModelAuthority = rawModelAuthority
        copy.usable = usable
        copy.outsideCoverage = outsideCoverage
        copy.fresh = fresh
        copy.updatedThisTick = updatedThisTick
        copy.completedScores = completedScores
        copy.identifiedScores = identifiedScores
        copy.calibrationScores = calibrationScores
        copy.probeError = probeError
        copy.calibrationError = calibrationError
        copy.bestError = bestError
        copy.velocity = velocity
        copy.confidence = confidence
        copy.shortSlope = shortSlope
        copy.longSlope = longSlope
        copy.direction = direction
        copy.phase = phase
        copy.energy = energy
        copy.gain = gain.toList(); copy.delayUp = delayUp.toList(); copy.delayDown = delayDown.toList()
        copy.upPeak = upPeak.toList(); copy.downPeak = downPeak.toList(); copy.shape = shape.toList(); copy.reserve = reserve.toList()
        copy.pendingUp = pendingUp.toList(); copy.pendingDown = pendingDown.toList()
        copy.pendingEquivalentUp = pendingEquivalentUp.toList(); copy.pendingEquivalentDown = pendingEquivalentDown.toList()
        copy.initialUnadaptedFraction = initialUnadaptedFraction.toList(); copy.flux = flux.toList(); copy.modelHr = modelHr.toList(); copy.equilibrium = equilibrium.toList(); copy.birth = birth.toList()
        copy.amount = amount.map { it.toList() }
        copy.released = released.map { it.toList() }
        copy.equivalentAmount = equivalentAmount.map { it.toList() }
        copy.groupLowGain = groupLowGain.toList(); copy.groupHighGain = groupHighGain.toList(); copy.groupThreshold = groupThreshold.toList()
        copy.observedCreditBpm = observedCreditBpm.toList()
        copy.actualModelPortfolio = actualModelPortfolio.toList(); copy.portfolioLoss = portfolioLoss.toList(); copy.v7Response = v7Response.copy()
        copy.fullCalibration = fullCalibration.deepCopy()
        copy.physicalOutput = physicalOutput
        copy.v7Output = v7Output
        copy.speedHistory = speedHistory.toMutableList()
        copy.firstHr = firstHr
        copy.uniqueHr = uniqueHr.toMutableList()
        copy.filterHistory = filterHistory.toMutableList()
        copy.lastPacketIndex = lastPacketIndex
        // Each shadow gets its own bank copy and done flags, so scoring in one controller never
        // marks horizons in the other.
        copy.shadows = shadows.map { it.copy(bank = it.bank.deepCopy(), done = it.done.toMutableList()) }.toMutableList()
        copy.portfolioContextLoss = copy3(portfolioContextLoss)
        copy.portfolioContextCount = copy2(portfolioContextCount)
        copy.portfolioGlobalLoss = copy2(portfolioGlobalLoss)
        copy.portfolioGlobalCount = portfolioGlobalCount.toMutableList()
        copy.portfolioMix = portfolioMix.toList()
        copy.lastPortfolioIssue = lastPortfolioIssue
        copy.forecasts = forecasts.toMutableMap()
        copy.genericPaths = genericPaths.mapValues { it.value.toMutableMap() }.toMutableMap()
        copy.heldCache = heldCache.toMutableMap()
        copy.rawHeldCache = rawHeldCache.toMutableMap()
        copy.forecastPlanSimulations = forecastPlanSimulations
        return copy
    }

    /**
     * Time must rise strictly by no more than MaxSampleGapSeconds, and packets must be finite and
     * non-decreasing; a repeated packet must carry the same heart rate. A failure throws
     * IllegalArgumentException with message "time" or "packet".
     */
    fun step(time: Double, hr: Double, speed: Double, parameters: Map<String, Double>, packet: Double) {
        require(time > this.time && time - this.time <= parameters.getValue("MaxSampleGapSeconds")) { "time" }
        require(packet.isFinite() && packet >= latestPacket && (packet != latestPacket || hr == latestHr)) { "packet" }
        val maxAge = parameters["SensorMaximumAgeSeconds"] ?: 10.0
        physical.updateMaximumPacketAge(maxAge)
        predictor.updateMaximumPacketAge(maxAge)

        // Example: startTime 100, index 0 and time 103.4 give target 3, so seconds 1 and 2 replay
        // the latest sample and second 3 uses the new one; 1e-6 keeps a time such as 102.9999999
        // from landing one second short.
        val target = floor(time - startTime + 1e-6).toInt()
        updatedThisTick = target > index
        fresh = false
        while (index < target - 1) oneStep(latestHr, latestSpeed, latestPacket, parameters)
        if (index < target) oneStep(hr, speed, packet, parameters)
        // fresh can only be true here when this call processed a second whose packet the bank
        // marked fresh.
        val genericObservation =
            parameters["P106GenericCoverageEnabled"] == 1.0 && fresh && confidence >= 0.5 && phase != 0
        // The fallback sees every call, including sub-second samples that add no oneStep.
        fallback.observe(time, hr, speed, genericObservation, packet)
        this.time = time
        latestHr = hr
        latestSpeed = speed
        latestPacket = packet
        // Captured before updatePortfolio can rewrite trust.
        rawModelAuthority = trust
        updatePortfolio(hr, speed, parameters)
    }

    /**
     * Per second, the order is: physical bank, online step, predictor, online comparisons, trend
     * tracker, ledger, then the 0.4 speed probe; later steps read outputs of earlier ones.
     */
    private fun oneStep(hr: Double, speed: Double, packet: Double, settings: Map<String, Double>) {
        val output = physical.step(speed, hr, packet, true)
        index += 1
        speedHistory.add(speed)
        // Forecast caches were built from the previous state.
        detachForecastCaches()
        // Local test of packet change, which can differ from the fresh field that comes from the
        // bank's diagnostics.
        val freshPacket = index == 0 || packet != lastPacket
        fresh = output.diagnostics["freshPacket"] == 1.0
        physicalOutput = output

        weights = output.weights
        // getValue throws if the bank omits any of these diagnostics.
        completedScores = output.diagnostics.getValue("heldScoreCount").toInt()
        identifiedScores = output.diagnostics.getValue("executedScoreCount").toInt()
        bestError = output.diagnostics.getValue("maturedAbsoluteErrorBpm")
        probeError = bestError
        val onlineAdaptation = settings["AdaptEnabled"] == 1.0 && settings["OnlineResponseEnabled"] == 1.0
        // Skipped at second zero because the online tracker was constructed from that same sample.
        if (index > 0) online.step(hr, speed, freshPacket, onlineAdaptation)

        val output7 = predictor.step(speed, hr, packet, index.toDouble())
        v7Output = output7
        online.executedCompare(
            output7.executedComparisonBirth,
            output7.executedComparisonPrediction,
            hr,
            speed,
            freshPacket,
            onlineAdaptation && settings["OnlineExecutedCompetitionEnabled"] == 1.0,
        )
        // The trend tracker updates only on fresh packets, so repeated packets do not count as new
        // evidence.
        if (freshPacket) {
            lastPacketIndex = index
            uniqueHr.add(listOf(index.toDouble(), hr))
            uniqueHr = uniqueHr.takeLast(3).toMutableList()
            filterHistory.add(listOf(index.toDouble(), median(uniqueHr.map { it[1] })))
            filterHistory = filterHistory.takeLast(8).toMutableList()
            // Both slopes are fitted to median-filtered points: the short one over roughly the
            // last three seconds and the long one over the last six.
            shortSlope = slope(filterHistory, index - 3.0)
            longSlope = slope(filterHistory, index - 6.0)
            val recent = filterHistory.count { it[0] >= index - 5.0 }
            // A trend is accepted when the last five seconds hold at least three points, both
            // slopes share a sign and both are at least 0.11 per second. Example: short 0.4 and
            // long 0.4 give ratio 0.4/0.43 ≈ 0.93, so phase 2.
            if (recent >= 3 && longSlope * shortSlope > 0.0 && min(abs(shortSlope), abs(longSlope)) >= 0.11) {
                direction = if (shortSlope > 0) 1.0 else -1.0
                velocity = 0.65 * (0.7 * shortSlope + 0.3 * longSlope) + 0.35 * velocity
                confidence = 1.0
                val ratio = abs(shortSlope) / (abs(longSlope) + 0.03)
                phase = if (ratio > 1.3) 1 else if (ratio < 0.65) 3 else 2
            } else {
                // Each fresh second without a trend multiplies confidence by e^-0.2 ≈ 0.819; from
                // 1.0, phase stays 3 through eleven decays (0.111) and turns 0 at the twelfth
                // (0.091).
                velocity *= 0.5
                confidence *= exp(-0.2)
                phase = if (confidence > 0.1) 3 else 0
            }
        } else {
            // Stale seconds decay confidence too, and more than five seconds since the last fresh
            // packet zero both confidence and velocity.
            confidence *= exp(-0.2)
            if (index - lastPacketIndex > 5) {
                confidence = 0.0
                velocity = 0.0
            }
        }
        velocity = velocity.coerceIn(-2.0, 2.0)

        online.compare(hr, speed, output7.heartRate, freshPacket, onlineAdaptation)
        // The executed anchor is kept inert with an all-zero train.
        online.executedAnchor(List(121) { 0.0 })
        // Provisional trust; updatePortfolio may replace it after step.
        trust = output7.authority
        usable = output7.dataUsable
        outsideCoverage = !output7.modelReliable
        // Calibration figures come from the predictor after its step, so they include this second.
        calibrationScores = predictor.scoredTargetPackets
        calibrationError = predictor.maturedExecutedErrorBpm ?: Double.NaN
        if (calibrationError.isFinite()) probeError = calibrationError
        // Must follow physical.step and speedHistory.add, because the ledger reads the updated
        // queues and speedHistory.last().
        updateLedger(settings)
        lastHr = hr
        lastSpeed = speed
        lastPacket = packet

        // Probe the two-minute response to a 0.4 step up and down from the current speed.
        val targets = listOf(speed, speed + 0.4, max(0.0, speed - 0.4))
        // Probe times run from 1 to 120 seconds after now.
        val horizon = (1..120).map { it.toDouble() }
        // With rate 0.5, a ±0.4 step is reached within the first second; the down target is
        // floored at 0, so at speed 0.2 it becomes a 0.2 step.
        val paths = predictor.plans(
            speedPlans(speed, targets, horizon = 120, rates = listOf(0.5, 0.5, 0.5)),
            horizon,
        )
        // up and down hold the running maximum of the positive gap, so they never decrease: gaps
        // 0.1, 0.3, 0.2 give 0.1, 0.3, 0.3.
        var upGap = 0.0
        var downGap = 0.0
        val up = mutableListOf<Double>()
        val down = mutableListOf<Double>()
        for (i in 0 until 120) {
            upGap = max(upGap, max(0.0, paths[1][i] - paths[0][i]))
            downGap = max(downGap, max(0.0, paths[0][i] - paths[2][i]))
            up += upGap; down += downGap
        }
        // Gains are the largest gap per unit step, floored at 1: a 4.0 up gap gives gainUp 10. The
        // down divisor is the actual step size, floored at 0.1.
        v7Response = ResponseTiming(
            120.0,
            max(1.0, (up.maxOrNull() ?: 0.0) / 0.4),
            max(1.0, (down.maxOrNull() ?: 0.0) / max(0.1, speed - targets[2])),
            onset(up), onset(down), peak(up), peak(down),
        )
    }

    /**
     * Returns the 1-based second at which the running maximum first reaches the larger of 0.15 and
     * 5% of its final value; with a maximum of 10 the threshold is 0.5, and with no crossing the
     * result is 30.
     */
    private fun onset(values: List<Double>): Double =
        (values.indexOfFirst { it >= max(0.15, (values.maxOrNull() ?: 0.0) * 0.05) }
            .let { if (it >= 0) it else 29 }) + 1.0

    /**
     * Finds the 1-based second of the largest one-second rise, measuring the first element from
     * zero and taking the first of any ties, then subtracts the onset; a rise at second 10 with
     * onset 4 gives 6, floored at 3.
     */
    private fun peak(values: List<Double>): Double {
        val derivative = values.mapIndexed { i, value -> value - (if (i > 0) values[i - 1] else 0.0) }
        val index = derivative.indices.maxByOrNull { derivative[it] } ?: 0
        return max(3.0, (index + 1) - onset(values))
    }

    /**
     * Cache key built from the full plan speeds and the requested times.
     */
    private data class Key(val plans: List<List<Double>>, val times: List<Double>)
    /**
     * forecasts is keyed by plan and times, genericPaths by horizon then plan, and both held
     * caches by horizon; all four are replaced with empty maps every oneStep.
     */
    private var forecasts = mutableMapOf<Key, List<List<List<Double>>>>()
    private var genericPaths = mutableMapOf<Int, MutableMap<List<Double>, List<List<Double>>>>()
    private var heldCache = mutableMapOf<Int, MutableList<MutableList<Double>>>()
    private var rawHeldCache = mutableMapOf<Int, MutableList<MutableList<Double>>>()

    /**
     * Returns values indexed [time][group][goal]. Coarse mode uses the ceiling of the latest time;
     * otherwise the horizon is 60, or 120 when any time exceeds 60 seconds.
     */
    fun forecast(
        goals: List<Double>,
        times: List<Double>,
        rates: List<Double>,
        secondGoals: List<Double>? = null,
        turns: List<Double>? = null,
        thirdGoals: List<Double>? = null,
        thirdTurns: List<Double>? = null,
    ): List<List<List<Double>>> {
        require(times.isNotEmpty() && times.all { it in 0.0..120.0 } && goals.isNotEmpty()) { "invalidPlan" }
        val maxTime = times.maxOrNull()!!
        val coarse = TreadmillFlatHeartPlanningBudget.coarsePlanning() && maxTime <= 30.0
        val horizon = if (coarse) max(1, ceil(maxTime).toInt()) else if (maxTime > 60.0) 120 else 60
        val plans = speedPlans(lastSpeed, goals, horizon, rates, secondGoals, turns, thirdGoals, thirdTurns)
        val key = Key(plans, times)
        /**
         * A hit is only possible within the same second's state, or through caches shared by
         * reuseForecastCachesFrom.
         */
        forecasts[key]?.let { return it }
        /**
         * raw is indexed [goal][time], unlike the generic paths.
         */
        val raw = if (coarse) predictor.shortPlans(plans, times) else predictor.plans(plans, times)
        val generic = genericForecast(goals, times, rates, secondGoals, turns, thirdGoals, thirdTurns)
        /**
         * Held-speed baseline: a single plan that stays at lastSpeed.
         */
        val current = genericForecast(listOf(lastSpeed), times, listOf(0.5))
        val result = copy3(generic)
        for (timeIndex in times.indices) {
            for (target in goals.indices) {
                // Each group value is the predictor path plus that group's deviation from the held
                // baseline, minus the weighted mean deviation; if the weights sum to one, the
                // weighted sum over groups equals the predictor's value.
                val genericBias = weights.indices.sumOf { weights[it] * (generic[timeIndex][it][target] - current[timeIndex][it][0]) }
                for (group in weights.indices) {
                    result[timeIndex][group][target] = raw[target][timeIndex] + generic[timeIndex][group][target] - current[timeIndex][group][0] - genericBias
                }
            }
        }
        forecasts[key] = result
        return result
    }

    /**
     * Simulates each group's response to every plan and returns [time][group][goal], interpolating
     * linearly between whole seconds; it returns an empty list before the first oneStep.
     */
    private fun genericForecast(
        goals: List<Double>,
        times: List<Double>,
        rates: List<Double>,
        secondGoals: List<Double>? = null,
        turns: List<Double>? = null,
        thirdGoals: List<Double>? = null,
        thirdTurns: List<Double>? = null,
    ): List<List<List<Double>>> {
        // The horizon is the ceiling of the latest time, so every requested time has a row at both
        // floor and ceiling.
        val horizon = ceil(times.maxOrNull() ?: 0.0).toInt()
        val groupCount = weights.size
        val output = physicalOutput ?: return emptyList()
        // The start level shared by all groups and plans is the bank's first output heart rate.
        val current = output.heartRate[0]
        val plans = speedPlans(
            lastSpeed, goals, horizon, rates,
            secondGoals, turns, thirdGoals, thirdTurns,
        )
        val cachedByPlan = genericPaths.getOrPut(horizon) { mutableMapOf() }
        // Only plans not yet cached for this horizon are simulated.
        val missing = plans.filter { !cachedByPlan.containsKey(it) }.distinct()
        if (missing.isNotEmpty()) {
            forecastPlanSimulations += missing.size
            // Held-speed rows per group, cached by horizon; row t is second t.
            fun localized(wanted: Int): MutableList<MutableList<Double>> = heldCache.getOrPut(wanted) {
                val rows = matrix(wanted + 1, groupCount, current)
                for (group in 0 until groupCount) {
                    val flow = physical.groups[group].flow.forecast(index, lastSpeed, current, wanted + 1)
                    for (time in 0..wanted) {
                        // The first 60 seconds come from the bank's candidates; later
                        // seconds blend the flow and phase forecasts by family weight.
                        rows[time][group] = if (time <= 60) output.candidates[group][time] else {
                            val profile = physical.groups[group].phase.profileForecast(index, time, current)
                            val phase = dot(physical.groups[group].phase.weights.asList(), profile)
                            val familyWeight = TreadmillFlatHeartPhysicalBank.familyWeight(
                                physical.groups[group].familyWeight, time,
                            )
                            familyWeight * flow[time] + (1 - familyWeight) * phase
                        }
                    }
                }
                rows
            }
            // Held-speed rows simulated on snapshots with the same stepping used for plans, which
            // serve as the baseline subtracted from each plan simulation; row 0 stays at the start
            // level.
            fun localizedRaw(wanted: Int): MutableList<MutableList<Double>> = rawHeldCache.getOrPut(wanted) {
                val rows = matrix(wanted + 1, groupCount, current)
                for (group in 0 until groupCount) {
                    val clone = physical.groups[group].snapshot(current)
                    for (time in 1..wanted) {
                        val constantSpeed = lastSpeed
                        // Step a copy of the group at the held speed.
                        clone.flow.step(index + time, constantSpeed, constantSpeed, clone.flow.lastHr, false, 0.0, physical.config)
                        val phase = clone.phase.step(index + time, constantSpeed, constantSpeed, clone.phase.lastHr, false, 0.0, 0.0, 0.0, physical.config)
                        val familyWeight = TreadmillFlatHeartPhysicalBank.familyWeight(physical.groups[group].familyWeight, time)
                        rows[time][group] = familyWeight * clone.flow.lastHr + (1 - familyWeight) * phase
                    }
                }
                rows
            }
            val flowHeld = localized(horizon)
            val flowRaw = localizedRaw(horizon)
            // Each iteration writes only its own slot, and the shared cache is filled after the
            // loop ends.
            val slices = MutableList<List<List<Double>>>(missing.size) { emptyList() }
            TreadmillFlatHeartCompute.forEach(missing.size) { p ->
                val plan = missing[p]
                val rows = matrix(horizon + 1, groupCount, current)
                for (group in 0 until groupCount) {
                    val clone = physical.groups[group].snapshot(current)
                    rows[0][group] = flowHeld[0][group]
                    for (time in 1..horizon) {
                        val commanded = plan[time - 1]
                        clone.flow.step(index + time, commanded, commanded, clone.flow.lastHr, false, 0.0, physical.config)
                        val phaseHr = clone.phase.step(index + time, commanded, commanded, clone.phase.lastHr, false, 0.0, 0.0, 0.0, physical.config)
                        val familyWeight = TreadmillFlatHeartPhysicalBank.familyWeight(physical.groups[group].familyWeight, time)
                        // Example: held 140, held-speed simulation 138 and plan simulation 142
                        // store 144.
                        val simulated = familyWeight * clone.flow.lastHr + (1 - familyWeight) * phaseHr
                        // Carry the plan's departure from the held-speed simulation onto the held forecast.
                        rows[time][group] = flowHeld[time][group] + simulated - flowRaw[time][group]
                    }
                }
                slices[p] = rows
            }
            for (p in missing.indices) {
                cachedByPlan[missing[p]] = slices[p]
            }
        }
        val localizedPlans = plans.map { cachedByPlan.getValue(it) }
        // Example: time 2.25 uses rows 2 and 3 with weight 0.25; whole-second times use a single
        // row.
        return times.map { requested ->
            val low = floor(requested).toInt()
            val high = ceil(requested).toInt()
            val weight = requested - floor(requested)
            weights.indices.map { group ->
                goals.indices.map { target ->
                    val lower = localizedPlans[target][low][group]
                    lower + (localizedPlans[target][high][group] - lower) * weight
                }
            }
        }
    }

    // Blended equilibrium step of an event's birth relative to its phase step,
    // normalized by the weighted high-speed gain.
    private fun loadScale(group: Int, event: TreadmillFlatHeartPhysicalPhase.Event): Double {
        // Birth 0 has no earlier speed, and a birth beyond the history has no recorded speed, so
        // both scale to zero.
        if (event.birth <= 0 || event.birth >= speedHistory.size) return 0.0
        val bank = physical.groups[group]
        val speed = speedHistory[event.birth]
        val previous = speedHistory[event.birth - 1]
        val familyWeight = TreadmillFlatHeartPhysicalBank.familyWeight(bank.familyWeight, 60)
        // Piecewise-linear equilibrium: intercept, low slope up to the threshold, high slope above
        // it; coefficients [60, 10, 15] with threshold 8 at value 10 give 60 + 80 + 30 = 170.
        fun equilibrium(value: Double, coefficients: List<Double>, threshold: Double): Double =
            coefficients[0] + coefficients[1] * min(value, threshold) +
                coefficients[2] * max(0.0, value - threshold)
        val phaseG = abs(
            equilibrium(speed, bank.phase.parameters, bank.phase.threshold) -
                equilibrium(previous, bank.phase.parameters, bank.phase.threshold),
        )
        val flowG = abs(
            equilibrium(speed, bank.flow.parameters, bank.flow.threshold) -
                equilibrium(previous, bank.flow.parameters, bank.flow.threshold),
        )
        // The denominator is the weight-averaged high-speed slope, blended at the 60-second family
        // weight and floored at 1e-9.
        val denom = weights.indices.sumOf { k ->
            val claw = physical.groups[k]
            val fw = TreadmillFlatHeartPhysicalBank.familyWeight(claw.familyWeight, 60)
            weights[k] * (claw.flow.parameters[2] * fw + (1 - fw) * claw.phase.parameters[2])
        }
        // Example: flowG 4, phaseG 2, family weight 0.5 and denominator 10 give 3 / (2 × 10) =
        // 0.15.
        return if (phaseG > 1e-12) {
            val curve = familyWeight * flowG + (1 - familyWeight) * phaseG
            curve / (phaseG * max(1e-9, denom))
        } else 0.0
    }

    data class Receipt(val issued: List<Double>, val pending: List<Double>)

    /**
     * Considers events of the requested sign (a direction of zero counts as up) born in (start,
     * finish] of absolute time. It sums the weighted amount as issued and the part still
     * unreleased after ahead more seconds as pending, both scaled by loadScale. Shifts are applied
     * to copies, so the queues are untouched.
     */
    fun receipt(start: Double, finish: Double, direction: Double, ahead: Double): Receipt {
        val issued = MutableList(weights.size) { 0.0 }
        val pending = issued.toMutableList()
        val requested = if (direction < 0.0) -1 else 1
        for (group in weights.indices) {
            val phase = physical.groups[group].phase
            // Births after start and up to and including finish.
            for (event in phase.queue.filter {
                it.birth > 0 && it.birth + startTime > start + 1e-8 &&
                    it.birth + startTime <= finish + 1e-8 && it.sign == requested
            }) {
                val shifted = event.deepCopy()
                val scale = loadScale(group, shifted)
                for (k in 0 until 15) {
                    shifted.shifts[k] += ahead
                    val w = phase.weights[k]
                    issued[group] += w * shifted.amount[k] * scale
                    // The unreleased part of kernel k is the amount minus the larger of what has
                    // been released and the fraction-based release at the shifted ages, floored at
                    // zero.
                    pending[group] += w * max(0.0, shifted.amount[k] - max(shifted.released[k], shifted.amount[k] * phase.fraction(shifted, index, k))) * scale
                }
            }
        }
        return Receipt(issued, pending)
    }

    data class Pending(val up: List<List<Double>>, val down: List<List<Double>>)

    /**
     * Returns [group][time] sums of unreleased workload for every event born after zero, split by
     * sign; negative ages count as zero, and equivalent applies loadScale.
     */
    fun pending(times: List<Double>, equivalent: Boolean = false): Pending {
        val up = matrix(weights.size, times.size, 0.0)
        val down = matrix(weights.size, times.size, 0.0)
        for (group in weights.indices) {
            val phase = physical.groups[group].phase
            for ((timeIndex, age) in times.withIndex()) {
                for (event in phase.queue.filter { it.birth > 0 }) {
                    val shifted = event.deepCopy()
                    val scale = if (equivalent) loadScale(group, shifted) else 1.0
                    for (k in 0 until 15) {
                        shifted.shifts[k] += max(0.0, age)
                        val value = phase.weights[k] * max(0.0, shifted.amount[k] - max(shifted.released[k], shifted.amount[k] * phase.fraction(shifted, index, k))) * scale
                        if (shifted.sign > 0) up[group][timeIndex] += value else down[group][timeIndex] += value
                    }
                }
            }
        }
        return Pending(up, down)
    }

    /**
     * Returns [age][group] shares of a unit probe that remain unreleased after age seconds,
     * clamped to [0, 1].
     */
    fun survival(ages: List<Double>, direction: Double): List<List<Double>> =
        ages.map { age ->
            physical.groups.map { group ->
                val requested = if (direction < 0.0) -1 else 1
                var value = 0.0
                // A unit probe born at index zero whose releases have all aged by the action age.
                val probe = TreadmillFlatHeartPhysicalPhase.Event(
                    0, requested, 0.0, 0.0,
                    MutableList(15) { 1.0 },
                    MutableList(15) { 0.0 },
                    MutableList(15) { max(0.0, age) },
                )
                for (k in 0 until 15) {
                    value += group.phase.weights[k] * (1 - group.phase.fraction(probe, 0, k))
                }
                value.coerceIn(0.0, 1.0)
            }
        }

    // Weighted piecewise-linear workload, normalized by the weighted high-speed gain.
    fun workload(speed: Double): Double {
        fun raw(claw: Int, value: Double) = groupLowGain[claw] * min(value, groupThreshold[claw]) +
            groupHighGain[claw] * max(0.0, value - groupThreshold[claw])
        return weights.indices.sumOf { weights[it] * raw(it, speed) } / max(1e-9, dot(weights, groupHighGain))
    }

    /**
     * Local slope of workload; a speed exactly at the threshold uses the high gain, so the example
     * group at speed 6 gives 5 / 10 = 0.5.
     */
    fun workloadSlope(speed: Double): Double =
        weights.indices.sumOf { weights[it] * if (speed < groupThreshold[it]) groupLowGain[it] else groupHighGain[it] } /
            max(1e-9, dot(weights, groupHighGain))

    /**
     * Rebuilds every ledger list from the current queues each second. birth holds the sorted
     * distinct birth indices above zero, converted to absolute time, and the amount rows align
     * with it.
     */
    private fun updateLedger(settings: Map<String, Double>) {
        val groupCount = weights.size
        val birthIndices = physical.groups.flatMap { c -> c.phase.queue.filter { it.birth > 0 }.map { it.birth } }
            .distinct().sorted()
        birth = birthIndices.map { startTime + it }
        val amountRows = matrix(birthIndices.size, groupCount, 0.0)
        val releasedRows = matrix(birthIndices.size, groupCount, 0.0)
        val equivalentRows = matrix(birthIndices.size, groupCount, 0.0)
        val upValues = MutableList(groupCount) { 0.0 }
        val downValues = upValues.toMutableList()
        val equivalentUpValues = upValues.toMutableList()
        val equivalentDownValues = upValues.toMutableList()
        val hrValues = upValues.toMutableList()
        val fluxValues = upValues.toMutableList()
        val equilibriumValues = upValues.toMutableList()
        val unadaptedValues = upValues.toMutableList()
        val lowGainValues = upValues.toMutableList()
        val highGainValues = upValues.toMutableList()
        val thresholdValues = upValues.toMutableList()
        val gainValues = upValues.toMutableList()
        val delayUpValues = upValues.toMutableList()
        val delayDownValues = upValues.toMutableList()
        val upPeakValues = upValues.toMutableList()
        val downPeakValues = upValues.toMutableList()
        val shapeValues = upValues.toMutableList()
        val reserveValues = upValues.toMutableList()
        val creditValues = upValues.toMutableList()
        energy = 0.0

        for (group in 0 until groupCount) {
            val bank = physical.groups[group]
            val phase = bank.phase
            val familyWeight = TreadmillFlatHeartPhysicalBank.familyWeight(bank.familyWeight, 60)
            for (event in phase.queue) {
                // Birth-zero events hold the initial offset: unreleased weighted amount divided by
                // the gap between the starting equilibrium and firstHr, so an amount of 5 over a
                // gap of 20 gives 0.25.
                if (event.birth == 0) {
                    val distance = abs(TreadmillFlatHeartPhysicalMath.equilibrium(speedHistory[0], phase.parameters, phase.threshold) -
                        firstHr)
                    val unadapted = (0 until 15).sumOf { k -> phase.weights[k] * max(0.0, event.amount[k] - event.released[k]) }
                    unadaptedValues[group] +=
                        if (distance > 1e-9) (unadapted / distance).coerceIn(0.0, 1.0) else 0.0
                }
                val row = birthIndices.indexOf(event.birth)
                if (event.birth > 0 && row >= 0) {
                    val eventAmount = dot(phase.weights, event.amounts)
                    val eventReleased = dot(phase.weights, event.releases)
                    val scale = loadScale(group, event)
                    amountRows[row][group] += event.sign * eventAmount
                    // The released share is overwritten rather than summed, and an event with no
                    // amount counts as fully released.
                    releasedRows[row][group] = if (eventAmount > 1e-12) (eventReleased / eventAmount).coerceIn(0.0, 1.0) else 1.0
                    equivalentRows[row][group] += event.sign * eventAmount * scale
                    val residual = max(0.0, eventAmount - eventReleased)
                    if (event.sign > 0) {
                        upValues[group] += residual
                        equivalentUpValues[group] += residual * scale
                    } else {
                        downValues[group] += residual
                        equivalentDownValues[group] += residual * scale
                    }
                }
            }
            fluxValues[group] = bank.flow.flux; hrValues[group] = bank.flow.lastHr
            creditValues[group] = phase.credited
            // Energy is the plain mean over groups.
            energy += phase.energy / groupCount
            val flowWeight = familyWeight
            val phaseWeight = 1 - flowWeight
            lowGainValues[group] = flowWeight * bank.flow.parameters[1] + phaseWeight * phase.parameters[1]
            highGainValues[group] = flowWeight * bank.flow.parameters[2] + phaseWeight * phase.parameters[2]
            thresholdValues[group] = phase.threshold
            gainValues[group] = highGainValues[group]
            // Both family equilibria are taken at the latest commanded speed, with offset and
            // baseline added.
            equilibriumValues[group] = flowWeight * (TreadmillFlatHeartPhysicalMath.equilibrium(speedHistory.last(), bank.flow.parameters, bank.flow.threshold) + bank.flow.offset) + phaseWeight * (TreadmillFlatHeartPhysicalMath.equilibrium(speedHistory.last(), phase.parameters, phase.threshold) + phase.baseline)
            // The 15 kernels form 5 wait levels times 3 release levels: k / 3 selects the wait and
            // k % 3 the release, so k = 7 uses wait[2] and release[1].
            val normalizedWait = (0 until 15).sumOf { k -> phase.weights[k] * TreadmillFlatHeartPhaseKernel.wait[k / 3] }
            val normalizedRelease = (0 until 15).sumOf { k -> phase.weights[k] * TreadmillFlatHeartPhaseKernel.release[k % 3] }
            // The first term decays with phase energy over 180; the second grows with the
            // magnitude of MinStepKmh, and getValue throws if that setting is missing.
            val waitScale = phase.parameters[5] * exp(-phase.energy / 180.0) +
                phase.parameters[6] * abs(settings.getValue("MinStepKmh")).pow(phase.parameters[7])
            delayUpValues[group] = (phase.parameters[3] + waitScale) * normalizedWait
            delayDownValues[group] = (phase.parameters[4] + waitScale) * normalizedWait
            upPeakValues[group] = phase.parameters[8] * normalizedRelease
            downPeakValues[group] = phase.parameters[9] * normalizedRelease
            shapeValues[group] = phase.parameters[10]
            reserveValues[group] = phase.parameters[11]
        }
        amount = amountRows
        released = releasedRows
        equivalentAmount = equivalentRows
        pendingUp = upValues
        pendingDown = downValues
        pendingEquivalentUp = equivalentUpValues
        pendingEquivalentDown = equivalentDownValues
        modelHr = hrValues
        flux = fluxValues
        equilibrium = equilibriumValues
        initialUnadaptedFraction = unadaptedValues
        groupLowGain = lowGainValues
        groupHighGain = highGainValues
        groupThreshold = thresholdValues
        gain = gainValues
        delayUp = delayUpValues
        delayDown = delayDownValues
        upPeak = upPeakValues
        downPeak = downPeakValues
        shape = shapeValues
        reserve = reserveValues
        observedCreditBpm = creditValues
    }

    /**
     * Returns early before the first predictor output, or unless OnlineResponseEnabled and
     * P106PredictionWeight both equal 1.0, leaving the portfolio unchanged.
     */
    private fun updatePortfolio(hr: Double, speed: Double, settings: Map<String, Double>) {
        val output = v7Output ?: return
        if (settings["OnlineResponseEnabled"] != 1.0 || settings["P106PredictionWeight"] != 1.0) return
        val next = mutableListOf<Shadow>()
        for (shadow in shadows) {
            // Each shadow bank advances to the current time using its issue-time heart rate and
            // packet.
            if (time > shadow.bank.time) shadow.bank.observe(time, shadow.anchor, speed, false, shadow.packet, false, false)
            for (horizon in 0 until 5) {
                // A horizon is scored once, on a fresh second, when the predictor's and the online
                // tracker's comparisons for it both point at this shadow's birth and both are
                // finite.
                if (!shadow.done[horizon] && output.executedComparisonBirth[horizon].toInt() == shadow.birth &&
                    output.executedComparisonPrediction[horizon].isFinite() &&
                    online.matchedBirth[horizon].toInt() == shadow.birth &&
                    online.matchedOnline[horizon].isFinite() && fresh
                ) {
                    // The legacy prediction is the anchor plus the weighted change of the shadow's
                    // model heart rates since issue.
                    val v7 = shadow.anchor + dot(shadow.weights, List(TreadmillFlatHeartControllerLegacyResponse.MODELS) { shadow.bank.freeHr[it] - shadow.initialLevel[it] })
                    val losses = listOf(output.executedComparisonPrediction[horizon], v7, online.matchedOnline[horizon])
                        .map { min(20.0, abs(it - hr)) }
                    for (j in 0 until 3) {
                        // The first observation replaces the 3.0 start value, and later ones move
                        // 10% toward the new loss: 3.0 with a loss of 8 becomes 3.5. The counts
                        // rise only after all three models are updated.
                        val eta = if (portfolioContextCount[shadow.context][horizon] == 0.0) 1.0 else 0.1
                        portfolioContextLoss[j][shadow.context][horizon] += eta *
                            (losses[j] - portfolioContextLoss[j][shadow.context][horizon])
                        val globalEta = if (portfolioGlobalCount[horizon] == 0.0) 1.0 else 0.1
                        portfolioGlobalLoss[j][horizon] += globalEta *
                            (losses[j] - portfolioGlobalLoss[j][horizon])
                    }
                    portfolioContextCount[shadow.context][horizon] += 1.0
                    portfolioGlobalCount[horizon] += 1.0
                    shadow.done[horizon] = true
                }
            }
            // A shadow older than 124 seconds is dropped even if some horizons were never scored.
            if (index - shadow.birth < 125) next += shadow
        }
        shadows = next.toMutableList()
        // A new shadow is issued on fresh seconds whose index is a multiple of 10.
        if (fresh && index % 10 == 0 && index != lastPortfolioIssue) {
            shadows += Shadow(index, online.context, fallback.frozenForCompetition(), fallback.modelHr.toList(), hr, fallback.weights.toList(), fallback.packetID)
            lastPortfolioIssue = index
        }

        // Horizon weights are damped by count / (count + 3): zero observations give zero weight
        // and three give half.
        val localizedHorizons = (0..4).map { TreadmillFlatHeartControllerOnlineResponse.horizonWeights[it] * portfolioGlobalCount[it] / (portfolioGlobalCount[it] + 3) }
        val contextHorizons = (0..4).map { TreadmillFlatHeartControllerOnlineResponse.horizonWeights[it] * portfolioContextCount[online.context][it] / (portfolioContextCount[online.context][it] + 3) }
        val localizedMass = localizedHorizons.sum(); val contextMass = contextHorizons.sum()
        portfolioLoss = MutableList(3) { 3.0 }
        if (localizedMass > 0.0) {
            val shares = localizedHorizons.map { it / localizedMass }
            portfolioLoss = portfolioGlobalLoss.map { row -> dot(shares, row) }
        }
        if (contextMass > 0.0) {
            val shares = contextHorizons.map { it / contextMass }
            // Reliability uses the busiest horizon of the current context: six observations give
            // 6/9 ≈ 0.67.
            val reliability = portfolioContextCount[online.context].maxOrNull()!!.let { it / (3 + it) }
            portfolioLoss = (0..2).map { j ->
                (1 - reliability) * portfolioLoss[j] + dot(shares, portfolioContextLoss[j][online.context]) * reliability
            }
        }
        val blend = portfolioGlobalCount.maxOrNull()!!.let { it / (3 + it) }
        val prior = listOf(0.40, 0.30, 0.30)
        val minimum = portfolioLoss.minOrNull()!!
        // Example: losses 2, 3 and 5 give a posterior of about 0.673, 0.259 and 0.068; with blend
        // 0.5 the mix becomes 0.536, 0.280 and 0.184.
        val scores = (0..2).map { ln(prior[it]) - (portfolioLoss[it] - minimum) / 1.5 }
        val best = scores.maxOrNull()!!
        val posterior = scores.map { exp(it - best) }
        val posteriorTotal = posterior.sum()
        // Each share is floored at 1e-9 before renormalizing, so no model's weight reaches zero.
        portfolioMix = (0..2).map { max(1e-9, (1 - blend) * prior[it] + posterior[it] * blend / posteriorTotal) }
        portfolioMix = portfolioMix.map { it / portfolioMix.sum() }
        // Continuing the example with a maximum online weight of 0.3: authority 0.184 and trust
        // 0.536 / 0.816 ≈ 0.657, so the portfolio reproduces the mix. The else branch keeps the
        // existing online weight and trust.
        if (usable) {
            val authority = min(settings.getValue("OnlineResponseMaximumWeight"), portfolioMix[2])
            trust = portfolioMix[0] / max(1.0.ulp, portfolioMix[0] + portfolioMix[1])
            online.weight = authority
            actualModelPortfolio = listOf(
                (1 - authority) * trust,
                (1 - authority) * (1 - trust),
                authority,
            )
        } else {
            val predictionWeight = settings.getValue("P106PredictionWeight")
            actualModelPortfolio = listOf(
                (1 - online.weight) * predictionWeight * trust,
                (1 - online.weight) * (1 - predictionWeight * trust),
                online.weight,
            )
        }
    }

    /**
     * Splits a speed change into parts below 4, above 4 and above 3 (5 from 3 gives 1, 1 and 2),
     * and gives the part above 3 the slow time constant in proportion. Without oldSpeed a 0.01
     * step in the given direction is assumed; direction 0 makes every delta zero.
     */
    fun onlineRelease(ages: List<Double>, direction: Double, speed: Double, oldSpeed: Double? = null): List<Double> {
        val previousSpeed = oldSpeed ?: (speed - sign(direction) * 0.01)
        val lowDelta = min(speed, 4.0) - min(previousSpeed, 4.0)
        val midDelta = max(speed - 4.0, 0.0) - max(previousSpeed - 4.0, 0.0)
        val highDelta = max(speed - 3.0, 0.0) - max(previousSpeed - 3.0, 0.0)
        return ages.map { age ->
            online.weights.indices.sumOf { k ->
                val fast = abs(online.theta[k][1] * lowDelta + online.theta[k][2] * midDelta)
                val extra = abs(online.theta[k][3] * highDelta)
                val slowShare = extra / max(1e-9, fast + extra)
                val lag = max(0.0, age - online.delay[k])
                val fastRelease = 1 - exp(-lag / (if (direction < 0) online.down else online.up)[k])
                val slowRelease = 1 - exp(-lag / online.slowTau[k])
                online.weights[k] * ((1 - slowShare) * fastRelease + slowShare * slowRelease)
            }
        }
    }

    data class ClockPending(val up: List<Double>, val down: List<Double>, val authority: Double)

    // Workload still unreleased by the online response for each requested
    // command between start and finish, split by direction.
    fun responseClockPending(
        actions: List<List<Double>>,
        ahead: List<Double>,
        start: Double,
        finish: Double,
        parameters: Map<String, Double>,
    ): ClockPending {
        val up = MutableList(ahead.size) { 0.0 }
        val down = up.toMutableList()
        /**
         * Authority is zero when the online response is disabled; it is returned to the caller,
         * not applied here.
         */
        val authority = if (parameters["OnlineResponseEnabled"] == 1.0) min(parameters.getValue("OnlineResponseMaximumWeight"), online.weight) else 0.0
        for (action in actions.filter { it[0] > start + 1e-8 && it[0] <= finish + 1e-8 }) {
            // Each action row holds its time at 0, previous speed at 2 and new speed at 3; the
            // required change is their workload difference.
            val requestedRequired = workload(action[3]) - workload(action[2])
            val freshAges = ahead.map { max(0.0, time - action[0] + it) }
            val oldRelease = onlineRelease(freshAges, if (requestedRequired < 0) -1.0 else 1.0, action[3], action[2])
            for (i in ahead.indices) {
                // Up gathers positive unreleased remainders, and down gathers the magnitude of
                // negative ones.
                if (requestedRequired > 0) up[i] += (1 - oldRelease[i]) * requestedRequired
                else down[i] -= (1 - oldRelease[i]) * requestedRequired
            }
        }
        return ClockPending(up, down, authority)
    }

    // Blends the physical release with the online release by the online authority.
    fun responseClockRelease(
        ages: List<Double>,
        direction: Double,
        physical: List<Double>,
        speed: Double,
        parameters: Map<String, Double>,
    ): List<Double> {
        // Authority is capped by OnlineResponseMaximumWeight and is zero when online response is
        // disabled, so the physical release passes through unchanged.
        val authority = if (parameters["OnlineResponseEnabled"] == 1.0) min(parameters.getValue("OnlineResponseMaximumWeight"), online.weight) else 0.0
        val newRelease = onlineRelease(ages, direction, speed)
        return physical.indices.map { (1 - authority) * physical[it] + newRelease[it] * authority }
    }

    companion object {
        /**
         * Each plan ramps from speed toward its goal by at most the rate per second. Once elapsed
         * time passes turns it switches to the second goal, and once it passes thirdTurns it
         * switches to the third goal, which takes precedence. Example: speed 3, goal 5, rate 0.5
         * gives 3.5, 4.0, 4.5, 5.0, 5.0. A single rate applies to every plan.
         */
        fun speedPlans(
            speed: Double,
            goals: List<Double>,
            horizon: Int,
            rates: List<Double>,
            secondGoals: List<Double>? = null,
            turns: List<Double>? = null,
            thirdGoals: List<Double>? = null,
            thirdTurns: List<Double>? = null,
        ): List<List<Double>> {
            val second = secondGoals ?: goals
            val third = thirdGoals ?: goals
            val firstTurns = turns ?: List(goals.size) { Double.POSITIVE_INFINITY }
            val lastTurns = thirdTurns ?: List(goals.size) { Double.POSITIVE_INFINITY }
            return goals.indices.map { plan ->
                var current = speed
                (0 until horizon).map { step ->
                    val elapsed = step + 1.0
                    val goal = if (elapsed > lastTurns[plan]) third[plan]
                    else if (elapsed > firstTurns[plan]) second[plan] else goals[plan]
                    val rate = if (rates.size == 1) rates[0] else rates[plan]
                    // Move toward the goal by at most the rate per second.
                    current += (goal - current).coerceIn(-rate, rate)
                    current
                }
            }
        }

        internal fun matrix(a: Int, b: Int, v: Double): MutableList<MutableList<Double>> =
            MutableList(a) { MutableList(b) { v } }

        private fun cube(a: Int, b: Int, c: Int, v: Double): MutableList<MutableList<MutableList<Double>>> =
            MutableList(a) { matrix(b, c, v) }

        private fun copy2(a: List<List<Double>>): MutableList<MutableList<Double>> =
            a.map { it.toMutableList() }.toMutableList()

        private fun copy3(a: List<List<List<Double>>>): MutableList<MutableList<MutableList<Double>>> =
            a.map { copy2(it) }.toMutableList()

        /**
         * zip stops at the shorter list, so extra elements are ignored.
         */
        private fun dot(a: List<Double>, b: List<Double>): Double {
            var sum = 0.0
            for ((x, y) in a.zip(b)) sum += x * y
            return sum
        }

        /**
         * Iterates over the length of a, so b must be at least as long.
         */
        private fun dot(a: DoubleArray, b: DoubleArray): Double {
            var sum = 0.0
            for (i in a.indices) sum += a[i] * b[i]
            return sum
        }

        /**
         * Called here with one to three values; an even count averages the two middle values.
         */
        private fun median(values: List<Double>): Double {
            val sorted = values.sorted()
            return if (sorted.size % 2 == 1) sorted[sorted.size / 2]
            else (sorted[sorted.size / 2 - 1] + sorted[sorted.size / 2]) / 2
        }

        // Least-squares slope of the points whose first coordinate is at least start.
        private fun slope(history: List<List<Double>>, start: Double): Double {
            val points = history.filter { it[0] >= start }
            // Fewer than two points, or points that all share the same x, give a slope of 0.
            if (points.size < 2) return 0.0
            val meanX = points.sumOf { it[0] } / points.size
            val meanY = points.sumOf { it[1] } / points.size
            val spread = points.sumOf { (it[0] - meanX).pow(2) }
            if (spread == 0.0) return 0.0
            return points.sumOf { (it[0] - meanX) * (it[1] - meanY) } / spread
        }
    }
}

/*
 * Holds the running state of a heart-rate policy for a flat treadmill course and moves it forward
 * one sample at a time. Construction fills every field from the first input and builds a
 * controller-response bank. observe then checks each later sample and refreshes the observation
 * through prepareObservation, unless the caller already did so. It smooths HR with a three-sample
 * median and an exponential filter, trims the history windows, and updates trend and burst
 * evidence on the motion object. Finally it steps the bank to track gain, probe error and
 * innovation. deepCopy copies the lists and calls deepCopy on the motion, observation and bank, so
 * the two states do not share those objects.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TFHPolicyNumerics.parameter
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TFHPolicyNumerics.roundAway
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * The private primary constructor takes a ready bank so that the copy constructor can pass in a
 * deep-copied one instead of building a new one.
 */
class TFHPolicyBody private constructor(
    input: TreadmillFlatHeartInput,
    initial: TreadmillFlatHeartInitial,
    parameters: Map<String, Double>,
    bank: TreadmillFlatHeartControllerResponse,
) {
    var time: Double
    var startTime: Double
    var startSpeed: Double
    var motion: TFHPolicyMotion
    var observation: TreadmillFlatHeartObservation
    var rawHr: MutableList<Double>
    var filteredHr: Double
    var lastPacket: Double
    var lastRawHr: Double
    var lastActualSpeed: Double
    /**
     * Running totals of every increase and every decrease in speed between timed samples, each
     * kept non-negative.
     */
    var upExposure = 0.0
    var downExposure = 0.0
    /**
     * Each row is time, speed delta, previous speed and new speed. A row is added only for changes
     * larger than 0.001.
     */
    var loadActions: MutableList<List<Double>>
    var gainUpdates = 0
    var probeRiskError: Double
    var innovationRms = 0.0
    /**
     * Counts consecutive seconds above the warning HR and resets to zero on the first sample that
     * is not above it.
     */
    var highHrSeconds = 0.0
    /**
     * Set by observeSameHr: the value being tracked, when it started, and the speed range seen
     * while it stayed unchanged.
     */
    var sameHrValue: Double
    var sameHrSince: Double
    var sameHrSpeedMin: Double
    var sameHrSpeedMax: Double
    var packetConflict = false
    var acceleration = 0.0
    /**
     * Freshness computed by the last prepareObservation call, reused by observe when
     * observationPrepared is true.
     */
    private var preparedObservationFresh = false
    var bank: TreadmillFlatHeartControllerResponse
    /**
     * The construction arguments are kept so the copy constructor can rerun the primary init
     * before overwriting the fields.
     */
    private val creationInput: TreadmillFlatHeartInput
    private val creationInitial: TreadmillFlatHeartInitial
    private val creationParameters: Map<String, Double>

    init {
        this.time = input.physicalTimeStampExact
        startTime = time
        startSpeed = input.speedInput
        this.motion = TFHPolicyMotion(input.hr)
        this.observation =
            TreadmillFlatHeartObservation(time, input.hr, input.hrPacketId)
        this.rawHr = mutableListOf(input.hr)
        this.filteredHr = input.hr
        lastPacket = input.hrPacketId
        lastRawHr = input.hr
        this.lastActualSpeed = input.speedInput
        this.loadActions = mutableListOf()
        // The probe error starts at the model noise floor, and observe never lowers it below that
        // floor.
        probeRiskError = parameter(parameters, "ModelNoiseBpm")
        this.sameHrValue = input.hr
        sameHrSince = time
        this.sameHrSpeedMin = input.speedInput
        this.sameHrSpeedMax = input.speedInput
        // Validation runs after the fields are filled, so an invalid first input throws and no
        // object is returned.
        input.validate(initial)
        this.bank = bank
        // The first history row uses the raw HR as its smoothed value, because no filtering has
        // happened yet.
        motion.history.add(listOf(time, input.hr, input.speedInput))
        creationInput = input
        creationInitial = initial
        creationParameters = parameters
    }

    constructor(
        input: TreadmillFlatHeartInput,
        initial: TreadmillFlatHeartInitial,
        parameters: Map<String, Double>,
        assets: TreadmillFlatHeartAssets,
    ) : this(
        input = input,
        initial = initial,
        parameters = parameters,
        bank =
            TreadmillFlatHeartControllerResponse(
                assets,
                input.physicalTimeStampExact,
                input.hr,
                input.speedInput,
                parameters,
                input.hrPacketId,
            ),
    )

    /**
     * The delegated call reruns init, which validates again and adds a first history row to a new
     * motion. Every field is then replaced with the original's values, so the motion built there
     * is thrown away.
     */
    private constructor(original: TFHPolicyBody) : this(
        original.creationInput,
        original.creationInitial,
        original.creationParameters,
        original.bank.deepCopy(),
    ) {
        time = original.time
        startTime = original.startTime
        startSpeed = original.startSpeed
        motion = original.motion.deepCopy()
        observation = original.observation.deepCopy()
        rawHr = original.rawHr.toMutableList()
        filteredHr = original.filteredHr
        lastPacket = original.lastPacket
        lastRawHr = original.lastRawHr
        lastActualSpeed = original.lastActualSpeed
        upExposure = original.upExposure
        downExposure = original.downExposure
        loadActions = original.loadActions.toMutableList()
        gainUpdates = original.gainUpdates
        probeRiskError = original.probeRiskError
        innovationRms = original.innovationRms
        highHrSeconds = original.highHrSeconds
        sameHrValue = original.sameHrValue
        sameHrSince = original.sameHrSince
        sameHrSpeedMin = original.sameHrSpeedMin
        sameHrSpeedMax = original.sameHrSpeedMax
        packetConflict = original.packetConflict
        acceleration = original.acceleration
        preparedObservationFresh = original.preparedObservationFresh
    }

    fun deepCopy(): TFHPolicyBody =
        TFHPolicyBody(this)


    /**
     * Result of one observe call. dt is the elapsed seconds, which is zero when duplicateTime is
     * true.
     */
    data class Update(
        val dt: Double,
        val acceptedHr: Double,
        val modelPacket: Double,
        val confirmed: Boolean,
        val burst: Boolean,
        val observationFresh: Boolean,
        val duplicateTime: Boolean,
    )

    fun observe(
        input: TreadmillFlatHeartInput,
        initial: TreadmillFlatHeartInitial,
        p: Map<String, Double>,
        fresh: Boolean,
        observationPrepared: Boolean = false,
    ): Update {
        input.validate(initial)
        // Only exercise mode 1 with both incline limits at zero is accepted. The messages are
        // short codes.
        require(input.exerciseMode == 1 && input.inclineMin == 0.0 && input.inclineMax == 0.0) { "course" }
        require(input.hrPacketId >= lastPacket) { "backwardsPacket" }
        val sampleTime = input.physicalTimeStampExact
        val elapsed = sampleTime - time
        require(elapsed >= 0.0) { "invalidBounds" }
        // If MaxSampleGapSeconds were 10, a sample 12 seconds after the last one would throw here.
        require(elapsed <= parameter(p, "MaxSampleGapSeconds")) { "sampleGap" }
        // When observationPrepared is true, the observation is not fed again, so a caller must
        // have called prepareObservation with this same input.
        val observationFresh =
            if (observationPrepared) {
                preparedObservationFresh
            } else {
                prepareObservation(input, p, fresh)
            }
        val value = observation.value
        // A repeated timestamp that is not fresh returns early. Time, filter, histories and bank
        // stay as they were, though the observation may already have changed.
        if (elapsed == 0.0 && !fresh) {
            return Update(
                dt = 0.0,
                acceptedHr = value,
                modelPacket = observation.packet,
                confirmed = motion.trendConfirmed,
                burst = false,
                observationFresh = observationFresh,
                duplicateTime = true,
            )
        }

        time = sampleTime
        if (elapsed > 0.0) {
            if (observationFresh) {
                rawHr.add(value)
                // fastHr is the median of up to the last three fresh values. For example, 120,
                // 150, 122 gives 122, which removes a single spike.
                while (rawHr.size > 3) {
                    rawHr.removeAt(0)
                }
                motion.fastHr = TFHPolicyService.median(rawHr)
            }
            // Packet id and raw HR move forward only when time moves forward, so packetConflict
            // compares against the last timed sample.
            lastPacket = input.hrPacketId
            lastRawHr = input.hr
            // With elapsed 1 and FilterSeconds 4, alpha = 1 - e^-0.25 ≈ 0.221, so a filtered value
            // of 100 chasing fastHr 110 becomes about 102.2.
            val alpha = 1 - exp(-elapsed / parameter(p, "FilterSeconds"))
            filteredHr += (motion.fastHr - filteredHr) * alpha
        }

        // A fresh sample with zero elapsed time replaces the row at the same timestamp instead of
        // adding a second one.
        upsert(motion.history, listOf(sampleTime, motion.fastHr, input.speedInput))
        upsert(motion.rawHistory, listOf(sampleTime, value, input.speedInput))
        val minimumTime = sampleTime - parameter(p, "HistorySeconds")
        val minimumRawTime = sampleTime - parameter(p, "TrendWindowSeconds")
        // The smoothed history keeps HistorySeconds of data and the raw history keeps
        // TrendWindowSeconds, both measured back from this sample.
        motion.history.removeAll { it[0] < minimumTime }
        motion.rawHistory.removeAll { it[0] < minimumRawTime }
        val trend = motion.observeTrend(p, sampleTime, elapsed)

        var confirmed = trend.confirmed
        // A detected fast change overrides the trend computed above and forces it to count as
        // confirmed.
        if (motion.observeFastChange(p, sampleTime)) {
            val direction = sign(motion.fastRiskRate)
            val window = parameter(p, "BurstWindowSeconds")
            val slope = parameter(p, "BurstSlope")
            // When the direction flips, evidence restarts at elapsed capped by the burst window.
            // For example, elapsed 2 with a window of 10 gives 2.
            if (direction != motion.evidenceDirection) {
                motion.trendEvidence = min(elapsed, window)
                motion.evidenceDirection = direction
            }
            // Strength is the slow trend that agrees with the direction, divided by the larger of
            // slope and the fast rate. The weight is scaled by a factor from 0.35 up to 1, so a
            // strength of 0.5 multiplies it by 0.675.
            val consistentSlow = max(0.0, motion.slowTrend * direction)
            val strength = consistentSlow / max(slope, abs(motion.fastRiskRate))
            motion.fastEvidenceWeight *= 0.35 + 0.65 * min(1.0, strength)
            // Take trend 0.2, slope 0.5 and weight 0.4. That gives max(0.2, 0.5) × 1.4 = 0.7,
            // which is then capped at the absolute fast rate and given the direction's sign.
            motion.trend =
                direction *
                    min(
                        abs(motion.fastRiskRate),
                        max(abs(motion.trend), slope) * (1 + motion.fastEvidenceWeight),
                    )
            motion.trendConfirmed = true
            motion.transientTrend = false
            confirmed = true
        }
        // Example: a slow window of 60 and a burst window of 20 divide the trend difference by 20.
        // The max keeps the divisor at 1 or more.
        acceleration = (motion.burstTrend - motion.slowTrend) /
            max(1.0, (
                parameter(p, "SlowTrendWindowSeconds") -
                    parameter(p, "BurstWindowSeconds")
            ) / 2.0)
        if (elapsed > 0) {
            val speedDelta = input.speedInput - lastActualSpeed
            upExposure += max(0.0, speedDelta)
            downExposure += max(0.0, -speedDelta)
            // Changes of 0.001 or less still add to exposure but are not logged as load actions.
            if (abs(speedDelta) > 0.001) {
                loadActions.add(
                    listOf(
                        sampleTime,
                        speedDelta,
                        lastActualSpeed,
                        input.speedInput,
                    ),
                )
            }
            lastActualSpeed = input.speedInput
            // Weighted gain is summed before and after the step. A change above 0.01 counts as one
            // gain update.
            val beforeGain = bank.weights.zip(bank.gain) { weight, gain -> weight * gain }.sum()
            bank.step(
                sampleTime,
                value,
                input.speedInput,
                p,
                observation.packet,
            )
            val afterGain = bank.weights.zip(bank.gain) { weight, gain -> weight * gain }.sum()
            if (abs(afterGain - beforeGain) > 0.01) {
                gainUpdates += 1
            }
            val nextProbeError = bank.probeError
            // A non-finite probe error leaves the previous value unchanged.
            if (nextProbeError.isFinite()) {
                probeRiskError =
                    max(parameter(p, "ModelNoiseBpm"), bank.probeError)
            }
            // Weighted RMS distance between fastHr and each model's HR, using the bank weights.
            innovationRms =
                sqrt(
                    bank.weights.zip(bank.modelHr) { weight, modelHr ->
                        weight * (motion.fastHr - modelHr).pow(2)
                    }.sum(),
                )
            // Example: hrMax 190 with a fraction of 0.9 gives a threshold of 171, and only values
            // strictly above it count.
            val unsafeHr =
                roundAway(initial.hrMax * parameter(p, "WarningHrFraction"))
            if (value > unsafeHr) {
                highHrSeconds += elapsed
            } else {
                highHrSeconds = 0.0
            }
        }
        return Update(
            dt = elapsed,
            acceptedHr = value,
            modelPacket = observation.packet,
            confirmed = confirmed,
            burst = trend.burst,
            observationFresh = observationFresh,
            duplicateTime = false,
        )
    }

    /**
     * Feeds the input to the observation and returns whether it counts as fresh. Fresh means the
     * caller said so or the observation's packet changed. The result is also stored for observe.
     */
    fun prepareObservation(
        input: TreadmillFlatHeartInput,
        p: Map<String, Double>,
        fresh: Boolean,
    ): Boolean {
        require(input.hrPacketId >= lastPacket) { "backwardsPacket" }
        val bankJumpLimit = parameter(p, "BankPacketJumpLimitBpm")
        // A conflict is the same packet id arriving with a different HR while not marked fresh.
        packetConflict =
            !fresh && input.hrPacketId == lastPacket && input.hr != lastRawHr
        // The packet is captured before observing so that a change caused by this input can be
        // detected.
        val modelPacket = observation.packet
        observation.observe(
            input.physicalTimeStampExact,
            input.hr,
            input.hrPacketId,
            bankJumpLimit,
        )
        if (packetConflict) {
            observation.markPacketConflict()
        }
        val observationFresh = fresh || observation.packet != modelPacket
        preparedObservationFresh = observationFresh
        return observationFresh
    }

    /**
     * Tracks when the observation value last changed and the speed range since then. It reads
     * time, so call it after observe for the same sample.
     */
    fun observeSameHr(speed: Double) {
        val value = observation.value
        if (value != sameHrValue) {
            sameHrValue = value
            sameHrSince = time
            sameHrSpeedMin = speed
            sameHrSpeedMax = speed
        } else {
            sameHrSpeedMin = min(speed, sameHrSpeedMin)
            sameHrSpeedMax = max(speed, sameHrSpeedMax)
        }
    }

    companion object {
        // Replaces the last row when it has the same timestamp, otherwise appends.
        private fun upsert(array: MutableList<List<Double>>, row: List<Double>) {
            // Timestamps are compared as exact doubles, and an empty list always appends.
            if (array.lastOrNull()?.firstOrNull() == row[0]) {
                array[array.lastIndex] = row
            } else {
                array.add(row)
            }
        }
    }
}

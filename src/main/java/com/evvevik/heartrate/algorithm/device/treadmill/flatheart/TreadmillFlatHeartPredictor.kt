/*
 * Forecasts heart rate second by second on a treadmill from a physical model bank, an online
 * adaptive bank and three residual-corrected experts mixed by gate weights. `step` checks stream
 * continuity, then `advance` runs both banks and scores earlier tickets against the live heart
 * rate, updating bias tables, response bias, gate error and late losses. It then builds the
 * current forecast and issues new tickets on 5 s and 10 s boundaries. Each step also stores the
 * projection state that `plans` and `shortPlans` read, so planning needs at least one step first,
 * and every step empties the plan cache.
 */
package com.evvevik.heartrate.algorithm.device.treadmill.flatheart

import kotlin.LazyThreadSafetyMode

/// Incremental predictor.
///
/// `deepCopy()` branches the physical bank, online bank, calibration state,
/// clocks, tickets, and caches. The type is not thread-safe; callers must
/// serialize `step` and planning queries or use dedicated predictors.
class TreadmillFlatHeartPredictor private constructor(
  val assets: TreadmillFlatHeartAssets,
  private var maximumPacketAge: Double,
  val physical: TreadmillFlatHeartPhysicalBank,
) {
  /**
   * Created on the first `advance` and seeded with that step's heart rate; while it is null,
   * `forecastPlans` rejects queries with "uninitializedPredictor".
   */
  private var online: TreadmillFlatHeartOnlineBank? = null
  private var features = TreadmillFlatHeartFeatures()
  /**
   * Both tables are indexed [phase 0..3][horizon index 0..6]. The bias is clamped to ±3 and, when
   * applied, shrunk by count/(count+8), so a cell with 8 scored samples contributes half its bias.
   */
  private var oldBias = Array(4) { DoubleArray(7) }
  private var oldCount = Array(4) { DoubleArray(7) }
  private var response = TreadmillFlatHeartResponseBias(assets.checkpoint.biasConfiguration)
  private var gate =
    TreadmillFlatHeartPhaseGate(
      assets.checkpoint.selectionConfiguration,
    )
  private var legacy = TreadmillFlatHeartLegacyCalibration(assets.legacyConfiguration)

  /**
   * These three fields back the continuity check in `step` and are written after every accepted
   * input.
   */
  private var lastPacket: Double? = null
  private var lastRaw: Double? = null
  private var lastTimestamp: Double? = null
  /**
   * Holds the clock of the most recent non-fresh step. Starting at -1000 means `time - lastGap` is
   * already at least 60 at time 0, so no gap reason appears before a real gap.
   */
  private var lastGap = -1000

  /**
   * `pending` tickets are issued every 5 s from 15 s, `oldTickets` every 5 s, and `longTickets`
   * every 10 s. Each list drops a ticket once it turns invalid or reaches its age limit.
   */
  private var pending: MutableList<Ticket> = mutableListOf()
  private var oldTickets: MutableList<OldTicket> = mutableListOf()
  private var longTickets: MutableList<LongTicket> = mutableListOf()
  /**
   * Indexed [late slot][expert]: slot 0 is scored at age 90 and slot 1 at age 120. Each entry
   * starts at 3.0 and moves by exponential averaging at rate 0.1, while `lateCount` feeds the
   * blend factor in `weights120`.
   */
  private var lateLoss = Array(2) { DoubleArray(3) { 3.0 } }
  private var lateCount = doubleArrayOf(0.0, 0.0)
  /**
   * Snapshot of the latest step's physical curve, residual curves and horizon weights.
   * `forecastPlans` reads it, and each step replaces it with a new list instead of mutating the
   * old one.
   */
  private var projectionCurves: List<List<Double>>? = null
  private var projectionWeights: List<List<Double>>? = null
  private var projectionNative: List<Double>? = null
  /**
   * Keyed by a copy of each speed plan and replaced by an empty map on every step, because cached
   * curves depend on that step's state.
   */
  private var planCache: MutableMap<List<Double>, List<Double>> = mutableMapOf()

  /**
   * Builds a new physical bank with the same maximum packet age.
   */
  constructor(
    assets: TreadmillFlatHeartAssets,
    maximumPacketAge: Double = 10.0,
  ) : this(assets, maximumPacketAge, TreadmillFlatHeartPhysicalBank(assets, maximumPacketAge))

  val scoredTargetPackets: Int get() = gate.scoredPackets

  /**
   * Stays null until the gate has scored at least one step; after that it is the exponentially
   * averaged mean error.
   */
  val maturedExecutedErrorBpm: Double? get() =
    if (gate.scoredPackets <= 0) null else gate.error

  /**
   * The age is kept here as well as in the physical bank so that `deepCopy` can pass it to the
   * copy's constructor.
   */
  fun updateMaximumPacketAge(age: Double) {
    physical.updateMaximumPacketAge(age)
    maximumPacketAge = age
  }

  /**
   * The projection snapshot lists are shared by reference because `advance` only reassigns them.
   * The plan cache is copied into a new map, so later steps or plans on one predictor do not fill
   * the other's cache.
   */
  fun deepCopy(): TreadmillFlatHeartPredictor {
    val copy =
      TreadmillFlatHeartPredictor(
        assets,
        maximumPacketAge,
        physical.deepCopy(),
      )
    copy.online = online?.deepCopy()
    copy.features = features.deepCopy()
    copy.oldBias = Array(oldBias.size) { oldBias[it].copyOf() }
    copy.oldCount = Array(oldCount.size) { oldCount[it].copyOf() }
    copy.response = response.deepCopy()
    copy.gate = gate.deepCopy()
    copy.legacy = legacy.deepCopy()
    copy.lastPacket = lastPacket
    copy.lastRaw = lastRaw
    copy.lastTimestamp = lastTimestamp
    copy.lastGap = lastGap
    // Each ticket gets its own adaptive bank and speeds list because `advance` appends speeds and
    // flips `valid` in place; frozen projections and curve lists stay shared.
    copy.pending =
      pending.map { it.copy(adaptive = it.adaptive.deepCopy(), speeds = it.speeds.toMutableList()) }.toMutableList()
    copy.oldTickets = oldTickets.map { it.copy() }.toMutableList()
    copy.longTickets =
      longTickets.map { it.copy(adaptive = it.adaptive.deepCopy(), speeds = it.speeds.toMutableList()) }.toMutableList()
    copy.lateLoss = Array(lateLoss.size) { lateLoss[it].copyOf() }
    copy.lateCount = lateCount.copyOf()
    copy.projectionCurves = projectionCurves
    copy.projectionWeights = projectionWeights
    copy.projectionNative = projectionNative
    copy.planCache = planCache.toMutableMap()
    return copy
  }

  data class Output(
    val heartRate: List<Double>,
    val physicalHeartRate: List<Double>,
    val adaptiveHeartRate: List<Double>,
    val physical: TreadmillFlatHeartPhysicalBank.Output,
    val dataUsable: Boolean,
    val modelReliable: Boolean,
    val authority: Double,
    val reasons: List<String>,
    val phases: List<Int>,
    val selectionWeights: List<List<Double>>,
    val executedComparisonBirth: List<Int>,
    val executedComparisonPrediction: List<Double>,
  )

  /**
   * The timestamp must advance by exactly 1 (±1e-6), the packet value must not decrease, and a
   * repeated packet must carry the same heart rate. For example, timestamps 10 then 11 pass, while
   * 10 then 12 fail.
   */
  fun step(
    speed: Double,
    hr: Double,
    packet: Double,
    timestamp: Double,
    speedValid: Boolean = true,
    hrValid: Boolean = true,
  ): Output {
    // Streaming consumers guarantee a contiguous, ordered stream with finite
    // live values. Validate that contract at the boundary instead of carrying
    // impossible-value branches through every physical state update.
    require(
      timestamp.isFinite() &&
        speed.isFinite() &&
        speed >= 0 &&
        hr.isFinite() &&
        hr > 0 &&
        packet.isFinite() &&
        (lastTimestamp == null || kotlin.math.abs(timestamp - lastTimestamp!! - 1) <= 1e-6) &&
        (lastPacket == null || packet >= lastPacket!!) &&
        (packet != lastPacket || hr == lastRaw),
    ) { "invalidPredictorInput" }
    return advance(speed, hr, packet, timestamp, speedValid, hrValid)
  }

  private fun advance(
    speed: Double,
    hr: Double,
    packet: Double,
    timestamp: Double,
    speedValid: Boolean,
    hrValid: Boolean,
  ): Output {
    // `physical.time` is the integer clock used for ticket ages, the 5 s and 10 s issuing
    // boundaries, and the 120 s phase threshold.
    val physicalOut = physical.step(speed, hr, packet, speedValid)
    val time = physical.time
    // A step counts as fresh only if the physical diagnostics report dataFresh 1.0 and both
    // validity flags are set.
    val fresh = physicalOut.diagnostics["dataFresh"] == 1.0 && speedValid && hrValid
    // Computed before `lastPacket` is overwritten. Tickets are scored only on a new packet, so a
    // repeated packet is not counted twice.
    val newPacket = packet != lastPacket
    lastPacket = packet
    lastRaw = hr
    lastTimestamp = timestamp
    val hFeatures = physicalOut.heartRate
    features.update(speed, hr, packet, fresh)
    val bank = online ?: TreadmillFlatHeartOnlineBank(hr, assets.checkpoint.onlineObservationNoise)
    val adaptive = bank.step(speed, hr, newPacket, fresh)
    online = bank
    if (!fresh) lastGap = time

    val survivingOld = mutableListOf<OldTicket>()
    // An old ticket is invalidated by a non-fresh step or by a speed change of 0.049 or more. At a
    // horizon age, the residual is clamped to ±6 and the bias moves against it; for example,
    // forecast 130 against hr 126 at rate 0.1 lowers the bias by 0.4.
    for (ticket in oldTickets) {
      val age = time - ticket.time
      ticket.valid = ticket.valid && fresh && kotlin.math.abs(speed - ticket.speed) < 0.049
      val index = horizons.indexOf(age)
      if (ticket.valid && newPacket && index >= 0) {
        val context = ticket.context
        oldCount[context][index] += 1
        val residual = (ticket.forecast[age] - hr).coerceIn(-6.0, 6.0)
        oldBias[context][index] =
          (
            oldBias[context][index] - assets.checkpoint.onlineBiasRate * residual
            ).coerceIn(-3.0, 3.0)
      }
      if (age < 60 && ticket.valid) {
        survivingOld += ticket
      }
    }
    oldTickets = survivingOld

    val survivingPending = mutableListOf<Ticket>()
    val targetError = mutableListOf<Double>()
    // Each pending ticket re-projects its frozen physical state and adaptive bank copy over the
    // speeds actually run since it was issued, then compares the result at horizon ages.
    for (ticket in pending) {
      val age = time - ticket.time
      ticket.valid = ticket.valid && fresh
      ticket.speeds.add(speed)
      val index = horizons.indexOf(age)
      if (ticket.valid && newPacket && index >= 0) {
        val physicalCurve = ticket.physical.project(ticket.speeds)
        val adaptiveCurve = ticket.adaptive.project(ticket.speeds)
        val executedForecast = (1 - assets.checkpoint.adaptiveMixture) * physicalCurve[age] + assets.checkpoint.adaptiveMixture * adaptiveCurve[age]
        // Before 120 s the phase is 0. After that, a physical rise of more than 2 bpm since issue
        // gives 1, a fall of more than 2 bpm gives 2, and anything else gives 3.
        val phaseForResidual =
          if (ticket.time < 120) {
            0
          } else if (physicalCurve[age] - physicalCurve[0] > 2) {
            1
          } else if (physicalCurve[age] - physicalCurve[0] < -2) {
            2
          } else {
            3
          }
        // Receives the error left after removing the executed mixture and the ticket's tree
        // residual, plus how far the re-projected physical curve drifted from the curve stored at
        // issue.
        response.update(
          phaseForResidual,
          index,
          hr - executedForecast - ticket.tree[index],
          physicalCurve[age] - ticket.native[age],
        )
        val experts = experts(physicalCurve, adaptiveCurve, ticket.curves)
        val forecastExecutedBpm =
          (0..2).sumOf { expert ->
            ticket.weights[index][expert] * experts[expert][age]
          }
        // The same phase is passed for all seven horizon contexts.
        val contexts = List(7) { phaseForResidual }
        val candidateForecasts = experts.map { it[age] }
        targetError +=
          gate.update(
            contexts,
            index,
            candidateForecasts,
            hr,
            forecastExecutedBpm,
          )
      }
      if (age < 60 && ticket.valid) {
        survivingPending += ticket
      }
    }
    pending = survivingPending
    // The first scored step seeds `gate.error` with the mean; later steps use a 0.95/0.05 average.
    // `scoredPackets` counts steps, not tickets.
    if (targetError.isNotEmpty()) {
      val meanError = targetError.average()
      gate.error =
        if (gate.scoredPackets == 0) {
          meanError
        } else {
          0.95 * gate.error + 0.05 * meanError
        }
      gate.scoredPackets += 1
    }

    // Selector features and dense residual corrections.
    val baseFeatures =
      horizons.map {
        features.vector(hFeatures, physicalOut.candidates, physicalOut.diagnostics, it)
      }
    // Two adaptive-minus-physical and adaptive-minus-heart-rate terms are appended only for
    // `assets.correction`; the reference correction receives the base vectors.
    val augmented =
      baseFeatures.indices.map { index ->
        val horizon = horizons[index]
        baseFeatures[index] +
          listOf(
            adaptive[horizon] - hFeatures[horizon],
            adaptive[horizon] - hr,
          )
      }
    val hgbResidual = assets.correction.predict(augmented)
    val referenceResidual = assets.referenceCorrection.predict(baseFeatures)
    legacy.update(speed, hr, packet)
    val legacyResidual = legacy.correction(hFeatures, physicalOut.candidates, physicalOut.diagnostics)

    // This phase uses feature 24 of the first horizon's vector with thresholds ±0.30 and indexes
    // the online bias tables. It is separate from `selectionPhases`, which drives the gate and
    // response bias.
    val phase =
      if (time < 120) {
        0
      } else if (baseFeatures[0][24] > 0.30) {
        1
      } else if (baseFeatures[0][24] < -0.30) {
        2
      } else {
        3
      }
    val onlineBias = (0..6).map { index ->
      oldBias[phase][index] * oldCount[phase][index] / (oldCount[phase][index] + 8)
    }
    val selectionPhases = TreadmillFlatHeartPhaseGate.phase(time, hFeatures)
    val context = response.forecast(selectionPhases)
    // Residual curves cover ages 0..60: expert 0 gets the tree residual plus response context,
    // expert 1 gets the reference residual plus online bias, and expert 2 gets the legacy
    // correction.
    val residualCurves: List<List<Double>> =
      listOf(
        dense((0..6).map { hgbResidual[it] + context[it] }),
        dense((0..6).map { referenceResidual[it] + onlineBias[it] }),
        legacyResidual,
      )
    val candidateFull = experts(hFeatures, adaptive, residualCurves)
    val weights = gate.weights(selectionPhases)
    val execFull = horizons.indices.map { index ->
      (0..2).sumOf { expert ->
        weights[index][expert] * candidateFull[expert][horizons[index]]
      }
    }
    // The residual of the gate-weighted forecast against the physical curve is re-densified, and
    // age 0 is pinned to the current physical estimate.
    val clippedResidual = dense(horizons.indices.map { execFull[it] - hFeatures[horizons[it]] })
    val output = hFeatures.indices.map { hFeatures[it] + clippedResidual[it] }.toMutableList()
    output[0] = hFeatures[0]

    // Tickets are issued only on fresh, new packets at multiples of 5 s. Old tickets record expert
    // 1's curve; pending tickets start at 15 s.
    if (fresh && newPacket && time % 5 == 0) {
      oldTickets.add(OldTicket(time = time, speed = speed, context = phase, forecast = candidateFull[1], valid = true))
      if (time >= 15) {
        pending.add(
          Ticket(
            time = time,
            physical = TreadmillFlatHeartFrozenProjection(physical, hFeatures[0]),
            adaptive = bank.deepCopy(),
            native = hFeatures,
            curves = residualCurves,
            tree = hgbResidual,
            weights = weights,
            speeds = mutableListOf(),
            valid = true,
          ),
        )
      }
    }

    val clipped = physicalOut.diagnostics["alignmentClippedBpm"] != 0.0
    // Reliability needs fresh data, no alignment clipping, and either fewer than 5 scored steps or
    // a gate error of at most 5 bpm.
    var reliable =
      fresh &&
        (gate.scoredPackets < 5 || gate.error <= 5.0) &&
        !clipped
    // The first factor ramps from 0.35 to 1.0 after 26 scored steps. For example, 10 steps at an
    // error of 4 give min(1, 0.6) × 0.8 = 0.48.
    var authority =
      if (fresh) {
        minOf(1.0, 0.35 + gate.scoredPackets.toDouble() / 40) *
          ((8 - gate.error) / 5).coerceIn(0.0, 1.0)
      } else {
        0.0
      }
    val reasons = mutableListOf<String>()
    if (physicalOut.diagnostics["dataFresh"] != 1.0) reasons += "expired_hr_packet"
    if (!speedValid) reasons += "speed_missing_or_invalid"
    if (!hrValid) reasons += "hr_missing_or_invalid"
    if (clipped) reasons += "unconfirmed_measurement_jump"
    // Authority is capped at 0.2 once 5 or more scored steps show an error above 5, and at 0.5
    // otherwise.
    if (fresh && !reliable) {
      reasons += "v7_executed_forecast_mismatch_or_unconfirmed_jump"
      authority = minOf(
        authority,
        if (gate.scoredPackets >= 5 && gate.error > 5) {
          0.2
        } else {
          0.5
        },
      )
    }
    // Full authority needs at least 60 s since the last non-fresh step.
    val gapAuthority = !fresh || time - lastGap >= 60
    if (fresh && !gapAuthority) {
      reasons += "recent_measurement_history_gap"
      authority = minOf(authority, 0.2)
      reliable = false
    }
    projectionNative = hFeatures
    projectionCurves = residualCurves
    projectionWeights = weights
    planCache = mutableMapOf()

    val survivingLong = mutableListOf<LongTicket>()
    val executedComparisonBirth = MutableList(5) { -1 }
    val executedComparisonPrediction = MutableList(5) { 0.0 }
    // Long tickets are compared at ages 10, 30, 60, 90 and 120 and reported in the two output
    // arrays, where -1 marks a slot with no comparison. Only ages 90 and 120 update the late
    // losses, with each error capped at 20.
    for (ticket in longTickets) {
      ticket.speeds.add(speed)
      val age = time - ticket.time
      ticket.valid = ticket.valid && fresh
      val compare = listOf(10, 30, 60, 90, 120).indexOf(age)
      if (ticket.valid && newPacket && compare >= 0) {
        val longPhysical = ticket.physical.project(ticket.speeds)
        val longAdaptive = ticket.adaptive.project(ticket.speeds)
        val longCandidates = experts(longPhysical, longAdaptive, ticket.curves)
        executedComparisonBirth[compare] = ticket.time
        executedComparisonPrediction[compare] =
          (0..2).sumOf { expert ->
            ticket.weights[age][expert] * longCandidates[expert][age]
          }
        if (age > 60) {
          val late = if (age == 90) 0 else 1
          for (expert in 0..2) {
            val lateError = minOf(20.0, kotlin.math.abs(longCandidates[expert][age] - hr))
            lateLoss[late][expert] += 0.1 * (lateError - lateLoss[late][expert])
          }
          lateCount[late] += 1
        }
      }
      // A ticket is kept while its age is below 120, so its 120 s comparison happens on the step
      // that drops it.
      if (ticket.valid && age < 120) {
        survivingLong += ticket
      }
    }
    longTickets = survivingLong
    if (fresh && newPacket && time % 10 == 0) {
      longTickets.add(
        LongTicket(
          time = time,
          physical = TreadmillFlatHeartFrozenProjection(physical, hFeatures[0]),
          adaptive = bank.deepCopy(),
          curves = residualCurves,
          weights = weights120(weights),
          speeds = mutableListOf(),
          valid = true,
        ),
      )
    }

    return Output(
      output,
      hFeatures,
      adaptive,
      physicalOut,
      fresh,
      reliable,
      authority,
      reasons,
      selectionPhases,
      weights,
      executedComparisonBirth,
      executedComparisonPrediction,
    )
  }

  /**
   * Shares the map itself, so plans computed by either predictor fill one cache until the next
   * step or `detachForecastCache`.
   */
  internal fun reuseForecastCacheFrom(source: TreadmillFlatHeartPredictor) {
    planCache = source.planCache
  }

  fun detachForecastCache() {
    planCache = mutableMapOf()
  }

  /// Planning is a query: it projects the supplied future speed plans from the
  /// current predictor state without advancing it.
  fun plans(
    speeds: List<List<Double>>,
    times: List<Double>,
  ): List<List<Double>> = forecastPlans(speeds, times, false)

  /// Like `plans`, but also accepts plans of 1 to 30 speeds.
  internal fun shortPlans(
    speeds: List<List<Double>>,
    times: List<Double>,
  ): List<List<Double>> = forecastPlans(speeds, times, true)

  private fun forecastPlans(
    speeds: List<List<Double>>,
    times: List<Double>,
    shortRequest: Boolean,
  ): List<List<Double>> {
    val currentOnline = requireNotNull(online) { "uninitializedPredictor" }
    val native = requireNotNull(projectionNative)
    val curves = requireNotNull(projectionCurves)
    val weights = requireNotNull(projectionWeights)
    // Inputs are validated before any planning budget is consumed.
    require(
      !speeds.isEmpty() &&
        times.all {
          // Query times must lie in 0..120 seconds, and plans must have 60 or 120 speeds, or 1..30
          // for short requests.
          it.isFinite() && it >= 0 && it <= 120
        } &&
        speeds.all { speeds ->
          (
            speeds.size in listOf(60, 120) ||
              shortRequest && speeds.size in 1..30
            ) &&
            speeds.all {
              it.isFinite() && it >= 0
            }
        },
    ) { "invalidInput" }
    // Both are lazy so a batch served entirely from the cache never builds the frozen projection
    // or the 121-entry weights.
    val frozen by lazy(LazyThreadSafetyMode.NONE) { TreadmillFlatHeartFrozenProjection(physical, native[0]) }
    val full120 by lazy(LazyThreadSafetyMode.NONE) { weights120(weights) }
    return speeds.map { speeds ->
      TreadmillFlatHeartPlanningBudget.checkpoint()
      val dense = planCache.getOrPut(speeds.toList()) {
        val physicalFuture = frozen.project(speeds)
        val curvesFuture = experts(physicalFuture, currentOnline.project(speeds), curves)
        // Every age is weighted with the per-age weights from `weights120`. Horizon ages are then
        // overwritten with the exact horizon-weight blend, so the result matches what `advance`
        // executes there.
        val denseFuture = physicalFuture.indices.map { age ->
          (0..2).sumOf { expert ->
            full120[age][expert] * curvesFuture[expert][age]
          }
        }.toMutableList()
        horizons.forEachIndexed { index, horizon ->
          if (horizon < denseFuture.size) {
            val horizonForecast = (0..2).sumOf { expert ->
              weights[index][expert] * curvesFuture[expert][horizon]
            }
            denseFuture[horizon] = physicalFuture[horizon] +
              (horizonForecast - physicalFuture[horizon])
          }
        }
        denseFuture[0] = physicalFuture[0]
        denseFuture
      }
      // A plan whose forecast contains a non-finite value is rejected.
      require(dense.all { it.isFinite() }) { "invalidInterpolation" }
      val lastIndex = dense.lastIndex
      // Linear interpolation with times past the end clamped to the last value. Time 12.4 gives
      // lower 12, upper 13 and fraction 0.4; time 12 gives lower 11 and fraction 1, so dense[12].
      times.map { time ->
        val end = lastIndex.toDouble()
        val clamped = minOf(time, end)
        if (clamped == end) {
          dense[lastIndex]
        } else {
          val lower = maxOf(0, kotlin.math.ceil(clamped).toInt() - 1)
          val upper = lower + 1
          val fraction = clamped - lower
          dense[lower] + fraction * (dense[upper] - dense[lower])
        }
      }
    }
  }

  /**
   * A zero residual is prepended at age 0, and the horizon residuals are interpolated at every
   * integer second from 0 to 60.
   */
  private fun dense(residual: List<Double>): List<Double> {
    val values = listOf(0.0) + residual
    val interval = listOf(0.0) + horizons.map(Int::toDouble)
    return (0..60).map { time ->
      TreadmillFlatHeartPlanning.interpolate(interval, values, time.toDouble())
    }
  }

  /**
   * Experts 0 and 1 blend the physical and adaptive curves by `adaptiveMixture`, while expert 2
   * uses the physical curve alone. Beyond age 60 the residual decays from its age-60 value, for
   * example by exp(-1) ≈ 0.37 at age 120.
   */
  private fun experts(
    physicalCurve: List<Double>,
    adaptiveCurve: List<Double>,
    residual: List<List<Double>>,
  ): List<List<Double>> {
    val mixture = assets.checkpoint.adaptiveMixture
    return (0..2).map { expert ->
      physicalCurve.indices.map { age ->
        val base =
          if (expert == 2) {
            physicalCurve[age]
          } else {
            (1 - mixture) * physicalCurve[age] + mixture * adaptiveCurve[age]
          }
        val tail =
          if (age <= 60) {
            residual[expert][age]
          } else {
            residual[expert][60] * kotlin.math.exp(-(age - 60.0) / 60)
          }
        base + tail
      }
    }
  }

  /**
   * Knots at 60, 90 and 120 use the last horizon weights and two late rows. Each late row is a
   * softmax of log weights minus half of each expert's loss gap, blended by count/(6+count), so 6
   * updates give 0.5. Below 60, the horizon weights are interpolated with `weights[0]` at age 0.
   */
  private fun weights120(weights: List<List<Double>>): List<List<Double>> {
    val weights120 = mutableListOf(weights[6])
    for (late in 0..1) {
      val logAverage = (0..2).map { expert -> kotlin.math.ln(maxOf(weights[6][expert], 1e-9)) }
      val minimumLoss = lateLoss[late].minOrNull()!!
      val lateLogits = (0..2).map { expert -> logAverage[expert] - (lateLoss[late][expert] - minimumLoss) / 2 }
      val maximumLogit = lateLogits.maxOrNull()!!
      val lateWeight = lateLogits.map { kotlin.math.exp(it - maximumLogit) }
      val averageWeight = lateWeight.sum()
      val blend = lateCount[late] / (6 + lateCount[late])
      weights120.add(
        (0..2).map { expert ->
          (1 - blend) * weights[6][expert] + blend * lateWeight[expert] / averageWeight
        },
      )
    }
    return (0..120).map { age ->
      (0..2).map { expert ->
        if (age >= 60) {
          val interval = listOf(60.0, 90.0, 120.0)
          val values = weights120.map { it[expert] }
          TreadmillFlatHeartPlanning.interpolate(interval, values, age.toDouble())
        } else {
          val interval = listOf(0.0) + horizons.map(Int::toDouble)
          val values = listOf(weights[0][expert]) + weights.map { it[expert] }
          TreadmillFlatHeartPlanning.interpolate(interval, values, age.toDouble())
        }
      }
    }
  }

  /**
   * Stores the expert-1 forecast and bias phase from issue time; it is scored only while the speed
   * stays within 0.049 of the stored value.
   */
  private data class OldTicket(
    val time: Int,
    val speed: Double,
    val context: Int,
    val forecast: List<Double>,
    var valid: Boolean,
  )

  /**
   * Holds everything needed to replay the forecast executed at issue time over the speeds actually
   * run.
   */
  private data class Ticket(
    val time: Int,
    val physical: TreadmillFlatHeartFrozenProjection,
    val adaptive: TreadmillFlatHeartOnlineBank,
    val native: List<Double>,
    val curves: List<List<Double>>,
    val tree: List<Double>,
    val weights: List<List<Double>>,
    val speeds: MutableList<Double>,
    var valid: Boolean,
  )

  /**
   * Like `Ticket` but lives up to 120 s, with per-age weights indexed 0..120 from `weights120`.
   */
  private data class LongTicket(
    val time: Int,
    val physical: TreadmillFlatHeartFrozenProjection,
    val adaptive: TreadmillFlatHeartOnlineBank,
    val curves: List<List<Double>>,
    val weights: List<List<Double>>,
    val speeds: MutableList<Double>,
    var valid: Boolean,
  )

  companion object {
    /**
     * The clock and horizons are integers, so `indexOf(age)` matches exact horizon ages only.
     */
    private val horizons: List<Int> = TreadmillFlatHeartPhaseGate.horizons
  }
}

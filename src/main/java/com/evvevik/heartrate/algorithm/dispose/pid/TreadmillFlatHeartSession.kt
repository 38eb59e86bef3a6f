/*
 * Runs a heart-rate-driven treadmill speed controller one tick at a time. The expensive planning
 * step runs on a background executor while every tick still returns a command. Each evaluate call
 * checks the physical clock and heart sample, builds controller input and observes it
 * synchronously. It then collects any finished background decision under a lock, adopts it only if
 * its generation, target and age still match, and otherwise may launch a new planning job. A
 * generation counter, bumped by invalidate, makes any stale result unusable. Commands are
 * trial-applied to a copied command tracker, and a new command waits in pendingTracker until
 * recordControlAcceptance promotes it.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import android.os.SystemClock
import com.evvevik.heartrate.algorithm.HeartControlTrace
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartAssets
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartCommandTracker
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartController
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartControllerOutput
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartCoursePreview
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartCourseSegment
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartHeartSamplePolicy
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartInitial
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartInput
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartPlanningBudget
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.adoptDecision
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.decidePrepared
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.observe
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.snapshot
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidInput
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.ranges.ClosedFloatingPointRange

/**
 * The default clock turns elapsedRealtime milliseconds into seconds. The default executor has one
 * daemon thread, so planning jobs run one at a time and do not keep the process alive.
 */
class TreadmillFlatHeartSession(
    private val initial: TreadmillFlatHeartInitial,
    private val inclineBounds: ClosedFloatingPointRange<Double>,
    private val assets: TreadmillFlatHeartAssets,
    private val physicalClock: () -> Double = { SystemClock.elapsedRealtime() / 1000.0 },
    private val decisions: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "heart-flat-planning").apply { isDaemon = true }
    },
    private val planningTrace: (String, String) -> Unit = HeartControlTrace("flat_heart_planning")::event
) : AutoCloseable {

    companion object {

        /**
         * Attached to the diagnostics of every output, including fail-closed ones.
         */
        const val VERSION = "TreadmillFlatHeart-V105R14V47"
    }

    private val controller = TreadmillFlatHeartController(initial, assets)
    // The platform's speed ramp: the fastest rate the controller itself commands.
    private val platformRate = assets.policyParameters.getValue("CorrectiveRateKmhPerSecond")
    // Holds the command state that was last accepted. It is replaced whole rather than edited, and
    // each tick trial-applies commands to a copy of it.
    private var tracker = TreadmillFlatHeartCommandTracker(
        allowsTargetRevisionWhileUnsettled = true
    )
    // A candidate tracker waiting for acceptance. It is cleared at the start of each evaluation
    // and by invalidate, so it can only be promoted for the tick that produced it.
    private var pendingTracker: TreadmillFlatHeartCommandTracker? = null

    // The target speed last confirmed through recordControlAcceptance; null means none. It is
    // passed to the controller as actuatorTargetSpeed.
    private var acceptedTarget: Double? = null
    // The highest heart packet id actually used. A lower id is rejected, while an equal id is
    // allowed, so one packet can feed several ticks while it is still fresh.
    private var lastPresentedPacketId = 0.0
    private var lastPhysicalTime: Double? = null
    private var initialized = false
    // Volatile because the planning thread reads it before publishing a result.
    @Volatile
    private var closed = false
    // The planning-relevant inputs of the previous tick. Any change between ticks invalidates
    // pending work.
    private var decisionKey: List<Any?>? = null
    // Each background job records this value at launch, and its result is adopted only if the
    // value is still the same.
    private var generation = 0L
    // Set at launch and cleared only when the result is collected, which invalidate does not do.
    // After an invalidation, no new job starts until the old job's result has been picked up.
    private var inFlight = false
    // A flag-1 decision output that overrides the controller's own output until proposalDeadline,
    // which is its context time plus 4 seconds.
    private var proposed: TreadmillFlatHeartControllerOutput? = null
    private var proposalDeadline = 0.0
    // Set once a current, non-coarse plan runs out of budget; nothing in this class sets it back
    // to false.
    private var coarseFallback = false
    private var planningBudget: TreadmillFlatHeartPlanningBudget? = null
    // Guards only `completed`, the handoff slot between the planning thread and the evaluating
    // thread.
    private val lock = Any()
    private var completed: Completed? = null

    // Bumping generation makes any in-flight or already completed result fail the adoption check.
    // Cancelling the budget lets the running job stop early, and it then reports an error rather
    // than an output.
    fun invalidate() {
        generation++
        proposed = null
        pendingTracker = null
        planningBudget?.cancel()
    }

    // Also resets the tracker and clears initialized, so the next evaluation seeds the tracker
    // again from the measured speed and incline.
    fun relinquishControl() {
        invalidate()
        acceptedTarget = null
        tracker = TreadmillFlatHeartCommandTracker(allowsTargetRevisionWhileUnsettled = true)
        initialized = false
    }

    // Call it once after an evaluation that produced a command, because the pending candidate is
    // cleared either way. For example, if the accepted target was 8.0 and the candidate's target
    // is 8.5, the target has changed. The session then invalidates, so planning based on 8.0 is
    // thrown away.
    fun recordControlAcceptance(accepted: Boolean) {
        val candidate = pendingTracker
        if (accepted && candidate != null) {
            val targetChanged = acceptedTarget != candidate.targetSpeed
            tracker = candidate
            acceptedTarget = candidate.targetSpeed
            proposed = null
            if (targetChanged) invalidate()
        }
        pendingTracker = null
    }

    // The trace map is filled here and then filled further by evaluateInternal. The gaps are
    // computed before lastPhysicalTime is updated, so they measure against the previous tick.
    // Fail-closed results also carry the trace.
    fun evaluate(pidInput: TreadmillPidInput): TreadmillFlatHeartControllerOutput {
        val traceStart = System.nanoTime()
        val trace = mutableMapOf<String, Any?>(
            "maxSampleGapSeconds" to assets.policyParameters.getValue("MaxSampleGapSeconds"),
            "maximumResultAgeSeconds" to 4.0
        )
        pidInput.runtime?.let { runtime ->
            trace["physicalTimeSeconds"] = runtime.physicalTimeSeconds
            trace["courseTimeSeconds"] =
                runtime.courseTimeSeconds ?: pidInput.timeStamp.toDouble()
            trace["passiveObservation"] = runtime.passiveObservation
            trace["deviceConnected"] = runtime.deviceConnected
            lastPhysicalTime?.let { previous ->
                trace["previousInputPhysicalTimeSeconds"] = previous
                // For example, a previous input at 100.0 and a current input at 100.5 give an
                // inputGapSeconds of 0.5.
                trace["inputGapSeconds"] = runtime.physicalTimeSeconds - previous
            }
            controller.state?.body?.let { body ->
                trace["previousObservationPhysicalTimeSeconds"] = body.time
                trace["observationGapSeconds"] = runtime.physicalTimeSeconds - body.time
            }
        }
        val result = evaluateInternal(pidInput, trace)
        trace["evaluationMs"] = (System.nanoTime() - traceStart) / 1_000_000.0
        return result.copy(
            diagnostics = result.diagnostics + mapOf("runtimeTrace" to trace)
        )
    }

    private fun evaluateInternal(
        pidInput: TreadmillPidInput,
        trace: MutableMap<String, Any?>
    ): TreadmillFlatHeartControllerOutput {
        // Checked before anything else, so a closed session never touches controller or tracker
        // state.
        if (closed) return failClosed("session_closed")
        // Dropped here so that a candidate from an earlier tick cannot be promoted after a newer
        // evaluation.
        pendingTracker = null
        val runtime = pidInput.runtime ?: return failClosed("missing_runtime")
        val physicalTime = runtime.physicalTimeSeconds
        trace["controlDeadlinePhysicalTimeSeconds"] = physicalTime + 4.0
        val previousPhysicalTime = lastPhysicalTime
        // The time must be finite, non-negative and strictly later than the previous tick; for
        // example, 10.0 followed by 10.0 fails. lastPhysicalTime is not updated on failure, so the
        // next later time passes.
        if (
            !physicalTime.isFinite() ||
            physicalTime < 0.0 ||
            (
                previousPhysicalTime != null &&
                    physicalTime <= previousPhysicalTime
            )
        ) {
            return failClosed("non_increasing_physical_clock")
        }
        return try {
            // A missing, non-finite or negative course time falls back to the integer timestamp.
            val courseTime = runtime.courseTimeSeconds?.takeIf {
                it.isFinite() && it >= 0.0
            } ?: pidInput.timeStamp.toDouble()
            val preview = TreadmillFlatHeartCoursePreview.build(
                elapsedSeconds = courseTime,
                segments = pidInput.courseTimeline.mapNotNull { section ->
                    section.targetFraction?.let {
                        TreadmillFlatHeartCourseSegment(
                            startSeconds = section.startSeconds.toDouble(),
                            finishSeconds = section.finishSeconds.toDouble(),
                            targetPercentage = it
                        )
                    }
                }
            )
            // Runs once after construction or after relinquishControl, seeding the tracker with
            // the measured speed and incline.
            if (!initialized) {
                tracker.reset(
                    now = physicalTime,
                    speed = pidInput.speedInput,
                    incline = pidInput.inclineInput.toDouble()
                )
                initialized = true
            }
            val sample = runtime.heartSample
            val sampleAge = runtime.heartSampleAgeSeconds
            val maximumSampleAge =
                TreadmillFlatHeartHeartSamplePolicy.maximumAgeSeconds(
                    sample?.source
                )
            val packetId = sample?.packetId?.toDouble() ?: 0.0
            // For example, if the last packet used was 41, a sample with packet 40 is invalid. A
            // missing sample gives packet 0, which is always invalid.
            val sensorValid = packetId > 0.0 &&
                packetId >= lastPresentedPacketId &&
                sampleAge?.let { it.isFinite() && it >= 0.0 } == true
            // An age exactly equal to the maximum already counts as stale.
            val sampleStale = sampleAge == null || sampleAge >= maximumSampleAge
            trace["heartSource"] = sample?.source ?: "missing"
            trace["heartPacketId"] = packetId
            sampleAge?.let { trace["heartSampleAgeSeconds"] = it }
            trace["heartSampleMaximumAgeSeconds"] = maximumSampleAge
            trace["sensorValid"] = sensorValid
            trace["sampleStale"] = sampleStale
            val input = TreadmillFlatHeartInput(
                timeStamp = pidInput.timeStamp.toDouble(),
                timeStampExact = courseTime,
                physicalTimeStampExact = physicalTime,
                hr = if (sensorValid && !sampleStale) pidInput.hr.toDouble() else 0.0,
                hrPacketId = packetId,
                speedInput = pidInput.speedInput,
                targetHrZonePercentage = pidInput.targetHrZonePercentage,
                speedMin = pidInput.speedMin,
                speedMax = pidInput.speedMax,
                exerciseMode = pidInput.exerciseMode,
                inclineMin = 0.0,
                inclineMax = 0.0,
                userManualSpeed = pidInput.userManualSpeed,
                userManualIncline = pidInput.userManualIncline,
                actuatorTargetSpeed = acceptedTarget,
                actuatorSettled = tracker.readyForPlanning(
                    speed = pidInput.speedInput,
                    incline = pidInput.inclineInput.toDouble()
                ),
                platformSpeedRateLimitKmhPerSecond = platformRate,
                secondsToSegmentEnd = preview.secondsToSegmentEnd,
                nextTargetHrZonePercentage = preview.nextTargetHrZonePercentage,
                futureCourse = preview.futureCourse,
                section = pidInput.sectionIndex + 1,
                phase = pidInput.phase,
                heartSource = sample?.source,
                awaitingHeartSample = !sensorValid || sampleStale,
                passiveObservation = runtime.passiveObservation
            )
            // Compared by list equality. The first call always differs from the null key and
            // invalidates once.
            val decisionSnapshot = listOf<Any?>(
                pidInput.sectionIndex,
                pidInput.phase,
                pidInput.targetHrZonePercentage,
                pidInput.speedMin,
                pidInput.speedMax,
                pidInput.exerciseMode,
                0.0,
                0.0,
                pidInput.userManualSpeed,
                pidInput.userManualIncline,
                runtime.passiveObservation
            )
            if (decisionSnapshot != decisionKey) {
                invalidate()
                decisionKey = decisionSnapshot
            }
            val observationStart = System.nanoTime()
            // Runs synchronously on every tick. A null context in its result means no decision may
            // be planned this tick.
            val observation = controller.observe(
                input = input,
                deferAcceptedTargetForecast = true
            )
            trace["observeMs"] =
                (System.nanoTime() - observationStart) / 1_000_000.0
            trace["effectiveHeartRate"] = input.hr
            trace["observationAllowsDecision"] = observation.context != null
            var currentOutput = observation.output
            // Taking and clearing the slot in one locked step means each result is handled exactly
            // once.
            val currentDecision = synchronized(lock) {
                completed.also { completed = null }
            }
            var accepted = false
            if (currentDecision != null) {
                // Cleared whether or not the result is adopted, so a new job can start later in
                // this same tick.
                inFlight = false
                planningBudget = null
                val context = observation.context
                trace["decisionStrategy"] =
                    if (currentDecision.coarse) "coarse_30s" else "original"
                // Only a budget exhaustion from the current generation under the full strategy
                // switches future planning to coarse.
                if (
                    currentDecision.generation == generation &&
                    currentDecision.error == "planning_budget_exhausted" &&
                    !currentDecision.coarse
                ) {
                    coarseFallback = true
                    trace["planningStrategySwitch"] =
                        "original_to_coarse_after_budget_exhausted"
                }
                trace["decisionMs"] = currentDecision.elapsedMs
                trace["decisionTimingsMs"] =
                    currentDecision.frozen.performanceTimings.mapValues { (_, seconds) ->
                        seconds * 1_000.0
                    }
                trace["decisionAgeSeconds"] =
                    physicalTime - currentDecision.context.time
                currentDecision.error?.let { trace["decisionError"] = it }
                // The reasons are checked in the same order as the adoption test below, and the
                // first match is reported.
                trace["decisionResult"] = when {
                    currentDecision.generation != generation -> "generation_changed"
                    context == null -> "observation_blocked"
                    currentDecision.error == "planning_budget_exhausted" -> "budget_exhausted"
                    currentDecision.error == "planning_cancelled" -> "cancelled"
                    currentDecision.output == null -> "calculation_failed"
                    physicalTime - currentDecision.context.time > 4.0 -> "expired"
                    context.target != currentDecision.context.target -> "target_changed"
                    else -> "accepted"
                }
                // For example, a decision whose context time is 100.0 is still adopted at 104.0,
                // but at 104.5 it is older than 4 seconds and is dropped.
                if (
                    currentDecision.generation == generation &&
                    context != null &&
                    currentDecision.output != null &&
                    physicalTime - currentDecision.context.time <= 4.0 &&
                    context.target == currentDecision.context.target
                ) {
                    controller.adoptDecision(
                        currentDecision.frozen,
                        currentDecision.context
                    )
                    currentOutput = currentDecision.output
                    // Only flag-1 outputs are held as a proposal; other adopted outputs apply to
                    // this tick only.
                    if (currentOutput.flag == 1) {
                        proposed = currentOutput
                        proposalDeadline = currentDecision.context.time + 4.0
                    }
                    accepted = true
                }
            }
            val context = observation.context
            // A blocked observation discards all pending work and starts no planning.
            if (context == null) {
                invalidate()
            } else if (!inFlight && !accepted && proposed == null) {
                val snapshotStart = System.nanoTime()
                // The snapshot and generation are captured on this thread, so the background job
                // works on a frozen copy and its result can be matched later.
                val snapshot = controller.snapshot()
                val decisionGeneration = generation
                trace["snapshotMs"] =
                    (System.nanoTime() - snapshotStart) / 1_000_000.0
                // The planning deadline is the observation time plus MaxSampleGapSeconds, measured
                // against the physical clock.
                val budget = TreadmillFlatHeartPlanningBudget(
                    deadline = context.time +
                        (assets.policyParameters.getValue("MaxSampleGapSeconds") as Number).toDouble(),
                    coarse = coarseFallback,
                    clock = physicalClock
                )
                planningBudget = budget
                inFlight = true
                // runCatching turns any failure, including budget exhaustion, into an error string
                // instead of crashing the executor thread.
                decisions.execute {
                    val start = System.nanoTime()
                    val result = runCatching {
                        TreadmillFlatHeartPlanningBudget.with(budget) {
                            snapshot.decidePrepared(
                                context
                            )
                        }
                    }
                    val elapsedMs = (System.nanoTime() - start) / 1_000_000.0
                    val timingSummaryMs =
                        snapshot.performanceTimings.mapValues { (_, seconds) ->
                            seconds * 1_000.0
                        }
                    val error = result.exceptionOrNull()
                    planningTrace(
                        "decision_completed",
                        "courseSecond=${pidInput.timeStamp} generation=$decisionGeneration strategy=${if (budget.coarse) "coarse_30s" else "original"} elapsedMs=$elapsedMs timingsMs=$timingSummaryMs candidateCount=${snapshot.state?.candidateGoals?.size} candidateWork=${snapshot.state?.diagnostics?.filterKeys { key -> key.startsWith("Candidate") && key != "CandidateRejectedBy" && key != "CandidateAllowed" && key != "CandidateRejectedBeforePrediction" }} error=${error?.let { "${it::class.java.simpleName}:${it.message}" }}"
                    )
                    // Results that finish after close are discarded. Only one job runs at a time,
                    // so the slot holds at most one result.
                    if (!closed) synchronized(lock) {
                        completed = Completed(
                            generation = decisionGeneration,
                            context = context,
                            frozen = snapshot,
                            output = result.getOrNull(),
                            elapsedMs = elapsedMs,
                            error = error?.let {
                                // The exhaustion reason is kept as given, because the collection
                                // step compares it with "planning_budget_exhausted" and
                                // "planning_cancelled".
                                if (it is TreadmillFlatHeartPlanningBudget.Exhausted) {
                                    it.reason
                                } else {
                                    "${it::class.java.simpleName}:${it.message}"
                                }
                            },
                            coarse = budget.coarse
                        )
                    }
                }
            }
            trace["planningStrategy"] = if (coarseFallback) "coarse_30s" else "original"
            trace["decisionInFlight"] = inFlight
            trace["hasProposedGoal"] = proposed != null
            val activeProposal = proposed
            if (context != null && activeProposal != null) {
                // For example, with a deadline of 104.0 the proposal is still used at 104.0 and
                // dropped at 104.1.
                if (physicalTime > proposalDeadline) {
                    proposed = null
                } else {
                    currentOutput = activeProposal
                    trace["controlDeadlinePhysicalTimeSeconds"] = proposalDeadline
                }
            }
            // Reached only on the non-throwing path, so a tick that fails with an exception does
            // not advance the clock check.
            lastPhysicalTime = physicalTime
            // Only a packet that was actually used raises the minimum accepted id.
            if (sensorValid && !sampleStale) lastPresentedPacketId = packetId
            // Commands are applied to a copy, so the live tracker stays unchanged until acceptance
            // or one of the branches below.
            val candidateTracker = tracker.copy()
            // Control is active only in modes 1 and 3, and only when the session is not in passive
            // observation.
            val controlGateOpen =
                (currentOutput.mode == 1 || currentOutput.mode == 3) &&
                    !runtime.passiveObservation
            val applied = candidateTracker.apply(
                raw = TreadmillFlatHeartCommandTracker.Command(
                    flag = currentOutput.flag,
                    speed = currentOutput.speedOutput,
                    incline = currentOutput.inclineOutput
                ),
                speed = pidInput.speedInput,
                incline = pidInput.inclineInput.toDouble(),
                deviceSpeedBounds = initial.speedMin..initial.speedMax,
                deviceInclineBounds = inclineBounds,
                maximumSpeed = minOf(initial.speedMax, pidInput.speedMax),
                rate = platformRate,
                now = physicalTime,
                active = controlGateOpen,
                allowRaw = controlGateOpen
            )
            when {
                // A new command becomes pending and is kept only if recordControlAcceptance
                // confirms it.
                applied.command.flag == 1 -> pendingTracker = candidateTracker
                controlGateOpen &&
                    currentOutput.flag == 1 &&
                    acceptedTarget == null -> {
                    // No target accepted yet: keep the current tracker unchanged.
                }
                else -> {
                // A still-accepted target is carried into the candidate with the current tracker's
                // target incline. requireNotNull throws IllegalArgumentException if that incline
                // is null, and the handler below turns it into a fail-closed result.
                if (controlGateOpen && currentOutput.flag == 1) {
                    acceptedTarget?.let { target ->
                        candidateTracker.accept(target, requireNotNull(tracker.targetIncline))
                    }
                }
                tracker = candidateTracker
                // Closing the gate forgets the accepted target, so the next flag-1 command is
                // treated as the first.
                if (!controlGateOpen) acceptedTarget = null
                }
            }
            // The tracker's command replaces the controller's raw flag, speed and incline.
            currentOutput.copy(
                flag = applied.command.flag,
                speedOutput = applied.command.speed,
                inclineOutput = applied.command.incline,
                diagnostics = currentOutput.diagnostics +
                    mapOf(
                        "algorithmVersion" to VERSION,
                        "executorReason" to applied.reason
                    )
            )
        } catch (exception: IllegalArgumentException) {
            // Both handled exception types invalidate pending work and fail closed, with the
            // exception message as the reason. Other exception types propagate to the caller.
            trace["exceptionType"] = exception::class.java.simpleName
            invalidate()
            failClosed(exception.message ?: "invalid_input")
        } catch (exception: IllegalStateException) {
            trace["exceptionType"] = exception::class.java.simpleName
            invalidate()
            failClosed(exception.message ?: "invalid_state")
        }
    }

    // Builds an output from two zero positional arguments and a reason. It changes no session
    // state, so each caller decides whether to invalidate first.
    private fun failClosed(reason: String): TreadmillFlatHeartControllerOutput {
        return TreadmillFlatHeartControllerOutput(
            0,
            0,
            diagnostics = mapOf(
                "reason" to reason,
                "algorithmVersion" to VERSION
            )
        )
    }

    // The result of one planning job, carrying the generation and context it was planned for so it
    // can be checked for staleness.
    private data class Completed(
        val generation: Long,
        val context: TreadmillFlatHeartController.DecisionContext,
        val frozen: TreadmillFlatHeartController,
        val output: TreadmillFlatHeartControllerOutput?,
        val elapsedMs: Double,
        val error: String?,
        val coarse: Boolean
    )

    // closed is set first so a running job will not publish its result. invalidate cancels that
    // job's budget, and shutdownNow interrupts the planning thread.
    override fun close() {
        closed = true
        invalidate()
        decisions.shutdownNow()
    }
}

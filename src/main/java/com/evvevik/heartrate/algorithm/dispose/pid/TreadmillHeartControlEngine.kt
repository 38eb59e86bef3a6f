/*
 * Drives a treadmill heart-rate course by choosing a controller on each tick. Scenes 2 and 3 go to
 * a TreadmillInclineHeart built eagerly from the device speed and incline ranges; other scenes go
 * to a flat-heart session created lazily from a bundled model asset. Both paths convert their
 * controller output into a TreadmillPidOutput, which onTick wraps with notice codes, mode flags, a
 * version string and the raw controller output as diagnostics. lastScene records the scene of the
 * latest tick, so acceptance feedback reaches the controller that made the decision.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import com.evvevik.common.CommonApp
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartAssets
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartControllerOutput
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartInitial
import com.evvevik.heartrate.algorithm.device.treadmill.inclineheart.TreadmillInclineHeart
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidCoordinatorResult
import com.evvevik.heartrate.algorithm.device.treadmill.pid.TreadmillPidOutput
import kotlin.math.roundToInt

@Suppress("unused")
internal class TreadmillHeartControlEngine(
    private val config: TreadmillHeartNormalCourseEngineConfig,
) : HeartNormalCourseEngine {
    override val deviceType = HeartAlgorithmDeviceType.TREADMILL

    private var scene = config.scene
    /**
     * When hrMax is zero it is estimated from age and rounded to a whole beat; for example, age 40
     * gives 207 - 28 = 179.
     */
    private val hrMax = if (config.userInfo.hrMax == 0.0) {
        (207 - 0.7 * config.userInfo.age).roundToInt().toDouble()
    } else config.userInfo.hrMax
    /**
     * Speeds count as usable only if the list is non-empty and every value is finite, while
     * inclines only need to be non-empty. A null here leaves both controllers without bounds.
     */
    private val speeds = config.deviceInfo.speedList
        .takeIf { list -> list.isNotEmpty() && list.all { it.isFinite() } }
    private val inclines = config.deviceInfo.inclineList.takeIf { it.isNotEmpty() }
    private var incline = makeIncline()
    private var flat: TreadmillFlatHeartSession? = null
    private var initializationFailure: String? = null
    private var lastScene = scene
    private var lastPauseDuration: Int? = null

    /**
     * Returns null unless both ranges are usable. A null incline controller makes the incline path
     * report invalid_device_bounds.
     */
    private fun makeIncline(): TreadmillInclineHeart? {
        val s = speeds ?: return null
        val i = inclines ?: return null
        return TreadmillInclineHeart(hrMax, s.min(), s.max(), i.min().toDouble(), i.max().toDouble())
    }

    /**
     * Creates the flat session at most once: a success is cached, and a failure recorded in
     * initializationFailure blocks further attempts until reset clears it. Unusable ranges return
     * null without recording a failure, so creation is tried again on later ticks.
     */
    private fun flat(): TreadmillFlatHeartSession? {
        if (flat == null && initializationFailure == null) {
            val s = speeds ?: return null
            val i = inclines ?: return null
            try {
                val assets = TreadmillFlatHeartAssets.load(
                    CommonApp.instance.assets.open("heart-control/flatheart/model-v47.bin"),
                )
                flat = TreadmillFlatHeartSession(
                    TreadmillFlatHeartInitial(hrMax, s.min(), s.max()),
                    i.min().toDouble()..i.max().toDouble(),
                    assets,
                )
            } catch (error: Exception) {
                // Any exception from loading the asset or building the session becomes a
                // diagnostic reason instead of escaping onTick.
                initializationFailure =
                    "flat_initialization_failed:${error.javaClass.simpleName}:${error.message}"
            }
        }
        return flat
    }

    /**
     * Unlike close, reset also clears the recorded failure and the pause tracking and builds a new
     * incline controller, so the next flat tick retries initialization.
     */
    override fun reset() {
        flat?.close()
        flat = null
        initializationFailure = null
        incline = makeIncline()
        lastPauseDuration = null
    }

    override fun close() {
        flat?.close()
        flat = null
        incline?.reset()
    }

    override fun updateScene(scene: Int) {
        // A scene change rejects the pending decision of the controller used on the last tick and
        // invalidates the flat session, all before the new scene is stored.
        if (scene != this.scene) {
            recordControlAcceptance(false)
            flat?.invalidate()
        }
        this.scene = scene
    }

    override fun updateParameters(update: HeartNormalCourseParametersUpdate) {
        // Always throws IllegalStateException, whatever the update.
        error("Legacy treadmill PID parameters cannot be applied to V47/V10 controllers")
    }

    // Scenes 2 and 3 are driven by the incline controller; every other scene uses the flat controller.
    override fun recordControlAcceptance(accepted: Boolean) {
        if (lastScene == 2 || lastScene == 3) incline?.recordControlAcceptance(accepted)
        else flat?.recordControlAcceptance(accepted)
    }

    override fun invalidatePendingDecisions() {
        recordControlAcceptance(false)
        flat?.relinquishControl()
    }

    override fun onTick(input: HeartNormalCourseEngineInput): HeartNormalCourseEngineResult {
        require(input is TreadmillHeartNormalCourseEngineInput)
        val raw = input.input
        // Recorded heart control forces scene 1, the flat path. Otherwise a zero scene in the
        // input falls back to the scene last set by updateScene; for example, raw.scene 0 with a
        // stored scene of 3 selects the incline path.
        val effectiveScene = if (config.recordedHeartControl) 1 else raw.scene.takeIf { it != 0 } ?: scene
        lastScene = effectiveScene
        val algorithmVersion = when (effectiveScene) {
            2, 3 -> "TreadmillInclineHeart-V10.0"
            else -> "TreadmillFlatHeart-V105R14V47"
        }
        val legacyInput: Any
        val output = if (effectiveScene == 2 || effectiveScene == 3) {
            val runtime = raw.runtime
            // Course time from the runtime is used only when it is finite and non-negative;
            // otherwise the input timestamp is used.
            val currentTime: Double = runtime?.courseTimeSeconds?.takeIf { it.isFinite() && it >= 0.0 } ?: raw.timeStamp.toDouble()
            // Sections are matched start-inclusive and finish-exclusive, so a time exactly on a
            // boundary picks the later section. If no section matches, raw.sectionIndex chooses
            // the current and next sections.
            val index = raw.courseTimeline.indexOfFirst {
                currentTime >= it.startSeconds && currentTime < it.finishSeconds
            }
            val section = if (index >= 0) raw.courseTimeline[index] else raw.courseTimeline.getOrNull(raw.sectionIndex)
            val nextSection = if (index >= 0) raw.courseTimeline.getOrNull(index + 1)
            else raw.courseTimeline.getOrNull(raw.sectionIndex + 1)
            // A pause is detected only as a change in pauseDuration between consecutive incline
            // ticks, so the first such tick after construction or reset is never paused.
            val paused = lastPauseDuration != null && lastPauseDuration != raw.pauseDuration
            lastPauseDuration = raw.pauseDuration
            // Without runtime data the incline controller is not stepped and a missing_runtime
            // output is returned instead.
            val inclineOutput = if (runtime == null) {
                TreadmillInclineHeart.Output(
                    reason = "missing_runtime",
                )
            } else {
                // Scene 3 forces mode 2 whatever raw.exerciseMode says. A missing heart sample age
                // is passed as infinitely old, and secondsToEnd is clamped at zero.
                incline?.step(
                    TreadmillInclineHeart.Input(
                        hr = raw.hr.toDouble(),
                        speed = raw.speedInput,
                        incline = raw.inclineInput.toDouble(),
                        time = currentTime.toDouble(),
                        targetFraction = raw.targetHrZonePercentage,
                        speedMin = raw.speedMin,
                        speedMax = raw.speedMax,
                        inclineMin = raw.inclineMin.toDouble(),
                        inclineMax = raw.inclineMax.toDouble(),
                        mode = if (effectiveScene == 3) 2 else raw.exerciseMode,
                        phase = raw.phase,
                        section = raw.section,
                        segmentStart = section?.startSeconds?.toDouble() ?: -1.0,
                        heartAge = runtime.heartSampleAgeSeconds ?: Double.POSITIVE_INFINITY,
                        paused = paused,
                        disconnected = !runtime.deviceConnected,
                        manual = raw.userManualSpeed || raw.userManualIncline,
                        passive = runtime.passiveObservation,
                        secondsToEnd = section?.let { current ->
                            (current.finishSeconds - currentTime.toDouble()).coerceAtLeast(0.0)
                        },
                        nextFraction = nextSection?.targetFraction,
                        nextSpeedMin = nextSection?.speedMin,
                        nextSpeedMax = nextSection?.speedMax,
                        nextInclineMin = nextSection?.inclineMin?.toDouble(),
                        nextInclineMax = nextSection?.inclineMax?.toDouble(),
                    ),
                ) ?: TreadmillInclineHeart.Output(
                    reason = "invalid_device_bounds",
                )
            }
            legacyInput = inclineOutput
            // A negative incline is passed on as -1; any other value is rounded, so 2.6 becomes 3.
            TreadmillPidOutput(
                mode = inclineOutput.mode,
                flag = inclineOutput.flag,
                inclineOutput = if (inclineOutput.incline >= 0.0) inclineOutput.incline.roundToInt() else -1,
                speedOutput = inclineOutput.speed,
                // A stop request is reported through notice slot 1.
                noticeMsg = BooleanArray(20) { index ->
                    inclineOutput.stop && index == 1
                },
            )
        } else {
            // Captured before flat() is called, so initialization timing is added to diagnostics
            // only on the tick that attempts to create the session.
            val creatingSession = flat == null && initializationFailure == null
            val started = System.nanoTime()
            val session = flat()
            val initializationMs = (System.nanoTime() - started) / 1_000_000.0
            // Without a session the output has mode 0 and flag 0. Its reason is the stored failure
            // message, or invalid_device_bounds when the ranges were unusable.
            val controllerOutput = session
                ?.evaluate(raw)
                ?: TreadmillFlatHeartControllerOutput(
                    mode = 0,
                    flag = 0,
                    diagnostics = mapOf("reason" to (initializationFailure ?: "invalid_device_bounds")),
                )
            if (creatingSession) {
                controllerOutput.diagnostics = controllerOutput.diagnostics +
                    ("initializationMs" to initializationMs) +
                    ("initializationSucceeded" to (session != null))
            }
            legacyInput = controllerOutput
            TreadmillPidOutput(
                mode = controllerOutput.mode,
                flag = controllerOutput.flag,
                inclineOutput = if (controllerOutput.inclineOutput >= 0.0) {
                    controllerOutput.inclineOutput.roundToInt()
                } else {
                    -1
                },
                speedOutput = controllerOutput.speedOutput,
                noticeMsg = controllerOutput.noticeMsg.toBooleanArray(),
            )
        }
        // Notice codes are one-based slot positions, so the incline stop request in slot 1 is
        // reported as code 2.
        val activeNotifications = output.noticeMsg.indices
            .filter { output.noticeMsg[it] }
            .map { it + 1 }
        // Modes 1, 2 and 3 map to safe, user-manual and algorithm mode. Other modes, such as the 0
        // used when no flat session exists, set none of these flags.
        return TreadmillHeartNormalCourseEngineResult(
            result = TreadmillPidCoordinatorResult(
                output = output,
                noticeCodes = activeNotifications,
                inSafeMode = output.mode == 1,
                inUserManualMode = output.mode == 2,
                inAlgorithmMode = output.mode == 3,
                scene = lastScene,
            ),
            algorithmVersion = algorithmVersion,
            diagnostics = legacyInput,
            stopRequested = false,
        )
    }
}

/*
 * Runs a heart-rate course control loop for a bicycle or a treadmill. It keeps the course
 * sections, one PID session and one device mapper, which `updateDeviceCharacter` must build before
 * any `runTick`. Each tick finds the current section and works out pause, manual cooldown,
 * heart-rate loss and high-heart-rate alarm state. It then builds a device-specific facade input
 * and runs the session, either inline or in the background through a callback. The algorithm
 * result, or a fallback when there is none, becomes a facade result with notice, voice, toast and
 * device output. `evaluationGeneration` is bumped by every change that should make a pending
 * background result stale, and the callback rejects any result whose generation or session no
 * longer matches.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import android.os.SystemClock

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.HeartControlCourseSection
import com.evvevik.heartrate.algorithm.HeartControlRuntime
import com.evvevik.heartrate.algorithm.HeartControlTrace
import com.evvevik.heartrate.algorithm.HeartNormalCourseFacadeResult
import com.evvevik.heartrate.algorithm.device.bicycle.predictive.BikePredictiveCourseTarget
import com.evvevik.heartrate.algorithm.device.treadmill.flatheart.TreadmillFlatHeartControllerOutput
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartTrainCourseEventResponse

import dispose.pid.BicycleHeartNormalCourseFacadeInput
import dispose.pid.HeartNormalCourseAlgorithmResult
import dispose.pid.HeartNormalCourseFacadeConfig
import dispose.pid.TreadmillHeartNormalCourseFacadeConfig
import dispose.pid.TreadmillHeartNormalCourseFacadeInput

/**
 * The constructor lambdas are read lazily. Device type and PID config are resolved on each device
 * rebuild, and the config is built again on a scene change. Alarm parameters are read only on a
 * rebuild, while hrMax is read on every alarm evaluation.
 */
internal class HeartNormalCourseRuntimeBridge(
    private val resolveDeviceType: () -> HeartAlgorithmDeviceType?,
    private val buildPidConfig: (HeartAlgorithmDeviceType, DeviceDetailBean?) -> HeartNormalCourseFacadeConfig,
    private val resolveAlarmParameters: () -> HeartNormalCourseAlarmParameters,
    private val resolveHrMax: () -> Double
) {
    internal val trace = HeartControlTrace("normal_course_bridge")
    private var pidSession: HeartNormalCoursePidSession? = null
    /**
     * Is false when no session exists, so callers see foreground mode before
     * `updateDeviceCharacter` or after `close`.
     */
    val usesBackgroundEvaluation: Boolean get() = pidSession?.background == true
    /**
     * Each background evaluation captures this value, and its result is rejected if the value has
     * moved by the time it arrives.
     */
    internal var evaluationGeneration = 0L
    /**
     * Holds the inputs of the last background tick. Resetting it to null on a rebuild makes the
     * first background tick afterwards bump the generation again.
     */
    private var evaluationKey: List<Any?>? = null
    private var pidHeartSections: List<AiHeartTrainSection> = emptyList()
    private var ingressSequence = 0L
    /**
     * Maps (source, packetId, receivedAtMillis) to a local sequence id. Insertion order makes the
     * first key the oldest one.
     */
    private val ingressIds = LinkedHashMap<Triple<String, Long, Long>, Long>()

    /**
     * Replaces the heart sample's packetId with a bridge-local id, so repeated deliveries of the
     * same triple share one id. For example, the first triple gets 1, the same triple again gets
     * 1, and a new triple gets 2. A runtime without a heart sample, or a null runtime, comes back
     * unchanged.
     */
    private fun normalizeRuntime(runtime: HeartControlRuntime?): HeartControlRuntime? {
        val heartSample = runtime?.heartSample ?: return runtime
        val key = Triple(heartSample.source, heartSample.packetId, heartSample.receivedAtMillis)
        val id = ingressIds.getOrPut(key) { ++ingressSequence }
        // `getOrPut` on an existing key does not reorder it, so eviction drops the earliest
        // inserted triple: the 1001st distinct triple removes the first one.
        while (ingressIds.size > 1_000) ingressIds.remove(ingressIds.keys.first())
        return runtime.copy(heartSample = heartSample.copy(packetId = id))
    }
    private var pidBroadcastEvents: List<HeartTrainCourseEventResponse> = emptyList()
    private var pidDeviceType: HeartAlgorithmDeviceType? = null
    private var latestDeviceDetail: DeviceDetailBean? = null
    private var deviceMapper: HeartNormalCourseDeviceMapper? = null
    private var latestPidResult: HeartNormalCourseAlgorithmResult? = null
    /**
     * Scenes 2 and 3 set the final flag of each facade result, unless the recorded-semantics flag
     * is set.
     */
    private var courseScene = 0

    /**
     * Zero-cadence tracking counts distinct positive course seconds and also remembers the
     * wall-clock start, so either clock can trigger a pause.
     */
    private var zeroCadenceDurationSeconds = 0
    private var lastZeroCadenceCountedSecond = -1
    private var zeroCadenceStartedAtMillis = 0L
    private var cadencePausedState = false
    private var zeroSpeedDurationSeconds = 0
    private var lastZeroSpeedCountedSecond = -1
    private var zeroSpeedStartedAtMillis = 0L
    private var treadmillZeroSpeedPausedState = false
    /**
     * Course second at which the manual cooldown window ends; -1 means no window is open.
     */
    private var manualCooldownUntilElapsedSeconds = -1
    /**
     * Starts as null so the first tick never reports a recovery. Setting it to false makes the
     * next AI-controlled accepted result report one.
     */
    private var lastAiControlled: Boolean? = null

    /**
     * High-heart-rate alarm counters. Each one advances at most once per distinct positive course
     * second.
     */
    private var heartRateLostDurationSeconds = 0
    private var lastHeartRateAlarmState = 0
    private var highWarningDurationSeconds = 0
    private var highDangerDurationSeconds = 0
    private var lastHighHrCountedSecond = -1
    private var recoverHeartRateDurationSeconds = 0
    private var highWarningNoticeHandled = false

    /**
     * Pause bookkeeping. `pendingResumePausePayload` keeps the last pause duration and pre-pause
     * heart rate in the inputs until an accepted result after the resume clears them.
     */
    private var pauseStartedElapsedSeconds = -1
    private var lastPauseDurationSeconds = 0
    private var hrBeforePause = 0.0
    private var pendingResumePausePayload = false
    /**
     * The last non-null cadence outputs from the algorithm. They persist across results that leave
     * them null.
     */
    private var latestRpmMinOutput: Int? = null
    private var latestRpmMaxOutput: Int? = null
    private var pidAlarmParameters = HeartNormalCourseAlarmParameters()
    private val noticeMapper = HeartNormalCourseNoticeMapper()

    /**
     * An empty list is ignored and the previous sections stay. A list equal in content does not
     * bump the generation; only a differing list does.
     */
    fun updateRuntimeSections(sections: List<AiHeartTrainSection>) {
        if (sections.isNotEmpty()) {
            if (sections != pidHeartSections) evaluationGeneration += 1L
            pidHeartSections = sections
        }
    }

    /**
     * Null becomes an empty list. With no session yet, the texts are bound when
     * `updateDeviceCharacter` builds one.
     */
    fun updateBroadcastEvents(events: List<HeartTrainCourseEventResponse>?) {
        pidBroadcastEvents = events.orEmpty()
        val codedTexts = resolveCourseBroadcastTexts()
        pidSession?.update { bindCourseBroadcastTexts(codedTexts) }
    }

    /**
     * Any scene change bumps the generation, so pending background results from the old scene are
     * dropped.
     */
    fun updateCourseScene(scene: Int) {
        if (scene != courseScene) evaluationGeneration += 1L
        courseScene = scene
        val session = pidSession
        // The evaluation mode follows the scene the session was built with: a session built before
        // the course's scene arrived is built again when the scene needs the other mode.
        if (session != null && session.background != evaluatesInBackground(buildPidConfig(requireNotNull(pidDeviceType), latestDeviceDetail))) {
            // A rebuild also resets all pause, cooldown and alarm state, not only the session.
            updateDeviceCharacter(latestDeviceDetail)
        } else {
            session?.update { updateScene(scene) }
        }
    }

    /**
     * Only a treadmill config whose scene is neither 2 nor 3 evaluates in the background. For
     * example, treadmill scene 1 gives true, scene 2 gives false, and any bicycle config gives
     * false.
     */
    private fun evaluatesInBackground(config: HeartNormalCourseFacadeConfig): Boolean {
        val treadmillConfig = config as? TreadmillHeartNormalCourseFacadeConfig
        return treadmillConfig != null && treadmillConfig.scene != 2 && treadmillConfig.scene != 3
    }

    // Event code to spoken text, falling back to the display text when the name is blank.
    private fun resolveCourseBroadcastTexts() =
        pidBroadcastEvents.associate { it.eventCode to it.eventName.ifBlank { it.displayText } }

    /**
     * Fully rebuilds the session and mapper for the current device type and clears all per-course
     * tracking. It throws when `resolveDeviceType` returns null. The generation bump plus the new
     * session identity make callbacks from the closed session fail the acceptance gate.
     */
    fun updateDeviceCharacter(deviceDetail: DeviceDetailBean?) {
        evaluationGeneration += 1L
        evaluationKey = null
        pidSession?.close()
        // Ingress ids restart at 1 for the new session.
        ingressIds.clear(); ingressSequence = 0L
        latestDeviceDetail = deviceDetail
        val resolvedType = resolveDeviceType()
        pidDeviceType = resolvedType
        val config = buildPidConfig(requireNotNull(resolvedType), deviceDetail)
        val background = evaluatesInBackground(config)
        pidSession = HeartNormalCoursePidSession(config, background)
        val codedTexts = resolveCourseBroadcastTexts()
        pidSession?.update { bindCourseBroadcastTexts(codedTexts) }
        deviceMapper = createDeviceMapper(requireNotNull(pidDeviceType))
        deviceMapper?.resetRuntimeState()
        latestPidResult = null
        zeroCadenceDurationSeconds = 0
        lastZeroCadenceCountedSecond = -1
        zeroCadenceStartedAtMillis = 0L
        cadencePausedState = false
        zeroSpeedDurationSeconds = 0
        lastZeroSpeedCountedSecond = -1
        zeroSpeedStartedAtMillis = 0L
        treadmillZeroSpeedPausedState = false
        manualCooldownUntilElapsedSeconds = -1
        lastAiControlled = null
        heartRateLostDurationSeconds = 0
        lastHeartRateAlarmState = 0
        highWarningDurationSeconds = 0
        highDangerDurationSeconds = 0
        lastHighHrCountedSecond = -1
        recoverHeartRateDurationSeconds = 0
        highWarningNoticeHandled = false
        pauseStartedElapsedSeconds = -1
        lastPauseDurationSeconds = 0
        hrBeforePause = 0.0
        pendingResumePausePayload = false
        latestRpmMinOutput = null
        latestRpmMaxOutput = null
        noticeMapper.reset()
        // Alarm thresholds stay fixed until the next rebuild.
        pidAlarmParameters = resolveAlarmParameters()
    }

    /**
     * In foreground mode it returns the result, or passes it to `onResult` and returns null when a
     * callback is given. In background mode it always returns null, and `onResult` is called only
     * if the result passes the gate.
     */
    fun runTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        elapsedSeconds: Int,
        heartRateLostDurationSeconds: Int,
        useRecordedIosPidInputSemantics: Boolean = false,
        runtime: HeartControlRuntime? = null,
        onResult: ((HeartNormalCourseFacadeResult) -> Unit)? = null,
        latestDeviceSnapshot: (() -> DeviceTrainBO?)? = null
    ): HeartNormalCourseFacadeResult? {
        val session = requireNotNull(pidSession) { "Pid facade has not been initialized. Call updateNormalCourseDeviceCharacter first." }
        val mapper = requireNotNull(deviceMapper) { "Device mapper has not been initialized. Call updateNormalCourseDeviceCharacter first." }
        // The index is clamped to the last section, so the section below is null only when no
        // sections are set.
        val sectionIndex = findNormalCourseSectionIndex(elapsedSeconds)
        val section = pidHeartSections.getOrNull(sectionIndex)
        if (section == null) {
            trace.state("missing_section", "courseSecond=$elapsedSeconds sectionIndex=$sectionIndex sections=${pidHeartSections.size}")
            // Reported at once; with a callback the result goes there instead of being returned.
            val missingSectionResult = HeartNormalCourseFacadeResult(0, null, true, false)
            if (onResult != null) {
                onResult(missingSectionResult)
                return null
            }
            return missingSectionResult
        }
        trace.state("section_ready", "courseSecond=$elapsedSeconds sectionIndex=$sectionIndex")
        // Wall-clock time feeds the pause resolvers' millisecond path and the mapper's auto-echo
        // check.
        val now = System.currentTimeMillis()
        // Previous pause states are captured before the resolvers run so that start and recovery
        // transitions can be detected. The stored states are written back only after the input is
        // built.
        val wasCadencePaused = cadencePausedState
        val cadencePaused = resolveCadencePaused(bean, elapsedSeconds, now)
        val cadenceRecovered = wasCadencePaused && !cadencePaused
        val wasTreadmillZeroSpeedPaused = treadmillZeroSpeedPausedState
        val treadmillZeroSpeedPaused = resolveTreadmillZeroSpeedPaused(bean, elapsedSeconds, now)
        val treadmillZeroSpeedRecovered = wasTreadmillZeroSpeedPaused && !treadmillZeroSpeedPaused
        val isPaused = cadencePaused || treadmillZeroSpeedPaused
        val isResume = cadenceRecovered || treadmillZeroSpeedRecovered
        val wasPaused = wasCadencePaused || wasTreadmillZeroSpeedPaused
        val pauseContext = updatePauseContext(currentHeartRate, elapsedSeconds, wasPaused, isPaused)
        // A resume is reported to the mapper before it builds this tick's input.
        if (isResume) mapper.onRecoveryStarted()
        val effectiveCourseTimeSeconds = elapsedSeconds.coerceAtLeast(0)
        // The resume flag passed here closes any open cooldown window on a recovery tick.
        val inManualCooldown = if (useRecordedIosPidInputSemantics) {
            false
        } else {
            resolveManualCooldownActive(elapsedSeconds, isResume)
        }
        // When the mapper treats the device reading as an echo of its own command, no manual
        // cooldown is triggered from it.
        val treadmillAutoEcho = mapper.shouldTreatAsAutoEcho(bean, now)
        val manualCooldownTriggeredThisTick = if (useRecordedIosPidInputSemantics || treadmillAutoEcho) {
            false
        } else {
            shouldTriggerManualCooldown(bean, isPaused)
        }
        val suppressResistance = !useRecordedIosPidInputSemantics && (inManualCooldown || manualCooldownTriggeredThisTick)
        // Heart rate counts as lost only after at least 10 lost seconds with a reading of zero or
        // less.
        val isHeartRateLost = evaluateHeartRateLost(currentHeartRate, heartRateLostDurationSeconds)
        // A lost heart rate resets the whole alarm state machine, so the alarm starts from safe
        // when readings return.
        val alarmResult = if (isHeartRateLost) {
            resetHeartRateAlarm()
            HeartNormalCourseAlarmResult()
        } else {
            this.heartRateLostDurationSeconds = heartRateLostDurationSeconds
            evaluateHeartRateAlarm(currentHeartRate, elapsedSeconds)
        }
        val passiveObservation = runtime?.passiveObservation == true
        // A non-positive heart rate suspends control even before the lost threshold is reached.
        val controlSuspendedThisTick = passiveObservation ||
            isPaused || inManualCooldown || isHeartRateLost || currentHeartRate <= 0
        // A section without a target passes 0.0 to the mapper.
        val targetHeartRatePercentage = section.targetHeartRatePercent ?: 0.0
        val capabilityOutput = if (useRecordedIosPidInputSemantics) {
            1
        } else {
            null
        }
        val normalInput = mapper.buildFacadeInput(
            bean = bean,
            section = section,
            sectionIndex = sectionIndex,
            algorithmTimeStamp = effectiveCourseTimeSeconds,
            currentHeartRate = currentHeartRate,
            targetHrZonePercentage = targetHeartRatePercentage,
            manualCooldownActive = suppressResistance,
            pauseDuration = pauseContext.pauseDuration,
            hrBeforePause = pauseContext.hrBeforePause,
            recommendedCadenceMin = latestRpmMinOutput,
            recommendedCadenceMax = latestRpmMaxOutput,
            treadmillExerciseModeOverride = capabilityOutput
        )
        // Bicycle input gets a look-ahead of upcoming targets. Treadmill input gets the normalized
        // runtime, the full course timeline and the section index.
        val facadeInput = when (normalInput) {
            is BicycleHeartNormalCourseFacadeInput -> normalInput.copy(
                coursePreview = buildBikeCoursePreview(effectiveCourseTimeSeconds)
            )
            is TreadmillHeartNormalCourseFacadeInput -> {
                val scope = normalizeRuntime(runtime)
                normalInput.copy(
                    runtime = scope?.copy(
                        courseTimeSeconds = scope.courseTimeSeconds ?: effectiveCourseTimeSeconds.toDouble()
                    ),
                    courseTimeline = buildCourseTimeline(),
                    sectionIndex = sectionIndex
                )
            }
            else -> normalInput
        }
        // This runs after the input is built, so a cooldown triggered this tick reaches the input
        // only through `suppressResistance`.
        val startedOrRefreshedCooldown = if (useRecordedIosPidInputSemantics) {
            false
        } else {
            updateManualCooldownState(
                bean = bean,
                elapsedSeconds = elapsedSeconds,
                manualCooldownTriggeredThisTick = manualCooldownTriggeredThisTick
            )
        }
        // On a resume tick, a window opened just above is cleared again while
        // `startedOrRefreshedCooldown` stays true.
        if (isResume) clearManualCooldownWindow()
        // This snapshot also closes a window whose end second has been reached.
        val inManualCooldownSnapshot = resolveManualCooldownActive(elapsedSeconds, false)
        val isManualCooldown = !isPaused && inManualCooldownSnapshot
        val computedAiControlled = !controlSuspendedThisTick && !isManualCooldown
        cadencePausedState = cadencePaused
        treadmillZeroSpeedPausedState = treadmillZeroSpeedPaused
        // Shared by the inline and background paths. `currentBo` is this tick's bean inline and
        // the latest device snapshot in the background.
        fun acceptResult(result: HeartNormalCourseAlgorithmResult?, currentBo: DeviceTrainBO): HeartNormalCourseFacadeResult {
                // With no algorithm result, the previous mode flags and notices are reused but
                // device control output is switched off.
                val safeResult = result ?: HeartNormalCourseAlgorithmResult(
                    deviceType = pidDeviceType ?: HeartAlgorithmDeviceType.BICYCLE,
                    noticeCodes = this.latestPidResult?.noticeCodes.orEmpty(),
                    inSafeMode = this.latestPidResult?.inSafeMode ?: false,
                    inUserManualMode = this.latestPidResult?.inUserManualMode ?: false,
                    inAlgorithmMode = this.latestPidResult?.inAlgorithmMode ?: false,
                    shouldOutputControl = false,
                    mode = this.latestPidResult?.mode,
                    algorithmVersion = this.latestPidResult?.algorithmVersion,
                    diagnostics = this.latestPidResult?.diagnostics
                )
                // Only real results replace the latest result and the cadence outputs, and each
                // cadence bound falls back to its earlier value.
                if (result != null) {
                    this.latestPidResult = result
                    latestRpmMinOutput = result.rpmMinOutput ?: latestRpmMinOutput
                    latestRpmMaxOutput = result.rpmMaxOutput ?: latestRpmMaxOutput
                }
                val dashboardRange = resolveDashboardCadenceRange(section)
                val noticeMapper = this.noticeMapper
                // This call mutates `lastAiControlled`, so it must run once per accepted result.
                // Rejected background results never reach it.
                val aiControlRecovered = consumeAiControlRecovered(computedAiControlled)
                // The first matching case wins. For example, a tick where a treadmill zero-speed
                // pause starts while the heart rate is lost reports the pause, and a recovery tick
                // reports NONE even if a cooldown started.
                val controlEvent = when {
                    treadmillZeroSpeedPaused && !wasTreadmillZeroSpeedPaused -> {
                        HeartNormalCourseControlEvent.TREADMILL_ZERO_SPEED_PAUSE_STARTED
                    }
                    cadencePaused && !wasCadencePaused -> {
                        HeartNormalCourseControlEvent.CADENCE_PAUSE_STARTED
                    }
                    aiControlRecovered -> {
                        HeartNormalCourseControlEvent.NONE
                    }
                    isHeartRateLost && !isPaused -> {
                        HeartNormalCourseControlEvent.HEART_RATE_LOST_DOWNGRADED
                    }
                    startedOrRefreshedCooldown -> {
                        HeartNormalCourseControlEvent.MANUAL_COOLDOWN_STARTED
                    }
                    else -> {
                        HeartNormalCourseControlEvent.NONE
                    }
                }
                val resolvedNoticeCode = noticeMapper.resolveNoticeCode(
                    HeartNormalCourseNoticeInput(
                        deviceType = pidDeviceType,
                        rawNoticeCodes = safeResult.noticeCodes,
                        recoveryTriggered = aiControlRecovered,
                        heartRateLostActive = isHeartRateLost,
                        highWarningActive = alarmResult.alarmState == 1,
                        manualCooldownActive = isManualCooldown,
                        cadencePaused = cadencePaused,
                        treadmillZeroSpeedPaused = treadmillZeroSpeedPaused
                    )
                )
                // Algorithm danger is detected by mapping the raw notice codes and looking for the
                // high-danger notice code.
                val resolvedVoiceCode = noticeMapper.resolveVoiceCode(
                    HeartNormalCourseVoiceInput(
                        recoveryTriggered = aiControlRecovered,
                        controlEvent = controlEvent,
                        heartRateLostActive = isHeartRateLost,
                        algorithmHighDanger = noticeMapper.mapNoticeCodes(
                            pidDeviceType,
                            safeResult.noticeCodes
                        ).contains(HeartNormalCourseNotice.HIGH_HEART_RATE_DANGER.code),
                        alarmVoiceCode = alarmResult.voiceCode
                    )
                )
                val toastText = noticeMapper.resolve(
                    currentNoticeCode = resolvedNoticeCode,
                    voiceCode = resolvedVoiceCode,
                    events = pidBroadcastEvents
                )
                // In safe mode the device keeps being driven through a manual cooldown. Passive
                // observation, a pause, a lost heart rate or a zero heart rate still stop it.
                val keepAiControlAliveInSafeMode = !passiveObservation &&
                    safeResult.inSafeMode &&
                    !isPaused &&
                    !isHeartRateLost &&
                    currentHeartRate > 0
                val suspendDeviceControl = controlSuspendedThisTick && !keepAiControlAliveInSafeMode
                val holdDeviceOutput = computedAiControlled || keepAiControlAliveInSafeMode
                val controlOutput = mapper.mapControlOutput(
                    currentBo,
                    safeResult,
                    suspendDeviceControl,
                    holdDeviceOutput
                )
                // The pause payload is sent with the resume ticks until the first accepted result
                // after the pause, then cleared so later inputs carry no pause.
                if (pendingResumePausePayload && !isPaused) {
                    pendingResumePausePayload = false
                    lastPauseDurationSeconds = 0
                    hrBeforePause = 0.0
                }
                // Runs on every accepted result, including suspended ones, with whatever
                // resistance the mapper produced.
                mapper.onAutoControlApplied(
                    targetResistance = controlOutput.targetResistance,
                    now = System.currentTimeMillis()
                )
                mapper.syncRecoveryAutoEcho(currentBo)
                return HeartNormalCourseFacadeResult(
                    sectionIndex,
                    toastText,
                    computedAiControlled,
                    controlSuspendedThisTick,
                    safeResult.stopRequested,
                    controlEvent,
                    dashboardRange.min,
                    dashboardRange.max,
                    controlOutput.targetResistance,
                    controlOutput.targetSpeed,
                    controlOutput.targetIncline,
                    controlOutput.resistanceAdjustDirection,
                    if (safeResult.shouldOutputControl) 1 else 0,
                    safeResult.speedOutput,
                    safeResult.inclineOutput,
                    (courseScene == 2 || courseScene == 3) && !useRecordedIosPidInputSemantics
                )
            }

        fun finishWithPidResult(result: HeartNormalCourseAlgorithmResult?): HeartNormalCourseFacadeResult =
            acceptResult(result, bean)

        // Tells the session its decision was not applied, so it does not assume the device
        // followed it.
        fun rejectBackgroundResult(reason: String) {
            session.update { recordControlAcceptance(false) }
            trace.event("background_rejected", "courseSecond=$elapsedSeconds reason=$reason")
        }

        // Foreground sessions return the result straight away and ignore `onResult`.
        if (!session.background) return finishWithPidResult(session.tick(facadeInput))
        // A background session without a callback throws here, after the tick's state has already
        // been updated.
        requireNotNull(onResult) { "background_session_requires_callback" }
        // A change in any of these values bumps the generation. For example, moving from section 2
        // to section 3 makes a result computed for section 2 arrive as `workout_state_changed`.
        val evaluationKey = listOf(
            sectionIndex,
            courseScene,
            targetHeartRatePercentage,
            section.minSpeed,
            section.maxSpeed,
            suppressResistance,
            controlSuspendedThisTick,
            runtime?.passiveObservation,
            runtime?.deviceConnected
        )
        if (this.evaluationKey != evaluationKey) {
            evaluationGeneration += 1L
            this.evaluationKey = evaluationKey
        }
        val generation = evaluationGeneration
        // Monotonic time is used only for turnaround in the trace. Result age is measured against
        // the runtime's physical time.
        val enqueuedAt = SystemClock.elapsedRealtime()
        session.evaluate(facadeInput) { outcome ->
            outcome.exceptionOrNull()?.let {
                trace.event("evaluation_failed", "courseSecond=$elapsedSeconds type=${it.javaClass.simpleName} origin=${it.stackTrace.firstOrNull()} appOrigin=${it.stackTrace.firstOrNull { frame -> frame.className.startsWith("com.evvevik.") }}")
            }
            // The age limit and control deadline are read from the treadmill controller's
            // diagnostics. For any other output type they are null and go to the deadline check as
            // null.
            val treadmillOutput = outcome.getOrNull()?.diagnostics as? TreadmillFlatHeartControllerOutput
            val traceMap = treadmillOutput?.diagnostics?.get("runtimeTrace") as? Map<*, *>
            val maxAge = (traceMap?.get("maximumResultAgeSeconds") as? Number)?.toDouble()
            val nowSeconds = SystemClock.elapsedRealtime() / 1_000.0
            val ageSeconds = runtime?.let { nowSeconds - it.physicalTimeSeconds }
            val returnedResult = outcome.getOrNull()
            // Every async result must pass the shared deadline/session gate before UI acceptance.
            val rejectionReason = if (this.pidSession !== session || generation != evaluationGeneration) {
                "workout_state_changed"
            } else if (outcome.isFailure) {
                "evaluation_failed:${outcome.exceptionOrNull()?.javaClass?.simpleName}"
            } else {
                // A null return means accepted, as the trace line below shows.
                HeartControlResultDeadline.rejection(
                    nowSeconds,
                    runtime?.physicalTimeSeconds,
                    maxAge,
                    (traceMap?.get("controlDeadlinePhysicalTimeSeconds") as? Number)?.toDouble(),
                    returnedResult?.shouldOutputControl == true
                )
            }
            trace.event("background_result", "courseSecond=$elapsedSeconds ageSeconds=$ageSeconds turnaroundMs=${SystemClock.elapsedRealtime() - enqueuedAt} reason=${rejectionReason ?: "accepted"}")
            if (rejectionReason != null) {
                // Every rejection is reported to the session as an unapplied decision; no facade
                // result is produced.
                session.update { recordControlAcceptance(false) }
            } else {
                // The device state is read again at delivery time because the tick's bean may be
                // stale by then.
                val currentBo = latestDeviceSnapshot?.invoke()
                if (currentBo == null) {
                    rejectBackgroundResult("missing_current_device")
                } else {
                    onResult(acceptResult(returnedResult, currentBo))
                }
            }
        }
        // Background results arrive only through `onResult`.
        return null
    }

    /**
     * Lists sections that start 1 to 60 seconds ahead. For example, with durations 120 and 60 at
     * second 100, the first section's offset is -100 and it is skipped, while the second section
     * starts at 120 with offset 20 and is included. The current section is never included, and
     * null or non-finite targets are skipped.
     */
    private fun buildBikeCoursePreview(elapsedSeconds: Int): List<BikePredictiveCourseTarget> {
        val preview = mutableListOf<BikePredictiveCourseTarget>()
        var cursor = 0
        pidHeartSections.forEach { section ->
            val startOffset = cursor - elapsedSeconds
            cursor += section.durationSeconds
            val target = section.targetHeartRatePercent
            if (startOffset in 1..60 && target?.isFinite() == true) {
                preview += BikePredictiveCourseTarget(startOffset.toDouble(), target)
            }
        }
        return preview
    }

    /**
     * Builds contiguous [start, finish) spans from the durations. For example, durations 120 and
     * 60 give 0–120 and 120–180.
     */
    private fun buildCourseTimeline(): List<HeartControlCourseSection> {
        var startSecond = 0
        return pidHeartSections.map { section ->
            val endSecond = startSecond + section.durationSeconds
            HeartControlCourseSection(
                startSeconds = startSecond,
                finishSeconds = endSecond,
                targetFraction = section.targetHeartRatePercent,
                speedMin = section.minSpeed,
                speedMax = section.maxSpeed,
                inclineMin = section.minGradient,
                inclineMax = section.maxGradient
            ).also { startSecond = endSecond }
        }
    }

    /**
     * Setting the flag to false makes the next AI-controlled accepted result count as a recovery,
     * and the generation bump drops pending background results.
     */
    fun notifyControlSuspended() {
        evaluationGeneration += 1L
        pidSession?.update { invalidatePendingDecisions() }
        lastAiControlled = false
    }

    fun clearTreadmillZeroSpeedPauseTracking() {
        zeroSpeedDurationSeconds = 0
        lastZeroSpeedCountedSecond = -1
        zeroSpeedStartedAtMillis = 0L
        treadmillZeroSpeedPausedState = false
    }

    /**
     * Does nothing when no session exists.
     */
    fun recordControlAcceptance(accepted: Boolean) {
        pidSession?.update { recordControlAcceptance(accepted) }
    }

    /**
     * After this, pending callbacks fail the session identity check and `runTick` throws until
     * `updateDeviceCharacter` runs again.
     */
    fun close() {
        evaluationGeneration += 1L
        pidSession?.close()
        pidSession = null
        ingressIds.clear()
    }

    /**
     * Unlike `updateDeviceCharacter`, it keeps the session and the pause and alarm tracking, and
     * resets only dispatch-related state.
     */
    fun resetControlDispatchState() {
        evaluationGeneration += 1L
        pidSession?.update { invalidatePendingDecisions() }
        deviceMapper?.resetRuntimeState()
        clearManualCooldownWindow()
        lastAiControlled = false
    }

    /**
     * The window ends at its end second. For example, with an end at 300, second 299 gives true,
     * while second 300 clears the window and gives false.
     */
    private fun resolveManualCooldownActive(elapsedSeconds: Int, cadenceRecovered: Boolean): Boolean {
        if (cadenceRecovered) {
            clearManualCooldownWindow()
            return false
        }
        val cooldownUntil = manualCooldownUntilElapsedSeconds
        if (cooldownUntil < 0) return false
        if (elapsedSeconds >= cooldownUntil) {
            clearManualCooldownWindow()
            return false
        }
        return true
    }

    private fun clearManualCooldownWindow() {
        manualCooldownUntilElapsedSeconds = -1
    }

    /**
     * Returns null when no result exists, when control output is off, or when resistance is null
     * or not positive.
     */
    fun peekRawResistanceOutputForDispatch(): Int? {
        val latest = latestPidResult ?: return null
        if (!latest.shouldOutputControl) return null
        val output = latest.resistanceOutput ?: -1
        return output.takeIf { it > 0 }
    }

    /**
     * Never triggers during a pause or when the mapper reports no manual-cooldown support for the
     * current device detail.
     */
    private fun shouldTriggerManualCooldown(bean: DeviceTrainBO, isPaused: Boolean): Boolean {
        if (deviceMapper?.supportsManualCooldown(latestDeviceDetail) != true) return false
        if (isPaused) return false
        return deviceMapper?.shouldAllowManualResistanceTrigger(bean) ?: false
    }

    /**
     * Each trigger opens or extends the window to 180 seconds from now, so a trigger at second 50
     * ends the window at 230. The mapper is told each time, and the return is true for every
     * trigger.
     */
    private fun updateManualCooldownState(
        bean: DeviceTrainBO,
        elapsedSeconds: Int,
        manualCooldownTriggeredThisTick: Boolean
    ): Boolean {
        if (!manualCooldownTriggeredThisTick) return false
        if (manualCooldownUntilElapsedSeconds >= 0) {
            manualCooldownUntilElapsedSeconds = elapsedSeconds + NORMAL_COURSE_MANUAL_COOLDOWN_SECONDS
            deviceMapper?.onManualCooldownTriggered(
                bean = bean,
                now = System.currentTimeMillis()
            )
            return true
        } else {
            manualCooldownUntilElapsedSeconds = elapsedSeconds + NORMAL_COURSE_MANUAL_COOLDOWN_SECONDS
            deviceMapper?.onManualCooldownTriggered(
                bean = bean,
                now = System.currentTimeMillis()
            )
            return true
        }
    }

    /**
     * Recovery means the previous result was explicitly not AI-controlled and this one is. A null
     * previous value never counts.
     */
    private fun consumeAiControlRecovered(aiControlled: Boolean): Boolean {
        val recovered = lastAiControlled == false && aiControlled
        lastAiControlled = aiControlled
        return recovered
    }

    /**
     * Applies only to bicycles. Cadence counts as paused once zero cadence lasts 5 counted seconds
     * or 5000 ms of wall clock, whichever comes first. For example, zero cadence from second 10
     * counts 10 through 14 and pauses at second 14.
     */
    private fun resolveCadencePaused(bean: DeviceTrainBO, elapsedSeconds: Int, now: Long): Boolean {
        if (pidDeviceType == HeartAlgorithmDeviceType.TREADMILL) {
            zeroCadenceDurationSeconds = 0
            lastZeroCadenceCountedSecond = -1
            zeroCadenceStartedAtMillis = 0L
            cadencePausedState = false
            return false
        }
        if (bean.spm != 0) {
            zeroCadenceDurationSeconds = 0
            lastZeroCadenceCountedSecond = -1
            zeroCadenceStartedAtMillis = 0L
            // Leaving a cadence pause closes any open cooldown window.
            if (cadencePausedState) clearManualCooldownWindow()
            return false
        }
        // Before the course starts, with no zero run in progress, the previous state is kept
        // unchanged.
        if (elapsedSeconds <= 0 && zeroCadenceStartedAtMillis == 0L) return cadencePausedState
        if (zeroCadenceStartedAtMillis == 0L) zeroCadenceStartedAtMillis = now
        if (elapsedSeconds > 0 && elapsedSeconds != lastZeroCadenceCountedSecond) {
            lastZeroCadenceCountedSecond = elapsedSeconds
            zeroCadenceDurationSeconds += 1
        }
        // The wall-clock start is cleared only by non-zero cadence, so the millisecond path can
        // pause even while course seconds stall.
        val durationMillis = if (zeroCadenceStartedAtMillis > 0L) now - zeroCadenceStartedAtMillis else 0L
        return zeroCadenceDurationSeconds >= NORMAL_COURSE_CADENCE_PAUSE_THRESHOLD_SECONDS ||
            durationMillis >= NORMAL_COURSE_CADENCE_PAUSE_THRESHOLD_SECONDS * 1_000L
    }

    /**
     * Treadmill counterpart of the cadence pause, using belt speed zero or below. A NaN speed
     * fails the comparison and counts as moving.
     */
    private fun resolveTreadmillZeroSpeedPaused(bean: DeviceTrainBO, elapsedSeconds: Int, now: Long): Boolean {
        if (pidDeviceType != HeartAlgorithmDeviceType.TREADMILL) {
            zeroSpeedDurationSeconds = 0
            lastZeroSpeedCountedSecond = -1
            zeroSpeedStartedAtMillis = 0L
            treadmillZeroSpeedPausedState = false
            return false
        }
        if (!(bean.speed <= 0f)) {
            zeroSpeedDurationSeconds = 0
            lastZeroSpeedCountedSecond = -1
            zeroSpeedStartedAtMillis = 0L
            if (treadmillZeroSpeedPausedState) clearManualCooldownWindow()
            return false
        }
        if (elapsedSeconds <= 0 && zeroSpeedStartedAtMillis == 0L) return treadmillZeroSpeedPausedState
        if (zeroSpeedStartedAtMillis == 0L) zeroSpeedStartedAtMillis = now
        if (elapsedSeconds > 0 && elapsedSeconds != lastZeroSpeedCountedSecond) {
            lastZeroSpeedCountedSecond = elapsedSeconds
            zeroSpeedDurationSeconds += 1
        }
        val durationMillis = if (zeroSpeedStartedAtMillis > 0L) now - zeroSpeedStartedAtMillis else 0L
        return zeroSpeedDurationSeconds >= NORMAL_COURSE_CADENCE_PAUSE_THRESHOLD_SECONDS ||
            durationMillis >= NORMAL_COURSE_CADENCE_PAUSE_THRESHOLD_SECONDS * 1_000L
    }

    /**
     * For example, 9 lost seconds give false, 10 lost seconds with a reading of 0 give true, and
     * 10 lost seconds with a reading of 80 give false.
     */
    private fun evaluateHeartRateLost(currentHeartRate: Int, inputHeartRateLostDurationSeconds: Int): Boolean {
        if (inputHeartRateLostDurationSeconds >= NORMAL_COURSE_HEART_RATE_LOST_THRESHOLD_SECONDS &&
            currentHeartRate <= 0
        ) {
            heartRateLostDurationSeconds = inputHeartRateLostDurationSeconds
            return true
        }
        heartRateLostDurationSeconds = inputHeartRateLostDurationSeconds
        return false
    }

    private fun evaluateHeartRateAlarm(currentHeartRate: Int, elapsedSeconds: Int): HeartNormalCourseAlarmResult {
        // Without a positive hrMax, the previous state is returned with no voice and no counters
        // change.
        val hrMax = resolveHrMax().takeIf { it > 0.0 }
            ?: return HeartNormalCourseAlarmResult(alarmState = lastHeartRateAlarmState)
        // Each threshold is hrMax scaled by its alarm parameter, so hrMax 200 with a parameter of
        // 0.9 gives 180.
        val chooseThreshold = hrMax * pidAlarmParameters.secondHighHrPercentage
        val highThreshold = hrMax * pidAlarmParameters.highHrPercentage
        val recoverThreshold = hrMax * pidAlarmParameters.recoverHrPercentage
        var nextState = lastHeartRateAlarmState
        var emitVoiceTrigger = false
        // Several ticks in the same course second advance the counters only once.
        val shouldCountThisSecond = elapsedSeconds > 0 && elapsedSeconds != lastHighHrCountedSecond
        if (shouldCountThisSecond) lastHighHrCountedSecond = elapsedSeconds
        // Alarm states: 0 safe, 1 high warning, 2 high danger.
        when {
            // After 15 counted seconds above the high threshold the state becomes danger, and it
            // stays danger while the rate remains above.
            currentHeartRate > highThreshold -> {
                highWarningDurationSeconds = 0
                recoverHeartRateDurationSeconds = 0
                if (shouldCountThisSecond) highDangerDurationSeconds += 1
                if (nextState == 2 || highDangerDurationSeconds >= NORMAL_COURSE_HIGH_HEART_RATE_NOTICE_SECONDS) {
                    nextState = 2
                }
            }
            // Danger drops straight to warning in this band, while safe needs 15 counted seconds
            // here before warning.
            currentHeartRate > chooseThreshold -> {
                highDangerDurationSeconds = 0
                recoverHeartRateDurationSeconds = 0
                if (shouldCountThisSecond) highWarningDurationSeconds += 1
                nextState = if (nextState == 2 || nextState == 1 ||
                    highWarningDurationSeconds >= NORMAL_COURSE_HIGH_HEART_RATE_NOTICE_SECONDS) {
                    1
                } else {
                    0
                }
            }
            // Warning or danger needs 15 counted seconds below the recover threshold to return to
            // safe, which also re-arms the warning voice.
            currentHeartRate < recoverThreshold -> {
                highWarningDurationSeconds = 0
                highDangerDurationSeconds = 0
                if (nextState == 0) {
                    nextState = 0
                    recoverHeartRateDurationSeconds = 0
                    highWarningNoticeHandled = false
                } else {
                    if (shouldCountThisSecond) recoverHeartRateDurationSeconds += 1
                    if (recoverHeartRateDurationSeconds >= NORMAL_COURSE_HIGH_HEART_RATE_NOTICE_SECONDS) {
                        nextState = 0
                        recoverHeartRateDurationSeconds = 0
                        highWarningNoticeHandled = false
                    }
                }
            }
            else -> {
                // Between the recover and warning thresholds, all counters reset but the state is
                // held, so a recovery run must start again from zero.
                highWarningDurationSeconds = 0
                highDangerDurationSeconds = 0
                recoverHeartRateDurationSeconds = 0
            }
        }
        lastHeartRateAlarmState = nextState
        // The warning voice fires once per warning episode. The danger state produces no voice
        // from this method.
        if (nextState == 1 && !highWarningNoticeHandled) {
            emitVoiceTrigger = true
        }
        if (emitVoiceTrigger) highWarningNoticeHandled = true
        return HeartNormalCourseAlarmResult(
            alarmState = nextState,
            voiceCode = if (emitVoiceTrigger) {
                HeartNormalCourseNotice.HIGH_HEART_RATE_WARNING.code
            } else {
                null
            }
        )
    }

    private fun resetHeartRateAlarm() {
        highWarningDurationSeconds = 0
        highDangerDurationSeconds = 0
        lastHighHrCountedSecond = -1
        recoverHeartRateDurationSeconds = 0
        lastHeartRateAlarmState = 0
        highWarningNoticeHandled = false
    }

    /**
     * For example, a pause starting at second 100 at 140 bpm reports 30 seconds at second 130. On
     * resume at second 131 it keeps reporting 30 and 140 until an accepted result clears the
     * pending payload.
     */
    private fun updatePauseContext(
        currentHeartRate: Int,
        courseSecond: Int,
        wasPaused: Boolean,
        isPaused: Boolean
    ): HeartNormalCoursePauseInput {
        if (!wasPaused && isPaused) {
            pauseStartedElapsedSeconds = courseSecond
            hrBeforePause = currentHeartRate.toDouble()
            pendingResumePausePayload = false
        }
        if (isPaused) {
            val duration = courseSecond - pauseStartedElapsedSeconds
            lastPauseDurationSeconds = duration.coerceAtLeast(0)
            return HeartNormalCoursePauseInput(
                pauseDuration = lastPauseDurationSeconds,
                hrBeforePause = hrBeforePause
            )
        }
        if (wasPaused) {
            pendingResumePausePayload = true
            pauseStartedElapsedSeconds = -1
        }
        return if (pendingResumePausePayload) {
            HeartNormalCoursePauseInput(
                pauseDuration = lastPauseDurationSeconds,
                hrBeforePause = hrBeforePause
            )
        } else {
            HeartNormalCoursePauseInput()
        }
    }

    /**
     * Uses algorithm cadence when both bounds are positive and ordered, so 60/80 gives 60..80.
     * Otherwise, such as with 80/60, it falls back to the section's speed bounds truncated to Int.
     */
    private fun resolveDashboardCadenceRange(section: AiHeartTrainSection): HeartNormalCourseCadenceRange {
        val rpmMin = latestRpmMinOutput
        val rpmMax = latestRpmMaxOutput
        if (rpmMin != null &&
            rpmMax != null &&
            rpmMin > 0 &&
            rpmMax > 0 &&
            rpmMax >= rpmMin
        ) {
            return HeartNormalCourseCadenceRange(
                min = rpmMin,
                max = rpmMax
            )
        }
        return HeartNormalCourseCadenceRange(
            min = section.minSpeed.toInt(),
            max = section.maxSpeed.toInt()
        )
    }

    /**
     * For example, durations 60 and 120 give index 0 at second 59, index 1 at second 60 and at
     * 179, and index 1 again at 500 because the index is clamped to the last section. An empty
     * list gives 0.
     */
    private fun findNormalCourseSectionIndex(elapsedSeconds: Int): Int {
        if (pidHeartSections.isEmpty()) return 0
        var cumulative = 0
        pidHeartSections.forEachIndexed { index, section ->
            cumulative += section.durationSeconds
            if (elapsedSeconds < cumulative) return index
        }
        return pidHeartSections.lastIndex
    }

    private fun createDeviceMapper(deviceType: HeartAlgorithmDeviceType): HeartNormalCourseDeviceMapper =
        when (deviceType) {
            HeartAlgorithmDeviceType.BICYCLE -> BicycleHeartNormalCourseDeviceMapper()
            // The providers read the scene and device detail on each call, so later updates reach
            // the treadmill mapper without rebuilding it.
            HeartAlgorithmDeviceType.TREADMILL -> TreadmillHeartNormalCourseDeviceMapper(
                sceneProvider = { courseScene },
                deviceDetailProvider = { latestDeviceDetail }
            )
        }

    private companion object {
        /**
         * The thresholds are in course seconds. The pause threshold is also applied as
         * milliseconds times 1000 on the wall-clock path.
         */
        private const val NORMAL_COURSE_CADENCE_PAUSE_THRESHOLD_SECONDS = 5
        private const val NORMAL_COURSE_MANUAL_COOLDOWN_SECONDS = 180
        private const val NORMAL_COURSE_HEART_RATE_LOST_THRESHOLD_SECONDS = 10
        private const val NORMAL_COURSE_HIGH_HEART_RATE_NOTICE_SECONDS = 15
    }
}

/*
 * Drives a heart rate assessment session tick by tick. It turns device training data into
 * algorithm input, runs that input through an assessment facade, and turns the result into UI
 * state, control output and at most one event per tick. onDeviceReady must run first, because it
 * creates the facade and the device mapper that runTick and runUserStop require. The bridge owns
 * the section timeline: each accepted tick advances it one second, moving through the runtime
 * sections until the last one ends. Once a stop event, a user stop or the end of the last section
 * sets the stop flag, runTick only returns the cached UI state until reset clears it.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType

/**
 * Passed as skipWarmUp in every facade input this bridge builds.
 */
private const val SKIP_WARM_UP_NO = 2

/**
 * Applies the single userManualState flag to resistance, incline and speed alike; the callers here
 * pass false.
 */
internal fun DeviceTrainBO.toAssessmentSnapshot(userManualState: Boolean): HeartAssessmentDeviceSnapshot {
    return HeartAssessmentDeviceSnapshot(
        rpm = spm,
        resistanceInput = drag,
        userManualResistance = userManualState,
        inclineInput = gradient,
        speedInput = speed.toDouble(),
        userManualIncline = userManualState,
        userManualSpeed = userManualState,
    )
}

/**
 * Builds a string of the current manual settings so that a change in manual adjustment can be
 * detected. Each part is empty unless its source is manual and its value is in range; gradient 0
 * still counts, but drag and speed must be positive. Speed is kept in tenths and truncated, so on
 * a treadmill a manual speed of 8.57 with an automatic gradient gives "speed:85#". When nothing
 * qualifies, the key is "", "#" or "##", depending on the device type.
 */
internal fun buildAssessmentManualTriggerKey(
    deviceType: HeartAlgorithmDeviceType?,
    bean: DeviceTrainBO,
): String {
    fun resistanceKey(): String {
        return if (isManualSource(bean.dragSource) && bean.drag > 0) "drag:${bean.drag}" else ""
    }

    fun speedKey(): String {
        return if (isManualSource(bean.speedSource) && bean.speed > 0f) "speed:${(bean.speed * 10).toInt()}" else ""
    }

    fun gradientKey(): String {
        return if (isManualSource(bean.gradientSource) && bean.gradient >= 0) "incline:${bean.gradient}" else ""
    }

    return when (deviceType) {
        HeartAlgorithmDeviceType.BICYCLE -> resistanceKey()
        HeartAlgorithmDeviceType.TREADMILL -> "${speedKey()}#${gradientKey()}"
        null -> "${resistanceKey()}#${speedKey()}#${gradientKey()}"
    }
}

/**
 * Source values 0 and 5 count as non-manual; every other value counts as manual.
 */
internal fun isManualSource(source: Int): Boolean {
    return source != 0 && source != 5
}

/**
 * resolveDeviceType is read on each onDeviceReady call, and buildAssessmentConfig builds the
 * facade configuration for the resolved type and device detail.
 */
internal class HeartAssessmentRuntimeBridge(
    private val resolveDeviceType: () -> HeartAlgorithmDeviceType?,
    private val buildAssessmentConfig: (
        deviceType: HeartAlgorithmDeviceType,
        deviceDetail: DeviceDetailBean?,
    ) -> HeartAssessmentFacadeConfig,
) {
    private val noticeMapper = HeartAssessmentNoticeMapper()

    /**
     * Null until onDeviceReady runs, and also null when HeartAssessmentFacade.create returns null;
     * in both cases runAssessment throws.
     */
    private var assessmentFacade: HeartAssessmentFacade? = null
    private var deviceMapper: HeartAssessmentDeviceMapper? = null
    private var runtimeSections: List<HeartAssessmentRuntimeSection> = emptyList()
    /**
     * Index into runtimeSections and seconds spent in that section. They change only through
     * advanceTimeline, moveToNextSection, updateRuntimeSections and reset.
     */
    private var currentSectionIndex = 0
    private var currentSectionElapsedSeconds = 0
    /**
     * -1 means no positive resistance output has arrived yet. The value is kept across ticks that
     * output none.
     */
    private var latestAssessmentResistanceOutput: Int = -1
    private var latestAssessmentUiState = HeartAssessmentUiState()
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var latestAssessmentResult: HeartAssessmentFacadeResult? = null
    private var assessmentDeviceType: HeartAlgorithmDeviceType? = null
    /**
     * Cached so that texts bound before the facade exists are handed to each newly created facade.
     */
    private var courseBroadcastTexts: Map<Int, String> = emptyMap()
    private var latestDeviceDetail: DeviceDetailBean? = null
    /**
     * Holds the last manual trigger key seen, so that one manual change raises MANUAL_ADJUST only
     * once.
     */
    private var lastAssessmentManualTriggerKey: String? = null
    /**
     * Device time of the last tick that reached the facade.
     */
    private var lastDeviceTime: Long = -1L
    /**
     * Set by stop events, user stops and finishing the last section.
     */
    private var assessmentStopHandled = false

    fun onDeviceReady(deviceDetail: DeviceDetailBean?) {
        latestDeviceDetail = deviceDetail
        val resolvedDeviceType = resolveDeviceType()
        assessmentDeviceType = resolvedDeviceType
        // requireNotNull throws when no device type resolves. The old facade and mapper then stay
        // in place, but assessmentDeviceType is already null.
        deviceMapper = createDeviceMapper(requireNotNull(resolvedDeviceType))
        val config = buildAssessmentConfig(resolvedDeviceType, deviceDetail)
        assessmentFacade = HeartAssessmentFacade.create(config)?.also {
            it.bindCourseBroadcastTexts(courseBroadcastTexts)
        }
        // Only per-result values are cleared here; the section position, elapsed time and stop
        // flag survive. This lets updateDeviceCharacter rebuild the facade mid-session without
        // restarting the timeline.
        latestAssessmentResistanceOutput = -1
        latestAssessmentEvaluationSnapshot = null
        latestAssessmentResult = null
        lastAssessmentManualTriggerKey = null
    }

    fun bindCourseBroadcastTexts(texts: Map<Int, String>) {
        courseBroadcastTexts = texts
        assessmentFacade?.bindCourseBroadcastTexts(texts)
    }

    fun updateParameters(paramsUpdate: HeartAssessmentFacadeParametersUpdate?) {
        if (paramsUpdate == null) {
            return
        }
        assessmentFacade?.updateParameters(paramsUpdate)
    }

    fun reset() {
        // Keeps the facade, mapper and sections themselves, so a new run can start with runTick
        // right away.
        assessmentFacade?.reset()
        currentSectionIndex = 0
        currentSectionElapsedSeconds = 0
        lastDeviceTime = -1L
        assessmentStopHandled = false
        latestAssessmentResistanceOutput = -1
        // Built after the counters are cleared and with a null result, so the UI shows the first
        // section at zero progress with no notices.
        latestAssessmentUiState = buildAssessmentUiState(result = null)
        latestAssessmentEvaluationSnapshot = null
        latestAssessmentResult = null
        lastAssessmentManualTriggerKey = null
    }

    fun updateRuntimeSections(sections: List<HeartAssessmentRuntimeSection>) {
        runtimeSections = sections
        // Clamps the index into the new list: index 4 with three sections becomes 2, and an empty
        // list clamps to 0. Elapsed seconds are kept.
        currentSectionIndex = currentSectionIndex.coerceIn(0, (sections.lastIndex).coerceAtLeast(0))
        latestAssessmentUiState = buildAssessmentUiState()
    }

    fun updateDeviceCharacter(deviceDetail: DeviceDetailBean?) {
        // A null detail reuses the last known one; either way, a new facade and mapper are
        // created.
        onDeviceReady(deviceDetail ?: latestDeviceDetail)
    }

    fun latestResistanceOutput(): Int = latestAssessmentResistanceOutput

    fun latestEvaluationSnapshot(): HeartAssessmentEvaluationSnapshot? = latestAssessmentEvaluationSnapshot

    fun replaceDragPlaceholder(text: String): String {
        if (text.isBlank() || !text.contains("\${drag}")) {
            return text
        }
        // Before any positive resistance output the stored value is -1, so the placeholder is left
        // in the text.
        val dragValue = latestAssessmentResistanceOutput.takeIf { it > 0 } ?: return text
        return text.replace("\${drag}", dragValue.toString())
    }

    /**
     * Returns empty when there is no current section or its end voice is blank.
     */
    fun currentSectionEndVoice(): String {
        return currentSectionOrNull()?.endVoice
            ?.takeIf { it.isNotBlank() }
            ?.let(::replaceDragPlaceholder)
            .orEmpty()
    }

    fun isInLastSection(): Boolean {
        // Also true when the index is past the end, and false for an empty list, where lastIndex
        // is -1.
        return currentSectionIndex >= runtimeSections.lastIndex && runtimeSections.isNotEmpty()
    }

    fun runTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        // After a stop nothing reaches the facade, and the last UI state is returned unchanged.
        if (assessmentStopHandled) {
            return HeartAssessmentTickResult(uiState = latestAssessmentUiState)
        }

        // Without sections the facade is never ticked and the timeline does not move; only the UI
        // is refreshed.
        if (runtimeSections.isEmpty()) {
            val uiState = buildAssessmentUiState(bean = bean, currentHeartRate = currentHeartRate)
            latestAssessmentUiState = uiState
            return HeartAssessmentTickResult(uiState = uiState)
        }

        val currentDeviceTime = bean.deviceTime.toLong()
        // Skips ticks with a non-positive device time or the same time as the previous accepted
        // tick. Each accepted tick counts as one section second, however far the device time
        // jumped.
        if (currentDeviceTime <= 0L || currentDeviceTime == lastDeviceTime) {
            val uiState = buildAssessmentUiState(bean = bean, currentHeartRate = currentHeartRate)
            latestAssessmentUiState = uiState
            return HeartAssessmentTickResult(uiState = uiState)
        }
        lastDeviceTime = currentDeviceTime

        val currentSection = currentSectionOrNull()
        // Checked against finishTimeSeconds before this tick advances the timeline, while
        // advancing uses durationSeconds.
        val isSectionCompleted = currentSection?.let { currentSectionElapsedSeconds >= it.finishTimeSeconds } == true
        // Consumed before the facade runs, so a new manual adjustment joins this tick's notices as
        // MANUAL_ADJUST.
        val localManualTriggered = consumeAssessmentManualTrigger(bean)
        return dispatchResult(
            result = runAssessment(
                buildFacadeInput(
                    phaseDuration = currentSection?.durationSeconds ?: 0,
                    phase = currentPhaseCode(),
                    sectionId = currentSectionOrNull()?.id.orEmpty(),
                    skipWarmUp = SKIP_WARM_UP_NO,
                    timeStamp = currentSectionElapsedSeconds,
                    deviceConnectionError = deviceConnectionError,
                    pauseDuration = 0,
                    heartRate = currentHeartRate.toDouble(),
                    userStop = false,
                    phaseStatus = isSectionCompleted,
                    extendPhasePeriod = false,
                    extendPhaseStatus = false,
                    finalPhase = isMainAssessmentSection(currentSection),
                    deviceTrain = bean.toAssessmentSnapshot(false),
                )
            ),
            bean = bean,
            currentHeartRate = currentHeartRate,
            advanceTimeline = true,
            localManualTriggered = localManualTriggered,
        )
    }

    /**
     * Sends one input with userStop set and does not advance the timeline. It runs even when the
     * stop flag is already set, and sets the flag afterwards whatever event comes back.
     */
    fun runUserStop(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        return dispatchResult(
            result = runAssessment(
                buildFacadeInput(
                    phaseDuration = currentSectionOrNull()?.durationSeconds ?: 0,
                    phase = currentPhaseCode(),
                    sectionId = currentSectionOrNull()?.id.orEmpty(),
                    skipWarmUp = SKIP_WARM_UP_NO,
                    timeStamp = currentSectionElapsedSeconds,
                    deviceConnectionError = deviceConnectionError,
                    pauseDuration = 0,
                    heartRate = currentHeartRate.toDouble(),
                    userStop = true,
                    phaseStatus = false,
                    extendPhasePeriod = false,
                    extendPhaseStatus = false,
                    finalPhase = isMainAssessmentSection(currentSectionOrNull()),
                    deviceTrain = bean.toAssessmentSnapshot(false),
                )
            ),
            bean = bean,
            currentHeartRate = currentHeartRate,
            advanceTimeline = false,
        ).also {
            assessmentStopHandled = true
        }
    }

    /**
     * Only skippable sections can be skipped, and the facade is not ticked. Skipping the last
     * section sets the stop flag through moveToNextSection and reports completed.
     */
    fun skipSection(): HeartAssessmentSkipResult? {
        val currentSection = currentSectionOrNull() ?: return null
        if (!currentSection.canSkip) {
            return null
        }
        val shouldFinish = isInLastSection()
        moveToNextSection()
        latestAssessmentUiState = buildAssessmentUiState()
        return HeartAssessmentSkipResult(
            uiState = latestAssessmentUiState,
            completed = shouldFinish,
        )
    }

    private fun runAssessment(input: HeartAssessmentFacadeInput): HeartAssessmentFacadeResult {
        val assessmentFacade = requireNotNull(assessmentFacade) {
            "Assessment facade has not been initialized. Call onAssessmentDeviceReady first."
        }
        // Records the result and evaluation snapshot on every tick. The resistance output changes
        // only when control output is requested and the value is positive, so a zero or null
        // output keeps the previous resistance.
        return assessmentFacade.tick(input).also { result ->
            latestAssessmentResult = result
            if (result.shouldOutputControl) {
                result.resistanceOutput
                    ?.takeIf { it > 0 }
                    ?.let { latestAssessmentResistanceOutput = it }
            }
            latestAssessmentEvaluationSnapshot = buildAssessmentEvaluationSnapshot(result)
        }
    }

    private fun buildFacadeInput(
        phaseDuration: Int,
        phase: Int,
        sectionId: String,
        skipWarmUp: Int,
        timeStamp: Int,
        deviceConnectionError: Boolean,
        pauseDuration: Int,
        heartRate: Double,
        userStop: Boolean,
        phaseStatus: Boolean,
        extendPhasePeriod: Boolean,
        extendPhaseStatus: Boolean,
        finalPhase: Boolean,
        deviceTrain: HeartAssessmentDeviceSnapshot,
    ): HeartAssessmentFacadeInput {
        val mapper = requireNotNull(deviceMapper) {
            "Assessment device mapper has not been initialized. Call onAssessmentDeviceReady first."
        }
        val baseInput = mapper.buildFacadeInput(
            phaseDuration = phaseDuration,
            phase = phase,
            sectionId = sectionId,
            skipWarmUp = skipWarmUp,
            timeStamp = timeStamp,
            deviceConnectionError = deviceConnectionError,
            pauseDuration = pauseDuration,
            heartRate = heartRate,
            userStop = userStop,
            phaseStatus = phaseStatus,
            extendPhasePeriod = extendPhasePeriod,
            extendPhaseStatus = extendPhaseStatus,
            finalPhase = finalPhase,
            snapshot = deviceTrain,
        )
        val currentSection = currentSectionOrNull()
        // Section targets override what the device mapper filled in. A bicycle input gets the
        // section cadence range (0 without a section), and a treadmill input gets the section's
        // fixed speed.
        return when (baseInput) {
            is BicycleHeartAssessmentFacadeInput -> baseInput.copy(
                rpmMinInput = currentSection?.minCadence ?: 0,
                rpmMaxInput = currentSection?.maxCadence ?: 0,
            )

            is TreadmillHeartAssessmentFacadeInput -> baseInput.copy(
                lessonSpeed = currentSection?.fixedSpeed,
            )

            else -> baseInput
        }
    }

    private fun isMainAssessmentSection(section: HeartAssessmentRuntimeSection?): Boolean {
        // Non-skippable sections are passed to the facade as the final phase.
        return section != null && !section.canSkip
    }

    private fun dispatchResult(
        result: HeartAssessmentFacadeResult,
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        advanceTimeline: Boolean,
        localManualTriggered: Boolean = false,
    ): HeartAssessmentTickResult {
        val mapper = requireNotNull(deviceMapper) {
            "Assessment device mapper has not been initialized. Call onAssessmentDeviceReady first."
        }
        val controlOutput = mapper.mapControlOutput(result)
        // MANUAL_ADJUST is added only after raw codes are mapped, since adding it earlier would
        // send it through the raw code table.
        val noticeCodes = mergeClientAssessmentNoticeCodes(
            baseNoticeCodes = noticeMapper.mapNoticeCodes(
                deviceType = assessmentDeviceType,
                noticeCodes = result.noticeCodes,
            ),
            localManualTriggered = localManualTriggered,
        )
        val event = noticeMapper.resolveEvent(noticeCodes)
        // A stop event keeps the timeline still for this tick; otherwise the tick advances one
        // second and may finish the last section.
        val shouldAdvanceTimeline = advanceTimeline && event?.isStop != true
        val isLastSectionFinished = shouldAdvanceTimeline && advanceTimeline()
        // A stop event from the facade wins. When the last section finished, a synthetic FINISHED
        // event replaces a missing or non-stop event; otherwise the event passes through.
        val resolvedEvent = when {
            event?.isStop == true -> event
            isLastSectionFinished -> HeartAssessmentEvent(
                type = HeartAssessmentEventType.FINISHED,
                noticeCode = HeartAssessmentNotice.COMPLETED.code,
                isStop = true,
            )

            else -> event
        }
        if (resolvedEvent?.isStop == true) {
            assessmentStopHandled = true
        }
        // On FINISHED, the COMPLETED code is added so that the UI lists it even when the facade
        // did not report it.
        val uiState = buildAssessmentUiState(
            result = result,
            bean = bean,
            currentHeartRate = currentHeartRate,
            extraNoticeCodes = if (resolvedEvent?.type == HeartAssessmentEventType.FINISHED) {
                (noticeCodes + HeartAssessmentNotice.COMPLETED.code).distinct()
            } else {
                noticeCodes
            },
            courseFinished = resolvedEvent?.type == HeartAssessmentEventType.FINISHED,
        )
        latestAssessmentUiState = uiState
        return HeartAssessmentTickResult(
            uiState = uiState,
            control = controlOutput,
            event = resolvedEvent,
        )
    }

    /**
     * Adds one second. For a 60-second section, the tick that takes elapsed from 59 to 60 moves on
     * to the next section. Returns true only when that move finds no further section.
     */
    private fun advanceTimeline(): Boolean {
        val currentSection = currentSectionOrNull() ?: return false
        currentSectionElapsedSeconds += 1
        if (currentSectionElapsedSeconds < currentSection.durationSeconds) {
            return false
        }
        return moveToNextSection()
    }

    /**
     * Returns false after moving to a following section, with elapsed reset to 0. On the last
     * section it sets the stop flag and returns true without changing the index; an empty list
     * returns false.
     */
    private fun moveToNextSection(): Boolean {
        if (runtimeSections.isEmpty()) {
            return false
        }
        if (currentSectionIndex < runtimeSections.lastIndex) {
            currentSectionIndex += 1
            currentSectionElapsedSeconds = 0
            return false
        }
        assessmentStopHandled = true
        return true
    }

    /**
     * Returns true only when the key differs from the previous one. Leaving manual state, or a key
     * made only of separators, clears the stored key, so setting the same manual value again later
     * fires once more.
     */
    private fun consumeAssessmentManualTrigger(bean: DeviceTrainBO): Boolean {
        if (!resolveAssessmentUserManualState(bean)) {
            lastAssessmentManualTriggerKey = null
            return false
        }
        val manualTriggerKey = buildAssessmentManualTriggerKey(assessmentDeviceType, bean)
        if (manualTriggerKey.all { it == '#' }) {
            lastAssessmentManualTriggerKey = null
            return false
        }
        if (manualTriggerKey == lastAssessmentManualTriggerKey) {
            return false
        }
        lastAssessmentManualTriggerKey = manualTriggerKey
        return true
    }

    // Manual adjustments are only taken into account for devices using communication protocol 107.
    private fun resolveAssessmentUserManualState(bean: DeviceTrainBO): Boolean {
        // Without device detail, no manual state is reported.
        val communicationProtocol = latestDeviceDetail?.communicationProtocol ?: return false
        return communicationProtocol == 107 &&
            (isManualSource(bean.dragSource) ||
                isManualSource(bean.gradientSource) ||
                isManualSource(bean.speedSource))
    }

    private fun mergeClientAssessmentNoticeCodes(
        baseNoticeCodes: List<Int>,
        localManualTriggered: Boolean,
    ): List<Int> {
        if (!localManualTriggered) {
            return baseNoticeCodes
        }
        // Appends MANUAL_ADJUST once, after the existing codes.
        return (baseNoticeCodes + HeartAssessmentNotice.MANUAL_ADJUST.code).distinct()
    }

    /**
     * Defaults to the last facade result, so callers without a new result still show its notices
     * and resistance.
     */
    private fun buildAssessmentUiState(
        result: HeartAssessmentFacadeResult? = latestAssessmentResult,
        bean: DeviceTrainBO? = null,
        currentHeartRate: Int = 0,
        extraNoticeCodes: List<Int> = emptyList(),
        courseFinished: Boolean = false,
    ): HeartAssessmentUiState {
        // dispatchResult passes already mapped codes as extras, so the overlap is merged by
        // distinct below.
        val noticeCodes = noticeMapper.mapNoticeCodes(
            deviceType = assessmentDeviceType,
            noticeCodes = result?.noticeCodes.orEmpty(),
        ) + extraNoticeCodes
        val currentSection = currentSectionOrNull()
        val duration = currentSection?.durationSeconds ?: 0
        // targetResistance prefers this result's positive output and otherwise falls back to the
        // retained value, which is -1 before any output.
        return HeartAssessmentUiState(
            sectionName = currentSection?.name.orEmpty(),
            sectionIndex = currentSection?.index ?: 0,
            sectionCount = runtimeSections.size,
            progressSeconds = currentSectionElapsedSeconds,
            totalSeconds = duration,
            targetHeartRate = currentSection?.targetHeartRate ?: 0,
            targetCadenceMin = currentSection?.minCadence ?: 0,
            targetCadenceMax = currentSection?.maxCadence ?: 0,
            targetResistance = result?.resistanceOutput?.takeIf { it > 0 } ?: latestAssessmentResistanceOutput,
            currentHeartRate = currentHeartRate,
            currentCadence = bean?.spm ?: 0,
            finished = courseFinished,
            noticeCodes = noticeCodes.distinct(),
            noticeCode = noticeMapper.selectPrimaryNoticeCode(noticeCodes.distinct()),
        )
    }

    private fun buildAssessmentEvaluationSnapshot(
        result: HeartAssessmentFacadeResult,
    ): HeartAssessmentEvaluationSnapshot? {
        // Keeps the previous snapshot when the lists are empty or their sizes differ. A bicycle
        // needs equal-length heart rate and power phase lists; other types need equal-length heart
        // rate, speed and angle lists. A newly built snapshot always has status SUCCESS and no
        // VO2max.
        return when (result.deviceType) {
            HeartAlgorithmDeviceType.BICYCLE -> {
                if (result.heartRates.isEmpty() || result.heartRates.size != result.powerPhase.size) {
                    latestAssessmentEvaluationSnapshot
                } else {
                    HeartAssessmentEvaluationSnapshot(
                        assessmentStatus = "SUCCESS",
                        vo2Max = null,
                        powers = result.powerPhase,
                        heartRates = result.heartRates,
                    )
                }
            }

            else -> {
                if (result.heartRates.isEmpty() ||
                    result.heartRates.size != result.speedList.size ||
                    result.heartRates.size != result.angleList.size
                ) {
                    latestAssessmentEvaluationSnapshot
                } else {
                    HeartAssessmentEvaluationSnapshot(
                        assessmentStatus = "SUCCESS",
                        vo2Max = null,
                        powers = result.powerPhase,
                        heartRates = result.heartRates,
                        angleList = result.angleList,
                        speedList = result.speedList,
                    )
                }
            }
        }
    }

    private fun currentSectionOrNull(): HeartAssessmentRuntimeSection? {
        return runtimeSections.getOrNull(currentSectionIndex)
    }

    // Uses the section's algorithm phase id when set, otherwise derives the phase from the section position.
    private fun currentPhaseCode(): Int {
        val currentSection = currentSectionOrNull()
        // An algPhaseId of 0 or below falls back to the section's position; for example, the
        // fourth section or any later one gives 4.
        if (currentSection?.algPhaseId?.let { it > 0 } == true) {
            return currentSection.algPhaseId
        }
        return when (currentSectionIndex) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 4
        }
    }

    private fun createDeviceMapper(deviceType: HeartAlgorithmDeviceType): HeartAssessmentDeviceMapper {
        // Covers both device types exhaustively, so adding a device type requires a mapper here.
        return when (deviceType) {
            HeartAlgorithmDeviceType.BICYCLE -> BicycleHeartAssessmentDeviceMapper()
            HeartAlgorithmDeviceType.TREADMILL -> TreadmillHeartAssessmentDeviceMapper()
        }
    }
}

/*
 * Drives a bike deep-assessment coordinator from per-tick device readings. It steps through a list
 * of runtime sections and turns each algorithm output into UI state, resistance commands and stop
 * or finish events. onDeviceReady must run first to create the coordinator, otherwise run throws.
 * updateRuntimeSections then supplies the timeline, and runTick advances it by at most one second
 * per new device time. Section index, elapsed seconds, the stopped flag and the cached UI state
 * and snapshot persist across calls, and the stopped flag is cleared only by reset.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentCoordinator
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentInput
import com.evvevik.heartrate.algorithm.device.bicycle.deep.BikeDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentControl
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentRuntimeSection
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSkipResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentTickResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.v.log.util.log

/**
 * buildConfig runs on every onDeviceReady and receives the device detail, which may be null, to
 * derive user, device and parameter info.
 */
internal class BikeDeepAssessmentRuntimeBridge(
    private val buildConfig: (DeviceDetailBean?) -> BikeDeepAssessmentRuntimeConfig,
) {
    private val noticeMapper = HeartDeepAssessmentNoticeMapper()

    private var latestDeviceDetail: DeviceDetailBean? = null
    private var coordinator: BikeDeepAssessmentCoordinator? = null
    /**
     * -1 means no tick has been accepted yet. runTick ignores a reading whose deviceTime equals
     * this, so a repeated device time never advances the timeline twice.
     */
    private var lastDeviceTime = -1L

    private var runtimeSections: List<HeartAssessmentRuntimeSection> = emptyList()

    private var currentSectionIndex = 0
    private var currentSectionElapsedSeconds = 0
    /**
     * Set by runUserStop, by any stop event, or by moving past the last section. While it is true,
     * runTick returns latestUiState without calling the algorithm.
     */
    private var stopped = false

    private var latestUiState = HeartAssessmentUiState()
    private var latestSnapshot: HeartAssessmentEvaluationSnapshot? = null

    fun replaceDragPlaceholder(text: String): String {
        return text
    }

    fun onDeviceReady(deviceDetail: DeviceDetailBean?) {
        latestDeviceDetail = deviceDetail
        val runtimeConfig = buildConfig(deviceDetail)
        val userInfo = runtimeConfig.userInfo
        val devInfo = runtimeConfig.deviceInfo
        val parametersInfo = runtimeConfig.parametersInfo

        log("init=UserInfo=${userInfo.toString()}, DeviceInfo=${devInfo.toString()}, ParametersInfo=${parametersInfo.toString()}",
            tag = ALGORITHM_LOG_TAG)
        // Replaces any earlier coordinator, so its algorithm state is dropped. Section index and
        // elapsed seconds are left as they are.
        coordinator = BikeDeepAssessmentCoordinator(userInfo, devInfo, parametersInfo)
        // Start algorithm data collection if needed
        AlgorithmDataCollector.startIfNeeded(
            algorithmType = "bikeDeepAssessment",
            userInfo = userInfo,
            sportDevice = devInfo,
            initialInfo = mapOf(
                "age" to userInfo.age,
                "gender" to userInfo.gender,
                "height" to userInfo.height,
                "weight" to userInfo.weight,
                "hrMax" to userInfo.hrMax,
                "hrRest" to userInfo.hrRest,
                "resistanceList" to devInfo.resistanceList,
                "powerList60" to devInfo.powerList60,
                "resistanceMin" to devInfo.resistanceList.firstOrNull().let { it ?: 1 },
                "resistanceMax" to devInfo.resistanceList.lastOrNull().let { it ?: 1 },
            ),
            parametersInfo = parametersInfo,
        )
        // latestEvaluationSnapshot reports null until run evaluates against the new coordinator.
        latestSnapshot = null
    }

    fun updateParameters(parametersInfo: BikeDeepAssessmentParametersInfo) {
        log("updateParameters=${parametersInfo}", tag = ALGORITHM_LOG_TAG)
        // Does nothing until onDeviceReady has created a coordinator.
        coordinator?.updateParameters(parametersInfo)
    }

    fun reset() {
        coordinator?.reset()
        currentSectionIndex = 0
        currentSectionElapsedSeconds = 0
        lastDeviceTime = -1L
        stopped = false
        // Rebuilt without a reading, so heart rate and cadence show 0 and target resistance shows
        // -1.
        latestUiState = buildUiState()
        this.latestSnapshot = null
    }

    fun updateRuntimeSections(sections: List<HeartAssessmentRuntimeSection>) {
        runtimeSections = sections.mapIndexed { index, section ->
            val algPhase = section.algPhaseId.takeIf { it > 0 } ?: (index + 1)
            // Phases 1 to 6 get a fixed duration and a ±10 heart-rate band. For example, phase 3
            // gives target 70, band 60..80, duration 180 and finish 179, and phase 1 gives 150 and
            // 149. Other phases keep the section unchanged, and targetHeartRate is never
            // rewritten.
            val targetHr = listOf(60, 60, 70, 80, 90, 60).getOrNull(algPhase - 1)
            if (targetHr != null) {
                val targetTime = if (algPhase == 1 || algPhase == 6) 150 else 180
                section.copy(
                    durationSeconds = targetTime,
                    finishTimeSeconds = targetTime - 1,
                    hrUpperBound = targetHr + 10,
                    hrLowerBound = targetHr - 10,
                )
            } else {
                section
            }
        }
        // Keeps the index inside the new list. For an empty list lastIndex is -1, so the index
        // becomes 0 and currentSection returns null. Elapsed seconds are not reset.
        currentSectionIndex = currentSectionIndex.coerceIn(0, sections.lastIndex.coerceAtLeast(0))
        latestUiState = buildUiState()
    }

    fun updateDeviceCharacter(deviceDetail: DeviceDetailBean?) {
        // Falls back to the last known detail when given null. The coordinator is still rebuilt,
        // which loses its algorithm state.
        onDeviceReady(deviceDetail ?: latestDeviceDetail)
    }

    fun latestEvaluationSnapshot(): HeartAssessmentEvaluationSnapshot? = latestSnapshot

    fun currentSectionEndVoice(): String {
        return currentSection()?.endVoice.orEmpty()
    }

    fun isInLastSection(): Boolean {
        // False for an empty list. With a single section it is true from the start.
        return runtimeSections.isNotEmpty() && currentSectionIndex >= runtimeSections.lastIndex
    }

    fun runTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        if (stopped) {
            return HeartAssessmentTickResult(uiState = latestUiState)
        }
        // With no sections, a non-positive device time or a repeated device time, only the UI is
        // refreshed with the current reading. The algorithm is not called and time does not
        // advance.
        if (runtimeSections.isEmpty() || bean.deviceTime <= 0L || bean.deviceTime.toLong() == lastDeviceTime) {
            latestUiState = buildUiState(bean = bean, currentHeartRate = currentHeartRate)
            return HeartAssessmentTickResult(uiState = latestUiState)
        }
        // Recorded before running, so a retry with the same device time is skipped.
        lastDeviceTime = bean.deviceTime.toLong()
        return run(
            bean = bean,
            currentHeartRate = currentHeartRate,
            deviceConnectionError = deviceConnectionError,
            respectUserStop = false,
            advanceTimeline = true,
        )
    }

    /**
     * Unlike runTick, this skips the stopped and duplicate-time checks. It evaluates once with
     * userStop set and the timeline frozen, then marks the bridge stopped whatever the result.
     */
    fun runUserStop(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        val tickResult = run(
            bean = bean,
            currentHeartRate = currentHeartRate,
            deviceConnectionError = deviceConnectionError,
            respectUserStop = true,
            advanceTimeline = false,
        )
        stopped = true
        return tickResult
    }

    /**
     * Returns null when there is no current section or it cannot be skipped. Skipping the last
     * section finishes the course and sets stopped without consulting the algorithm.
     */
    fun skipSection(): HeartAssessmentSkipResult? {
        val section = currentSection() ?: return null
        if (!section.canSkip) {
            return null
        }
        val courseFinished = moveToNextSection()
        latestUiState = buildUiState(courseFinished = courseFinished)
        return HeartAssessmentSkipResult(
            uiState = latestUiState,
            completed = courseFinished,
        )
    }

    /**
     * Builds one algorithm input from the current section and reading, then applies the output. It
     * updates the timeline, stop state, snapshot and UI state, and returns any resistance command
     * and event.
     */
    private fun run(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean,
        respectUserStop: Boolean,
        advanceTimeline: Boolean,
    ): HeartAssessmentTickResult {
        val section = currentSection()
        // phaseStatus turns true once elapsed seconds reach finishTimeSeconds. For a 180-second
        // section with finish 179, that is only its final second.
        val input = BikeDeepAssessmentInput(
            phase = section?.algPhaseId?.takeIf { it > 0 } ?: (currentSectionIndex + 1),
            skipWarmUp = SKIP_WARM_UP_NO,
            timeStamp = currentSectionElapsedSeconds,
            phaseDuration = section?.durationSeconds ?: 0,
            hr = currentHeartRate.toDouble(),
            rpm = bean.spm,
            rpmMinInput = section?.minCadence ?: 0,
            rpmMaxInput = section?.maxCadence ?: 0,
            resistanceInput = bean.drag,
            userManual = isManualSource(bean.dragSource),
            userStop = respectUserStop,
            phaseStatus = section != null && currentSectionElapsedSeconds >= section.finishTimeSeconds,
            deviceConnectionError = deviceConnectionError,
        )
        log("input=${input.toString()}", tag = ALGORITHM_LOG_TAG)
        // Throws IllegalArgumentException if onDeviceReady was never called.
        val algResult = requireNotNull(coordinator) {
            "Bike deep assessment has not been initialized. Call onAssessmentDeviceReady first."
        }.onTick(input).also {
            log("output=${it.output.toString()}, noticeCodes=${it.noticeCodes.toString()}", tag = ALGORITHM_LOG_TAG)
        }
        AlgorithmDataCollector.recordEvaluation(input, algResult.output)
        val mappedNoticeCodes = noticeMapper.mapNoticeCodes(
            deviceType = HeartAlgorithmDeviceType.BICYCLE,
            noticeCodes = algResult.noticeCodes,
        )
        // This event may be replaced below by a synthesized FINISHED event.
        var event = noticeMapper.resolveEvent(mappedNoticeCodes)

        // Time moves only on ticks that produce no stop event. advancePhase jumps straight to the
        // next section; otherwise the section's clock gains one second.
        val advanced = if (advanceTimeline && event?.isStop != true) {
            if (algResult.output.advancePhase) {
                moveToNextSection()
            } else {
                advanceTimeline()
            }
        } else {
            false
        }
        // advanced is true only when the last section has been passed, because moving between
        // sections returns false. FINISHED is therefore forced only at course end with an
        // algorithm result.
        if (advanced && algResult.hasResult) {
            event = HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.FINISHED,
                noticeCode = HeartAssessmentNotice.COMPLETED.code,
                isStop = true,
            )
        }
        if (event?.isStop == true) {
            stopped = true
        }
        // A resistance command is issued only when the output flag is 1 and the resistance is
        // positive.
        val control = if (algResult.output.flag == 1 && algResult.output.resistanceOutput > 0) {
            HeartAssessmentControl(targetResistance = algResult.output.resistanceOutput)
        } else {
           null
        }
        latestSnapshot = HeartAssessmentEvaluationSnapshot(
            if (algResult.hasResult) "SUCCESS" else "RUNNING",
            null,
            powers = algResult.output.powerPhase,
            heartRates = algResult.output.hrPhaseMean,
        )
        // distinct keeps COMPLETED from appearing twice if the mapper already produced it.
        val uiNoticeCodes = if (event?.type == HeartDeepAssessmentEventType.FINISHED) {
            (mappedNoticeCodes + HeartAssessmentNotice.COMPLETED.code).distinct()
        } else {
            mappedNoticeCodes
        }
        latestUiState = buildUiState(
            bean = bean,
            currentHeartRate = currentHeartRate,
            targetResistance = algResult.output.resistanceOutput,
            noticeCodes = uiNoticeCodes,
            courseFinished = event?.type == HeartDeepAssessmentEventType.FINISHED,
        )
        return HeartAssessmentTickResult(
            uiState = latestUiState,
            control = control,
            deepEvent = event,
            rawOutput = algResult.output,
        )
    }

    private fun advanceTimeline(): Boolean {
        val section = currentSection()
        // For a 180-second section, a tick at elapsed 179 moves on instead of counting to 180.
        return if (section != null && currentSectionElapsedSeconds >= section.durationSeconds - 1) {
            moveToNextSection()
        } else {
            currentSectionElapsedSeconds += 1
            false
        }
    }

    /**
     * Returns true only when there is no next section, and then sets stopped while leaving the
     * index and elapsed seconds unchanged.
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
        stopped = true
        return true
    }

    private fun buildUiState(
        bean: DeviceTrainBO? = null,
        currentHeartRate: Int = 0,
        targetResistance: Int = -1,
        noticeCodes: List<Int> = emptyList(),
        courseFinished: Boolean = false,
    ): HeartAssessmentUiState {
        val section = currentSection()
        return HeartAssessmentUiState(
            sectionName = section?.name.orEmpty(),
            sectionIndex = section?.index ?: 0,
            sectionCount = runtimeSections.size,
            progressSeconds = currentSectionElapsedSeconds,
            totalSeconds = section?.durationSeconds ?: 0,
            currentHeartRate = currentHeartRate,
            targetHeartRate = section?.targetHeartRate ?: 0,
            currentCadence = bean?.spm ?: 0,
            targetCadenceMin = section?.minCadence ?: 0,
            targetCadenceMax = section?.maxCadence ?: 0,
            targetResistance = targetResistance,
            noticeCode = noticeMapper.selectPrimaryNoticeCode(noticeCodes),
            noticeCodes = noticeCodes,
            finished = courseFinished,
        )
    }

    /**
     * Returns null for an empty list or an out-of-range index.
     */
    private fun currentSection(): HeartAssessmentRuntimeSection? {
        return runtimeSections.getOrNull(currentSectionIndex)
    }

    companion object {
        private const val ALGORITHM_LOG_TAG = "HeartAlgorithmBikeDeep"
        /**
         * Passed as skipWarmUp in every input.
         */
        private const val SKIP_WARM_UP_NO = 2
    }
}

/**
 * Every drag source except 0 and 5 is reported to the algorithm as manual.
 */
private fun isManualSource(source: Int): Boolean {
    return source != 0 && source != 5
}

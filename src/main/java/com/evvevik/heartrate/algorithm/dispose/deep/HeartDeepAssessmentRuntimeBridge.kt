/*
 * Runs a deep heart-rate assessment from device reports: each new device time becomes one facade
 * tick, and the result is mapped into a device control, merged notice codes, an optional event and
 * a cached UI state. A local timeline (section list, section index, elapsed ticks within the
 * section) decides the phase fields sent to the facade and moves forward one step per tick.
 * onDeviceReady or updateDeviceCharacter must run before runTick reaches the algorithm or before
 * runUserStop, or runAssessment throws. Once the stop flag is set by a user stop, a stop event or
 * stepping past the last section, runTick only returns the cached UI state until reset.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.heartrate.algorithm.HeartAlgorithmDeviceType
import com.evvevik.heartrate.algorithm.device.treadmill.deep.TreadmillDeepAssessmentParametersInfo
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentControl
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentRuntimeSection
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSkipResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentTickResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState

/**
 * 深层评估运行时桥接器。
 *
 * 这个类负责把 Deep Assessment 算法接入 UI/Service 的运行链路，统一处理：
 * - 算法 facade 的创建与重置；
 * - 评估阶段段落列表、当前段落索引与已用时长；
 * - 手动调节检测，避免同一次手动操作被重复发送给算法；
 * - 构建设备输出、UI 状态、评估快照以及语音提示等消费方需要的数据；
 * - 在用户停止、跳过段落、正常结束等场景下推进内部状态。
 *
 * 类本身不直接接触心率 SDK，仅把设备输入适配成 [HeartDeepAssessmentFacadeInput]，
 * 再把算法结果映射为上层可消费的 [HeartAssessmentTickResult]。
 */
class HeartDeepAssessmentRuntimeBridge(
    private val resolveDeviceType: () -> HeartAlgorithmDeviceType,
    private val buildAssessmentConfig: (DeviceDetailBean?) -> HeartDeepAssessmentFacadeConfig,
) {
    private val deviceMapper = HeartDeepAssessmentDeviceMapper()
    private val noticeMapper = HeartDeepAssessmentNoticeMapper()

    private var latestDeviceDetail: DeviceDetailBean? = null
    private var assessmentFacade: HeartDeepAssessmentFacade? = null
    private var runtimeSections: List<HeartAssessmentRuntimeSection> = emptyList()
    /**
     * Index into runtimeSections. It is kept in range by the clamp in updateRuntimeSections and by
     * moveToNextSection, which never goes past lastIndex.
     */
    private var currentSectionIndex: Int = 0
    /**
     * Counts ticks that carried a new device time, not wall-clock seconds. advanceTimeline adds
     * one per tick and moveToNextSection resets it to 0.
     */
    private var currentSectionElapsedSeconds: Int = 0
    /**
     * -1 means no device time has been seen yet. A tick reaches the algorithm only when the
     * reported time is positive and differs from this value.
     */
    private var lastDeviceTime: Long = -1L
    /**
     * Once true, runTick returns the cached UI state without ticking. Only reset clears it.
     */
    private var assessmentStopHandled: Boolean = false
    private var latestAssessmentUiState: HeartAssessmentUiState = HeartAssessmentUiState()
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var latestAssessmentResult: HeartDeepAssessmentFacadeResult? = null

    /**
     * 上一帧已经触发过算法的手动调节指纹。
     * 用来避免同一次手动调节在多帧设备状态中被重复写入 Deep Assessment。
     */
    private var lastAssessmentManualTriggerKey: String? = null

    /**
     * 绑定设备后构建并缓存深层评估 facade。
     */
    fun onDeviceReady(deviceDetail: DeviceDetailBean?) {
        // The timeline, stop flag and last device time are not touched here, so a rebuilt facade
        // continues at the current section and elapsed count.
        latestDeviceDetail = deviceDetail
        assessmentFacade = HeartDeepAssessmentFacade.create(
            config = buildAssessmentConfig(deviceDetail),
        )
        latestAssessmentEvaluationSnapshot = null
        latestAssessmentResult = null
        lastAssessmentManualTriggerKey = null
    }

    /**
     * 将最新深层评估参数同步给 facade。
     */
    fun updateParameters(parametersInfo: TreadmillDeepAssessmentParametersInfo) {
        assessmentFacade?.updateParameters(parametersInfo)
    }

    /**
     * 重置 facade 与本地状态机。
     *
     * 重置后需要立刻重建 UI 状态，保证页面在算法真正开始前展示的是“已初始化但未运行”的数据。
     */
    fun reset() {
        assessmentFacade?.reset()
        currentSectionIndex = 0
        currentSectionElapsedSeconds = 0
        lastDeviceTime = -1L
        assessmentStopHandled = false
        // result is passed as null on purpose: the default would read latestAssessmentResult,
        // which is only cleared two lines later, and the stale scores would show in the reset
        // state.
        latestAssessmentUiState = buildAssessmentUiState(result = null)
        latestAssessmentEvaluationSnapshot = null
        latestAssessmentResult = null
        lastAssessmentManualTriggerKey = null
    }

    /**
     * 根据后端下发的段落配置生成本地运行段落列表。
     *
     * 评估流程以 algPhaseId 作为阶段主键；若服务端缺省或传 0，则使用局部顺序作为阶段码。
     * 段落时长按阶段码取本地固定值，阶段码 1 和 6 使用固定速度 5.0；
     * 阶段码没有对应时长时保留原段落配置。
     */
    fun updateRuntimeSections(sections: List<HeartAssessmentRuntimeSection>) {
        // Example: a section at index 2 with algPhaseId null gets phase code 3, so duration 180
        // and finish time 179. algPhaseId 7 finds no duration and the section is kept unchanged.
        // Phase code 1 gets 150 seconds and speed 5.0.
        runtimeSections = sections.mapIndexed { index, section ->
            val phaseCode = section.algPhaseId?.takeIf { it > 0 } ?: (index + 1)
            val mappedDurationSeconds = listOf(150, 180, 180, 180, 300, 150).getOrNull(phaseCode - 1)
                ?: return@mapIndexed section
            val fixedSpeed = when {
                phaseCode == 1 || phaseCode == 6 -> {
                    5.0
                }
                else -> section.fixedSpeed
            }
            section.copy(
                durationSeconds = mappedDurationSeconds,
                finishTimeSeconds = mappedDurationSeconds - 1,
                fixedSpeed = fixedSpeed
            )
        }
        // Keeps the index valid when the new list is shorter. For an empty list lastIndex is -1,
        // so the bound becomes 0. The elapsed count is not reset.
        currentSectionIndex = currentSectionIndex.coerceIn(
            minimumValue = 0,
            maximumValue = runtimeSections.lastIndex.coerceAtLeast(0),
        )
        // No bean is passed, so current heart rate and cadence read 0 until the next tick.
        latestAssessmentUiState = buildAssessmentUiState()
    }

    /**
     * 外部并非总能传入最新设备详情。
     * 当传入为空时复用已缓存的最近一次设备详情重新初始化 facade。
     */
    fun updateDeviceCharacter(deviceDetail: DeviceDetailBean?) {
        // If both are null, the facade is rebuilt from the config built for a null detail.
        onDeviceReady(deviceDetail ?: latestDeviceDetail)
    }

    /** 返回最近一次算法结果转换出的评估快照。 */
    fun latestEvaluationSnapshot(): HeartAssessmentEvaluationSnapshot? {
        return latestAssessmentEvaluationSnapshot
    }

    /** 获取当前段落结束语音，无段落或结束语音为空白时返回空字符串。 */
    fun currentSectionEndVoice(): String {
        return currentSectionOrNull()?.endVoice?.takeIf { it.isNotBlank() }.orEmpty()
    }

    /** 当前是否已经处于最后一个段落。 */
    fun isInLastSection(): Boolean {
        // The isNotEmpty check is needed because an empty list has lastIndex -1, and index 0 would
        // otherwise count as the last section.
        return currentSectionIndex >= runtimeSections.lastIndex && runtimeSections.isNotEmpty()
    }

    /**
     * 根据设备上报数据推进深层评估状态。
     *
     * 方法会：
     * 1. 在进度未变化时只刷新一版只读 UI 状态；
     * 2. 进度变化时补充段落时间/阶段/跳段标记后调用算法；
     * 3. 把算法输出映射为设备控制、通知码和段落推进结果。
     *
     * @param bean 当前设备状态快照。
     * @param currentHeartRate 当前用于评估的心率读数。
     * @param deviceConnectionError 当前心率设备连接错误状态。
     * @return 评估 UI 状态、可选设备控制动作与事件。
     */
    fun runTick(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        if (assessmentStopHandled) {
            return HeartAssessmentTickResult(uiState = latestAssessmentUiState)
        }

        // With no sections the facade is never ticked, and lastDeviceTime stays unchanged.
        if (runtimeSections.isEmpty()) {
            latestAssessmentUiState = buildAssessmentUiState(
                bean = bean,
                currentHeartRate = currentHeartRate,
            )
            return HeartAssessmentTickResult(uiState = latestAssessmentUiState)
        }

        val deviceTime = bean.deviceTime.toLong()
        // Repeated reports with the same time, or with a time of 0 or less, only rebuild the UI
        // from the cached result. This stops one device second from ticking the algorithm twice.
        return if (deviceTime <= 0L || deviceTime == lastDeviceTime) {
            latestAssessmentUiState = buildAssessmentUiState(
                bean = bean,
                currentHeartRate = currentHeartRate,
            )
            HeartAssessmentTickResult(uiState = latestAssessmentUiState)
        } else {
            lastDeviceTime = deviceTime
            val currentSection = currentSectionOrNull()
            // This is computed before advanceTimeline adds to the count. For a mapped 180-second
            // section, phaseStatus is true at elapsed 179, which is the same tick on which
            // advanceTimeline switches section.
            val shouldAdvanceSection =
                currentSection != null && currentSectionElapsedSeconds >= currentSection.finishTimeSeconds
            // Consumed before the tick. The snapshot below always sends userManualState false, so
            // a local manual change reaches the caller only as the extra MANUAL_ADJUST notice
            // code.
            val assessmentLocalManualTriggered = consumeAssessmentManualTrigger(bean)
            dispatchResult(
                result = runAssessment(
                    input = deviceMapper.buildFacadeInput(
                        phaseDuration = currentSection?.durationSeconds ?: 0,
                        phase = currentPhaseCode(),
                        sectionId = currentSection?.id.orEmpty(),
                        skipWarmUp = SKIP_WARM_UP_NO,
                        timeStamp = currentSectionElapsedSeconds,
                        deviceConnectionError = deviceConnectionError,
                        heartRate = currentHeartRate.toDouble(),
                        userStop = false,
                        phaseStatus = shouldAdvanceSection,
                        finalPhase = isMainAssessmentSection(currentSection),
                        snapshot = bean.toDeepAssessmentSnapshot(userManualState = false),
                    ),
                ),
                bean = bean,
                currentHeartRate = currentHeartRate,
                advanceTimeline = true,
                localManualTriggered = assessmentLocalManualTriggered,
            )
        }
    }

    /**
     * 用户主动停止评估时调用。
     *
     * 会强制停止深层评估算法，请求封装最终结果，
     * 并将内部状态标记为“已处理停止”，避免后续周期重复结算。
     */
    fun runUserStop(
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        deviceConnectionError: Boolean = false,
    ): HeartAssessmentTickResult {
        // The stop flag is not checked here, so this ticks the facade even after an earlier stop.
        // advanceTimeline is false, so the section index and elapsed count stay frozen. The flag
        // is set after dispatch whatever event comes back.
        return dispatchResult(
            result = runAssessment(
                input = deviceMapper.buildFacadeInput(
                    phaseDuration = currentSectionOrNull()?.durationSeconds ?: 0,
                    phase = currentPhaseCode(),
                    sectionId = currentSectionOrNull()?.id.orEmpty(),
                    skipWarmUp = SKIP_WARM_UP_NO,
                    timeStamp = currentSectionElapsedSeconds,
                    deviceConnectionError = deviceConnectionError,
                    heartRate = currentHeartRate.toDouble(),
                    userStop = true,
                    phaseStatus = false,
                    finalPhase = isMainAssessmentSection(currentSectionOrNull()),
                    snapshot = bean.toDeepAssessmentSnapshot(userManualState = false),
                ),
            ),
            bean = bean,
            currentHeartRate = currentHeartRate,
            advanceTimeline = false,
        ).also {
            assessmentStopHandled = true
        }
    }

    /** 跳过当前可跳过的评估段落。 */
    fun skipSection(): HeartAssessmentSkipResult? {
        val section = currentSectionOrNull() ?: return null
        if (!section.canSkip) {
            return null
        }
        // Read before moving, because moveToNextSection leaves the index on the last section and
        // returns true there. Example: with six sections at index 5, the UI is marked finished and
        // gets COMPLETED, and the stop flag is set. The facade is not ticked and the UI reuses the
        // cached result.
        val reachedEnd = isInLastSection()
        moveToNextSection()
        latestAssessmentUiState = buildAssessmentUiState(
            extraNoticeCodes = if (reachedEnd) listOf(HeartAssessmentNotice.COMPLETED.code) else emptyList(),
            isFinished = reachedEnd,
        )
        return HeartAssessmentSkipResult(
            uiState = latestAssessmentUiState,
            completed = reachedEnd,
        )
    }

    /**
     * 执行一次真正的算法调用。
     *
     * 这里会把段落级固定速度注入输入，使算法结果能直接驱动当前段落真实速度。
     */
    private fun runAssessment(input: HeartDeepAssessmentFacadeInput): HeartDeepAssessmentFacadeResult {
        // requireNotNull throws IllegalArgumentException when no device has been made ready.
        val facade = requireNotNull(assessmentFacade) {
            "Deep assessment facade has not been initialized. Call onAssessmentDeviceReady first."
        }
        // lessonSpeed is replaced by the section's fixedSpeed (5.0 for mapped phases 1 and 6) and
        // becomes null when there is no current section.
        return facade.tick(
            input = input.copy(lessonSpeed = currentSectionOrNull()?.fixedSpeed),
        ).also { result ->
            latestAssessmentResult = result
            latestAssessmentEvaluationSnapshot = buildAssessmentEvaluationSnapshot(result)
        }
    }

    /**
     * 把单次算法结果拆解为设备控制、事件、段落推进和 UI 状态。
     */
    private fun dispatchResult(
        result: HeartDeepAssessmentFacadeResult,
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        advanceTimeline: Boolean,
        localManualTriggered: Boolean = false,
    ): HeartAssessmentTickResult {
        val control: HeartAssessmentControl? = deviceMapper.mapControlOutput(result)
        // Notice pipeline: the facade codes are mapped for the device type, MANUAL_ADJUST is added
        // for a local manual trigger, then COMPLETED is added when the facade reports finished
        // together with a result.
        val noticeCodes = mergeFinishedDeepNoticeCodes(
            baseNoticeCodes = mergeClientAssessmentNoticeCodes(
                baseNoticeCodes = noticeMapper.mapNoticeCodes(resolveDeviceType(), result.noticeCodes),
                localManualTriggered = localManualTriggered,
            ),
            finished = result.finished,
            hasResult = result.hasResult,
        )
        val baseEvent = noticeMapper.resolveEvent(
            noticeCodes = noticeCodes,
        )
        // A stop event freezes the timeline, so the index and elapsed count stay where the stop
        // happened.
        val shouldAdvanceTimeline = advanceTimeline && baseEvent?.isStop != true
        // advanceTimeline has side effects and runs only when the timeline may move. It returns
        // true only when stepping past the last section, not on an ordinary section switch.
        val sectionAdvanced = shouldAdvanceTimeline && advanceTimeline(result)
        // Running past the last section creates a FINISHED stop event with COMPLETED, even when
        // the facade itself reported nothing.
        val finalEvent = if (baseEvent?.isStop != true && sectionAdvanced) {
            HeartDeepAssessmentEvent(
                type = HeartDeepAssessmentEventType.FINISHED,
                noticeCode = HeartAssessmentNotice.COMPLETED.code,
                isStop = true,
            )
        } else {
            baseEvent
        }
        val eventFinished = finalEvent?.type == HeartDeepAssessmentEventType.FINISHED
        if (finalEvent?.isStop == true) {
            assessmentStopHandled = true
        }
        // buildAssessmentUiState maps result.noticeCodes again and merges them with these codes.
        // distinct removes the overlap.
        latestAssessmentUiState = buildAssessmentUiState(
            result = result,
            bean = bean,
            currentHeartRate = currentHeartRate,
            extraNoticeCodes = if (eventFinished) {
                (noticeCodes + HeartAssessmentNotice.COMPLETED.code).distinct()
            } else {
                noticeCodes
            },
            isFinished = eventFinished,
        )
        return HeartAssessmentTickResult(
            uiState = latestAssessmentUiState,
            control = control,
            deepEvent = finalEvent,
        )
    }

    /**
     * 按段落时长推进本地时间轴，段落结束时切换到下一个段落。
     */
    private fun advanceTimeline(result: HeartDeepAssessmentFacadeResult): Boolean {
        val currentSection = currentSectionOrNull()
        // Example: a 150-second section adds to the count from 0 up to 149, then switches on the
        // tick where elapsed is 149. Each section therefore lasts 150 ticks.
        return if (
            currentSection != null && currentSectionElapsedSeconds >= currentSection.durationSeconds - 1
        ) {
            moveToNextSection()
        } else {
            currentSectionElapsedSeconds += 1
            false
        }
    }

    /** 将评估进度推进到下一个段落，已是最后一个段落时返回 true。 */
    private fun moveToNextSection(): Boolean {
        // With an empty list nothing moves and the stop flag is not set.
        if (runtimeSections.isEmpty()) {
            return false
        }
        val nextIndex = currentSectionIndex + 1
        return if (nextIndex <= runtimeSections.lastIndex) {
            currentSectionIndex = nextIndex
            currentSectionElapsedSeconds = 0
            false
        } else {
            // Past the last section the index stays on the last one, so the UI still shows it, and
            // runTick stops ticking.
            assessmentStopHandled = true

            true
        }
    }

    /**
     * 消费一次深层评估的“手动调速/调坡”触发机会。
     *
     * 只应针对设备上真实发生的手动操作触发，因此这里会：
     * 1. 仅在设备处于手动调节状态时生效；
     * 2. 使用手动调节的速度/坡度示数作为去重指纹；
     * 3. 同一指纹已处理过时不再触发；
     */
    private fun consumeAssessmentManualTrigger(bean: DeviceTrainBO): Boolean {
        // Leaving manual state clears the stored key, so repeating the same manual value later
        // fires again.
        val userManualState = resolveAssessmentUserManualState(bean)
        if (!userManualState) {
            lastAssessmentManualTriggerKey = null
            return false
        }
        val triggerKey = buildDeepAssessmentManualTriggerKey(bean)
        // Both parts empty gives just "#". This happens when only dragSource is manual, because
        // drag is not part of the key. No trigger is reported then.
        if (triggerKey.replace("#","").isEmpty()) {
            lastAssessmentManualTriggerKey = null
            return false
        }
        // Example: a manual speed of 6.5 gives "speed:65#". The next frame with 6.5 returns false,
        // and a change to 7.0 gives "speed:70#" and returns true.
        if (triggerKey == lastAssessmentManualTriggerKey) {
            return false
        }
        lastAssessmentManualTriggerKey = triggerKey
        return true
    }

    /**
     * 判断当前手动调节状态，仅通信协议 107 的设备支持。
     */
    private fun resolveAssessmentUserManualState(bean: DeviceTrainBO): Boolean {
        // A missing device detail or protocol means no manual state.
        val communicationProtocol = latestDeviceDetail?.communicationProtocol ?: return false
        if (communicationProtocol != 107) {
            return false
        }
        return (isManualSource(bean.dragSource) ||
                isManualSource(bean.gradientSource) ||
                isManualSource(bean.speedSource) )
    }

    /**
     * 深层评估支持更细粒度的“用户手动触发”语义。
     * 本地推导出的手动状态无法完全等同于后端 userManualState，因此在本地检测到一次有效手动调节时，
     * 额外补发手动调节通知码。
     */
    private fun mergeClientAssessmentNoticeCodes(
        baseNoticeCodes: List<Int>,
        localManualTriggered: Boolean,
    ): List<Int> {
        if (!localManualTriggered) {
            return baseNoticeCodes
        }
        // distinct also drops any duplicates already present in the base codes, but only when a
        // trigger is added.
        return (baseNoticeCodes + HeartAssessmentNotice.MANUAL_ADJUST.code).distinct()
    }

    /**
     * 深层评估结束时，主动补发结束通知。
     *
     * 算法通知码未必包含完成通知，
     * 这里以算法本身的 `finished + hasResult` 为准，给上层补发一个统一的完成通知。
     */
    private fun mergeFinishedDeepNoticeCodes(
        baseNoticeCodes: List<Int>,
        finished: Boolean,
        hasResult: Boolean,
    ): List<Int> {
        // A finished result without hasResult adds no COMPLETED here. Unlike the manual merge,
        // this one appends without running distinct.
        if (!finished || !hasResult) {
            return baseNoticeCodes
        }
        if (baseNoticeCodes.contains(HeartAssessmentNotice.COMPLETED.code)) {
            return baseNoticeCodes
        }
        return baseNoticeCodes + HeartAssessmentNotice.COMPLETED.code
    }

    /**
     * By default this reads the cached result, so calls without a result argument keep showing the
     * last scores and facade notices.
     */
    private fun buildAssessmentUiState(
        result: HeartDeepAssessmentFacadeResult? = latestAssessmentResult,
        bean: DeviceTrainBO? = null,
        currentHeartRate: Int = 0,
        extraNoticeCodes: List<Int> = emptyList(),
        isFinished: Boolean = false,
    ): HeartAssessmentUiState {
        val noticeCodes = (
            noticeMapper.mapNoticeCodes(resolveDeviceType(), result?.noticeCodes.orEmpty()) +
                extraNoticeCodes
            ).distinct()
        val currentSection = currentSectionOrNull()
        val calculation = result?.calculation
        // finished also becomes true when the facade marks the result finished without hasResult.
        // sectionIndex comes from the section's own index field, not from currentSectionIndex.
        return HeartAssessmentUiState(
            sectionName = currentSection?.name.orEmpty(),
            sectionIndex = currentSection?.index ?: 0,
            sectionCount = runtimeSections.size,
            progressSeconds = currentSectionElapsedSeconds,
            totalSeconds = currentSection?.durationSeconds ?: 0,
            targetHeartRate = currentSection?.targetHeartRate ?: 0,
            targetCadenceMin = currentSection?.minCadence ?: 0,
            targetCadenceMax = currentSection?.maxCadence ?: 0,
            targetResistance = -1,
            currentHeartRate = currentHeartRate,
            currentCadence = bean?.spm ?: 0,
            finished = isFinished || result?.finished == true,
            score = calculation?.totalScore,
            level = calculation?.cardioLevel,
            percentage = calculation?.cardioPercentage,
            inExtend = false,
            noticeCode = noticeMapper.selectPrimaryNoticeCode(noticeCodes),
            noticeCodes = noticeCodes,
        )
    }

    /**
     * 把 facade 结果转换为 UI 可直接消费的评估快照。
     */
    private fun buildAssessmentEvaluationSnapshot(
        result: HeartDeepAssessmentFacadeResult,
    ): HeartAssessmentEvaluationSnapshot? {
        // A result with no final result and no heart rates keeps the previous snapshot, so the
        // last data seen stays visible. Otherwise the status is "SUCCESS" or "RUNNING", and powers
        // is always empty.
        if (!result.hasResult && result.heartRates.isEmpty()) {
            return latestAssessmentEvaluationSnapshot
        }
        return HeartAssessmentEvaluationSnapshot(
            assessmentStatus = if (result.hasResult) "SUCCESS" else "RUNNING",
            vo2Max = result.calculation?.vO2Max,
            powers = emptyList(),
            heartRates = result.heartRates,
            angleList = result.angleList,
            speedList = result.speedList,
        )
    }

    /** 获取当前段落对象。 */
    private fun currentSectionOrNull(): HeartAssessmentRuntimeSection? = runtimeSections.getOrNull(currentSectionIndex)

    /**
     * 计算当前阶段码，缺省时使用段落顺序。
     */
    private fun currentPhaseCode(): Int {
        // Uses the same rule as updateRuntimeSections, so the phase sent to the facade matches the
        // duration chosen for that section.
        val currentSection = currentSectionOrNull()
        val phaseCode = currentSection?.algPhaseId?.takeIf { it > 0 }
        return phaseCode ?: (currentSectionIndex + 1)
    }

    /** 判断段落是否属于主评估段落（不可跳过）。 */
    private fun isMainAssessmentSection(section: HeartAssessmentRuntimeSection?): Boolean {
        // Sent as finalPhase, so every section that cannot be skipped counts as final to the
        // facade.
        return section != null && !section.canSkip
    }

    fun replaceDragPlaceholder(text: String): String {
        return text
    }
}

/**
 * Sent as skipWarmUp on both facade inputs built in this file.
 */
private const val SKIP_WARM_UP_NO = 2

/**
 * One flag sets both manual incline and manual speed. Both callers here pass false.
 */
private fun DeviceTrainBO.toDeepAssessmentSnapshot(
    userManualState: Boolean,
): HeartDeepAssessmentSnapshot {
    return HeartDeepAssessmentSnapshot(
        inclineInput = gradient,
        speedInput = speed.toDouble(),
        userManualIncline = userManualState,
        userManualSpeed = userManualState,
    )
}

/**
 * Speed is stored in tenths as an Int, so small float noise below 0.1 does not change the key. A
 * part is left empty when its source is not manual or its value is out of range: speed 0 or less,
 * gradient below 0.
 */
private fun buildDeepAssessmentManualTriggerKey(
    bean: DeviceTrainBO,
): String {
    val speedKey = if (isManualSource(bean.speedSource) && bean.speed > 0F) {
        "speed:${(bean.speed.times(10)).toInt()}"
    } else {
        ""
    }
    val gradientKey = if (isManualSource(bean.gradientSource) && bean.gradient >= 0) {
        "incline:${bean.gradient}"
    } else {
        ""
    }
    return "${speedKey}#${gradientKey}"
}

/**
 * Any source value other than 0 and 5 counts as manual.
 */
private fun isManualSource(source: Int): Boolean {
    return source != 0 && source != 5
}

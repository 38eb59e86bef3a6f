package com.evvevik.heartrate.heart

import androidx.lifecycle.lifecycleScope
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEventType
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentTickResult
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEventType
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private var pendingAssessmentVideoSecond: Int? = null
    private var lastAssessmentVideoSecond: Int? = null
    private var assessmentUsesVideoMasterClock = false
    private var assessmentAlgorithmParamsReady = false
    private var assessmentRuntimeSectionsReady = false
    private var assessmentPlaybackGateOpen = false
    private var isVideoFailurePending = false
    private var hasPlayedAssessmentCompletionVoice = false
    private var latestDeviceTrainBean: DeviceTrainBO? = null
    private var isTreadmillCountTime = false
    private var assessmentTreadmillZeroSpeedDurationSeconds = 0
    private var assessmentTreadmillLastCountedSecond = -1L
    private var assessmentAppPassivePause = false
    private var assessmentCompletionSuccess: Boolean? = null
    private var assessmentDeviceConnectionError = false
    private var assessmentHeartLostSectionIndex: Int? = null
    private var assessmentResistanceTipInteractionBlocked = false
    private var assessmentSportReconnectJob: Job? = null
    private var assessmentStopHandled = false
    private var assessmentTimelineFrozen = false
    private var isDeviceRun = false
    private var isSettlementTriggered = false
    private var isTreadmillSlowDown = false
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var lastPlayedSectionIndex = -1

    // 记录已播报的节目板事件，避免重复语音
    private val playedSectionBoardEvents = mutableSetOf<String>()
    private var lastAssessmentTimelineDeviceTime = -1L

    private fun handleAssessmentStatus(deviceTrainBean: DeviceTrainBO) {
        if (!isAssessmentCourse() || assessmentStopHandled || assessmentTimelineFrozen) return
        if (!assessmentAlgorithmParamsReady) return
        latestDeviceTrainBean = deviceTrainBean
        // In video master clock mode, the passed bean's deviceTime is overwritten with the last
        // video second. This bean is also kept as latestDeviceTrainBean and reused for later video
        // ticks. With no video second yet, the whole tick is skipped.
        if (assessmentUsesVideoMasterClock) {
            val videoSecond = lastAssessmentVideoSecond ?: return
            deviceTrainBean.deviceTime = videoSecond.toLong()
        }
        // Equipment "2" drops ticks while not running, slowing down or counting time, so they
        // neither advance the algorithm nor count toward zero speed.
        if ("2" == getEquipmentId()
            && (!isDeviceRun || isTreadmillSlowDown || isTreadmillCountTime)
        ) {
            return
        }
        // For equipment "2", the stop counts distinct device seconds at zero speed, and any
        // positive speed resets the count. Repeated reports in the same second count once, and
        // deviceTime 0 never counts. For example, speed 0 at seconds 10, 10, 11, 12, 13, 14
        // reaches 5 at second 14 and ends the assessment as MANUAL_EXIT.
        if ("2" == getEquipmentId() && isDeviceRun) {
            if (deviceTrainBean.speed > 0f) {
                assessmentTreadmillZeroSpeedDurationSeconds = 0
                assessmentTreadmillLastCountedSecond = -1L
            } else if (deviceTrainBean.deviceTime > 0) {
                if (deviceTrainBean.deviceTime != assessmentTreadmillLastCountedSecond) {
                    assessmentTreadmillLastCountedSecond = deviceTrainBean.deviceTime
                    assessmentTreadmillZeroSpeedDurationSeconds += 1
                }
                if (assessmentTreadmillZeroSpeedDurationSeconds >= 5) {
                    freezeAssessmentTimeline()
                    publishAssessmentClientNotice(HeartAssessmentNotice.TREADMILL_ZERO_SPEED_STOP)
                    recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
                    getSportDeviceSession().pauseDevice()
                    assessmentStopHandled = true
                    return
                }
            }
        }
        // Clears the lost-section marker before the tick once the heart rate device is back, and
        // only after a UI state exists.
        resolveAssessmentHeartDisconnectAtSectionBoundary()
        val tickResult = getHeartAlgorithmFacadeAdapter().runAssessmentTick(
            deviceTrainBean,
            getMViewModel().currentEffectiveHeartRate(),
            assessmentDeviceConnectionError
        )
        getHeartAlgorithmFacadeAdapter().latestAssessmentEvaluationSnapshot()?.let {
            latestAssessmentEvaluationSnapshot = it
        }
        // UI state is posted once per new device second, or whenever an event arrives. It is
        // always posted while deviceTime is 0 or below. This keeps repeated reports within one
        // second from re-posting.
        val isNewTimelineTick =
            deviceTrainBean.deviceTime > 0L && deviceTrainBean.deviceTime != lastAssessmentTimelineDeviceTime
        if (isNewTimelineTick || tickResult.event != null || tickResult.deepEvent != null || deviceTrainBean.deviceTime <= 0L) {
            if (deviceTrainBean.deviceTime > 0L) {
                lastAssessmentTimelineDeviceTime = deviceTrainBean.deviceTime
            }
            getMViewModel().assessmentUiState.postValue(tickResult.uiState)
            if ("2" == getEquipmentId() && CommonApp.activityManger.isAppRunningBackground) {
                (activity as? HeartTrainActivity)?.updateAssessmentBackgroundAudio(tickResult.uiState)
            }
        }
        // Keeps the section where the heart rate device was first lost until it reconnects.
        trackAssessmentHeartDisconnectState(tickResult.uiState.sectionIndex)
        val isStopRequested = tickResult.event?.isStop() == true || tickResult.deepEvent?.isStop() == true
        // Freezing first makes every later tick return at the top. Only equipment "2" is paused
        // here.
        if (isStopRequested) {
            freezeAssessmentTimeline()
            if("2" == getEquipmentId()) {
                getSportDeviceSession().pauseDevice()
            }
        }
        if (!isStopRequested) {
                // Speeds are compared in tenths as integers, e.g. 6.5 becomes 65. Non-positive
                // target resistance or speed and negative incline become null. An incline of 0 is
                // still sent.
                dispatchDeviceControlIfNeeded(
                    targetResistance = tickResult.control?.targetResistance?.takeIf { it > 0 },
                    targetSpeed = tickResult.control?.targetSpeed?.takeIf { it > 0.0 }?.let { (it * 10).toInt() },
                    targetIncline = tickResult.control?.targetIncline?.takeIf { it >= 0 },
                    currentResistance = deviceTrainBean.drag,
                    currentSpeed = (deviceTrainBean.speed * 10).toInt(),
                    currentIncline = deviceTrainBean.gradient
                )
        }
        if (!isStopRequested) {
            val currentSectionIndex = tickResult.uiState.sectionIndex
            val sectionChanged = currentSectionIndex != lastPlayedSectionIndex
            // Resetting lastAssessmentTimelineDeviceTime to -1 makes the next positive second
            // count as a new tick in the new section. Clearing the played set lets that section's
            // board events be spoken again.
            if (sectionChanged) {
                playedSectionBoardEvents.clear()
                lastPlayedSectionIndex = currentSectionIndex
                lastAssessmentTimelineDeviceTime = -1L
            }
            if (isNewTimelineTick || sectionChanged) {
                // This is the absolute course second, e.g. a section starting at 120 with progress
                // 15 gives 135.
                val elapsedSeconds =
                    sectionStartSecond(currentSectionIndex) + tickResult.uiState.progressSeconds
                speakSectionBoardEventIfNeeded(currentSectionIndex, elapsedSeconds)
            }
        }
        handleAssessmentEventResult(tickResult)
    }

    private fun flushPendingAssessmentVideoSecond() {
        // Waits for both params and sections. The pending second is never cleared, so each flush
        // replays the latest video second.
        if (!assessmentAlgorithmParamsReady || !assessmentRuntimeSectionsReady) return
        pendingAssessmentVideoSecond?.let { onAssessmentVideoTimelineSecond(it) }
    }

    fun onAssessmentPlaybackGateOpened(useVideoMasterClock: Boolean) {
        // After a video failure is pending, the gate stays closed and the clock mode is unchanged.
        if (isVideoFailurePending) return
        assessmentPlaybackGateOpen = true
        assessmentUsesVideoMasterClock = useVideoMasterClock
    }

    fun onAssessmentVideoTimelineSecond(elapsedSecond: Int, force: Boolean = false) {
        if (isVideoFailurePending) return
        if (!isAssessmentCourse() || !assessmentUsesVideoMasterClock) return
        lastAssessmentVideoSecond = elapsedSecond
        pendingAssessmentVideoSecond = elapsedSecond  // 始终更新为最新时间，不需要清空
        // Before any device data arrives, an empty bean lets the video clock still drive ticks.
        val bean = latestDeviceTrainBean ?: DeviceTrainBO()
        handleAssessmentStatus(bean)
    }

    private fun resolveAssessmentHeartDisconnectAtSectionBoundary() {
        assessmentHeartLostSectionIndex ?: return
        getMViewModel().assessmentUiState.value ?: return
        if (isHeartRateDeviceConnected()) {
            assessmentHeartLostSectionIndex = null
        }
    }

    private fun trackAssessmentHeartDisconnectState(currentSectionIndex: Int) {
        if (isHeartRateDeviceConnected()) {
            assessmentHeartLostSectionIndex = null
            return
        }
        if (assessmentHeartLostSectionIndex == null) {
            assessmentHeartLostSectionIndex = currentSectionIndex
        }
    }

    private fun isHeartRateDeviceConnected(): Boolean {
        return (requireActivity() as HeartTrainActivity).isHeartRateDeviceConnected()
    }

    private fun handleAssessmentEventResult(tickResult: HeartAssessmentTickResult) {
        val deepEvent = tickResult.deepEvent
        // A deep event takes precedence, and the plain event of the same tick is ignored.
        if (deepEvent != null) {
            updateAssessmentStopReason(deepEvent.settlementReason)
            getMViewModel().deepAssessmentEvent.postValue(deepEvent)
            when {
                deepEvent.type == HeartDeepAssessmentEventType.FINISHED -> {
                    // endTrain receives true only when the snapshot resolves to true. A null
                    // result counts as failure.
                    assessmentCompletionSuccess = resolveAssessmentCompletionSnapshot()
                    assessmentStopHandled = true
                    endTrain(assessmentCompletionSuccess == true)
                }

                // A stop that carries a dialog status marks the stop as handled and the completion
                // voice as played, but does not call endTrain here.
                deepEvent.isStop() && deepEvent.dialogStatus != null -> {
                    hasPlayedAssessmentCompletionVoice = true
                    assessmentStopHandled = true
                }

                deepEvent.isStop() && deepEvent.dialogStatus == null -> {
                    assessmentCompletionSuccess = false
                    assessmentStopHandled = true
                    endTrain()
                }
            }
            return
        }

        val event = tickResult.event ?: return
        updateAssessmentStopReason(event)
        getMViewModel().assessmentEvent.postValue(event)
        when {
            event.type == HeartAssessmentEventType.FINISHED -> {
                assessmentCompletionSuccess = resolveAssessmentCompletionSnapshot()
                assessmentStopHandled = true
                endTrain(assessmentCompletionSuccess == true)
            }

            event.isStop() && event.dialogStatus != null -> {
                hasPlayedAssessmentCompletionVoice = true
                assessmentStopHandled = true
            }

            event.isStop() && event.dialogStatus == null -> {
                assessmentCompletionSuccess = false
                assessmentStopHandled = true
                endTrain()
            }
        }
    }

    private fun isAssessmentCourse(): Boolean {
        return getCourseSourceType() == 3
    }

    private fun isAssessmentVideoMasterMode(): Boolean {
        return getMViewModel().isAssessmentVideoMasterMode()
    }

    fun markAssessmentAppPassivePause(active: Boolean) {
        assessmentAppPassivePause = active
    }

    fun canContinueAssessmentInBackground(): Boolean {
        return isAssessmentCourse() && !assessmentStopHandled && !isVideoFailurePending && !isSettlementTriggered
    }

    fun pauseAssessmentForBackground() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        // Equipment "2" keeps running in the background. Its audio is updated from the tick
        // instead.
        if ("2" == getEquipmentId()) return
        assessmentAppPassivePause = true
        freezeAssessmentTimeline()
    }

    fun resumeAssessmentFromBackground() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        // A background resume stays frozen while the resistance tip dialog blocks interaction.
        if (isAssessmentResistanceTipInteractionBlocked()) return
        assessmentAppPassivePause = false
        assessmentTimelineFrozen = false
    }

    fun isAssessmentResistanceTipInteractionBlocked(): Boolean {
        return assessmentResistanceTipInteractionBlocked
    }

    private fun freezeAssessmentTimeline() {
        assessmentTimelineFrozen = true
    }

    fun freezeAssessmentInteractionForResistanceTipDialog() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        assessmentResistanceTipInteractionBlocked = true
        freezeAssessmentTimeline()
    }

    fun leaveAssessmentResistanceTipDialogBlocking(shouldResume: Boolean) {
        assessmentResistanceTipInteractionBlocked = false
        if (shouldResume) {
            resumeAssessmentInteractionAfterResistanceTipDialog()
        }
    }

    fun resumeAssessmentInteractionAfterResistanceTipDialog() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        // Stays frozen while video is buffering or the device connection is in error.
        if (getMViewModel().assessmentVideoBuffering.value == true || assessmentDeviceConnectionError) return
        assessmentTimelineFrozen = false
    }

    private fun finishAssessmentByUserExit() {
        publishAssessmentClientNotice(HeartAssessmentNotice.USER_EXIT)
        recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
        assessmentStopHandled = true
    }

    private fun startAssessmentSportReconnectTimeout() {
        if (assessmentSportReconnectJob != null || assessmentStopHandled) return
        notifyAssessmentSportReconnectHint(true)
        // Retries the last known device every 3 s until 60 s have passed, so attempts run at 0, 3,
        // … 57, 60. The last delay is clipped to the time left. If a stop is handled meanwhile,
        // the loop exits without recording a failure. After a timeout the job is not cleared, so
        // later calls will not start another one.
        assessmentSportReconnectJob = lifecycleScope.launch {
            val deadline = System.currentTimeMillis() + ASSESSMENT_SPORT_RECONNECT_TIMEOUT_MS
            while (isActive && !assessmentStopHandled) {
                getSportDeviceSession().reconnectLastKnown()
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0L) break
                delay(minOf(ASSESSMENT_SPORT_RECONNECT_INTERVAL_MS, remaining))
            }
            if (isActive && !assessmentStopHandled) {
                notifyAssessmentSportReconnectHint(false)
                publishAssessmentClientNotice(HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT)
                recordAssessmentFailure(
                    HeartAssessmentSettlementReason.DEVICE_DISCONNECTED
                )
                assessmentStopHandled = true
            }
        }
    }

    private fun cancelAssessmentSportReconnectTimeout() {
        // Clearing the job lets a later disconnect start a fresh timeout.
        assessmentSportReconnectJob?.cancel()
        assessmentSportReconnectJob = null
        notifyAssessmentSportReconnectHint(false)
    }

    private companion object {
        const val ASSESSMENT_SPORT_RECONNECT_TIMEOUT_MS = 60_000L
        const val ASSESSMENT_SPORT_RECONNECT_INTERVAL_MS = 3_000L
    }
}

package com.evvevik.heartrate.heart

import android.os.Looper
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEventType
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEventType
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {

    companion object {
        fun newInstance() = HeartDeviceFragment()
    }

    private var heartSections: MutableList<AiHeartTrainSection> = arrayListOf()
    private var hasPlayedAssessmentCompletionVoice = false
    private var normalCourseStopHandled = false
    private var normalDeviceCharacterReady = false
    private var lastDispatchedHeartRate: Int? = null
    private var lastPublishedManualFrozen = false
    private var lastNormalObservationPhysicalSecond: Long? = null
    private var lastNormalObservationPassive: Boolean? = null

    private var isVideoFailurePending = false
    private var isDeviceRun = false
    private var isTreadmillCountTime = false
    private var isTreadmillSlowDown = false
    private var assessmentCompletionSuccess: Boolean? = null
    private var assessmentStopHandled = false
    private var latestDeviceTrainBean: DeviceTrainBO? = null

    /** 本次课程是否已经执行过最终结算。 */
    private var isSettlementTriggered = false
    private var hasPlayedNormalCompletionVoice = false
    /**
     * 通知宿主 Activity 显示或隐藏测试运动设备重连提示。
     */
    private fun notifyAssessmentSportReconnectHint(isReconnecting: Boolean) {
        (activity as? HeartTrainActivity)?.notifyAssessmentSportReconnectHint(isReconnecting)
    }

    /**
     * 发布测试通知：更新测试状态中的通知码，并向深度测试或普通测试事件发送对应事件。
     */
    private fun publishAssessmentClientNotice(notice: HeartAssessmentNotice) {
        val algorithmEvent = resolveAssessmentClientEvent(notice)
        val state = mViewModel.assessmentUiState.value
        if (state != null) {
            val updatedState = state.copy(
                completed = notice == HeartAssessmentNotice.COMPLETED,
                latestNoticeCode = notice.code
            )
            dispatchAssessmentUiState(
                updatedState.copy(
                    noticeCodes = (updatedState.noticeCodes + notice.code).distinct()
                )
            )
        }
        if (mViewModel.isDeepAssessmentCourse().value == true) {
            mViewModel.deepAssessmentEvent.postValue(
                HeartDeepAssessmentEvent(
                    if (notice == HeartAssessmentNotice.COMPLETED) HeartDeepAssessmentEventType.FINISHED else HeartDeepAssessmentEventType.HEART_LOST_STOP,
                    algorithmEvent.dialogStatus,
                    notice.code,
                    algorithmEvent.settlementReason,
                    algorithmEvent.isStop
                )
            )
        } else {
            mViewModel.assessmentEvent.postValue(algorithmEvent)
        }
        if (algorithmEvent.isStop && algorithmEvent.dialogStatus != null) {
            hasPlayedAssessmentCompletionVoice = true
        }
    }

    /**
     * 按通知的序号将测试通知映射为客户端测试事件。
     */
    private fun resolveAssessmentClientEvent(
        notice: HeartAssessmentNotice
    ): HeartAssessmentEvent =
        when (notice.ordinal) {
            6 -> HeartAssessmentEvent(
                HeartAssessmentEventType.FINISHED,
                code = notice.code,
                isStop = true
            )
            7 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                code = notice.code,
                settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                isStop = true
            )
            8 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.MANUAL_EXIT,
                true
            )
            5 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.DEVICE_DISCONNECTED,
                true
            )
            3, 4 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.MANUAL_EXIT,
                true
            )
            1 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.SENSOR_DISCONNECTED,
                true
            )
            else -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                code = notice.code,
                isStop = true
            )
        }

    /**
     * 向运动设备下发佩戴心率；锁定运动设备心率时跳过，相同数值不重复下发。
     */
    fun dispatchWearHeartRate(rate: Int) {
        if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) {
            return
        }
        // The cache holds the last value actually sent. Values skipped while locked never update
        // it, so after unlocking, a rate equal to that value is not resent.
        if (lastDispatchedHeartRate != rate) {
            lastDispatchedHeartRate = rate
            HeartRateHostAccess.sportDeviceLifecycle().setHeartRate(rate)
        }
    }

    /**
     * 跳过当前测试小节。
     */
    fun skipAssessmentSection() {
        if (!isAssessmentCourse()) return
        val currentState = mViewModel.assessmentUiState.value ?: return
        // Captured before the skip because result.uiState already holds the next section, while
        // the board event belongs to the section being left.
        val sourceSectionIndex = currentState.sectionIndex
        val result = getHeartAlgorithmFacadeAdapter().skipAssessmentSection()
            ?: return
        // Voice and lesson-plan playback are reset before the new state is posted, so the old
        // section's audio does not overlap the new one.
        clearAssessmentVoicePlaying()
        mViewModel.assessmentLessonPlanVoiceReset.postValue(Unit)
        getCourseVoicePlayback().stop()

        mViewModel.assessmentUiState.postValue(result.uiState)
        if (isAssessmentVideoMasterMode()) {
            (activity as? HeartTrainActivity)?.seekAssessmentVideoToSection(result.uiState.sectionIndex)
        }
        if (result.completed) {
            val success = resolveAssessmentCompletionSnapshot()
            assessmentCompletionSuccess = success
            if (success) {
                publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
            }
            // Marked handled before endTrain so stop handling triggered by it sees the stop as
            // done. A failed completion still ends training but publishes no COMPLETED notice.
            assessmentStopHandled = true
            endTrain(success)
        } else {
            playSectionBoardEventAtTime(sourceSectionIndex, -1)
        }
    }

    /**
     * 清除测试语音播放状态：主线程直接赋值，其他线程 post。
     */
    private fun clearAssessmentVoicePlaying() {
        // On the main thread the value is set at once, so a following read of the LiveData already
        // sees it. postValue is used elsewhere because setValue is only allowed on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentVoicePlaying.value = false
        } else {
            mViewModel.assessmentVoicePlaying.postValue(false)
        }
    }

    /**
     * 分发测试状态：主线程直接赋值，其他线程 post。
     */
    private fun dispatchAssessmentUiState(state: HeartAssessmentUiState) {
        // Direct assignment on the main thread lets a caller that reads and then updates the state
        // see its own write immediately.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentUiState.value = state
        } else {
            mViewModel.assessmentUiState.postValue(state)
        }
    }

    /**
     * 处理非测试课程的设备状态：计算算法运行时状态并执行普通课程算法计算。
     */
    private fun handleNonAssessmentStatus(trainBean: DeviceTrainBO) {
        // Once settlement, stop handling or the completion voice has happened, later device ticks
        // are ignored.
        if (isSettlementTriggered || normalCourseStopHandled || hasPlayedNormalCompletionVoice) return
        val activity = activity as? HeartTrainActivity
        if (activity?.isEndingTrain() == true) return
        if (!normalDeviceCharacterReady || heartSections.isEmpty()) return

        val currentHR = mViewModel.currentEffectiveHeartRate()
        val isHeartConnected = activity?.let { currentActivity ->
            if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) {
                currentActivity.isSportDeviceConnected()
            } else {
                currentActivity.isHeartRateDeviceConnected()
            }
        } == true
        // Low-heart-rate time only accrues while a source is connected; otherwise it reports 0.
        val activeLowHrDuration = if (isHeartConnected) {
            mViewModel.currentHeartRateLostDurationSeconds()
        } else {
            0
        }
        val pauseState = mViewModel.currentPlaybackPauseState()
        val deviceElapsedSeconds = trainBean.deviceTime.toInt()
        val effectiveElapsedSeconds = resolveEffectiveElapsedSeconds(
            rawDeviceElapsedSeconds = deviceElapsedSeconds,
            wasCadencePaused = lastPublishedManualFrozen,
            isCadencePaused = pauseState.manualPaused
        )
        val isMusicConnected = BluetoothManager.isConnect(getEquipmentId())
        val isGlobalPaused = pauseState.manualPaused
        val isOverlayPaused = isVideoFailurePending || AiHeartNoticeDialog.isNoticeShowing()
        val isTreadmillPaused = getEquipmentId() == "2" &&
                (!isDeviceRun || isTreadmillSlowDown || isTreadmillCountTime)
        val sourcePaused = !isMusicConnected || isGlobalPaused || isOverlayPaused || isTreadmillPaused
        // 非跑步机设备暂停时冻结播放，不进入算法计算
        if (sourcePaused && getEquipmentId() != "2") {
            getHeartAlgorithmFacadeAdapter().notifyNormalCourseControlSuspended()
            publishPlaybackFreeze(pauseState)
            return
        }
        val algorithmRuntime = mViewModel.algorithmRuntime(isMusicConnected, effectiveElapsedSeconds.toDouble()).copy(
            isMissingHeartRateCurrentSecond = sourcePaused
        )
        if (getEquipmentId() == "2") {
            // Ticks for equipment "2" are deduplicated by physical second plus pause flag. A
            // repeat of second 12 unpaused is dropped, but second 12 paused is processed. The
            // first tick always passes because the stored flag starts null.
            val physicalSecond = algorithmRuntime.physicalTimeSeconds.toLong()
            val isDuplicatePhysicalSecond =
                lastNormalObservationPhysicalSecond == physicalSecond &&
                    lastNormalObservationPassive == sourcePaused
            if (isDuplicatePhysicalSecond) return
            // A pause-flag change, including the first tick, tells the adapter that control was
            // suspended before the new observation is recorded.
            if (lastNormalObservationPassive != sourcePaused) {
                getHeartAlgorithmFacadeAdapter().notifyNormalCourseControlSuspended()
            }
            lastNormalObservationPhysicalSecond = physicalSecond
            lastNormalObservationPassive = sourcePaused
        }
        if (pauseState.manualPaused) publishPlaybackFreeze(pauseState)

        if (getHeartAlgorithmFacadeAdapter().usesBackgroundNormalCourse) {
            getHeartAlgorithmFacadeAdapter().runNormalCourseTickInBackground(
                trainBean = trainBean,
                heartRate = currentHR,
                elapsedSeconds = effectiveElapsedSeconds,
                activeLowHeartRateSeconds = activeLowHrDuration,
                runtime = algorithmRuntime,
                latestDeviceTrainBean = { latestDeviceTrainBean }
            ) { result ->
                if (sourcePaused) {
                    getHeartAlgorithmFacadeAdapter().recordNormalCourseControlAcceptance(false)
                } else {
                    // 后台计算完成后以最新的设备数据处理结果
                    val latestBean = latestDeviceTrainBean ?: return@runNormalCourseTickInBackground
                    handleNonAssessmentResult(
                        result,
                        latestBean,
                        currentHR,
                        isHeartConnected,
                        effectiveElapsedSeconds
                    )
                }
            }
            // Returning here keeps the synchronous tick from also running on the same data.
            return
        }
        val result = getHeartAlgorithmFacadeAdapter().runNormalCourseTick(
            trainBean = trainBean,
            heartRate = currentHR,
            elapsedSeconds = effectiveElapsedSeconds,
            activeLowHeartRateSeconds = activeLowHrDuration,
            runtime = algorithmRuntime
        )
        if (sourcePaused) {
            getHeartAlgorithmFacadeAdapter().recordNormalCourseControlAcceptance(false)
            return
        }
        handleNonAssessmentResult(
            result,
            trainBean,
            currentHR,
            isHeartConnected,
            effectiveElapsedSeconds
        )
    }

}

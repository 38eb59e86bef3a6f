package com.evvevik.heartrate.heart

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticeMapper
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticePlayer
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.HeartRateAlgorithmEvaluation
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.v.base.VBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private enum class ManualPauseReason { NONE, APP, DEVICE, DISCONNECT, BACKGROUND }

    private val backgroundObserverTag = "HeartDeviceFragmentBG"
    private val normalCourseNoticePlayer by lazy {
        HeartNormalCourseNoticePlayer(
            courseVoicePlayback = courseVoicePlayback,
            backgroundReminderController = mViewModel.backgroundReminderController
        )
    }

    internal var isSettlementTriggered = false
    internal var hasPlayedNormalCompletionVoice = false
    internal var reportJob: Job? = null
    private var latestAssessmentStopReason: String? = null
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var assessmentCompletionSuccess: Boolean? = null
    private var assessmentResistanceTipInteractionBlocked = false
    private var assessmentStopHandled = false
    private var manualPauseReason = ManualPauseReason.NONE
    private var backgroundReminderJob: Job? = null
    private var treadmillBackgroundNoticeEmitted = false
    private var isVideoFailurePending = false

    private var videoFailureExitConfirmed = false
    private var isAbnormalSettlement = false
    private var normalObservationJob: Job? = null

    private fun handleTreadmillForeground() {
        if (!isAdded || isAssessmentCourse() || equipmentId != "2" || isSettlementTriggered) {
            return
        }
        // Returning to the foreground always clears the reminder state, even when the pause had
        // another cause.
        treadmillBackgroundNoticeEmitted = false
        normalCourseNoticePlayer.cancelBackgroundReminder()
        backgroundReminderJob?.cancel()
        backgroundReminderJob = null

        // Only a pause caused by going to the background is resumed here
        if (manualPauseReason != ManualPauseReason.BACKGROUND) return

        if (HeartRateHostAccess.sportDeviceService().isConnected(equipmentId)) {
            exitManualPause()
        } else {
            // The device dropped while in the background, so the pause becomes a disconnect and a
            // later foreground will not resume it.
            manualPauseReason = ManualPauseReason.DISCONNECT
            mViewModel.updateOverlayUiState { it.copy(isDeviceDisconnected = true) }
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.SPORT_DEVICE_RECONNECT_FAILED)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAssessmentCourse() && equipmentId == "2" && manualPauseReason == ManualPauseReason.BACKGROUND) {
            handleTreadmillForeground()
        }
    }

    private fun emitNormalCourseEdgeNotice(notice: HeartNormalCourseNotice, onVoiceFinished: (() -> Unit)? = null) {
        // With no course detail loaded, the notice is resolved against an empty event list.
        val broadcastEvents = mViewModel.courseDetail.value?.broadcastEvent.orEmpty()
        val businessNotice = HeartNormalCourseNoticeMapper.resolveLessonNotice(notice.code, broadcastEvents)
        consumeNormalBusinessNotice(businessNotice, onVoiceFinished)
    }

    override fun onDestroyView() {
        // The job is cancelled here too because the view can be destroyed without the fragment.
        // Control is only suspended here and is closed in onDestroy.
        normalObservationJob?.cancel()
        normalObservationJob = null
        if (!isAssessmentCourse()) heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
        super.onDestroyView()
    }

    override fun onDestroy() {
        normalObservationJob?.cancel()
        normalObservationJob = null
        heartAlgorithmFacadeAdapter.closeNormalCourse()
        backgroundReminderJob?.cancel()
        backgroundReminderJob = null
        AlgorithmDataCollector.end("app_terminated")
        cancelAssessmentSportReconnectTimeout()
        normalCourseNoticePlayer.reset()
        if (!isAssessmentCourse()) {
            LiveDataBus.removeObserver(
                "BACKGROUND_AUTO_CONNECT_KEY",
                backgroundObserverTag
            )
        }
        // Passing null unbinds this fragment's dispatchers from the host services.
        HeartRateHostAccess.sportDeviceControl().bindControlDispatcher(null)
        HeartRateHostAccess.sportDeviceLifecycle().bindHeartRateDispatcher(null)
        sportDeviceSession.release()
        super.onDestroy()
        service.unregister(requireActivity())
        HeartRateHostAccess.trainingReporter().clear() // 清除报告数据缓存
        reportJob?.cancel()
    }

    companion object {
        fun newInstance(): HeartDeviceFragment = HeartDeviceFragment()
    }

    private fun buildAssessmentAlgorithmEvaluation(): HeartRateAlgorithmEvaluation {
        val evaluation = HeartRateAlgorithmEvaluation()
        val snapshot = latestAssessmentEvaluationSnapshot

        // With no explicit outcome recorded, success means a snapshot exists.
        val isSuccess = assessmentCompletionSuccess ?: (snapshot != null)
        evaluation.assessmentStatus =
            if (isSuccess) "SUCCESS" else "FAILED"


        // 成功时不需要原因，失败时携带原因
        evaluation.reason = if (isSuccess) "" else latestAssessmentStopReason
        evaluation.powers = snapshot?.powers ?: emptyList()
        evaluation.heartRates = snapshot?.heartRates ?: emptyList()
        evaluation.hrMax = snapshot?.hrMax
        evaluation.weight = snapshot?.weight
        evaluation.gender = snapshot?.gender
        evaluation.age = snapshot?.age
        evaluation.vo2Max = snapshot?.vo2Max
        return evaluation
    }

    private fun resolveAssessmentCompletionSnapshot(): Boolean {
        val liveSnapshot = heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()
        // Prefers the live snapshot but falls back to the cached one. The cache is updated so the
        // evaluation built later sees the same data.
        val snapshot = liveSnapshot ?: latestAssessmentEvaluationSnapshot
        latestAssessmentEvaluationSnapshot = snapshot
        return snapshot != null
    }

    private fun updateAssessmentStopReason(event: HeartAssessmentEvent) {
        if (event.isStop()) {
            updateAssessmentStopReason(event.settlementReason)
        }
    }

    private fun updateAssessmentStopReason(settlementReason: HeartAssessmentSettlementReason?) {
        settlementReason?.let { recordAssessmentFailure(it) }
    }

    fun handleVideoPlaybackFailure() {
        if (isVideoFailurePending) return
        if (isSettlementTriggered) return
        if (isAssessmentCourse() && assessmentStopHandled) return
        if ((activity as? HeartTrainActivity)?.isEndingTrain() == true) return
        // Set before stopping playback so re-entrant failure callbacks return at the first check.
        isVideoFailurePending = true
        stopTrainingPlaybackForExit()
        cancelAssessmentSportReconnectTimeout()
        if (isAssessmentCourse()) {
            assessmentResistanceTipInteractionBlocked = true
            freezeAssessmentTimeline()
            // A playback failure in an assessment is settled as a manual exit. Marking the stop
            // handled makes a later video completion a no-op.
            recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
            assessmentStopHandled = true
            publishAssessmentClientNotice(HeartAssessmentNotice.VIDEO_PLAYBACK_FAILED)
            return
        }
        hasPlayedNormalCompletionVoice = true
        enterManualPause(ManualPauseReason.DISCONNECT)
        (activity as? HeartTrainActivity)?.showVideoFailureDialog()
        emitNormalCourseEdgeNotice(HeartNormalCourseNotice.VIDEO_PLAYBACK_FAILED)
    }

    fun confirmVideoFailureExit() {
        // Confirmation only counts while a failure is pending. It lets
        // playCompletionVoiceThenFinish go ahead.
        if (!isVideoFailurePending) return
        videoFailureExitConfirmed = true
    }

    fun finishAssessmentByVideoCompletion() {
        if (!isAssessmentCourse()) {
            endTrain(isNormalCompletion = true)
            return
        }
        if (assessmentStopHandled) return
        if ((activity as? HeartTrainActivity)?.isEndingTrain() == true) return
        // Success depends only on a snapshot existing. The stop is marked handled before endTrain,
        // so repeated completion callbacks return early.
        val snap = resolveAssessmentCompletionSnapshot()
        assessmentCompletionSuccess = snap
        assessmentStopHandled = true
        endTrain(snap)
    }

    private fun recordAssessmentFailure(reason: HeartAssessmentSettlementReason) {
        // Keeps the first failure reason. Once the outcome is false, later reasons are ignored.
        if (assessmentCompletionSuccess == false) return
        latestAssessmentStopReason = reason.code
        assessmentCompletionSuccess = false
    }

    private fun finishWithAutoGeneratedReportResult() {
        activity?.let { hostActivity ->
            Intent().apply {
                // These extras tell the caller to show the result for the prepared record.
                putExtra("extra_show_training_result", true)
                putExtra("extra_training_record_id", HeartRateHostAccess.trainingReporter().getPrepareId())
                putExtra("extra_training_result_msg", "运动已结束，已自动生成报告")
            }.also { data ->
                hostActivity.setResult(Activity.RESULT_OK, data)
                AIHeartRouter.close(hostActivity)
            }
        }
    }

    /**
     * Runs the report exit at most once. While a video failure is pending it waits until the exit
     * is confirmed, and isAbnormalSettlement blocks repeat calls.
     */
    internal fun playCompletionVoiceThenFinish() {
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isAbnormalSettlement) return
        isAbnormalSettlement = true
        var isVoiceFinishHandled = false
        var completionWatchdogJob: Job? = null
        var playingListener: HeartCourseVoicePlayback.PlayingListener? = null
        // Can be reached from the watchdog, the playing listener or the notice callback. The
        // isVoiceFinishHandled flag lets only the first caller finish and remove the listener.
        fun finishCompletionFlow() {
            if (isVoiceFinishHandled) return
            isVoiceFinishHandled = true
            completionWatchdogJob?.cancel()
            playingListener?.let { listener ->
                courseVoicePlayback.removePlayingListener(listener)
            }
            finishWithAutoGeneratedReportResult()
        }

        // Fallback if no voice callback ever arrives. If a voice is still playing after 2000 ms it
        // leaves the exit to the listener, so it never cuts a voice off.
        completionWatchdogJob = lifecycleScope.launch {
            delay(2000)
            if (courseVoicePlayback.isVoicePlaying()) return@launch
            finishCompletionFlow()
        }

        // A voice already playing is allowed to end before leaving, so the completion notice is
        // not played over it.
        if (courseVoicePlayback.isVoicePlaying()) {
            val listener = HeartCourseVoicePlayback.PlayingListener { isPlaying ->
                if (!isPlaying) finishCompletionFlow()
            }
            playingListener = listener
            courseVoicePlayback.addPlayingListener(listener)
            return
        }
        // Assessment courses and pending video failures exit without the course-completed notice.
        if (isAssessmentCourse()) {
            finishCompletionFlow()
            return
        }
        if (isVideoFailurePending) {
            finishCompletionFlow()
            return
        }
        emitNormalCourseEdgeNotice(
            HeartNormalCourseNotice.COURSE_COMPLETED,
            onVoiceFinished = ::finishCompletionFlow
        )
    }

    override fun viewModelSyn() = true
}

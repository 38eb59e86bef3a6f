package com.evvevik.heartrate.heart

import androidx.lifecycle.lifecycleScope
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

// This file shows part 8 of 10 of the HeartDeviceFragment class. This part handles the
// end-of-training flow: stopping the course, playing the closing voice prompts, submitting
// settlement and running the fatigue checks before leaving the screen.
// Members of the class used here but declared in other parts:
//   private val equipmentId: String
//   val sportDeviceSession: HeartRateSportDeviceSession
//   val courseVoicePlayback: HeartCourseVoicePlayback
//   val heartAlgorithmFacadeAdapter: HeartAlgorithmFacadeAdapter
//   private val isAssessmentCourse: Boolean
//   private fun stopTrainingPlaybackForExit()
//   private fun buildAssessSettlementBody(recordId: String): Map<String, Any>
//   private fun tryProceedAfterSettlementAndFatigue()
//   private fun emitNormalCourseEdgeNotice(notice: HeartNormalCourseNotice, onVoiceFinished: () -> Unit)
//   private fun buildAssessmentAlgorithmEvaluation(): HeartRateAlgorithmEvaluation
//   fun playCompletionVoiceThenFinish()
class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {

    private var reconnectSuccess = 0
    private var reportJob: Job? = null
    private var isSettlementTriggered = false
    private var normalCourseStopHandled = false
    private var hasPlayedNormalCompletionVoice = false
    private var hasPlayedAssessmentCompletionVoice = false
    private var isVideoFailurePending = false
    private var videoFailureExitConfirmed = false

    private var fatigueEligibility: HeartTrainingFatigueEligibilityBean? = null
    private var fatigueConfig: List<HeartTrainingFatigueConfigBean>? = null
    private var settlementRecordId: String? = null
    private var settlementFinished = false
    private var fatigueEligibilityFinished = false
    private var fatigueConfigFinished = false
    private var fatigueFlowFinished = false
    private var heartSections: List<AiHeartTrainSection> = emptyList()
    private var assessSettlementId: String? = null
    private var assessSettlementFinished = false
    private var latestAssessmentStopReason: String? = null

    fun endTrain(isNormalCompletion: Boolean = false) {
        // Ending is held back while a video failure awaits confirmation. The same check in
        // proceedSettlement stops voice callbacks from settling early.
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isSettlementTriggered) return
        if (!isAssessmentCourse) {
            // For normal courses the stop path runs once, so a second exit or completion does not
            // replay the stop voice.
            if (normalCourseStopHandled) return
            normalCourseStopHandled = true
        }
        if (shouldPlayAssessmentExitVoice()) {
            playAssessmentCompletionVoiceBeforeSettlement(isNormalCompletion)
            return
        }
        if (shouldPlayNormalStopVoice()) {
            playNormalStopVoiceBeforeSettlement(isNormalCompletion)
            return
        }
        proceedSettlement()
    }

    /** 用户确认退出时调用：停止播放后结束训练。 */
    fun stopNormalCourseByUser() {
        // With a video failure pending, playback is not stopped here and the exit counts as not
        // completed.
        if (isVideoFailurePending) {
            endTrain(isNormalCompletion = false)
            return
        }
        stopTrainingPlaybackForExit()
        endTrain(isNormalCompletion = isNormalCourseInLastSection())
    }

    /** 是否处于普通课程最后一段。 */
    private fun isNormalCourseInLastSection(): Boolean {
        if (isAssessmentCourse) return false
        val ui = mViewModel.secondScreenUiState.value
        val totalSeconds = ui?.totalSeconds ?: 0
        val elapsedSeconds = ui?.elapsedSeconds ?: 0
        // Once elapsed time reaches a known total, the course counts as complete even without
        // section data.
        if (totalSeconds > 0 && elapsedSeconds >= totalSeconds) return true
        if (heartSections.isEmpty()) return false
        // The threshold is the summed duration of every section except the last, so reaching it
        // means the last section has begun. For sections of 300, 600 and 240 s, an elapsed time of
        // 900 s or more counts.
        return elapsedSeconds >= heartSections.take(heartSections.lastIndex).sumOf { it.durationSeconds }
    }

    private fun shouldPlayNormalStopVoice(): Boolean =
        !isAssessmentCourse && !hasPlayedNormalCompletionVoice

    /**
     * No exit voice is played when the current notice is an abnormal stop.
     */
    private fun shouldPlayAssessmentExitVoice(): Boolean =
        isAssessmentCourse &&
            !hasPlayedAssessmentCompletionVoice &&
            !HeartAssessmentNotice.isAbnormalStopCode(mViewModel.assessmentUiState.value?.noticeCode)

    private fun playNormalStopVoiceBeforeSettlement(isNormalCompletion: Boolean) {
        hasPlayedNormalCompletionVoice = true
        emitNormalCourseEdgeNotice(
            if (isNormalCompletion) HeartNormalCourseNotice.COURSE_COMPLETED else HeartNormalCourseNotice.USER_EXIT
        ) {
            proceedSettlement()
        }
    }

    private fun playAssessmentCompletionVoiceBeforeSettlement(isNormalCompletion: Boolean) {
        // This is set before playing, so re-entering cannot queue the completion voice twice.
        hasPlayedAssessmentCompletionVoice = true

        val notice = when {
            isNormalCompletion -> HeartAssessmentNotice.COMPLETED
            // A stop that is not a completion, whose last recorded reason is the app going to the
            // background, gets its own notice.
            latestAssessmentStopReason == HeartAssessmentSettlementReason.APP_BACKGROUND.code ->
                HeartAssessmentNotice.TREADMILL_BACKGROUND
            else -> HeartAssessmentNotice.USER_EXIT
        }
        val broadcastEvent = mViewModel.assessmentCourseBroadcastMap.value?.get(notice.code)
        val base = broadcastEvent?.eventContent
            ?.let { heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(it) }
            ?.trim()
        val voiceId = broadcastEvent?.voiceId?.takeIf { it.isNotBlank() }

        // With no playable text or voice, settlement goes ahead without a prompt.
        if (!courseVoicePlayback.canPlay(base, voiceId)) {
            proceedSettlement()
            return
        }
        val audioController = mViewModel.assessmentAudioController
        // When the queue is busy or refuses the request, settlement waits for the queue to go idle
        // instead of cutting in.
        if (audioController.isBusy) {
            runSettlementWhenQueueIdle()
            return
        }
        val speech = audioController.requestNotice(
            base.orEmpty(),
            AssessmentNoticeDispatcher.VoicePriority.STOP,
            voiceId,
        )
        if (speech == null) {
            runSettlementWhenQueueIdle()
            return
        }
        if (!courseVoicePlayback.canPlay(speech.text, speech.voiceId)) {
            proceedSettlement()
            return
        }
        mViewModel.assessmentAudioController.onStarted(speech)
        val played = courseVoicePlayback.play(
            scene = "assessment-completion",
            text = speech.text,
            voiceId = speech.voiceId,
            priority = HeartCourseVoicePlayback.toResourcePriority(speech.priority),
            listener = object : HeartCourseVoicePlayback.PlayListener {
                override fun onStart() {
                    mViewModel.assessmentVoicePlaying.postValue(true)
                }

                // Both done and error release the audio controller and settle, so a failed voice
                // never blocks the exit.
                override fun onDone() {
                    mViewModel.assessmentVoicePlaying.postValue(false)
                    mViewModel.assessmentAudioController.onFinished()
                    proceedSettlement()
                }

                override fun onError() {
                    mViewModel.assessmentVoicePlaying.postValue(false)
                    mViewModel.assessmentAudioController.onFinished()
                    proceedSettlement()
                }
            },
        )
        // If playback never started, no listener callback will come, so settlement runs here.
        if (!played) proceedSettlement()
    }

    // Settles once the audio queue is idle, or after the timeout, whichever comes first.
    private fun runSettlementWhenQueueIdle(timeoutMs: Long = 3_000L) {
        // Whichever runs first, the timeout or the idle callback, settles. The flag stops the
        // other from settling again.
        var settled = false
        val timeoutJob = lifecycleScope.launch {
            delay(timeoutMs)
            if (settled) return@launch
            settled = true
            proceedSettlement()
        }
        mViewModel.assessmentAudioController.runWhenIdle {
            timeoutJob.cancel()
            if (settled) return@runWhenIdle
            settled = true
            proceedSettlement()
        }
    }

    private fun proceedSettlement() {
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isSettlementTriggered) return
        // This is set before any asynchronous work, so voice callbacks, the timeout and repeated
        // calls settle only once.
        isSettlementTriggered = true
        AlgorithmDataCollector.end()
        if (isAssessmentCourse) {
            HeartRateHostAccess.trainingReporter()
                .setAlgorithmEvaluation(buildAssessmentAlgorithmEvaluation())
        }
        (requireActivity().supportFragmentManager.fragments.filterIsInstance<HeartTrainSportFragment>()
            .firstOrNull()?.let { sportFragment ->
                sportFragment.interventionSummary?.let {
                    HeartRateHostAccess.trainingReporter().setInterventionSummary(it)
                }
            })

        // The running report job and device data reporting stop before the final report is sent.
        reportJob?.cancel()
        sportDeviceSession.closeDataReporting()
        // Normal courses have no assessment settlement, so it counts as finished from the start.
        // The later step then waits only for the report and the fatigue checks.
        assessSettlementFinished = !isAssessmentCourse
        assessSettlementId = null
        // This starts before endReportData, so the eligibility request runs alongside the report
        // upload.
        requestFatigueEligibilityInParallel()

        HeartRateHostAccess.trainingReporter().endReportData(
            reconnectSuccess,
            { recordId, _ ->
                settlementFinished = true
                settlementRecordId = recordId
                EventBus.getDefault().post(TrainingFinishEvent(equipmentId, true))
                if (isAssessmentCourse) {
                    requestAssessSettlement(recordId)
                } else {
                    tryProceedAfterSettlementAndFatigue()
                }
            },
            { error ->
                fatigueFlowFinished = true
                isSettlementTriggered = false
                when (error) {
                    // Only this code plays the completion voice before finishing. Every other code
                    // closes the screen.
                    500010000 -> {
                        playCompletionVoiceThenFinish()
                    }
                    500010001 -> {
                        HeartRateHostAccess.uiHost().showToast(
                            "生成训练报告失败，运动数据过小"
                        )
                        AIHeartRouter.close(requireActivity())
                    }
                    else -> {
                        AIHeartRouter.close(requireActivity())
                    }
                }
            }
        )
    }
    /** 与结算并行请求疲劳准入资格 */
    private fun requestFatigueEligibilityInParallel() {
        val ui = mViewModel.secondScreenUiState.value
        val data = mapOf(
            "trainingRecordId" to HeartRateHostAccess.trainingReporter().prepareId,
            "targetTime" to (ui?.totalSeconds ?: 0),
            "takeTime" to HeartRateHostAccess.trainingReporter().incrementalData.totalTime
        )
        mViewModel.getTrainingFatigueEligibility(
            data = data,
            onSuccess = { eligibility ->
                if (fatigueFlowFinished) return@getTrainingFatigueEligibility
                fatigueEligibility = eligibility
                fatigueEligibilityFinished = true
                if (eligibility.isEligible()) {
                    loadFatigueConfigInParallel()
                } else {
                    // An ineligible result needs no config, so that step is marked done and
                    // nothing waits on it.
                    fatigueConfigFinished = true
                }
                tryProceedAfterSettlementAndFatigue()
            },
            onFailed = {
                if (fatigueFlowFinished) return@getTrainingFatigueEligibility
                fatigueEligibilityFinished = true
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

    private fun loadFatigueConfigInParallel() {
        mViewModel.getTrainingFatigueConfig(
            onSuccess = {
                if (fatigueFlowFinished) return@getTrainingFatigueConfig
                fatigueConfig = it
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            },
            onFailed = {
                if (fatigueFlowFinished) return@getTrainingFatigueConfig
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

    /**
     * A failed assessment settlement still marks the step finished, with a null id, so the exit
     * flow keeps going.
     */
    private fun requestAssessSettlement(recordId: String) {
        mViewModel.submitAssessSettlement(
            data = buildAssessSettlementBody(recordId),
            onSuccess = {
                assessSettlementId = it
                assessSettlementFinished = true
                tryProceedAfterSettlementAndFatigue()
            },
            onFailed = {
                assessSettlementId = null
                assessSettlementFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

}

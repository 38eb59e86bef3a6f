/*
 * Runs the sport screen of a heart-rate assessment. It shows notice tips and dialogs, feeds
 * assessment voice clips through a priority queue, and loops a per-section background rhythm track
 * with an ExoPlayer. Most work is driven by ViewModel LiveData: UI state, notice codes, voice
 * requests and events come in through observers, and each handled one-shot value is reset to null.
 * The notice dispatcher and audio controller live in the ViewModel; the current UI state, the
 * sections list and the background window are fragment state that the metronome methods read. A
 * background-entry signal from LiveDataBus starts a 30-second window that can remind and then end
 * the assessment unless onResume cancels it first.
 */
package com.evvevik.heartrate.heart

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.evvevik.common.utils.TreadmillBackgroundWindow
import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.dispose.HeartAssessmentNoticeDispatching
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentAudioController
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEventType
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEventType
import com.evvevik.heartrate.assessment.video.AssessmentVoiceVolumeRamp
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.evvevik.heartrate.databinding.HrFragmentHeartAssessmentSportBinding
import com.evvevik.heartrate.dialog.AiHeartResistanceTipDialog
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceAcquireResult
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceUsageLease
import com.v.base.VBFragment
import com.v.log.util.log
import java.io.File
import kotlinx.coroutines.launch

class HeartAssessmentSportFragment : VBFragment<HrFragmentHeartAssessmentSportBinding, HeartTrainViewModel>() {

    override fun viewModelSyn(): Boolean = true

    companion object {
        /**
         * How long a notice tip stays visible before its auto-hide job hides it; each new tip
         * cancels the old job and restarts the 5 s count.
         */
        private const val TIP_AUTO_HIDE_DELAY_MS = 5_000L
        /**
         * Total time in the background, counted from entry, after which the assessment is stopped;
         * it also sizes the background window and the second wait in handleAppBackgroundConfirmed.
         */
        private const val BACKGROUND_STOP_DELAY_MS = 30_000L
        /**
         * Volume the background track ramps back to after assessment voice ends; while voice plays
         * it is ducked to 0.3.
         */
        private const val BACKGROUND_VOICE_VOLUME_NORMAL = 1f

        fun newInstance(): HeartAssessmentSportFragment = HeartAssessmentSportFragment()
    }

    /**
     * Tracks the background period; start, poll and cancel are called from the background handler,
     * onResume and onDestroyView.
     */
    private val backgroundWindow = TreadmillBackgroundWindow(BACKGROUND_STOP_DELAY_MS)
    /**
     * Coroutine that waits out the background period; it is cancelled when the fragment resumes, a
     * new background period starts, or the view is destroyed.
     */
    private var backgroundStopJob: kotlinx.coroutines.Job? = null
    private var metronomePlayer: ExoPlayer? = null
    /**
     * Voice id whose media is currently loaded into metronomePlayer; null means nothing usable is
     * loaded, and startMetronome compares it with the section's id before playing.
     */
    private var currentBackgroundVoiceId: String? = null
    /**
     * Lease on the resource file behind the loaded track; it is closed whenever the track is
     * replaced, fails, or is no longer wanted, and is never set for direct paths or URIs.
     */
    private var currentBackgroundLease: ResourceUsageLease? = null
    /**
     * Tag for the forever-observer on the LiveDataBus; the hashCode keeps each fragment instance
     * separate so onDestroyView removes only its own observer.
     */
    private val backgroundObserverTag = "${this::class.java.name}_background_${this.hashCode()}"
    /**
     * Local copy of the last assessmentVoicePlaying value, used to apply the video duck only on a
     * change and to decide the background track volume.
     */
    private var isAssessmentVoicePlaying = false
    /**
     * Whether the background volume is currently set low; it lets updateBackgroundVoiceVolume act
     * once per change instead of restarting the ramp on every call.
     */
    private var backgroundVoiceVolumeDucked = false
    private val backgroundVoiceVolumeRamp = AssessmentVoiceVolumeRamp()
    /**
     * Forwards voice start and end to the ViewModel with postValue, which can be called from any
     * thread; the observer on assessmentVoicePlaying then ducks audio.
     */
    private val assessmentVoicePlayingListener = object : HeartCourseVoicePlayback.PlayingListener {
        override fun onVoiceStart() {
            mViewModel.assessmentVoicePlaying.postValue(true)
        }

        override fun onVoiceEnd() {
            mViewModel.assessmentVoicePlaying.postValue(false)
        }
    }
    private var tipAutoHideJob: kotlinx.coroutines.Job? = null
    /** 停止弹窗语音等待课程广播加载完成后再播。 */
    private var pendingStopDialogVoiceCode: Int? = null
    /**
     * Sections of the current assessment, indexed by HeartAssessmentUiState.sectionIndex to find
     * the background voice id; empty until the ViewModel posts them.
     */
    private var assessmentSections = emptyList<AiHeartTrainSection>()
    private var currentUiState: HeartAssessmentUiState? = null
    private var currentNoticeCode: Int? = null
    /**
     * Elapsed-realtime stamp of the background entry; 0 means no background period is pending,
     * which is how onResume tells a return from background from a normal resume.
     */
    private var backgroundEnteredAtMillis = 0L

    /**
     * Hides the tip at first, subscribes to voice start and end, and listens for the background
     * signal. The bus observer is not lifecycle-bound, so it must be removed in onDestroyView.
     */
    override fun initData() {
        mDataBinding.flAssessmentTip.isVisible = false
        courseVoicePlayback?.addPlayingListener(assessmentVoicePlayingListener)
        LiveDataBus.with<Boolean>("BACKGROUND_AUTO_CONNECT_KEY")
            .observeForever(backgroundObserverTag) { observedFromBackground ->
                if (observedFromBackground) {
                    handleAppBackgroundConfirmed()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // A pending background period: poll before cancelling so an already expired window still
        // ends the assessment.
        if (backgroundEnteredAtMillis > 0L) {
            val action = backgroundWindow.poll(SystemClock.elapsedRealtime())
            backgroundEnteredAtMillis = 0L
            backgroundStopJob?.cancel()
            backgroundStopJob = null
            backgroundWindow.cancel()
            // With the window expired, the assessment stops; otherwise it resumes only if the
            // sport device is still connected, and without a device only the background flag is
            // cleared and the metronome is not restarted.
            if (action == TreadmillBackgroundWindow.Action.TERMINATE) {
                (activity as? HeartTrainActivity)?.stopAssessmentByBackground()
            } else {
                val activity = activity as? HeartTrainActivity
                if (activity?.isSportDeviceConnected() == true) {
                    activity.resumeAssessmentFromBackground()
                    mViewModel.updateOverlayUiState { it.copy(isAppInBackground = false) }
                    refreshMetronomeState()
                } else {
                    mViewModel.updateOverlayUiState { it.copy(isAppInBackground = false) }
                }
            }
        } else {
            // Normal resume: the metronome restarts only if shouldPlayMetronome allows it.
            refreshMetronomeState()
        }
    }

    override fun onPause() {
        // A treadmill assessment keeps its rhythm track playing while paused; any other kind stops
        // it.
        if ((activity as? HeartTrainActivity)?.isTreadmillAssessment() != true) {
            stopMetronome()
        }
        super.onPause()
    }

    /**
     * Starts the background countdown, but only when the fragment is attached, the activity is
     * alive and it accepts assessment background handling.
     */
    private fun handleAppBackgroundConfirmed() {
        val activity = activity as? HeartTrainActivity ?: return
        if (!isAdded || activity.isFinishing || activity.isDestroyed || !activity.canHandleAssessmentBackground()) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Only when the window accepts the start are the entry time, overlay flag and timer set,
        // so a repeated signal during an active period does not restart the countdown.
        if (backgroundWindow.start(now)) {
            backgroundEnteredAtMillis = SystemClock.elapsedRealtime()
            mViewModel.updateOverlayUiState { it.copy(isAppInBackground = true) }
            backgroundStopJob?.cancel()
            backgroundStopJob = lifecycleScope.launch {
                // First check after 15 s: the window decides whether to end now, remind the user,
                // or do nothing.
                kotlinx.coroutines.delay(15_000L)
                val action = backgroundWindow.poll(SystemClock.elapsedRealtime())
                when (action) {
                    TreadmillBackgroundWindow.Action.TERMINATE -> {
                        (this@HeartAssessmentSportFragment.activity as? HeartTrainActivity)?.stopAssessmentByBackground()
                        return@launch
                    }

                    TreadmillBackgroundWindow.Action.REMIND -> {
                        val active = this@HeartAssessmentSportFragment.activity as? HeartTrainActivity
                        if (active?.canHandleAssessmentBackground() == true) {
                            // The reminder goes through dispatchNoticeEvent, so it gets the same
                            // tip, throttling and voice handling as any other notice.
                            dispatchNoticeEvent(HeartAssessmentNotice.BACKGROUND_REMINDER.code)
                        }
                    }

                    else -> Unit
                }
                // Waits only the rest of the 30 s counted from entry; e.g. if 15,020 ms have
                // passed it waits 14,980 ms, and coerceAtLeast keeps the delay from going negative
                // when the first wait ran long.
                val terminateDelay = (BACKGROUND_STOP_DELAY_MS -
                    (SystemClock.elapsedRealtime() - backgroundEnteredAtMillis)).coerceAtLeast(0L)
                kotlinx.coroutines.delay(terminateDelay)
                if (backgroundWindow.poll(SystemClock.elapsedRealtime()) == TreadmillBackgroundWindow.Action.TERMINATE) {
                    (this@HeartAssessmentSportFragment.activity as? HeartTrainActivity)?.stopAssessmentByBackground()
                }
            }
        }
    }

    /**
     * Wires every ViewModel stream to this view's lifecycle. The one-shot streams (notice post,
     * voice request, lesson-plan reset and the two event streams) are set back to null after
     * handling, so a re-attached observer does not replay them; the null then arrives here and is
     * ignored.
     */
    override fun createObserver() {
        mViewModel.assessmentUiState.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            currentUiState = state
            currentNoticeCode = state.noticeCode

            // A finished state, any metronome-stop code, or an activity that is ending the train
            // stops the track and hides the tip without rendering further notices.
            if (state.finished ||
                state.noticeCodes.any { noticeDispatcher.isMetronomeStopCode(it) } ||
                (activity as? HeartTrainActivity)?.isEndingTrain == true
            ) {
                stopMetronome()
                tipAutoHideJob?.cancel()
                mDataBinding.flAssessmentTip.isVisible = false
                return@observe
            }

            // Otherwise every active notice code is sent through the tip and voice path, then the
            // track state is re-evaluated against the new section and notices.
            renderAssessmentTip(currentNoticeCode, state.noticeCodes)
            refreshMetronomeState()
        }

        mViewModel.assessmentNoticePost.observe(viewLifecycleOwner) { code ->
            code ?: return@observe
            // A metronome-stop code silences the track before its tip and voice are dispatched.
            if (noticeDispatcher.isMetronomeStopCode(code)) {
                stopMetronome()
            }
            dispatchNoticeEvent(code)
            refreshMetronomeState()
            mViewModel.assessmentNoticePost.postValue(null)
        }

        // Tip text and voice payloads come from this map, so when it loads or changes the current
        // notices are rendered again and a stop-dialog voice waiting for its payload is retried.
        mViewModel.assessmentCourseBroadcastMap.observe(viewLifecycleOwner) {
            renderAssessmentTip(currentNoticeCode, currentUiState?.noticeCodes.orEmpty())
            pendingStopDialogVoiceCode?.let(::playStopDialogVoice)
        }

        mViewModel.assessmentProgressSections.observe(viewLifecycleOwner) { sections ->
            assessmentSections = sections.orEmpty()
            refreshMetronomeState()
        }

        mViewModel.assessmentVoiceText.observe(viewLifecycleOwner) { text ->
            text?.takeIf { it.isNotBlank() } ?: return@observe
        }

        // Lesson-plan text goes to the lesson-plan queue; any other request is submitted with the
        // priority the dispatcher maps from its level.
        mViewModel.assessmentVoiceRequest.observe(viewLifecycleOwner) { request ->
            request ?: return@observe
            if (request.fromLessonPlan) {
                enqueueLessonPlanVoice(request.text, request.voiceId)
            } else {
                dispatchAssessmentVoice(
                    text = request.text,
                    priority = noticeDispatcher.voicePriorityForLevel(request.priority),
                    voiceId = request.voiceId,
                )
            }
            mViewModel.assessmentVoiceRequest.postValue(null)
        }

        // The reset signal empties the queued lesson-plan clips in the audio controller.
        mViewModel.assessmentLessonPlanVoiceReset.observe(viewLifecycleOwner) { signal ->
            signal ?: return@observe
            audioController.clearLessonPlanQueue()
            mViewModel.assessmentLessonPlanVoiceReset.postValue(null)
        }

        // Applies the video duck only when the playing flag really changes, but updates the track
        // volume and state on every value.
        mViewModel.assessmentVoicePlaying.observe(viewLifecycleOwner) { isPlaying ->
            val playing = isPlaying == true
            if (isAssessmentVoicePlaying != playing) {
                isAssessmentVoicePlaying = playing
                (activity as? HeartTrainActivity)?.applyAssessmentVideoVoiceDuck(playing)
            }
            updateBackgroundVoiceVolume()
            refreshMetronomeState()
        }

        // Stop and finished events silence the track before any dialog is shown.
        mViewModel.assessmentEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            if (event.isStop || event.type == HeartAssessmentEventType.FINISHED) {
                stopMetronome()
            }
            handleAssessmentEvent(event)
            mViewModel.assessmentEvent.postValue(null)
        }

        // Same handling as assessmentEvent, for the deep-assessment event types.
        mViewModel.deepAssessmentEvent.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            if (event.isStop || event.type == HeartDeepAssessmentEventType.FINISHED) {
                stopMetronome()
            }
            handleDeepAssessmentEvent(event)
            mViewModel.deepAssessmentEvent.postValue(null)
        }
    }

    /** 深度评测通知弹窗。 */
    private fun handleDeepAssessmentEvent(event: HeartDeepAssessmentEvent) {
        // Without a dialog status there is no dialog to show. The dispatcher is asked with
        // consumeVoice false and no text, so only its dialog type is used and no voice or tip is
        // produced here.
        val status = event.dialogStatus ?: return
        val noticeCode = event.noticeCode
        val dialogType = noticeDispatcher
            .dispatchNotice(
                input = AssessmentNoticeDispatcher.NoticeInput(listOfNotNull(noticeCode)),
                displayText = null,
                eventContent = null,
                consumeVoice = false,
            )
            .showDialog
        if (dialogType == AssessmentNoticeDispatcher.DialogType.NONE) {
            return
        }
        showAssessmentDialog(status, noticeCode, dialogType)
    }

    /**
     * Builds a notice from the course broadcast entry for the code and lets the dispatcher decide
     * on tip, voice and throttling. Placeholder display text and blank voice text or ids are
     * turned into null first. Stop codes do not consume voice, because their voice is played by
     * playStopDialogVoice when the dialog opens.
     */
    private fun dispatchNoticeEvent(code: Int) {
        val event = resolveAssessmentCourseEvent(code)
        val tipText = event?.displayText
            ?.replaceAssessmentDragPlaceholder()
            ?.takeUnless { HeartAssessmentNotice.isPlaceholderDisplayText(it) }
        val voiceText = event?.eventContent?.replaceAssessmentDragPlaceholder()?.takeIf { it.isNotBlank() }
        val voiceId = event?.voiceId?.takeIf { it.isNotBlank() }
        val decision = noticeDispatcher.dispatchSingleNotice(
            code = code,
            displayText = tipText,
            eventContent = voiceText,
            voiceId = voiceId,
            dialogType = noticeDispatcher.dialogTypeForCode(code),
            consumeVoice = !isStopDialogNoticeCode(code),
        )
        // A throttled notice shows nothing and plays nothing.
        if (decision.throttled) {
            return
        }

        // A new tip replaces any visible one and restarts the 5 s auto-hide timer.
        if (decision.showTip && !tipText.isNullOrBlank()) {
            "dispatch tip code=$code displayText=$tipText".log("HeartAssessmentSport")
            tipAutoHideJob?.cancel()
            mDataBinding.flAssessmentTip.isVisible = true
            mDataBinding.tvAssessmentTip.text = tipText
            tipAutoHideJob = viewLifecycleOwner.lifecycleScope.launch {
                kotlinx.coroutines.delay(TIP_AUTO_HIDE_DELAY_MS)
                mDataBinding.flAssessmentTip.isVisible = false
            }
        }

        // Stop codes end here; their dialog and voice are handled through the event path.
        if (isStopDialogNoticeCode(code)) {
            return
        }

        decision.voicePriority?.let { priority ->
            if (HeartCourseVoicePlayback.canPlayPayload(decision.voiceText, decision.voiceId)) {
                dispatchAssessmentVoice(
                    text = decision.voiceText,
                    priority = priority,
                    voiceId = decision.voiceId,
                )
            }
        }
    }

    private fun renderAssessmentTip(
        noticeCode: Int?,
        noticeCodes: List<Int> = listOfNotNull(noticeCode),
    ) {
        // Merges the list with the single code and removes duplicates, e.g. codes [3, 5] with code
        // 5 give [3, 5], so each code is dispatched once per render.
        val tipCodes = (noticeCodes + listOfNotNull(noticeCode)).distinct()

        if (tipCodes.isEmpty()) {
            // With no codes the tip is hidden, unless an auto-hide timer is still running, so a
            // tip just shown by a posted notice keeps its full 5 s.
            if (tipAutoHideJob?.isActive != true) {
                mDataBinding.flAssessmentTip.isVisible = false
            }
            return
        }

        tipCodes.forEach { dispatchNoticeEvent(it) }
    }

    /**
     * Same as handleDeepAssessmentEvent, for standard assessment events: the dispatcher is used
     * only to learn whether and which dialog to show.
     */
    private fun handleAssessmentEvent(event: HeartAssessmentEvent) {
        val status = event.dialogStatus ?: return
        val noticeCode = event.noticeCode
        val dialogType = noticeDispatcher.dispatchNotice(
            input = AssessmentNoticeDispatcher.NoticeInput(listOfNotNull(noticeCode)),
            displayText = null,
            eventContent = null,
            consumeVoice = false,
        ).showDialog
        if (dialogType == AssessmentNoticeDispatcher.DialogType.NONE) {
            return
        }
        showAssessmentDialog(status, noticeCode, dialogType)
    }

    /**
     * Shows the resistance tip dialog and pauses assessment audio around it. The order matters:
     * the dispatcher must accept the dialog first, then the track stops and queued or
     * lower-priority voice is cleared, and only then is the activity put into its blocking state.
     */
    private fun showAssessmentDialog(
        status: Int,
        noticeCode: Int? = null,
        dialogType: AssessmentNoticeDispatcher.DialogType =
            noticeDispatcher.dialogTypeForCode(noticeCode),
        countDown: Long = 5L,
    ) {
        val isStopDialog = dialogType == AssessmentNoticeDispatcher.DialogType.STOP
        // The background dialog is special: it keeps the current course voice and ducking, never
        // resumes the assessment, and ends it when closed.
        val isBackgroundDialog = noticeCode == HeartAssessmentNotice.TREADMILL_BACKGROUND.code
        if (requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // When the dispatcher refuses to start this dialog type, nothing else happens, so no audio
        // is cut.
        if (!noticeDispatcher.tryStartDialog(dialogType)) {
            return
        }
        stopMetronome()
        if (!isBackgroundDialog) {
            if (isAssessmentVoicePlaying) {
                (activity as? HeartTrainActivity)?.applyAssessmentVideoVoiceDuck(false)
            }
            isAssessmentVoicePlaying = false
            mViewModel.assessmentVoicePlaying.postValue(false)
        }
        audioController.clearLessonPlanQueue()
        // Queued voice below STOP priority is dropped, so only stop-level voice can follow the
        // dialog.
        audioController.dropLowerThan(AssessmentNoticeDispatcher.VoicePriority.STOP)
        if (!isBackgroundDialog) {
            courseVoicePlayback?.stop()
        }
        (activity as? HeartTrainActivity)?.enterAssessmentResistanceTipDialogBlocking()
        val dialogText = resolveAssessmentCourseEvent(noticeCode)
            ?.displayText
            ?.replaceAssessmentDragPlaceholder()
            ?.takeUnless { HeartAssessmentNotice.isPlaceholderDisplayText(it) }
        // The dialog text comes from the course broadcast entry; with no usable text, customDesc
        // is null.
        AiHeartResistanceTipDialog(
            mContext = requireContext(),
            status = status,
            customDesc = dialogText,
            countDown = countDown,
        ).setCompleteListener {
            (activity as? HeartTrainActivity)?.leaveAssessmentResistanceTipDialogBlocking(
                shouldResume = !isStopDialog && !isBackgroundDialog,
            )
            noticeDispatcher.finishDialog()
            if (!isStopDialog) {
                if (isBackgroundDialog) {
                    (activity as? HeartTrainActivity)?.stopAssessmentByBackground()
                    return@setCompleteListener
                }
                refreshMetronomeState()
                return@setCompleteListener
            }
            (activity as? HeartTrainActivity)?.confirmExitTraining(
                fromVideoFailurePrompt = noticeCode == HeartAssessmentNotice.VIDEO_PLAYBACK_FAILED.code,
            )
        }.show()
        // Stop dialogs play their notice voice once shown; the background dialog plays none.
        if (isStopDialogNoticeCode(noticeCode) && !isBackgroundDialog) {
            playStopDialogVoice(noticeCode)
        }
    }

    /**
     * 停止类弹窗出现时播放该通知对应的语音；课程广播未就绪时先挂起。
     */
    private fun playStopDialogVoice(noticeCode: Int?) {
        // Both guards return quietly: a code that is not a stop code, or a null code, plays
        // nothing.
        if (!isStopDialogNoticeCode(noticeCode)) {
            return
        }
        val resolvedCode = noticeCode ?: return
        val event = resolveAssessmentCourseEvent(resolvedCode)
        val voiceText = event?.eventContent?.replaceAssessmentDragPlaceholder()?.takeIf { it.isNotBlank() }
        val voiceId = event?.voiceId?.takeIf { it.isNotBlank() }
        // When the broadcast map has no playable payload yet, the code is kept; the map observer
        // calls this again on each update until it plays or the view is destroyed.
        if (!HeartCourseVoicePlayback.canPlayPayload(voiceText, voiceId)) {
            // 缓存 noticeCode，广播 Map 更新后再重试
            pendingStopDialogVoiceCode = resolvedCode
            "dialog voice pending code=$resolvedCode".log("HeartAssessmentVoice")
            return
        }
        // Passes through the dispatcher with the STOP dialog type so the dispatcher chooses the
        // priority and final payload.
        val decision = noticeDispatcher.dispatchNotice(
            input = AssessmentNoticeDispatcher.NoticeInput(listOf(resolvedCode)),
            displayText = null,
            eventContent = voiceText,
            voiceId = voiceId,
            dialogType = AssessmentNoticeDispatcher.DialogType.STOP,
        )
        decision.voicePriority?.let { priority ->
            if (HeartCourseVoicePlayback.canPlayPayload(decision.voiceText, decision.voiceId)) {
                pendingStopDialogVoiceCode = null
                "play stop dialog voice code=$resolvedCode".log("HeartAssessmentVoice")
                dispatchAssessmentVoice(
                    text = decision.voiceText,
                    priority = priority,
                    voiceId = decision.voiceId,
                )
                return
            }
        }
        // The pending code is cleared also when the dispatcher gives no playable voice, so the map
        // observer stops retrying.
        pendingStopDialogVoiceCode = null
    }

    /**
     * Returns null when the code is null or the broadcast map has not loaded.
     */
    private fun resolveAssessmentCourseEvent(noticeCode: Int?): HeartAssessmentLessonPlanBean.CourseBroadcastEvent? {
        noticeCode ?: return null
        return mViewModel.assessmentCourseBroadcastMap.value?.get(noticeCode)
    }

    /**
     * Tears down in this order: background window and bus observer, timers and pending voice, the
     * shared dispatchers and audio queue, then the track and its player and lease. The dispatchers
     * sit in the ViewModel, so resetting them keeps old dialog or throttle state out of the next
     * view.
     */
    override fun onDestroyView() {
        backgroundWindow.cancel()
        super.onDestroyView()
        LiveDataBus.removeObserver("BACKGROUND_AUTO_CONNECT_KEY", backgroundObserverTag)
        tipAutoHideJob?.cancel()
        tipAutoHideJob = null
        backgroundStopJob?.cancel()
        backgroundStopJob = null
        backgroundEnteredAtMillis = 0L
        pendingStopDialogVoiceCode = null
        mViewModel.assessmentNoticeDispatcher.reset()
        mViewModel.deepAssessmentNoticeDispatcher.reset()
        courseVoicePlayback?.removePlayingListener(assessmentVoicePlayingListener)
        audioController.reset()
        stopMetronome()
        releaseMetronomePlayer()
    }

    /**
     * Trims the text, with null becoming an empty string, and submits it. Only StartNow plays
     * right away, and its preempt flag cuts off the clip in progress; queued clips start later
     * from onAssessmentVoiceFinished.
     */
    private fun dispatchAssessmentVoice(
        text: String?,
        priority: AssessmentNoticeDispatcher.VoicePriority,
        voiceId: String? = null,
    ) {
        val normalized = text?.trim()
        when (val result = audioController.submit(normalized.orEmpty(), priority, voiceId)) {
            is AssessmentAudioController.SubmitResult.StartNow -> {
                startAssessmentPlayback(result.request, result.preempt)
            }

            AssessmentAudioController.SubmitResult.Queued -> {
                HeartCourseVoiceDebugLog.d(
                    "[测评语音入队] source=notice priority=$priority voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)}",
                )
            }

            AssessmentAudioController.SubmitResult.Dropped -> {
                HeartCourseVoiceDebugLog.d(
                    "[测评语音丢弃] source=notice priority=$priority voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)}",
                )
            }
        }
    }

    /**
     * The controller returns a request only when the clip can start now; a null means it was
     * queued behind the current one.
     */
    private fun enqueueLessonPlanVoice(text: String?, voiceId: String? = null) {
        HeartCourseVoiceDebugLog.d(
            "[测评教案语音入队] voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)}",
        )
        val normalized = text?.trim()
        val request = audioController.enqueueLessonPlan(normalized.orEmpty(), voiceId)
        if (request != null) {
            startAssessmentPlayback(request, false)
        } else {
            HeartCourseVoiceDebugLog.d(
                "[测评教案语音排队] voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)}",
            )
        }
    }

    private fun startAssessmentPlayback(
        request: AssessmentAudioController.PlayRequest,
        interrupt: Boolean,
    ) {
        // Without the activity's playback nothing plays, and the controller is not told the
        // request started.
        val playback = courseVoicePlayback ?: return

        if (interrupt) {
            playback.stop()
        }
        // The controller must record the start before play is called, so the finished callback
        // pairs with this request.
        audioController.onStarted(request)
        mViewModel.assessmentVoiceText.postValue(request.text)

        // Unique id per play, e.g. "assessment-notice-<nanoTime>-<priority>-<voiceId>", ending in
        // a bare dash when voiceId is null.
        val requestId = (
            when (request.source) {
                AssessmentAudioController.Source.LESSON_PLAN -> "assessment-lesson"
                else -> "assessment-notice"
            }
            ) + "-" + System.nanoTime() + "-" + request.priority + "-" + (request.voiceId ?: "")
        HeartCourseVoiceDebugLog.d(
            "[测评语音开始播放] source=${request.source} requestId=$requestId priority=${request.priority} interrupt=$interrupt voiceId=${HeartCourseVoiceDebugLog.voiceId(request.voiceId)} text=${HeartCourseVoiceDebugLog.preview(request.text)}",
        )
        playback.play(
            requestId = requestId,
            text = request.text,
            voiceId = request.voiceId,
            priority = HeartCourseVoicePlayback.toResourcePriority(request.priority),
            listener = object : HeartCourseVoicePlayback.PlayListener {
                override fun onStart() {}

                // Done and error both advance the queue, so a failed clip does not stall the
                // voices behind it.
                override fun onDone() = runOnAssessmentUi { onAssessmentVoiceFinished() }

                override fun onError() = runOnAssessmentUi { onAssessmentVoiceFinished() }
            },
        )
    }

    /**
     * Asks the controller for the next queued clip and plays it without interrupting; null means
     * the queue is empty.
     */
    private fun onAssessmentVoiceFinished() {
        val next = audioController.onFinished()
        if (next == null) {
            HeartCourseVoiceDebugLog.d("[测评语音空闲] queue=空")
            return
        }
        HeartCourseVoiceDebugLog.d(
            "[测评语音出队] source=${next.source} priority=${next.priority} voiceId=${HeartCourseVoiceDebugLog.voiceId(next.voiceId)} text=${HeartCourseVoiceDebugLog.preview(next.text)}",
        )
        startAssessmentPlayback(next, interrupt = false)
    }

    /**
     * Runs the action on the main thread, posting through the view when called from another
     * thread; with no view the action is dropped.
     */
    private fun runOnAssessmentUi(action: () -> Unit) {
        val hostView = view ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            hostView.post(action)
        }
    }

    /**
     * Re-read on every access, so deep-assessment courses use the deep dispatcher; dialog and stop
     * state live in whichever one the flag picks.
     */
    private val noticeDispatcher: HeartAssessmentNoticeDispatching
        get() = if (mViewModel.isDeepAssessmentCourse.value == true) {
            mViewModel.deepAssessmentNoticeDispatcher
        } else {
            mViewModel.assessmentNoticeDispatcher
        }
    private val audioController: AssessmentAudioController get() = mViewModel.assessmentAudioController
    private fun isStopDialogNoticeCode(noticeCode: Int?): Boolean =
        noticeDispatcher.isStopCode(noticeCode)

    private val courseVoicePlayback: HeartCourseVoicePlayback?
        get() = (activity as? HeartTrainActivity)?.courseVoicePlayback

    /** 测评课程文案交由 [HeartDeviceFragment.resolveAssessmentDisplayText] 替换拖拽占位值。 */
    private fun String.replaceAssessmentDragPlaceholder(): String {
        val train = activity as? HeartTrainActivity ?: return this
        val deviceFragment = train.supportFragmentManager.fragments
            .filterIsInstance<HeartDeviceFragment>()
            .firstOrNull()
            ?: return this
        return deviceFragment.resolveAssessmentDisplayText(this)
    }

    /**
     * 统一刷新测评背景音播放状态。
     */
    fun updateBackgroundAudioState(state: HeartAssessmentUiState) {
        currentUiState = state
        refreshMetronomeState()
    }

    /**
     * Single place that starts or stops the track from shouldPlayMetronome; called after every
     * state, section, voice and dialog change.
     */
    private fun refreshMetronomeState() {
        if (!shouldPlayMetronome()) {
            stopMetronome()
        } else {
            startMetronome()
        }
    }

    private fun startMetronome() {
        val state = currentUiState ?: return
        // getOrNull covers an out-of-range section index, and a section with a blank background id
        // leaves the track as it is.
        val section = assessmentSections.getOrNull(state.sectionIndex) ?: return
        val voiceId = section.backgroundVoiceId?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: return
        ensureMetronomePlayer(voiceId)
        val player = metronomePlayer ?: return
        // When ensureMetronomePlayer could not load the wanted id, the loaded id differs and
        // nothing plays.
        if (currentBackgroundVoiceId != voiceId) {
            return
        }
        updateBackgroundVoiceVolume()
        try {
            if (!player.isPlaying) {
                player.play()
            }
        } catch (_: IllegalStateException) {
            releaseMetronomePlayer()
            ensureMetronomePlayer(voiceId)
            updateBackgroundVoiceVolume()
            metronomePlayer?.play()
        }
    }

    /**
     * Always pauses the beat, but closes the lease and forgets the loaded id only when the current
     * state no longer wants the track, so a short stop such as onPause keeps the prepared media
     * for a quick restart.
     */
    private fun stopMetronome() {
        stopMetronomeBeatOnly()
        if (!shouldPlayMetronome()) {
            currentBackgroundLease?.close()
            currentBackgroundLease = null
            currentBackgroundVoiceId = null
        }
    }

    /** 仅暂停节奏音，不释放资源 lease。 */
    private fun stopMetronomeBeatOnly() {
        val player = metronomePlayer ?: return
        try {
            player.pause()
            // Rewinds to 0 so the next start plays the loop from its beginning.
            player.seekTo(0L)
        } catch (_: IllegalStateException) {
            releaseMetronomePlayer()
        }
    }

    /**
     * Ducking is immediate, e.g. voice starts, the flag was false, so the volume drops to 0.3. The
     * return to 1 is ramped from the current volume, and the ramp is cancelled if voice starts
     * again first. Later calls with the same state return at the flag check.
     */
    private fun updateBackgroundVoiceVolume() {
        val player = metronomePlayer ?: return
        val desired = isAssessmentVoicePlaying
        if (desired == backgroundVoiceVolumeDucked) return
        backgroundVoiceVolumeDucked = desired
        if (desired) {
            backgroundVoiceVolumeRamp.cancel()
            player.volume = 0.3f
        } else {
            backgroundVoiceVolumeRamp.rampTo(
                from = player.volume,
                to = BACKGROUND_VOICE_VOLUME_NORMAL,
            ) { player.volume = it }
        }
    }

    private fun ensureMetronomePlayer(targetVoiceId: String) {
        // The player is created lazily with repeat-one so the clip loops for the whole section.
        val player = metronomePlayer ?: ExoPlayer.Builder(requireContext()).build().also {
            it.repeatMode = Player.REPEAT_MODE_ONE
            metronomePlayer = it
        }
        if (currentBackgroundVoiceId == targetVoiceId) {
            return
        }
        // When no URI can be found, the earlier media stays loaded and the loaded id is unchanged,
        // so startMetronome will not play it for the new section.
        val source = resolveBackgroundMediaUri(targetVoiceId) ?: return
        try {
            player.stop()
            player.setMediaItem(MediaItem.fromUri(source))
            player.prepare()
            currentBackgroundVoiceId = targetVoiceId
        } catch (_: Exception) {
            // A failed load clears the loaded id, so the next refresh tries this voice again.
            currentBackgroundVoiceId = null
        }
    }

    private fun resolveBackgroundMediaUri(voiceId: String): Uri? {
        // Absolute paths and scheme URIs are used directly and need no lease.
        if (voiceId.startsWith("/") || voiceId.contains("://")) {
            return Uri.parse(voiceId)
        }
        if (!ResourceSDK.isInitialized()) {
            return null
        }
        // Any exception from the resource SDK counts as unavailable.
        val acquired = runCatching {
            ResourceSDK.acquire(
                namespace = ResourceNamespace("ai_heart_voice"),
                resourceId = voiceId,
            )
        }.getOrNull() ?: return null
        return when (acquired) {
            is ResourceAcquireResult.Acquired -> {
                // The previous lease is closed before the new one is kept, so at most one lease is
                // held; it is closed again if the file is missing or unreadable.
                currentBackgroundLease?.close()
                currentBackgroundLease = acquired.value.lease
                val file = File(acquired.value.resource.filePath)
                if (file.isFile && file.canRead()) {
                    Uri.fromFile(file)
                } else {
                    currentBackgroundLease?.close()
                    currentBackgroundLease = null
                    null
                }
            }
            is ResourceAcquireResult.Unavailable -> null
        }
    }

    /**
     * Besides releasing the player, clears the ducked flag so the next player gets its volume
     * decided afresh, and closes the lease.
     */
    private fun releaseMetronomePlayer() {
        backgroundVoiceVolumeRamp.cancel()
        backgroundVoiceVolumeDucked = false
        metronomePlayer?.release()
        metronomePlayer = null
        currentBackgroundLease?.close()
        currentBackgroundLease = null
        currentBackgroundVoiceId = null
    }

    /**
     * Public hook for leaving the training: stops and releases the track and hides any tip.
     */
    fun stopBackgroundVoiceForExit() {
        stopMetronome()
        releaseMetronomePlayer()
        tipAutoHideJob?.cancel()
        mDataBinding.flAssessmentTip.isVisible = false
    }

    /**
     * The track plays only with a UI state that is not finished, no dialog showing, no
     * metronome-stop code as the current notice, and a current section with a non-blank background
     * voice id.
     */
    private fun shouldPlayMetronome(): Boolean {
        val state = currentUiState ?: return false
        if (state.finished || noticeDispatcher.isDialogShowing()) {
            return false
        }
        if (noticeDispatcher.isMetronomeStopCode(state.noticeCode)) {
            return false
        }
        val section = assessmentSections.getOrNull(state.sectionIndex) ?: return false
        return !section.backgroundVoiceId?.trim().isNullOrEmpty()
    }
}

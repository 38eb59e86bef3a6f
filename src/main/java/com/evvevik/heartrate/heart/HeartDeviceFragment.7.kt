package com.evvevik.heartrate.heart

import android.os.Looper
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentVoiceRequest
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseBusinessNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticePlayer
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartTrainCourseBoardEventResponse
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority
import com.v.base.VBFragment
import com.v.log.util.logI

class HeartDeviceFragment :
    VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private var heartSections: List<AiHeartTrainSection> = emptyList()
    private val normalCourseNoticePlayer = HeartNormalCourseNoticePlayer()
    private val playedSectionBoardEvents = mutableSetOf<String>()
    /**
     * null while not in a cadence pause.
     */
    private var cadencePauseStartDeviceSecond: Int? = null
    private var accumulatedCadencePausedSeconds = 0
    private var assessmentStopHandled = false
    private var assessmentCompletionSuccess: Boolean? = null
    var latestDeviceTrainBean: DeviceTrainBO? = null

    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null
    private var assessmentDeviceConnectionError = false

    /**
     * -1 means no assessment timeline time has been seen yet.
     */
    private var lastAssessmentTimelineDeviceTime: Long = -1L
    private var isVideoFailurePending = false

    /**
     * Start of a section in course seconds is the sum of the durations before it. For example,
     * with durations 60 and 90, index 2 starts at 150. Index 0 gives 0.
     */
    private fun sectionStartSecond(index: Int): Int =
        heartSections.take(index).sumOf { it.durationSeconds }

    /**
     * Converts raw device time into course time by removing cadence pauses. For example, with a
     * pause from 60 s to 70 s, a raw 100 s returns 90 s. During a pause the result stays frozen at
     * the second the pause began.
     */
    private fun resolveEffectiveElapsedSeconds(
        rawDeviceElapsedSeconds: Int,
        wasCadencePaused: Boolean,
        isCadencePaused: Boolean,
    ): Int {
        // Negative device time is treated as 0, and the result is also clamped to 0 below.
        val rawElapsed = rawDeviceElapsedSeconds.coerceAtLeast(0)
        when {
            !wasCadencePaused && isCadencePaused -> {
                cadencePauseStartDeviceSecond = rawElapsed
            }
            // On resume the finished pause span is banked. If no start was recorded, nothing is
            // added.
            wasCadencePaused && !isCadencePaused -> {
                cadencePauseStartDeviceSecond?.let { start ->
                    accumulatedCadencePausedSeconds += (rawElapsed - start).coerceAtLeast(0)
                }
                cadencePauseStartDeviceSecond = null
            }
        }
        // A pause that is still running counts up to the current second, so the effective time
        // does not advance while paused.
        val activePauseSeconds = if (isCadencePaused && cadencePauseStartDeviceSecond != null) {
            (rawElapsed - cadencePauseStartDeviceSecond!!).coerceAtLeast(0)
        } else {
            0
        }
        return (rawElapsed - accumulatedCadencePausedSeconds - activePauseSeconds).coerceAtLeast(0)
    }

    private fun speakSectionBoardEventIfNeeded(sectionIndex: Int, effectiveElapsedSeconds: Int) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        if (section.broadcastEvent.isEmpty()) return
        // Elapsed time is made relative to this section's start. A negative value means the
        // section has not begun.
        val sectionElapsedTime = effectiveElapsedSeconds - sectionStartSecond(sectionIndex)
        if (sectionElapsedTime < 0) return
        section.broadcastEvent.forEach { event ->
            val eventTime = event.eventTime
            // An event fires on its exact second or when it was passed by at most 3 seconds
            if (sectionElapsedTime != eventTime && (sectionElapsedTime <= eventTime || sectionElapsedTime - eventTime > 3)) {
                return@forEach
            }
            // Sections without an id fall back to their index for the played key.
            val sectionKey = section.id.ifEmpty { sectionIndex.toString() }
            val playedKey = "${sectionKey}_$eventTime"
            // add returns false for a key already played, so each section and event time plays at
            // most once until the set is cleared on exit.
            if (!playedSectionBoardEvents.add(playedKey)) {
                HeartCourseVoiceDebugLog.d(
                    "[小节教案跳过] reason=已播放 sectionIndex=$sectionIndex " +
                        "sectionId=${section.id} eventTime=$eventTime playedKey=$playedKey"
                )
                return@forEach
            }
            playSectionBoardEvent(sectionIndex, event, playedKey, sectionElapsedTime)
        }
    }

    private fun playSectionBoardEventAtTime(sectionIndex: Int, eventTime: Int) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        // Only the first event with this time is used. It shares the played key with timed
        // playback, so neither path plays it twice.
        val event = section.broadcastEvent.firstOrNull { it.eventTime == eventTime } ?: return
        val sectionKey = section.id.ifEmpty { sectionIndex.toString() }
        val playedKey = "${sectionKey}_$eventTime"
        if (!playedSectionBoardEvents.add(playedKey)) return
        playSectionBoardEvent(sectionIndex, event, playedKey)
    }

    private fun playSectionBoardEvent(
        sectionIndex: Int,
        event: HeartTrainCourseBoardEventResponse,
        playedKey: String,
        elapsedInSection: Int? = null,
    ) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        val eventTime = event.eventTime
        // Assessment courses substitute the drag placeholder before the playability check and
        // playback.
        val eventText = if (isAssessmentCourse()) {
            heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(event.eventContent)
        } else {
            event.eventContent
        }
        // The caller has already recorded the key, so an event skipped here is not retried.
        if (!courseVoicePlayback.canPlay(eventText, event.voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[小节教案跳过] reason=不可播 sectionIndex=$sectionIndex eventTime=$eventTime " +
                    "voiceId=${HeartCourseVoiceDebugLog.voiceId(event.voiceId)} text=${HeartCourseVoiceDebugLog.preview(eventText)}"
            )
            return
        }
        val elapsedTag = elapsedInSection?.let { "elapsedInSection=$it " }.orEmpty()
        HeartCourseVoiceDebugLog.d(
            "[小节教案播放] sectionIndex=$sectionIndex sectionId=${section.id} " +
                "${elapsedTag}eventTime=$eventTime voiceId=${HeartCourseVoiceDebugLog.voiceId(event.voiceId)} " +
                "text=${HeartCourseVoiceDebugLog.preview(eventText)} playedKey=$playedKey"
        )
        courseVoicePlayback.play(playedKey, eventText, event.voiceId, ResourceAudioPlaybackPriority.SECTION_CONTENT)
    }

    private fun consumeNormalBusinessNotice(
        notice: HeartNormalCourseBusinessNotice?,
        onVoiceFinished: (() -> Unit)? = null,
    ) {
        // While a video failure is pending, only the video failure notice gets through. A null
        // notice is dropped here too, without running the callback.
        if (isVideoFailurePending && notice?.eventCode != HeartNormalCourseNotice.VIDEO_PLAYBACK_FAILED.code) return
        // A null notice prunes every waiting item and completes the caller at once.
        if (notice == null) {
            normalCourseNoticePlayer.pruneInactiveWaitItems(null)
            onVoiceFinished?.invoke()
            return
        }
        val bannerDisplayText = notice.displayText
        val previousBannerText = mViewModel.bannerNoticeText.value
        val eventContent = notice.eventContent?.takeIf { it.isNotEmpty() }
        val voiceId = notice.voiceId?.takeIf { it.isNotBlank() }
        val voicePriority = normalBusinessVoicePriority(notice.eventCode)
        val shouldSpeak = voicePriority != null &&
            notice.eventCode != null &&
            courseVoicePlayback.canPlay(eventContent, voiceId)
        normalCourseNoticePlayer.pruneInactiveWaitItems(notice.eventCode)
        val bannerAction = when {
            bannerDisplayText == null -> "skip_banner_text_null"
            // Empty text clears the banner only when none is showing. A visible banner is left as
            // it is.
            bannerDisplayText.isEmpty() -> {
                if (previousBannerText.isNullOrEmpty()) {
                    mViewModel.bannerNoticeKey.postValue(null)
                    mViewModel.bannerNoticeText.postValue(null)
                    "clear_banner"
                } else {
                    "keep_banner_until_timeout"
                }
            }
            // A spoken notice does not post its banner here. The text travels with the queued item
            // instead.
            shouldSpeak -> "sync_with_voice_start"
            mViewModel.bannerNoticeText.value == bannerDisplayText -> "skip_same_banner_text"
            else -> {
                mViewModel.bannerNoticeKey.postValue(notice.noticeKey)
                mViewModel.bannerNoticeText.postValue(bannerDisplayText)
                "post_banner"
            }
        }
        val ttsManager = SimpleSpeakManager.getInstance()
        // true only means the item was queued, not that it played. null means no voice was
        // attempted.
        val speakAccepted: Boolean? = if (shouldSpeak) {
            normalCourseNoticePlayer.enqueue(
                HeartNormalCourseNoticePlayer.Item(
                    eventCode = notice.eventCode!!,
                    eventContent = eventContent,
                    voiceId = voiceId,
                    voicePriority = voicePriority!!,
                    bannerDisplayText = bannerDisplayText,
                    onVoiceFinished = onVoiceFinished,
                ),
            )
            true
        } else {
            // With no voice to wait for, the finish callback fires immediately.
            onVoiceFinished?.invoke()
            null
        }
        buildString {
            append("[normal_course_notice_consume]")
            append(" eventCode=").append(notice.eventCode)
            append(" noticeKey=").append(notice.noticeKey)
            append(" displayText=").append(notice.displayText)
            append(" previousBannerText=").append(previousBannerText)
            append(" bannerAction=").append(bannerAction)
            append(" eventContent=").append(eventContent ?: notice.eventContent)
            append(" voicePriority=").append(voicePriority)
            append(" speakAccepted=").append(speakAccepted)
            append(" ttsReady=").append(ttsManager.isNormalBusinessSpeakReady())
            append(" currentBusinessPriority=").append(ttsManager.getNormalBusinessPriority())
            append(" currentBusinessUtteranceId=").append(ttsManager.getNormalBusinessUtteranceId())
        }.logI("HeartDeviceFragment")
    }

    /**
     * An unknown code or an unmapped priority gives null, which keeps the notice silent.
     */
    private fun normalBusinessVoicePriority(eventCode: Int?): Int? {
        return when (HeartNormalCourseNotice.fromCode(eventCode)?.voicePriority) {
            ResourceAudioPlaybackPriority.HIGH -> 6
            ResourceAudioPlaybackPriority.SECTION_CONTENT -> 5
            ResourceAudioPlaybackPriority.AUXILIARY -> 4
            else -> null
        }
    }

    fun resolveAssessmentDisplayText(text: String): String {
        if (!isAssessmentCourse()) return text
        return heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(text)
    }

    private fun dispatchAssessmentVoiceRequest(
        text: String,
        priority: Int,
        source: String,
        fromLessonPlan: Boolean = false,
        voiceId: String? = null,
    ) {
        // The trimmed text is both the one checked and the one sent.
        val formattedText = text.trim()
        if (!courseVoicePlayback.canPlay(formattedText, voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[测评语音跳过] reason=不可播 source=$source fromLessonPlan=$fromLessonPlan " +
                    "priority=$priority voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} " +
                    "text=${HeartCourseVoiceDebugLog.preview(formattedText)}"
            )
            return
        }
        HeartCourseVoiceDebugLog.d(
            "[测评语音下发] source=$source fromLessonPlan=$fromLessonPlan priority=$priority " +
                "voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(formattedText)}"
        )
        val request = HeartAssessmentVoiceRequest(
            text = formattedText,
            voiceId = voiceId,
            priority = priority,
            source = source,
            fromLessonPlan = fromLessonPlan,
        )
        // On the main thread the value is set synchronously. From other threads postValue is used,
        // and LiveData may coalesce several posts into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentVoiceRequest.value = request
        } else {
            mViewModel.assessmentVoiceRequest.postValue(request)
        }
    }

    private fun stopTrainingPlaybackForExit() {
        // Clearing played keys and the timeline marker lets events play again on the next start.
        playedSectionBoardEvents.clear()
        lastAssessmentTimelineDeviceTime = -1L
        courseVoicePlayback.stop()
        SimpleSpeakManager.getInstance().stopSpeak()
        normalCourseNoticePlayer.reset()
        mViewModel.bannerNoticeKey.postValue(null)
        mViewModel.bannerNoticeText.postValue(null)
        mViewModel.heartRateTrendMarkerEvent.postValue(null)
        if (isAssessmentCourse()) {
            mViewModel.assessmentAudioController.reset()
            mViewModel.assessmentVoicePlaying.postValue(false)
            mViewModel.assessmentLessonPlanVoiceReset.postValue(Unit)
            (activity as? HeartTrainActivity)?.stopAssessmentBackgroundVoice()
        }
    }

    fun stopAssessmentByUser() {
        if (!isAssessmentCourse()) {
            stopTrainingPlaybackForExit()
            endTrain()
            return
        }
        stopTrainingPlaybackForExit()
        // Settlement runs only once. Later calls just stop playback and end training.
        if (!assessmentStopHandled) {
            if (heartAlgorithmFacadeAdapter.isAssessmentInLastSection()) {
                // In the last section a successful completion snapshot ends as a success instead
                // of a user exit.
                if (resolveAssessmentCompletionSnapshot()) {
                    publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
                    assessmentCompletionSuccess = true
                    assessmentStopHandled = true
                    endTrain(true)
                    return
                }
                finishAssessmentByUserExit()
                endTrain()
                return
            } else {
                val currentHr = mViewModel.currentEffectiveHeartRate()
                heartAlgorithmFacadeAdapter.runAssessmentUserStop(latestDeviceTrainBean, currentHr, assessmentDeviceConnectionError)
                (heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()
                    ?: latestAssessmentEvaluationSnapshot)?.let {
                    latestAssessmentEvaluationSnapshot = it
                }
                assessmentCompletionSuccess = false
                finishAssessmentByUserExit()
                assessmentStopHandled = true
            }
        }
        endTrain()
    }

    fun stopAssessmentByBackground() {
        if (!isAssessmentCourse()) {
            stopTrainingPlaybackForExit()
            endTrain()
            return
        }
        stopTrainingPlaybackForExit()
        // Going to the background settles an assessment as a failure and ends it with false.
        recordAssessmentFailure(HeartAssessmentSettlementReason.APP_BACKGROUND)
        assessmentStopHandled = true
        endTrain(false)
    }

}

/*
 * Routes each voice request to a local audio resource session or to text-to-speech, chosen by the
 * shared companion flag useLocalResource. Each request reports its outcome through an optional
 * PlayListener. Both channels feed start and end events into one counter, so PlayingListeners hear
 * one start when the first voice begins and one end when the last finishes or stop clears it. The
 * companion checks whether a payload can play and maps two kinds of business priority onto
 * resource priorities.
 */
package com.evvevik.heartrate.algorithm

import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.resourcesdk.ResourceSDK
import com.evvevik.resourcesdk.api.model.ResourceNamespace
import com.evvevik.resourcesdk.api.model.ResourceReadinessState
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackEvent
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackSession

/**
 * 心率课程 / 评估统一语音播放入口。
 */
class HeartCourseVoicePlayback(private val resourceSession: ResourceAudioPlaybackSession) {

    /**
     * Counts voices started but not yet ended across both channels. isVoicePlaying and the
     * aggregate notifications derive from it, and markEnded keeps it from dropping below zero.
     */
    private var voicePlayingCount = 0
    /**
     * addPlayingListener skips duplicates, so a listener added twice still hears each transition
     * only once.
     */
    private val playingListeners = mutableListOf<PlayingListener>()

    /**
     * Reads and writes the resource session's volume directly, and no value is kept here.
     */
    var volume: Float
        get() = resourceSession.getVolume()
        set(value) {
            resourceSession.setVolume(value)
        }

    val isVoicePlaying: Boolean get() = voicePlayingCount > 0

    fun addPlayingListener(listener: PlayingListener) {
        if (!playingListeners.contains(listener)) {
            playingListeners.add(listener)
        }
    }

    fun removePlayingListener(listener: PlayingListener) {
        playingListeners.remove(listener)
    }

    fun canPlay(text: String?, voiceId: String?): Boolean =
        canPlayPayload(text = text, voiceId = voiceId)

    fun play(
        requestId: String,
        text: String?,
        voiceId: String?,
        priority: ResourceAudioPlaybackPriority,
        listener: PlayListener? = null,
    ): Boolean {
        // A rejected payload is reported to the listener as an error and returns false without
        // touching the playing counter.
        if (!canPlay(text, voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[播放跳过] requestId=$requestId useLocal=$useLocalResource voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)} priority=$priority"
            )
            listener?.onError()
            return false
        }
        val channel = HeartCourseVoiceDebugLog.channelLabel(useLocalResource)
        HeartCourseVoiceDebugLog.d(
            "[播放提交] channel=$channel requestId=$requestId voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(text)} priority=$priority"
        )
        // The flag is read again here, so the channel follows its value at submit time. The local
        // path uses only voiceId and the TTS path uses only text.
        return if (useLocalResource) {
            playLocal(
                requestId = requestId,
                localVoiceId = voiceId,
                priority = priority,
                listener = listener,
            )
        } else {
            playTts(
                requestId = requestId,
                text = text,
                priority = priority,
                listener = listener,
            )
        }
    }

    /**
     * Stops both channels whatever the flag says. If anything was counted, it then forces the
     * counter to zero and sends one end notification, and markEnded ignores ends that arrive
     * afterwards.
     */
    fun stop() {
        SimpleSpeakManager.getInstance().stopSpeak()
        resourceSession.stopPlayback()
        if (voicePlayingCount > 0) {
            voicePlayingCount = 0
            notifyEnd()
        }
    }

    /**
     * stop runs first so current listeners still receive the end notification before the list is
     * cleared and the session released.
     */
    fun release() {
        stop()
        playingListeners.clear()
        resourceSession.release()
    }

    private fun playLocal(
        requestId: String,
        localVoiceId: String?,
        priority: ResourceAudioPlaybackPriority,
        listener: PlayListener?,
    ): Boolean {
        // Started increments the counter and calls onStart. Completed ends the voice with onDone.
        // Interrupted, Dropped and Failed all end it with onError.
        val accepted = resourceSession.submit(
            localVoiceId,
            requestId,
            priority,
        ) { event ->
            when (event) {
                ResourceAudioPlaybackEvent.Started -> {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=本地资源 event=开始 requestId=$requestId voiceId=${HeartCourseVoiceDebugLog.voiceId(localVoiceId)}"
                    )
                    markStarted()
                    listener?.onStart()
                }
                ResourceAudioPlaybackEvent.Completed -> {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=本地资源 event=完成 requestId=$requestId voiceId=${HeartCourseVoiceDebugLog.voiceId(localVoiceId)}"
                    )
                    markEnded()
                    listener?.onDone()
                }
                ResourceAudioPlaybackEvent.Interrupted,
                ResourceAudioPlaybackEvent.Dropped,
                is ResourceAudioPlaybackEvent.Failed -> {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=本地资源 event=${HeartCourseVoiceDebugLog.playbackEventLabel(event)} requestId=$requestId voiceId=${HeartCourseVoiceDebugLog.voiceId(localVoiceId)}"
                    )
                    markEnded()
                    listener?.onError()
                }
            }
        }
        // A refused submission is reported to the listener as an error, and false goes back to
        // play's caller.
        if (!accepted) {
            HeartCourseVoiceDebugLog.d(
                "[播放拒绝] channel=本地资源 requestId=$requestId voiceId=${HeartCourseVoiceDebugLog.voiceId(localVoiceId)} priority=$priority"
            )
            listener?.onError()
        }
        return accepted
    }

    private fun playTts(
        requestId: String,
        text: String?,
        priority: ResourceAudioPlaybackPriority,
        listener: PlayListener?,
    ): Boolean {
        // The trimmed text is both what is spoken and what the log lines preview, and null becomes
        // an empty string.
        val speakText = text?.trim().orEmpty()
        // The return value says whether TTS took the request, and its callbacks then drive the
        // counter the same way as the local path.
        val accepted = SimpleSpeakManager.getInstance().speakNormalBusinessVoice(
            speakText,
            ttsPriority(priority),
            object : SimpleSpeakManager.SpeakListener {
                override fun onStart(utteranceId: String?) {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=TTS event=开始 requestId=$requestId text=${HeartCourseVoiceDebugLog.preview(speakText)}"
                    )
                    markStarted()
                    listener?.onStart()
                }

                override fun onDone(utteranceId: String?) {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=TTS event=完成 requestId=$requestId"
                    )
                    markEnded()
                    listener?.onDone()
                }

                override fun onError(utteranceId: String?) {
                    HeartCourseVoiceDebugLog.d(
                        "[播放事件] channel=TTS event=失败 requestId=$requestId"
                    )
                    markEnded()
                    listener?.onError()
                }
            },
        )
        if (!accepted) {
            HeartCourseVoiceDebugLog.d(
                "[播放拒绝] channel=TTS requestId=$requestId text=${HeartCourseVoiceDebugLog.preview(speakText)} priority=$priority"
            )
            listener?.onError()
        }
        return accepted
    }

    /**
     * Turns the enum position into a TTS priority number: ordinal 0 gives 6 and ordinal 2 gives 4,
     * so a later constant gets a lower number.
     */
    private fun ttsPriority(priority: ResourceAudioPlaybackPriority): Int {
        return 6 - priority.ordinal
    }

    /**
     * Notifies before incrementing, so only the 0 to 1 transition fires. For example, two
     * overlapping voices produce a single onVoiceStart.
     */
    private fun markStarted() {
        if (voicePlayingCount == 0) {
            notifyStart()
        }
        voicePlayingCount++
    }

    /**
     * Ends with nothing counted are dropped, which absorbs late events after stop reset the count.
     * Only the 1 to 0 transition notifies.
     */
    private fun markEnded() {
        if (voicePlayingCount <= 0) return
        voicePlayingCount--
        if (voicePlayingCount == 0) {
            notifyEnd()
        }
    }

    /**
     * Iterates over a copy so a listener may add or remove listeners during the callback without a
     * concurrent modification error.
     */
    private fun notifyStart() {
        playingListeners.toList().forEach { it.onVoiceStart() }
    }

    private fun notifyEnd() {
        playingListeners.toList().forEach { it.onVoiceEnd() }
    }

    /**
     * Aggregate callbacks fire across all requests and both channels, not per request.
     */
    interface PlayingListener {
        fun onVoiceStart()
        fun onVoiceEnd()
    }

    interface PlayListener {
        fun onStart()
        fun onDone()
        fun onError()
    }

    companion object {
        @Volatile
        var useLocalResource: Boolean = true

        fun canPlayPayload(
            text: String?,
            voiceId: String?,
        ): Boolean {
            // Local playback needs a ready resource for the id and ignores text, while TTS needs
            // only non-blank text.
            return if (useLocalResource) {
                isLocalVoiceResourceReady(voiceId)
            } else {
                !text.isNullOrBlank()
            }
        }

        fun isLocalVoiceResourceReady(
            voiceId: String?,
        ): Boolean {
            // Requires a non-blank id and an initialized SDK, then queries that single id in a
            // fixed namespace. Anything but exactly one READY result counts as not ready,
            // including no results or several.
            val trimmedId = voiceId?.trim().orEmpty()
            if (trimmedId.isEmpty()) return false
            if (!ResourceSDK.isInitialized()) return false
            return ResourceSDK.readiness(
                ResourceNamespace("ai_heart_voice"),
                listOf(trimmedId),
            ).resources.singleOrNull()?.state == ResourceReadinessState.READY
        }

        /**
         * Thresholds are checked from the highest down. So 7 maps to TERMINAL, 5 to SAFETY, 3 to
         * SECTION_BOUNDARY, and 2, 0 or any negative to SECTION_CONTENT.
         */
        fun toResourcePriority(businessPriority: Int): ResourceAudioPlaybackPriority {
            return when {
                businessPriority >= 6 -> ResourceAudioPlaybackPriority.TERMINAL
                businessPriority >= 5 -> ResourceAudioPlaybackPriority.SAFETY
                businessPriority >= 4 -> ResourceAudioPlaybackPriority.STRATEGY
                businessPriority >= 3 -> ResourceAudioPlaybackPriority.SECTION_BOUNDARY
                else -> ResourceAudioPlaybackPriority.SECTION_CONTENT
            }
        }

        /**
         * The when is exhaustive over the dispatcher's priorities, so a new one fails to compile
         * until it is mapped here.
         */
        fun toResourcePriority(priority: AssessmentNoticeDispatcher.VoicePriority): ResourceAudioPlaybackPriority {
            return when (priority) {
                AssessmentNoticeDispatcher.VoicePriority.STOP -> ResourceAudioPlaybackPriority.TERMINAL
                AssessmentNoticeDispatcher.VoicePriority.SAFETY -> ResourceAudioPlaybackPriority.SAFETY
                AssessmentNoticeDispatcher.VoicePriority.STRATEGY -> ResourceAudioPlaybackPriority.STRATEGY
                AssessmentNoticeDispatcher.VoicePriority.PHASE_TRANSITION -> ResourceAudioPlaybackPriority.SECTION_BOUNDARY
                AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER -> ResourceAudioPlaybackPriority.SECTION_CONTENT
            }
        }
    }
}

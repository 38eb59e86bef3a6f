/*
 * Decides the order of assessment voice playback but never plays audio itself. submit decides
 * whether a request starts now, preempts the current one, is queued or is dropped, and the caller
 * starts playback for any StartNow result. State is kept in current and the FIFO pending queue.
 * The caller must call onFinished when playback ends, so the next queued request becomes current
 * or the idle callback fires. A request whose priority level is lower than the current one's wins.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback

/**
 * 测评期音频调度器：按优先级抢占、排队或丢弃播放请求。
 */
class AssessmentAudioController {

    enum class Source {
        LESSON_PLAN,
        NOTICE
    }

    data class PlayRequest(
        val text: String,
        val voiceId: String? = null,
        val source: Source,
        val priority: AssessmentNoticeDispatcher.VoicePriority
    )

    private val pending = ArrayDeque<PlayRequest>()
    private var current: PlayRequest? = null
    private var onQueueIdle: (() -> Unit)? = null

    fun reset() {
        pending.clear()
        current = null
        onQueueIdle = null
    }

    fun enqueueLessonPlan(text: String, voiceId: String? = null): PlayRequest? {
        val result = submit(text, AssessmentNoticeDispatcher.VoicePriority.PHASE_TRANSITION, voiceId, Source.LESSON_PLAN)
        // Only a StartNow result yields a request, so queued and dropped lesson-plan text both
        // return null and callers cannot tell them apart.
        return (result as? SubmitResult.StartNow)?.request
    }

    fun requestNotice(text: String, priority: AssessmentNoticeDispatcher.VoicePriority, voiceId: String? = null): PlayRequest? {
        val result = submit(text, priority, voiceId, Source.NOTICE)
        return (result as? SubmitResult.StartNow)?.request
    }

    sealed class SubmitResult {
        data class StartNow(val request: PlayRequest, val preempt: Boolean) : SubmitResult()
        object Queued : SubmitResult()
        object Dropped : SubmitResult()
    }

    fun submit(
        text: String,
        priority: AssessmentNoticeDispatcher.VoicePriority,
        voiceId: String? = null,
        source: Source = Source.NOTICE
    ): SubmitResult {
        val trimmed = text.trim()
        // The text is trimmed before the playability check and before it is stored, so the
        // duplicate-STOP comparison works on trimmed text.
        if (!HeartCourseVoicePlayback.canPlayPayload(trimmed, voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[测评音频丢弃] reason=不可播 source=$source priority=$priority " +
                    "voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(trimmed)}"
            )
            return SubmitResult.Dropped
        }
        val request = PlayRequest(trimmed, voiceId, source, priority)
        val now = current
        if (now == null) {
            current = request
            return SubmitResult.StartNow(request, preempt = false)
        }
        if (request.priority.level < now.priority.level) {
            // Preemption discards queued requests with a larger level and keeps those at or below
            // the new level. For example, a new level 1 request over a current level 2 clears
            // queued level 2 and level 3 entries.
            pending.removeAll { it.priority.level > request.priority.level }
            current = request
            return SubmitResult.StartNow(request, preempt = true)
        }
        if (request.priority.level == now.priority.level) {
            // 相同优先级：入队（重复的 STOP 提示直接丢弃）
            if (isDuplicateStopRequest(request)) {
                return SubmitResult.Dropped
            }
            pending.addLast(request)
            return SubmitResult.Queued
        }
        // A request whose level is larger than the current one's is never queued.
        return SubmitResult.Dropped
    }

    fun isBusy(): Boolean = current != null || pending.isNotEmpty()

    private fun isDuplicateStopRequest(request: PlayRequest): Boolean {
        if (request.priority != AssessmentNoticeDispatcher.VoicePriority.STOP) return false
        current?.let { running ->
            if (isSameStopPayload(running, request)) return true
        }
        return pending.any { queued -> isSameStopPayload(queued, request) }
    }

    private fun isSameStopPayload(left: PlayRequest, right: PlayRequest): Boolean {
        return left.priority == AssessmentNoticeDispatcher.VoicePriority.STOP &&
            left.text == right.text &&
            left.voiceId == right.voiceId
    }

    fun onStarted(request: PlayRequest) {
        current = request
    }

    /**
     * Fails for notice requests and when a different request is current. Equality here is
     * data-class equality, so an equal-valued request counts as the same one.
     */
    fun startLessonPlan(request: PlayRequest): Boolean {
        if (request.source != Source.LESSON_PLAN) return false
        val activeCurrent = current
        if (activeCurrent != null && activeCurrent != request) return false
        current = request
        return true
    }

    /**
     * Returns the next request the caller should play, or null after firing the idle callback.
     */
    fun onFinished(): PlayRequest? {
        current = null
        val next = pending.removeFirstOrNull()
        if (next == null) {
            notifyQueueIdle()
            return null
        }
        current = next
        return next
    }

    fun runWhenIdle(onIdle: () -> Unit) {
        if (current == null && pending.isEmpty()) {
            onIdle()
        } else {
            // Only one callback is kept, so a later call replaces an earlier waiting one, and
            // reset discards it.
            onQueueIdle = onIdle
        }
    }

    private fun notifyQueueIdle() {
        val callback = onQueueIdle ?: return
        // The field is cleared before the callback runs, so the callback can register a new one
        // without it being wiped.
        onQueueIdle = null
        callback()
    }

    fun clearLessonPlanQueue() {
        pending.removeAll { it.source == Source.LESSON_PLAN }
    }

    /**
     * Removes queued requests whose level is larger than the given one and leaves the current
     * request untouched.
     */
    fun dropLowerThan(priority: AssessmentNoticeDispatcher.VoicePriority) {
        pending.removeAll { it.priority.level > priority.level }
    }
}

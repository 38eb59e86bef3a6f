/*
 * Queues spoken course notices and plays them one at a time through the injected speak function.
 * Each time, it picks the highest-priority item whose code is past its 30-second same-code
 * cooldown. enqueue filters, may preempt the current speech, then calls tryStartNext. Speech
 * callbacks come back through onItemFinished on mainHandler, which records the play time and
 * starts the next item. Items with an onFinished callback or priority at least 6 are terminal:
 * once one finishes, the queue is cleared and enqueue refuses everything until reset.
 */
package com.evvevik.heartrate.algorithm.dispose.pid

import android.os.Handler
import android.os.Looper
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback

class HeartNormalCourseNoticePlayer(
    private val nowMs: () -> Long = { System.currentTimeMillis() },
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val speak: (String?, String?, Int?, SimpleSpeakManager.SpeakListener) -> Boolean,
    private val interruptSpeak: () -> Unit = {},
    private val onShowBanner: (code: String, desc: String) -> Unit = { _, _ -> }
) {
    data class Item(
        val code: Int,
        val text: String?,
        val voiceId: String? = null,
        val priority: Int,
        val bannerText: String? = null,
        val onFinished: (() -> Unit)? = null
    )

    // Not kept sorted; tryStartNext scans it, and on equal priority the lowest index wins because
    // maxByOrNull keeps the first maximum.
    private val queue = mutableListOf<Item>()
    private var playing = false
    private var currentItem: Item? = null
    // Finish times from nowMs per code, read by codeWaitMs to enforce the cooldown.
    private val lastPlayedAtByCode = mutableMapOf<Int, Long>()
    private var scheduledStart: Runnable? = null
    // Set once a terminal item finishes and cleared only by reset.
    private var isTerminated = false

    fun enqueue(item: Item) {
        if (isTerminated) {
            item.onFinished?.invoke()
            return
        }
        if (!HeartCourseVoicePlayback.canPlayPayload(item.text, item.voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[普通业务语音跳过] reason=不可播 code=${item.code} voiceId=${HeartCourseVoiceDebugLog.voiceId(item.voiceId)} text=${HeartCourseVoiceDebugLog.preview(item.text)}"
            )
            item.onFinished?.invoke()
            return
        }
        // While a terminal item is playing, only other terminal-priority items are accepted
        if (currentItem?.let { it.onFinished != null || it.priority >= TERMINAL_PRIORITY } == true &&
            item.priority < TERMINAL_PRIORITY
        ) {
            item.onFinished?.invoke()
            return
        }
        // Priority is not compared, so the same code, text and voiceId at a different priority
        // still counts as a duplicate.
        val duplicatesCurrent = currentItem?.let {
            it.code == item.code && it.text == item.text && it.voiceId == item.voiceId
        } == true
        val duplicatesQueue = queue.any {
            it.code == item.code && it.text == item.text && it.voiceId == item.voiceId
        }
        if (duplicatesCurrent || duplicatesQueue) {
            item.onFinished?.invoke()
            return
        }
        val dropped = mutableListOf<Item>()
        // Preemption discards every queued item, so only the new item remains to play.
        if (shouldPreempt(item)) {
            dropped.addAll(queue)
            queue.clear()
            queue.add(item)
            if (playing) {
                currentItem?.let { dropped.add(it) }
                interruptSpeak()
                // Clearing currentItem makes the identity check in onItemFinished ignore the
                // interrupted item's late onDone or onError.
                interruptCurrent()
            }
        } else {
            queue.add(item)
        }
        tryStartNext()
        // Dropped callbacks run after the new item has started, so they see the updated player
        // state.
        dropped.forEach { it.onFinished?.invoke() }
    }

    private fun shouldPreempt(item: Item): Boolean {
        // An item still cooling down never preempts; it waits in the queue instead.
        if (codeWaitMs(item.code) > 0L) return false
        // Requires strictly higher priority: a 5 does not preempt a playing 5.
        return if (currentItem != null) item.priority > currentItem!!.priority
        else {
            val maxQueuePriority = queue.maxOfOrNull { it.priority }
            maxQueuePriority != null && item.priority > maxQueuePriority
        }
    }

    fun interruptCurrent() {
        cancelScheduled()
        playing = false
        currentItem = null
    }

    // Removes the treadmill background reminder from the queue and from playback, and forgets its
    // cooldown so a new one can play at once.
    fun cancelBackgroundReminder() {
        val code = HeartNormalCourseNotice.TREADMILL_BACKGROUND.code
        val removed = queue.removeAll { it.code == code }
        val wasCurrent = currentItem?.code == code
        if (wasCurrent) {
            currentItem = null
            playing = false
            interruptSpeak()
        }
        lastPlayedAtByCode.remove(code)
        if (removed || wasCurrent) {
            cancelScheduled()
            tryStartNext()
        }
    }

    fun reset() {
        cancelScheduled()
        queue.clear()
        playing = false
        currentItem = null
        lastPlayedAtByCode.clear()
        isTerminated = false
    }

    // Drops queued items still in cooldown unless their code equals activeCode; a null activeCode
    // drops every cooling item.
    fun pruneInactiveWaitItems(activeCode: Int?) {
        val removed = queue.removeAll { item ->
            (activeCode == null || item.code != activeCode) && codeWaitMs(item.code) > 0L
        }
        if (removed && queue.isEmpty()) {
            cancelScheduled()
        }
    }

    private fun tryStartNext() {
        if (playing || queue.isEmpty()) return
        // Example: code 1 at priority 3 is ready and code 2 at priority 5 is cooling, so code 1
        // plays.
        val readyIndex = queue.indices
            .filter { codeWaitMs(queue[it].code) == 0L }
            .maxByOrNull { queue[it].priority }
            ?: -1
        if (readyIndex < 0) {
            // Nothing is ready yet: retry once the shortest same-code wait has passed
            val minWaitMs = queue.minOf { codeWaitMs(it.code) }
            cancelScheduled()
            Runnable { tryStartNext() }.also {
                scheduledStart = it
                mainHandler.postDelayed(it, minWaitMs)
            }
            return
        }
        cancelScheduled()
        startItem(queue.removeAt(readyIndex))
    }

    private fun startItem(item: Item) {
        if (playing) {
            queue.add(0, item)
            return
        }
        currentItem = item
        playing = true
        item.bannerText?.takeIf { it.isNotEmpty() }?.let { desc ->
            onShowBanner(item.code.toString(), desc)
        }
        HeartCourseVoiceDebugLog.d(
            "[普通业务语音播放] code=${item.code} priority=${item.priority} voiceId=${HeartCourseVoiceDebugLog.voiceId(item.voiceId)} text=${HeartCourseVoiceDebugLog.preview(item.text)}"
        )
        val started = speak(
            item.text,
            item.voiceId,
            item.priority,
            object : SimpleSpeakManager.SpeakListener {
                override fun onStart(utteranceId: String) = Unit

                override fun onDone(utteranceId: String) {
                    onItemFinished(item)
                }

                override fun onError(utteranceId: String) {
                    onItemFinished(item)
                }
            }
        )
        // A refused speak is handled as an immediate finish, so the queue keeps moving.
        if (!started) {
            onItemFinished(item)
        }
    }

    private fun onItemFinished(item: Item) {
        // Work is posted to mainHandler, so state changes run on its thread.
        mainHandler.post {
            if (currentItem !== item) return@post
            currentItem = null
            // The cooldown counts from when speech ends, not from when it starts.
            lastPlayedAtByCode[item.code] = nowMs()
            playing = false
            item.onFinished?.invoke()
            if (item.onFinished != null || item.priority >= TERMINAL_PRIORITY) {
                isTerminated = true
                cancelScheduled()
                queue.clear()
                return@post
            }
            tryStartNext()
        }
    }

    private fun codeWaitMs(code: Int): Long {
        val lastPlayedAt = lastPlayedAtByCode[code] ?: return 0L
        // Example: played 12000 ms ago gives 30000 − 12000 = 18000; anything older than 30000 ms
        // gives 0.
        return (SAME_CODE_INTERVAL_MS - (nowMs() - lastPlayedAt)).coerceAtLeast(0L)
    }

    private fun cancelScheduled() {
        scheduledStart?.let { mainHandler.removeCallbacks(it) }
        scheduledStart = null
    }

    companion object {
        private const val SAME_CODE_INTERVAL_MS = 30000L
        private const val TERMINAL_PRIORITY = 6
    }
}

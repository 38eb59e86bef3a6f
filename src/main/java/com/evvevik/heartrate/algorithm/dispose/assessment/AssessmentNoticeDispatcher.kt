/*
 * Decides, for the assessment notice codes raised at one moment, whether to show a tip, which
 * dialog applies, whether to speak and at what voice priority, and whether to stop the metronome.
 * dispatchNotice reduces a code list to one primary code, using
 * HeartAssessmentNotice.NOTICE_PRIORITY order and falling back to the first code, and passes it to
 * dispatchSingleNotice. Voice for plain notices depends on dialog state, which only tryStartDialog
 * and finishDialog change, so callers must bracket every dialog with those two calls. Throttle
 * timestamps, the STOP-dialog lock and the set of STOP-dialog codes that have already spoken last
 * across calls until reset clears them.
 */
package com.evvevik.heartrate.algorithm.dispose.assessment

import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.dispose.HeartAssessmentNoticeDispatching
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority

class AssessmentNoticeDispatcher : HeartAssessmentNoticeDispatching {
    /**
     * Levels 1 to 5 are the values voicePriorityForLevel maps back to entries; any other level
     * becomes STAGE_REMINDER.
     */
    enum class VoicePriority(val level: Int) {
        STOP(1),
        SAFETY(2),
        STRATEGY(3),
        PHASE_TRANSITION(4),
        STAGE_REMINDER(5);

        val isTerminal: Boolean
            get() = this == STOP
    }

    enum class DialogType {
        NONE,
        BACKGROUND_WARN,
        STOP
    }

    data class NoticeInput(
        val codes: List<Int>
    )

    /**
     * The voiceText, voiceId and voicePriority fields are either all filled or all null, depending
     * on one playability check.
     */
    data class NoticeDecision(
        val code: Int?,
        val showTip: Boolean,
        val showDialog: DialogType,
        val voiceText: String? = null,
        val voiceId: String? = null,
        val voicePriority: VoicePriority? = null,
        val stopMetronome: Boolean = false,
        val throttled: Boolean = false
    )

    /**
     * Read only after a STOP dialog has closed; when true, plain notices may speak again. reset
     * sets it back to false.
     */
    override var allowAlgorithmVoiceAfterDialog = false

    private var dialogShowing = false

    private var currentDialogType: DialogType? = null

    /**
     * Set when a dialog closes and cleared when the next one starts, so the silence after a STOP
     * dialog lasts until another dialog begins or reset is called.
     */
    private var finishedDialogType: DialogType? = null

    /**
     * Once a STOP dialog has started, tryStartDialog refuses every later STOP dialog until reset.
     */
    private var stopDialogConsumed = false

    /**
     * Each code may speak only once inside a STOP dialog per session.
     */
    private val consumedStopDialogVoiceCodes = mutableSetOf<Int>()

    /**
     * Holds the last output time for throttled codes only, on the same clock as the callers' now
     * values.
     */
    private val lastReminderDispatchAtByCode = mutableMapOf<Int, Long>()

    private val reminderThrottleCodes = setOf(
        HeartAssessmentNotice.CADENCE_LOW_WARNING.code,
        HeartAssessmentNotice.CADENCE_HIGH_WARNING.code,
        HeartAssessmentNotice.MANUAL_ADJUST.code
    )

    override fun reset() {
        dialogShowing = false
        currentDialogType = null
        finishedDialogType = null
        stopDialogConsumed = false
        allowAlgorithmVoiceAfterDialog = false
        consumedStopDialogVoiceCodes.clear()
        lastReminderDispatchAtByCode.clear()
    }

    /**
     * An empty list returns null; if no notice is in NOTICE_PRIORITY, the first notice is
     * returned.
     */
    fun selectPrimaryNotice(codes: List<HeartAssessmentNotice>): HeartAssessmentNotice? {
        val selectedCode = selectPrimaryNoticeCode(codes = codes)
        return codes.firstOrNull { it.code == selectedCode } ?: codes.firstOrNull()
    }

    override fun dispatchNotice(
        input: NoticeInput,
        displayText: String?,
        eventContent: String?,
        voiceId: String?,
        dialogType: DialogType,
        consumeVoice: Boolean,
        now: Long
    ): NoticeDecision {
        // An empty code list produces a decision that shows and plays nothing.
        val primaryCode = selectPrimaryIntCode(codes = input.codes)
            ?: return NoticeDecision(code = null, showTip = false, showDialog = DialogType.NONE)

        return dispatchSingleNotice(
            code = primaryCode,
            displayText = displayText,
            eventContent = eventContent,
            voiceId = voiceId,
            dialogType = dialogType,
            consumeVoice = consumeVoice,
            now = now
        )
    }

    override fun dispatchSingleNotice(
        code: Int,
        displayText: String?,
        eventContent: String?,
        voiceId: String?,
        dialogType: DialogType,
        consumeVoice: Boolean,
        now: Long
    ): NoticeDecision {
        val stopCode = isStopCode(code)
        val silentTip = isTipSilentCode(code = code)
        // Stop codes are never throttled.
        val throttled = !stopCode && shouldThrottle(code = code, now = now)
        // For example, a CADENCE_LOW_WARNING 10 seconds after the last one is throttled, so it
        // shows no tip even with text present.
        val showTip = !silentTip &&
            dialogType == DialogType.NONE &&
            !stopCode &&
            !throttled &&
            !displayText.isNullOrBlank()
        val playbackText = eventContent?.trim()?.takeIf { it.isNotEmpty() }
        val playbackVoiceId = voiceId?.takeIf { it.isNotBlank() }
        val priority = resolveVoicePriority(code = code)
        // Plain notices stay silent while a dialog is open, or after a stop dialog unless re-enabled
        val suppressVoice = dialogType == DialogType.NONE &&
            (dialogShowing || (finishedDialogType == DialogType.STOP && !allowAlgorithmVoiceAfterDialog))

        // consumeStopDialogVoice comes last so that, through short-circuiting, a code is marked as
        // spoken only when every other check has passed.
        val voicePlayable = consumeVoice &&
            !suppressVoice &&
            !throttled &&
            HeartCourseVoicePlayback.canPlayPayload(
                text = playbackText,
                voiceId = playbackVoiceId
            ) &&
            (dialogType != DialogType.STOP || consumeStopDialogVoice(code = code))

        // The timestamp is recorded only when something is actually output, so a suppressed
        // reminder does not restart its window.
        if (!throttled && (showTip || voicePlayable)) {
            markReminderDispatched(code = code, now = now)
        }

        return NoticeDecision(
            code = code,
            showTip = showTip,
            showDialog = dialogType,
            voiceText = playbackText.takeIf { voicePlayable },
            voiceId = playbackVoiceId.takeIf { voicePlayable },
            voicePriority = priority.takeIf { voicePlayable },
            stopMetronome = stopCode || dialogType != DialogType.NONE,
            throttled = throttled
        )
    }

    override fun isStopCode(code: Int?): Boolean {
        return code?.let(::isStopCodeValue) ?: false
    }

    override fun isMetronomeStopCode(code: Int?): Boolean {
        if (isStopCode(code = code)) return true
        return code == HeartAssessmentNotice.COMPLETED.code ||
            code == HeartAssessmentNotice.USER_EXIT.code ||
            code == HeartAssessmentNotice.TREADMILL_BACKGROUND.code
    }

    override fun tryStartDialog(type: DialogType): Boolean {
        // Only one dialog can be open at a time; false tells the caller not to show it.
        if (dialogShowing) return false
        if (type == DialogType.STOP && stopDialogConsumed) return false

        dialogShowing = true
        currentDialogType = type
        finishedDialogType = null
        if (type == DialogType.STOP) {
            stopDialogConsumed = true
        }
        return true
    }

    override fun finishDialog() {
        // Records the closed type so that later plain notices can check whether it was STOP.
        finishedDialogType = currentDialogType
        dialogShowing = false
    }

    override fun isDialogShowing(): Boolean = dialogShowing

    override fun voicePriorityForLevel(level: Int): VoicePriority {
        return when (level) {
            1 -> VoicePriority.STOP
            2 -> VoicePriority.SAFETY
            3 -> VoicePriority.STRATEGY
            4 -> VoicePriority.PHASE_TRANSITION
            else -> VoicePriority.STAGE_REMINDER
        }
    }

    override fun voicePriorityForCode(code: Int?): VoicePriority {
        return code?.let(::resolveVoicePriority) ?: VoicePriority.STAGE_REMINDER
    }

    override fun dialogTypeForCode(code: Int?): DialogType {
        return code?.let { dialogTypeFor(codes = listOf(it)) } ?: DialogType.NONE
    }

    // Reminder codes are repeated at most once per 30 seconds
    private fun shouldThrottle(code: Int, now: Long): Boolean {
        // A code that has never been dispatched is not throttled. For example, with the last
        // dispatch at 100_000, now = 125_000 gives 25_000 and is throttled, while now = 130_000 is
        // not.
        val last = lastReminderDispatchAtByCode[code] ?: return false
        return code in reminderThrottleCodes && now - last < 30_000L
    }

    private fun markReminderDispatched(code: Int, now: Long) {
        if (code in reminderThrottleCodes) {
            lastReminderDispatchAtByCode[code] = now
        }
    }

    private fun consumeStopDialogVoice(code: Int): Boolean {
        // Set.add returns false for a code that is already present, so the second request for the
        // same code is refused.
        return consumedStopDialogVoiceCodes.add(code)
    }

    /**
     * Produces only STOP or NONE; BACKGROUND_WARN never comes from codes.
     */
    private fun dialogTypeFor(codes: List<Int>): DialogType {
        val primaryCode = selectPrimaryIntCode(codes = codes) ?: return DialogType.NONE
        return if (isStopCodeValue(code = primaryCode)) DialogType.STOP else DialogType.NONE
    }

    private fun selectPrimaryIntCode(codes: List<Int>): Int? {
        // Unlike the companion selectPrimaryNoticeCode, this falls back to the first code when
        // none is in the priority list.
        return HeartAssessmentNotice.NOTICE_PRIORITY.firstOrNull { it in codes } ?: codes.firstOrNull()
    }

    private fun resolveVoicePriority(code: Int): VoicePriority {
        val notice = HeartAssessmentNotice.fromCode(code = code) ?: return VoicePriority.STAGE_REMINDER
        // PHASE_TRANSITION is never produced here; it comes only from voicePriorityForLevel(4).
        // Unknown codes and other priorities become STAGE_REMINDER.
        return when (notice.voicePriority) {
            ResourceAudioPlaybackPriority.TERMINAL -> VoicePriority.STOP
            ResourceAudioPlaybackPriority.SAFETY -> VoicePriority.SAFETY
            ResourceAudioPlaybackPriority.STRATEGY -> VoicePriority.STRATEGY
            else -> VoicePriority.STAGE_REMINDER
        }
    }

    private fun isStopCodeValue(code: Int): Boolean {
        return HeartAssessmentNotice.isAbnormalStopCode(code = code)
    }

    /**
     * These codes may still speak, but they never show a tip.
     */
    private fun isTipSilentCode(code: Int): Boolean {
        return code == HeartAssessmentNotice.USER_EXIT.code ||
            code == HeartAssessmentNotice.COMPLETED.code
    }

    companion object {
        /**
         * Returns null when no notice appears in NOTICE_PRIORITY, with no fallback.
         */
        fun selectPrimaryNoticeCode(codes: List<HeartAssessmentNotice>): Int? {
            return HeartAssessmentNotice.NOTICE_PRIORITY.firstOrNull { code ->
                codes.any { it.code == code }
            }
        }
    }
}

/*
 * Decides, for each heart assessment notice, whether to show a tip or a dialog and which voice to
 * play, and keeps per-course state between calls. dispatchNotice picks one primary code and passes
 * it to dispatchSingleNotice. That method combines the stop-code check, a 30-second reminder
 * throttle, one-voice-per-stop-code bookkeeping and the dialog state set by tryStartDialog and
 * finishDialog. Callers open and close dialogs through those two methods, and call reset between
 * courses so throttle times, consumed stop voices and the single stop dialog allowance start over.
 */
package com.evvevik.heartrate.algorithm.dispose.deep

import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.dispose.HeartAssessmentNoticeDispatching
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority

/**
 * 心脏深问医学通知分发器。
 *
 * 职责边界：这里只决策 Deep Assessment 的在场反馈与弹窗/语音策略；
 * 业务码定义仍由 [HeartAssessmentNotice] 统一维护。
 */
class DeepAssessmentNoticeDispatcher : HeartAssessmentNoticeDispatching {

    /**
     * Set by tryStartDialog and cleared by finishDialog; while true, notices without their own
     * dialog lose their voice.
     */
    private var dialogShowing = false
    /**
     * Type of the last started dialog; finishDialog copies it into finishedDialogType and does not
     * clear it.
     */
    private var currentDialogType: AssessmentNoticeDispatcher.DialogType? = null
    /**
     * Type of the most recently finished dialog, cleared again when a new dialog starts; STOP here
     * silences ordinary voices until allowAlgorithmVoiceAfterDialog becomes true.
     */
    private var finishedDialogType: AssessmentNoticeDispatcher.DialogType? = null
    /** 当前课程是否已经触发过一次停止弹窗；后续停止码复用同一弹窗入口会被拒绝。 */
    private var stopDialogConsumed = false
    /**
     * true 表示停止弹窗结束后仍允许普通通知播报算法侧语音。
     */
    override var allowAlgorithmVoiceAfterDialog = false

    /**
     * 已随停止弹窗通知消费过语音的停止码。
     *
     * 该集合防止同一停止码再次播报停止弹窗语音。
     */
    private val consumedStopDialogVoiceCodes = mutableSetOf<Int>()
    /**
     * 节流类心脏通知的最近一次下发时间，key 为 [HeartAssessmentNotice.code] 消息码。
     *
     * 该 map 在 [reset] 时清空，保证只约束单次课程运行周期内的重复下发。
     */
    private val lastReminderDispatchAtByCode = mutableMapOf<Int, Long>()

    /**
     * 需要 30 秒节流的非异常停止心脏通知码集合。
     *
     * 仅影响心脏通知码，不影响 [HeartAssessmentNotice.NOTICE_PRIORITY] 中的其它码。
     */
    private val reminderThrottleCodes = setOf(
        HeartAssessmentNotice.CADENCE_LOW_WARNING.code,
        HeartAssessmentNotice.CADENCE_HIGH_WARNING.code,
        HeartAssessmentNotice.MANUAL_ADJUST.code
    )

    /**
     * Clears every piece of per-course state, including the voice release flag, so a new course
     * starts with no dialog, no throttle history and the stop dialog available again.
     */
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
     * 判断 [code] 是否属于 Deep 模式的“停止类”通知。
     *
     * 该函数是 Deep 模式停止语义（UI/语音/dialog 分发）的统一入口。
     *
     * 若 [code] 不是异常停止码（见 [HeartAssessmentNotice.isAbnormalStopCode]）：
     * - 进入非停止分支后不会展示停止类 UI/语音策略
     * - 仍可能按通用的 dialog/voice 等路径处理其它心脏码
     */
    override fun isStopCode(code: Int?): Boolean {
        // A null code is never a stop code.
        return code != null && isStopCodeValue(code)
    }

    /**
     * 判断 [code] 是否适用于“停止层 + 完成/停止语音”路径。
     *
     * 当前覆盖范围：
     * - 异常停止通知码（[isStopCode]）
     * - [HeartAssessmentNotice.COMPLETED]
     * - [HeartAssessmentNotice.USER_EXIT]
     * - [HeartAssessmentNotice.TREADMILL_BACKGROUND]
     */
    override fun isMetronomeStopCode(code: Int?): Boolean {
        // Matches everything isStopCode matches, plus completion, user exit and treadmill
        // background, which are compared by code value without going through isAbnormalStopCode.
        return isStopCode(code) ||
            code == HeartAssessmentNotice.COMPLETED.code ||
            code == HeartAssessmentNotice.USER_EXIT.code ||
            code == HeartAssessmentNotice.TREADMILL_BACKGROUND.code
    }

    /**
     * 将心脏医学通知码映射到统一语音优先级。该映射仅用于语音策略，不改变业务码定义。
     */
    override fun voicePriorityForCode(code: Int?): AssessmentNoticeDispatcher.VoicePriority {
        // A null code falls back to STAGE_REMINDER, the same result an unknown code gets from
        // resolveVoicePriority.
        return code?.let { resolveVoicePriority(it) } ?: AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER
    }

    /**
     * 将 TopNotice 的 level 映射到统一语音优先级。
     */
    override fun voicePriorityForLevel(level: Int): AssessmentNoticeDispatcher.VoicePriority {
        // Levels 1 to 4 map from most to least urgent; 0, negatives and anything above 4 fall to
        // STAGE_REMINDER. Only this level path can yield PHASE_TRANSITION, since
        // resolveVoicePriority never returns it.
        return when (level) {
            1 -> AssessmentNoticeDispatcher.VoicePriority.STOP
            2 -> AssessmentNoticeDispatcher.VoicePriority.SAFETY
            3 -> AssessmentNoticeDispatcher.VoicePriority.STRATEGY
            4 -> AssessmentNoticeDispatcher.VoicePriority.PHASE_TRANSITION
            else -> AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER
        }
    }

    override fun dialogTypeForCode(code: Int?): AssessmentNoticeDispatcher.DialogType {
        // A single code is wrapped in a list so the same primary-code logic applies; the result is
        // STOP only for abnormal stop codes and NONE for null or anything else.
        return code?.let { dialogTypeFor(listOf(it)) } ?: AssessmentNoticeDispatcher.DialogType.NONE
    }

    /**
     * 单码分发通知：决策本次是否展示文案、弹窗或播放语音。
     *
     * 主要决策点：
     * - 推导停止/非停止分支（[isStopCode]）与 30 秒节流（[shouldThrottle]）；
     * - 停止弹窗语音每个停止码只播报一次（[consumeStopDialogVoice]）；
     * - 语音播放需同时满足弹窗占用、停止码重复、30 秒节流门禁
     *   （[consumedStopDialogVoiceCodes]、[lastReminderDispatchAtByCode]）。
     *
     * 输出契约：该函数仅负责构建 NoticeDecision 并更新节流/停止语音消费状态。
     */
    override fun dispatchSingleNotice(
        code: Int,
        displayText: String?,
        eventContent: String?,
        voiceId: String?,
        dialogType: AssessmentNoticeDispatcher.DialogType,
        consumeVoice: Boolean,
        now: Long
    ): AssessmentNoticeDispatcher.NoticeDecision {
        // Stop codes skip the throttle entirely, so a stop notice is never reported as throttled.
        val stopNotice = isStopCode(code)
        val throttled = !stopNotice && shouldThrottle(code, now)
        // Tip text shows only for a notice with no dialog of its own that is neither a stop nor
        // throttled; for example, " " as displayText gives false even for an unthrottled reminder.
        val displayTextVisible = dialogType == AssessmentNoticeDispatcher.DialogType.NONE &&
            !stopNotice &&
            !throttled &&
            !displayText.isNullOrBlank()

        // Event content is trimmed and becomes null if nothing is left, so "  " counts as no voice
        // text; the voice id is only checked for blankness, not trimmed.
        val normalizedEventContent = eventContent?.trim()?.takeIf { it.isNotEmpty() }
        val normalizedVoiceId = voiceId?.takeIf { it.isNotBlank() }
        val voicePriority = resolveVoicePriority(code)

        // 弹窗显示期间，或停止弹窗结束后未放行算法语音时，普通通知不播报语音。
        val dialogHasPriority = dialogType == AssessmentNoticeDispatcher.DialogType.NONE &&
            (dialogShowing ||
                (finishedDialogType == AssessmentNoticeDispatcher.DialogType.STOP && !allowAlgorithmVoiceAfterDialog))

        // The conditions short-circuit in order, so consumeStopDialogVoice runs last and marks a
        // stop code as spoken only when every other gate has already allowed the voice.
        val shouldPlayVoice = consumeVoice &&
            !dialogHasPriority &&
            !throttled &&
            HeartCourseVoicePlayback.canPlayPayload(normalizedEventContent, normalizedVoiceId) && run {
                // For a STOP dialog, the first call per code returns true and later calls return
                // false, which turns repeats into silent dialogs; other dialog types are not
                // limited.
                if (dialogType == AssessmentNoticeDispatcher.DialogType.STOP) {
                    consumeStopDialogVoice(code)
                } else {
                    true
                }
            }

        // The throttle window restarts only when something was actually shown or spoken; a notice
        // with neither leaves no record, so the next notice with that code is not throttled.
        if (!throttled && (displayTextVisible || shouldPlayVoice)) {
            markReminderDispatched(code, now)
        }

        // The three voice fields are null together unless voice was approved; stopMetronome is set
        // for stop codes and for any notice that carries a dialog.
        return AssessmentNoticeDispatcher.NoticeDecision(
            code = code,
            showTip = displayTextVisible,
            showDialog = dialogType,
            voiceText = if (shouldPlayVoice) normalizedEventContent else null,
            voiceId = if (shouldPlayVoice) normalizedVoiceId else null,
            voicePriority = if (shouldPlayVoice) voicePriority else null,
            stopMetronome = stopNotice || dialogType != AssessmentNoticeDispatcher.DialogType.NONE,
            throttled = throttled
        )
    }

    override fun dispatchNotice(
        input: AssessmentNoticeDispatcher.NoticeInput,
        displayText: String?,
        eventContent: String?,
        voiceId: String?,
        dialogType: AssessmentNoticeDispatcher.DialogType,
        consumeVoice: Boolean,
        now: Long
    ): AssessmentNoticeDispatcher.NoticeDecision {
        // With several codes, only the primary one is decided on and the rest are dropped for this
        // call; an empty list yields a decision with no code, no tip and no dialog.
        return selectPrimaryCode(input.codes)?.let { code ->
            dispatchSingleNotice(
                code = code,
                displayText = displayText,
                eventContent = eventContent,
                voiceId = voiceId,
                dialogType = dialogType,
                consumeVoice = consumeVoice,
                now = now
            )
        } ?: AssessmentNoticeDispatcher.NoticeDecision(
            code = null,
            showTip = false,
            showDialog = AssessmentNoticeDispatcher.DialogType.NONE
        )
    }

    /**
     * Refuses while another dialog is open and refuses a second STOP dialog in the same course. On
     * success it clears finishedDialogType, which lifts any voice silence left by an earlier stop
     * dialog.
     */
    override fun tryStartDialog(type: AssessmentNoticeDispatcher.DialogType): Boolean {
        if (dialogShowing) return false
        if (type == AssessmentNoticeDispatcher.DialogType.STOP && stopDialogConsumed) return false
        dialogShowing = true
        currentDialogType = type
        finishedDialogType = null
        if (type == AssessmentNoticeDispatcher.DialogType.STOP) {
            stopDialogConsumed = true
        }
        return true
    }

    /**
     * Meant to follow a successful tryStartDialog; the finished type drives the post-dialog voice
     * gate in dispatchSingleNotice.
     */
    override fun finishDialog() {
        finishedDialogType = currentDialogType
        dialogShowing = false
    }

    override fun isDialogShowing(): Boolean = dialogShowing

    private fun selectPrimaryCode(codes: List<Int>): Int? {
        // Picks the first code in NOTICE_PRIORITY order that is present, not the first code in the
        // input; for example, input [a, b] where b comes earlier in NOTICE_PRIORITY gives b. If no
        // input code is listed there, the first input code wins, and an empty list gives null.
        return HeartAssessmentNotice.NOTICE_PRIORITY.firstOrNull { it in codes } ?: codes.firstOrNull()
    }

    /**
     * 30 秒节流判定：仅对节流码集合中的码生效（见 [reminderThrottleCodes]），
     * 且当该码曾在 [lastReminderDispatchAtByCode] 有记录时，窗口内阻断再次下发。
     */
    private fun shouldThrottle(code: Int, now: Long): Boolean {
        // Example for a throttle code recorded at 10_000: a call at 35_000 has a gap of 25_000,
        // below 30_000, so it is throttled and the record stays at 10_000; at 40_000 the gap is
        // exactly 30_000, so it passes. Codes never recorded, or not in reminderThrottleCodes,
        // always pass.
        val lastDispatchAt = lastReminderDispatchAtByCode[code] ?: return false
        return code in reminderThrottleCodes && now - lastDispatchAt < 30_000L
    }

    /** 下发节流码时更新该码的 30 秒起算点。 */
    private fun markReminderDispatched(code: Int, now: Long) {
        // Codes outside the throttle set are never stored, so the map holds at most the three
        // reminder codes.
        if (code in reminderThrottleCodes) {
            lastReminderDispatchAtByCode[code] = now
        }
    }

    /**
     * 停止弹窗语音每个停止码只消费一次，同一停止码再次弹窗时不重复播报。
     *
     * @return true 表示本次可继续播报停止语音；false 表示应作为静默弹窗通知处理。
     */
    private fun consumeStopDialogVoice(code: Int): Boolean {
        // Set.add returns false when the code is already present, which serves as the
        // already-spoken signal.
        return consumedStopDialogVoiceCodes.add(code)
    }

    /**
     * 从 [codes] 中按优先级挑选主码：主码为停止码（Deep：见 [isStopCode]）时返回 [AssessmentNoticeDispatcher.DialogType.STOP]，
     * 否则返回 [AssessmentNoticeDispatcher.DialogType.NONE]。
     */
    private fun dialogTypeFor(codes: List<Int>): AssessmentNoticeDispatcher.DialogType {
        // Calls isStopCodeValue directly because the selected code is already non-null.
        return selectPrimaryCode(codes)?.let { code ->
            if (isStopCodeValue(code)) AssessmentNoticeDispatcher.DialogType.STOP else AssessmentNoticeDispatcher.DialogType.NONE
        } ?: AssessmentNoticeDispatcher.DialogType.NONE
    }

    /**
     * 从 [HeartAssessmentNotice.voicePriority] 推导优先级；未知码返回
     * [AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER]。
     */
    private fun resolveVoicePriority(code: Int): AssessmentNoticeDispatcher.VoicePriority {
        // Codes that fromCode does not know, and notices whose priority is anything other than
        // TERMINAL, SAFETY or STRATEGY, all fall to STAGE_REMINDER.
        val notice = HeartAssessmentNotice.fromCode(code) ?: return AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER
        return when (notice.voicePriority) {
            ResourceAudioPlaybackPriority.TERMINAL -> AssessmentNoticeDispatcher.VoicePriority.STOP
            ResourceAudioPlaybackPriority.SAFETY -> AssessmentNoticeDispatcher.VoicePriority.SAFETY
            ResourceAudioPlaybackPriority.STRATEGY -> AssessmentNoticeDispatcher.VoicePriority.STRATEGY
            else -> AssessmentNoticeDispatcher.VoicePriority.STAGE_REMINDER
        }
    }

    /**
     * Deep 停止语义唯一入口（内部 helper）。
     *
     * 所有“是否进入停止类 UI/语音/dialog 分发”的判断都回到此函数；
     * 当前 Deep 停止码由 [HeartAssessmentNotice.isAbnormalStopCode] 判定。
     */
    private fun isStopCodeValue(code: Int): Boolean = HeartAssessmentNotice.isAbnormalStopCode(code)
}

/*
 * Declares the contract for an assessment notice coordinator. It maps notice codes to voice
 * priorities, stop checks and dialog types, and turns a notice into a NoticeDecision. It also
 * tracks one dialog's lifecycle through tryStartDialog and finishDialog.
 */
package com.evvevik.heartrate.algorithm.dispose

import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher

/**
 * 测评提示的统一调度接口：优先级、弹窗和提示分发。
 */
interface HeartAssessmentNoticeDispatching {
    fun voicePriorityForCode(code: Int?): AssessmentNoticeDispatcher.VoicePriority
    fun voicePriorityForLevel(level: Int): AssessmentNoticeDispatcher.VoicePriority
    fun isStopCode(code: Int?): Boolean
    fun isMetronomeStopCode(code: Int?): Boolean
    fun dialogTypeForCode(code: Int?): AssessmentNoticeDispatcher.DialogType

    fun dispatchNotice(
        input: AssessmentNoticeDispatcher.NoticeInput,
        displayText: String?,
        eventContent: String?,
        voiceId: String? = null,
        dialogType: AssessmentNoticeDispatcher.DialogType = dialogTypeForCode(input.codes.firstOrNull()),
        consumeVoice: Boolean = true,
        now: Long = System.currentTimeMillis()
    ): AssessmentNoticeDispatcher.NoticeDecision

    fun dispatchSingleNotice(
        code: Int,
        displayText: String?,
        eventContent: String?,
        voiceId: String? = null,
        dialogType: AssessmentNoticeDispatcher.DialogType = dialogTypeForCode(code),
        consumeVoice: Boolean = true,
        now: Long = System.currentTimeMillis()
    ): AssessmentNoticeDispatcher.NoticeDecision

    fun isDialogShowing(): Boolean
    fun tryStartDialog(type: AssessmentNoticeDispatcher.DialogType): Boolean
    fun finishDialog()
    fun reset()
    var allowAlgorithmVoiceAfterDialog: Boolean
}

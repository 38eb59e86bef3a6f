/*
 * Ends a readiness check on the helper: success fills the dialog's progress before finishing the
 * attempt, and failure shows a fixed message.
 */
package com.evvevik.heartrate.resource

private suspend fun completeTailReadiness(helper: HeartVoiceResourceProgressHelper, attemptId: Long) {
    // If the helper has no dialog, the safe call skips this step and success still finishes.
    helper.dialog?.setProgress(1f)
    HeartVoiceResourceDebugLog.d("开训前校验：末尾主动复查确认全部 READY")
    helper.finishSuccess(attemptId)
}

private suspend fun failTailReadiness(helper: HeartVoiceResourceProgressHelper, attemptId: Long) {
    HeartVoiceResourceDebugLog.d("开训前校验：末尾主动复查发现资源失败")
    helper.showFailureState(attemptId, "课程资源加载失败，请重新加载")
}

/*
 * Shows the dialog at full progress, then reports success for the given attempt.
 */
package com.evvevik.heartrate.resource

internal suspend fun HeartVoiceResourceProgressHelper.scheduleTerminalReadinessRetryFinish(
    attemptId: Long
) {
    // With no dialog this step is skipped and success is still reported.
    dialog?.setProgress(1f)
    finishSuccess(attemptId)
}

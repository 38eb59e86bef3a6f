/*
 * Zero-argument callback run when report preparation succeeds: it logs both elapsed times, signals
 * the view model to start training, then runs the optional callback.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog

internal class PreGenerateSuccessAction(
    private val reportStartedAt: Long,
    private val totalStartedAt: Long,
    private val viewModel: HeartCourseDetailsViewModel,
    private val onSuccess: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        HeartVoiceResourceDebugLog.d(
            "GO开训校验：prepareReportId 成功，耗时=" + (System.currentTimeMillis() - reportStartedAt) + "ms，预生成总耗时=" + (System.currentTimeMillis() - totalStartedAt) + "ms"
        )
        // postValue lets this callback run off the main thread.
        viewModel.startTrainingEvent.postValue(Unit)
        onSuccess?.invoke()
    }
}

/*
 * Success callback for device preparation that starts the second pre-generation step. It logs the
 * elapsed time and asks the training reporter for a report ID. It then calls onSuccess or the
 * optional onError, depending on how that request ends.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog

class PreGeneratePrepareSuccess(
    private val prepareDeviceStartedAt: Long,
    private val totalStartedAt: Long,
    private val viewModel: HeartCourseDetailsViewModel,
    private val onSuccess: () -> Unit,
    private val onError: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        HeartVoiceResourceDebugLog.d(
            "GO开训校验：prepareForTraining 成功，耗时=${System.currentTimeMillis() - prepareDeviceStartedAt}ms"
        )
        // This separate start time lets the failure log measure only the report-ID request.
        val reportStart = System.currentTimeMillis()
        HeartVoiceResourceDebugLog.d("GO开训校验：prepareReportId 开始")
        HeartRateHostAccess.trainingReporter().prepareReportId({
            HeartVoiceResourceDebugLog.d(
                "GO预生成：总耗时=${System.currentTimeMillis() - totalStartedAt}ms"
            )
            onSuccess()
        }, {
            HeartVoiceResourceDebugLog.d(
                "GO开训校验：prepareReportId 失败，耗时=${System.currentTimeMillis() - reportStart}ms，预生成总耗时=${System.currentTimeMillis() - totalStartedAt}ms"
            )
            onError?.invoke()
        })
    }
}

/*
 * Failure callback for device preparation: it logs how long preparation and the whole
 * pre-generation took, then calls the optional onError if one was given.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog

class PreGeneratePrepareFailure(
    private val prepareDeviceStartedAt: Long,
    private val totalStartedAt: Long,
    private val onError: (() -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        HeartVoiceResourceDebugLog.d(
            "GO开训校验：prepareForTraining 失败，耗时=${System.currentTimeMillis() - prepareDeviceStartedAt}ms，预生成总耗时=${System.currentTimeMillis() - totalStartedAt}ms"
        )
        onError?.invoke()
    }
}

/*
 * Fetches a scale user's health report with a GET to the healthReport endpoint using the given
 * query map, and hands the response text to DeviceHealthReportResult. The request repeats while a
 * shared IntRef counter stays at or below retry. The result handler moves that counter on success,
 * and model.error sets it after any thrown failure.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.ScaleUserInfoBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 健康报告查询
 */
class DeviceHealReportRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<ScaleUserInfoBean>,
    private val showErrorToast: Boolean,
    private val map: Map<String, Any?>
) {
    suspend fun load() {
        // 成功时 DeviceHealthReportResult 会把 retryNum 设为 retry + 1 以结束循环
        val retryNum = Ref.IntRef()
        // IntRef starts at 0, so with retry = 2 the loop runs while the counter is 0, 1 or 2.
        while (retryNum.element <= retry) {
            try {
//显示dialog
                if (dialog) {
                    // The dialog is shown again on every pass, including retries, and
                    // DeviceHealthReportResult dismisses it on success.
                    model.loadingChange.showDialog.postValue("")
                }
                val json = Network.getInstance().get(
                    "/equip/record-user-association/healthReport", map
                )
                // A VBAppException thrown by run for a non-success response leaves this scope and
                // reaches the catch below as a failed attempt.
                coroutineScope {
                    DeviceHealthReportResult(
                        json, model, retryNum, retry, dialog, model, resultState
                    ).run()
                }
            } catch (error: Throwable) {
                // model.error receives the current count and returns the next one, which decides
                // whether the loop runs again.
                retryNum.element =
                    model.error(retry, retryNum.element, showErrorToast, dialog, error, DeviceHealthReportErrorAction(error))
            }
        }
    }
}

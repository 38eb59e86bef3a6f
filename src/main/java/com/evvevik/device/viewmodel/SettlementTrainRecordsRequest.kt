/*
 * Posts a training-settlement request and retries it until the response handler succeeds or the
 * retries run out. run loops on a counter shared with SettlementTrainRecordsResponseHandler. Each
 * pass posts to the settlement endpoint and passes the raw text to the handler, which ends the
 * loop on success by pushing the counter past retry. Any exception, including the handler's
 * exception on a failed status, goes to model.error, and the value it returns becomes the new
 * counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 请求
 */
private class SettlementTrainRecordsRequest(
    private val retry: Int, private val dialog: Boolean, private val model: BaseViewModel, private val resultState: MutableLiveData<String?>,
    private val success: (String?) -> Unit, private val showErrorToast: Boolean,
    private val error: (Throwable) -> Unit, private val equipmentId: String, private val modelId: String, private val key: String
) {

    suspend fun run() {
        // A Ref lets the response handler change the counter that this loop checks.
        val retryNum = Ref.IntRef()
        // The condition is at most retry, so a retry of 0 still allows one attempt.
        while (retryNum.element <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")

                // 直接获取响应文本
                val responseText: String = Network.getInstance().post(
                    "/user/training/settlement",
                    mapOf("trainingType" to 0, "equipmentId" to equipmentId, "modelId" to modelId, "type" to 2, "key" to key)
                )

                coroutineScope {
                    SettlementTrainRecordsResponseHandler(
                        responseText = responseText, model = model, retryNum = retryNum,
                        retry = retry, dialog = dialog, resultState = resultState, success = success,
                    ).handle()
                }
            } catch (e: Throwable) {
                retryNum.element = model.error(
                    retry, retryNum.element,
                    showErrorToast, dialog, e,
                    SettlementTrainRecordsErrorCallback(error, e)
                )
            }
        }
    }
}

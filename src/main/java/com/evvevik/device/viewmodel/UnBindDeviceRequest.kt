/*
 * Sends a PUT to the device disconnection endpoint with map, retrying up to retry extra times.
 * Each attempt can show the loading dialog, then passes the response string to UnBindDeviceHandler
 * together with the shared retryNum counter. Any thrown error goes to model.error, whose return
 * value becomes the next counter value.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class UnBindDeviceRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val onError: (Throwable) -> Unit,
    private val map: MutableMap<String, Any>,
    private val deviceRelId: String,
    private val onSuccess: (String) -> Unit
) {
    /**
     * 重试直到次数用完；成功时由处理器把重试次数置为 retry + 1 来结束循环
     */
    suspend fun invoke() {
        val retryNum = Ref.IntRef()
        retryNum.element = 0
        // With retry 2, counter values 0, 1 and 2 allow up to three attempts.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val response: String =
                    Network.getInstance().put("/app/device-user-rel/disconnectionDevice", map)
                coroutineScope {
                    UnBindDeviceHandler(
                        response,
                        model,
                        retryNum,
                        retry,
                        dialog,
                        model,
                        deviceRelId,
                        onSuccess
                    ).invoke()
                }
            } catch (e: Throwable) {
                // If model.error returns a value no greater than retry, the loop sends the request
                // again.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    UnBindDeviceErrorCallback(onError, e)
                )
            }
        }
    }
}

/*
 * Sends an OTA upgrade log entry for a device and firmware pair to the server, retrying failed
 * attempts. A successful response is posted to resultState. On failure, the count returned by
 * error decides whether the loop tries again.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

//记录升级日志
suspend fun BaseViewModel.updateOtaLogRequest(
    reTryCount: Int,
    isShowDialog: Boolean = false,
    resultState: MutableLiveData<String>,
    isShowErrorToast: Boolean,
    deviceUserRelId: String,
    firmwareId: String,
) {
    var count = 0 //请求次数
    // Attempts repeat while count is at most reTryCount, so reTryCount 0 gives one attempt unless
    // error lowers count.
    while (count <= reTryCount) {
        runCatching {
            if (isShowDialog) {
                // The dialog is posted at the start of every attempt, including retries.
                loadingChange.showDialog.postValue("")
            }
            val response: String = Network.getInstance().post(
                "/app/product-model-firmware/setLog",
                mapOf(
                    Pair("deviceUserRelId", deviceUserRelId),
                    Pair("firmwareId", firmwareId)
                )
            )
            coroutineScope {
                // postValue lets the result be delivered from a background coroutine.
                resultState.postValue(response)
                //请求成功后不再重试
                count = reTryCount + 1
                if (isShowDialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
            }
        }.onFailure { e ->
            count = error(
                reTryCount,
                count,
                isShowErrorToast,
                isShowDialog,
                e
            ) { e.printStackTrace() }
        }
    }
}

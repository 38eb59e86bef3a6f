/*
 * Fetches the latest firmware version with a GET to the firmware endpoint, using map as the
 * request parameters. The JSON reply is parsed into ApiResponse<String>, and its data goes both to
 * resultState and to success. Each attempt may show the loading dialog, and only a successful pass
 * dismisses it. Any failure goes to BaseViewModel.error, whose return value becomes the new
 * attempt count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.getOtaVersionRequest(
    map: Map<String, Any>,
    resultState: MutableLiveData<String>,
    success: (String) -> Unit,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean
) {
    // Ref.IntRef lets the lambdas below change the counter. It starts at 0, and the loop keeps
    // running while the count returned by error stays at or below retry.
    val retryNum = Ref.IntRef()
    // A successful response pushes retryNum past retry, which ends the loop
    while (retryNum.element <= retry) {
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val string = Network.instance.get("/app/product-model-firmware/getLatestFirmwareVersion", map)
            coroutineScope {
                val info = JSON.parseObject<Any>(
                    string,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // A reply whose status is not success becomes a VBAppException, so it takes the
                // same catch path as network and parse failures.
                if (!info.isSuccess) {
                    throw VBAppException(info.responseCode, info.responseMsg, "Unknown")
                }
                retryNum.element = retry + 1
                if (dialog) {
                    loadingChange.dismissDialog.postValue(false)
                }
                // Null data becomes an empty string, so resultState and success always receive a
                // non-null String.
                val data = info.data ?: ""
                resultState.postValue(data)
                success(data)
            }
        }.exceptionOrNull()?.let {
            // runCatching catches anything thrown by the request, the parse or the success
            // callback, and error gets an empty callback here.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, it) {}
        }
    }
}

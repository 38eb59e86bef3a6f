/*
 * Runs the product-model search request with retries. Each pass posts map and hands the JSON to
 * searchDeviceResponse inside a coroutine scope. On any throwable, viewModel.error decides the
 * next counter value. The loop ends once retryNum.element exceeds retry.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.device.bean.DeviceSearchBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun searchDeviceRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    map: Map<String, Any>,
    onSuccess: (DeviceSearchBean) -> Unit,
    params: MutableMap<String, Any?>,
    onError: (() -> Unit)?
) {
    // Keeps retrying until a successful parse or error() moves retryNum past retry
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) viewModel.loadingChange.showDialog.postValue("")

            val responseJson: String = Network.getInstance()
                .post("/app/product-model/searchProductModel", map)

            // 协程作用域解析 JSON
            coroutineScope {
                viewModel.searchDeviceResponse(
                    responseJson, viewModel, retryNum, retry,
                    dialog, resultState, onSuccess, params
                )
            }
        } catch (e: Throwable) {
            // The returned count replaces the counter, so error alone decides whether another
            // attempt runs. onError is wrapped so that a null callback is skipped.
            retryNum.element = viewModel.error(
                retry, retryNum.element, showErrorToast, dialog, e
            ) { onError?.invoke() }
        }
    }
}

/*
 * Posts the connection request in a loop, optionally telling the UI to show a loading dialog
 * first. Each raw reply goes to connectDeviceResponse together with the shared counter. When
 * anything is thrown, the counter takes whatever error returns, and onError is passed to error as
 * its callback.
 */
package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun <T : BaseViewModel> T.connectDeviceRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    params: Map<String, @JvmSuppressWildcards Any>,
    viewModel: DeviceViewModel,
    onError: (Throwable) -> Unit
) {
    // Keeps requesting until the shared counter goes past retry
    val retryNum = Ref.IntRef()
    // The counter starts at 0, so with retry = 2 the loop ends only once the counter reaches 3.
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val connectObj: String = Network.instance.post("/app/device-user-rel/connectionDevice", params)
            // Waits for any children started inside to finish before the counter is checked again.
            coroutineScope {
                connectDeviceResponse(
                    connectObj,
                    this@connectDeviceRequest,
                    retryNum,
                    retry,
                    dialog,
                    this@connectDeviceRequest,
                    viewModel
                )
            }
        } catch (e: Throwable) {
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) { onError(e) }
        }
    }
}

/*
 * Posts the device-list query map to the pageMyDevices endpoint, retrying while a shared counter
 * stays at or below retry, and posts the parsed result to resultState. The loading dialog is shown
 * before each attempt if requested.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.getDeviceListRequest(
    retry : Int,
    dialog: Boolean, resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean, map: MutableMap<String, Any?>
) {
    // getDeviceListBlock sets this past retry on success, which ends the loop
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog){
                loadingChange.showDialog.postValue("")
            }

            val any = Network.getInstance().post("/app/device-user-rel/pageMyDevices", map)
            coroutineScope {
                //获取结果对应类型
                getDeviceListBlock(
                    any, this@getDeviceListRequest, retryNum, retry, dialog, this@getDeviceListRequest
                ) {
                    resultState.postValue(it)
                }
            }
        } catch (e: Throwable) {
            // Any failure, including a thrown VBAppException, goes to error, whose return value
            // becomes the new count; the callback passed here does nothing.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, GetDeviceListErrorCallback({}, e))
        }
    }
}

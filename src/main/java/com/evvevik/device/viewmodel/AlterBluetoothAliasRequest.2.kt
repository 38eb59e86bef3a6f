package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.log.util.logI

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

//修改蓝牙别名
suspend fun <T : Any> CoroutineScope.alterBluetoothAliasRequest(
    retry:Int,
    dialog:Boolean,
    loadingModel: BaseViewModel,
    resultState: MutableLiveData<AppState<T>>,
    success: (data: T?) -> Unit,
    showErrorToast: Boolean,
    map: MutableMap<String, Any>
) {

    // the response handler sets retryNum past retry once the request succeeded
    val retryNum = Ref.IntRef()
    // Allows up to retry + 1 passes, and the dialog is shown again on each pass before the PUT.
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingModel.loadingChange.showDialog.postValue("")

            val json= Network.getInstance().put<String>("/app/device-user-rel/updateDeviceAlias", map) as String

            coroutineScope {
                alterBluetoothAliasResponse(json, loadingModel, retryNum, retry, dialog, loadingModel, resultState, success)
            }
        }catch (e: Throwable) {
            // The error handler supplies the next count, so the loop stops only once that value
            // exceeds retry.
            retryNum.element = loadingModel.error(retry,retryNum.element,showErrorToast,dialog, e) {
                logI("修改蓝牙别名updateDeviceAlias报错::"+e.message)
            }
        }
    }

}

/*
 * Fetches the associated device-type list with a GET request and hands the reply to
 * parseDeviceType. The request is repeated while the shared counter stays at or below retry.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun <T : Any> BaseViewModel.requestDeviceType(
    retry: Int,
    showDialog: Boolean,
    res: MutableLiveData<T?>,
    showToast: Boolean,
    data: Map<String, Any?>
) {
    // The counter starts at 0, so retry 0 allows one attempt. It is passed by reference so the
    // parsing step can end the loop.
    val num = Ref.IntRef()
    // 成功时 num 被置为 retry + 1 结束循环，失败时由 error 决定下一次的次数
    while (num.element <= retry) {
        runCatching {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            val json = Network.instance.get("/equip/equipment/equipmentTypeController/getAssociateList", data)
            coroutineScope {
                parseDeviceType(json, num, retry, showDialog, res)
            }
        }.onFailure {
            // Failures from the request or the parse, including a VBAppException, end up here, and
            // error's return value becomes the new count.
            num.element = error(retry, num.element, showToast, showDialog, it) { }
        }
    }
}

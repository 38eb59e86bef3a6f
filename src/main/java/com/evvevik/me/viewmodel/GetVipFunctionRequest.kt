/*
 * Fetches the exclusive-group list for one VIP type and posts the raw response string to
 * resultState, retrying on failure. Success sets count past retry to end the loop, while after a
 * failure the count returned by model.error decides whether another attempt runs. With dialog set,
 * a loading dialog is shown before each attempt and dismissed on success.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

//获取vip功能请求
suspend fun getVipFunctionRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    vipType: Int
) {
    // retry counter, shared with the response handler so a success ends the loop
    val count = Ref.IntRef()
    // count starts at 0, so even retry = 0 makes one attempt.
    while (count.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().get(
                "/app/exclusive-group/list",
                mapOf("vipType" to vipType)
            ) as String
            coroutineScope {
                resultState.postValue(result)
                count.element = retry + 1
                if (dialog) {
                    model.loadingChange.dismissDialog.postValue(false)
                }
            }
        } catch (e: Throwable) {
            count.element = model.error(retry, count.element, showErrorToast, dialog, e) {}
        }
    }
}

/*
 * Fetches the bound equipment list with retries. Each pass may show the loading dialog, GETs the
 * endpoint and runs EquipmentListParseBlock in a child scope. Any throwable goes to model.error,
 * whose return value becomes the new count.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun CoroutineScope.requestEquipmentList(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any?>, showErrorToast: Boolean) {
    val retryNum = Ref.IntRef()
    // Runs until the shared counter passes retry; for example, retry = 2 allows counts 0 through
    // 2.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val string = Network.instance.get("/user/train-detail/v1/user-bind-equipment")
            coroutineScope {
                EquipmentListParseBlock(string, model, retryNum, retry, dialog, model, resultState)(this)
            }
        } catch (e: Throwable) {
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, EquipmentListErrorCallback(e))
        }
    }
}

/*
 * Fetches the body-data overview with the given params and hands the JSON to parseBodyData inside
 * a coroutine scope. It repeats while retryNum stays at or below retry, and it posts the loading
 * dialog before each attempt when dialog is set.
 */
package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun DataCenterViewModel.getBodyDataRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    params: Map<String, Any>
) {
    val retryNum: Ref.IntRef = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val json: String = Network.getInstance()
                .get("/user/userHealthRecord/getBodyDataOverview", params)
            coroutineScope {
                parseBodyData(json, model, retryNum, retry, dialog, model, this@getBodyDataRequest)
            }//协程执行结束
        } catch (e: Throwable) {
            // On any failure, model.error returns the next counter value, which decides whether
            // another attempt runs.
            retryNum.element = model.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e
            ) {}
        }
    }
}

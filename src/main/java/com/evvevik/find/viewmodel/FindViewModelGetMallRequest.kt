/*
 * Requests mall sales data with retries: each pass may post a loading-dialog signal and hands the
 * call to mallRequestBody, while any Throwable goes to error, which returns the next counter value
 * and runs mallErrorCallback. With retry = 2, at most three passes run (counter 0, 1, 2).
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.find.bean.MallBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestMall(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<*>,
    showErrorToast: Boolean,
    key: String
) {
    // Shared with the inner block, which ends the loop by moving it past retry
    val resendTime = Ref.IntRef()
    while (resendTime.element <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val call =
                Network.getInstance()
                    .get("/app/marketing/sales")
            // coroutineScope rethrows a failure from any child launched in mallRequestBody, so
            // that failure reaches the catch below.
            coroutineScope {
                @Suppress("UNCHECKED_CAST")
                mallRequestBody(
                    call,
                    this@requestMall,
                    resendTime,
                    retry,
                    dialog,
                    this@requestMall,
                    resultState as MutableLiveData<MallBean>,
                    key
                )
            }
        } catch (e: Throwable) {
            resendTime.element = error(retry, resendTime.element, showErrorToast, dialog, e){
                mallErrorCallback(e)
            }
        }
    }
}

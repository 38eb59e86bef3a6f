/*
 * Sends params to the "/user/health" endpoint from a BaseViewModel and repeats the call while a
 * shared counter stays at or below retry. Each attempt can show the loading dialog and then hands
 * the raw response to alterHealthResult, along with the counter, the dialog flag, resultState and
 * successCallback. Any throwable goes to error, whose return value becomes the new count.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

private suspend inline fun <reified T> BaseViewModel.alterHealthRequest(
    retry: Int, isShowDialog: Boolean, resultState: MutableLiveData<T>,
    crossinline successCallback: (data: T?) -> Unit, isShowError: Boolean = false, crossinline errorCallback: (e: Throwable) -> Unit,
    params: Map<String, Any?>
) {
    // The result handler sets retryNum past retry once the request succeeds
    val retryNum = Ref.IntRef()
    // The loop exits only when alterHealthResult or error pushes retryNum.element above retry; a
    // retry of 2 allows attempts at counts 0, 1 and 2.
    while (retryNum.element <= retry) {
        try {
            if (isShowDialog) loadingChange.showDialog.postValue("")
            val data = Network.getInstance().post("/user/health", params)
            coroutineScope {
                alterHealthResult(data, this@alterHealthRequest, retryNum, retry, isShowDialog, this@alterHealthRequest, resultState, successCallback) }
        } catch (e: Throwable) {
            // The errorCallback lambda is passed along with the exception, and error decides
            // whether to run it.
            retryNum.element = error(retry, retryNum.element, isShowError, isShowDialog, e) {
                    errorCallback(e)
                }
        }
    }
}

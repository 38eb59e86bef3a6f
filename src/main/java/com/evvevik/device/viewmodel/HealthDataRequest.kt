/*
 * Fetches health data from /app/scale/listHealthData with the given version and hands the raw
 * response to parseLastScaleDate, repeating in a loop. The loop counter is shared by reference. A
 * successful parse pushes the counter past retry, which ends the loop. Any thrown error goes to
 * viewModel.error, and its return value becomes the new count.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun healthDataRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    version: String?
) {
    val retryNum = Ref.IntRef()
    // With retry = 2, the body runs again while the counter is 0, 1 or 2.
    while (retryNum.element <= retry) {
        var error: Throwable? = null
        try {
            if (dialog) viewModel.loadingChange.showDialog.postValue("")
            val response =
                Network.getInstance()
                    .get("/app/scale/listHealthData", mapOf("version" to version))
            coroutineScope {
                parseLastScaleDate(
                    response, viewModel, retryNum, retry, dialog,
                    viewModel, resultState
                )
            }
        } catch (e: Throwable) {
            error = e
        }
        if (error != null) {
            retryNum.element = viewModel.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                error,
                LastScaleDateErrorAction(error)
            )
        }
    }
}

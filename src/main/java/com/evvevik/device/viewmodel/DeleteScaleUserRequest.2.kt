package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Retries delete-by-id until retryNum.element exceeds retry; the result handler or error()
 * supplies the new count after each attempt.
 */
suspend fun BaseViewModel.deleteScaleUserRequest(
    id: String,
    retry: Int,
    showDialog: Boolean,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    success: (String) -> Unit = DeleteScaleUserSuccess
) {
    // The result handler pushes retryNum past retry once the request has been handled
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        runCatching {
            if (showDialog)
                loadingChange.showDialog.postValue("")
            val result = Network.instance.delete("/equip/scale-user/scaleUser", mapOf("id" to id))
            // coroutineScope waits for any children the handler launches before the loop re-checks
            // retryNum.
            coroutineScope {
                deleteScaleUserResult(result, resultState, retryNum, retry, showDialog, success)
            }
        }.exceptionOrNull()?.let { e ->
            retryNum.element = error(
                retry,
                retryNum.element,
                showErrorToast,
                showDialog,
                e
            ) { deleteScaleUserError(e) }
        }
    }
}

package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

/**
 * retry 0 means a single attempt.
 */
suspend fun BaseViewModel.collectRequest(
    retry: Int = 0,
    showErrorToast: Boolean = false,
    showDialog: Boolean = true,
    success: (data: String) -> Unit,
    id: String,
    operation: Int,
    type: Int,
) {
    // error() decides the next attempt number; the loop ends once it passes retry
    var count = 0
    while (count <= retry) {
        try {
            if (showDialog) loadingChange.showDialog.postValue("")
            val map = mapOf(
                "resourceId" to id,
                "operation" to operation,
                "type" to type,
            )
            val data = Network.getInstance().post<String>("/user/user-favorite/collect", map)
            // An exception from success is caught below and treated as a failed attempt.
            coroutineScope { success(data) }
            // Leaves the loop so a successful request is not sent again.
            return
        } catch (throwable: Throwable) {
            count = error(retry, count, showErrorToast, showDialog, throwable) {
                collectRequestError(throwable)
            }
        }
    }
}

fun BaseViewModel.collectRequestError(throwable: Throwable) {

}

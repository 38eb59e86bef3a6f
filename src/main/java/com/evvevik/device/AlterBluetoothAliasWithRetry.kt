package com.evvevik.device

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

// Sends the new device alias to the server; a failed attempt is passed to the view model,
// which returns the next attempt count, until it exceeds retry
private suspend inline fun <T> UserDeviceDetailActivity.alterBluetoothAliasWithRetry(
    retry: Int,
    dialog: Boolean,
    baseViewModel: BaseViewModel,
    resultState: MutableLiveData<T>,
    showErrorToast: Boolean,
    map: Map<String, Any?>,
    activity: UserDeviceDetailActivity,
    etVale: String
) {
    // Zero means the first attempt; the loop allows one more pass than retry.
    var attempt = 0
    while (attempt <= retry) {
        runCatching {
            if (dialog)
                // Shown again on each attempt; postValue lets this run off the main thread.
                baseViewModel.loadingChange.showDialog.postValue("")
            val response: String =
                Network.getInstance().put("/app/device-user-rel/updateDeviceAlias", map)
            coroutineScope {
                // the alias was saved on the server: keep it locally and stop retrying
                activity.bean?.deviceAlias = etVale
                attempt = retry + 1
                if (dialog) baseViewModel.loadingChange.dismissDialog.postValue(false)
            }
        }.onFailure { e ->
            attempt = baseViewModel.error(retry, attempt, showErrorToast, dialog, e) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Posts the map to the scale-user endpoint and retries attempts that fail. On success the response
 * goes to resultState, any loading dialog is dismissed and the counter is pushed past retry so the
 * loop ends.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

private suspend fun FatScaleViewModel.addScaleUserRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    error: (th: Throwable) -> Unit,
    map: Map<String, Any>
) {

    var retryTimes = 0

    // With retry 2, counts 0, 1 and 2 pass this check, so at most three posts run.
    while (retryTimes <= retry) {
        runCatching {
            if (dialog)viewModel.loadingChange.showDialog.postValue("")

            val response = Network.getInstance().post<String>("/equip/scale-user/scaleUser", map)
            // handles the response in its own scope and ends the retry loop
            coroutineScope {
                resultState.postValue(response)
                retryTimes = retry + 1
                if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
            }
        }.onFailure {
            // viewModel.error returns the next count, so it decides whether another attempt runs.
            retryTimes = viewModel.error(retry, retryTimes, showErrorToast, dialog, it) { error(it) }
        }
    }
}

package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class TrainDetailChartRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val showErrorToast: Boolean,
    private val params: Map<String, Any>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Attempts count from 0, so retry = 2 allows time values 0, 1 and 2 before the loop ends.
        var time = 0
        // Retries the request until it succeeds or the error handler moves past the retry limit
        while (time <= retry) {
            runCatching {
                // The loading dialog is requested again on every attempt, not only the first.
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                // The response string is posted to resultState unparsed.
                val result: String = Network.instance.post("/user/train-detail/v1/chart", params)
                coroutineScope {
                    resultState.postValue(result)
                    // Leave the retry loop once the response has been delivered
                    time = retry + 1
                }
            }.onFailure { e ->
                time = viewModel.error(retry, time, showErrorToast, dialog, e) { e.printStackTrace() }
            }
        }
    }
}

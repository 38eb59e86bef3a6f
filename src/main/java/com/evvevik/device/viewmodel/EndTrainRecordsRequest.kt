/*
 * Sends the training settlement request with the given map and retries it when an attempt fails.
 * Each attempt optionally shows the loading dialog and passes the raw response string, together
 * with the shared retry counter, to parseEndTrainRecords. Any exception goes to viewModel.error,
 * which sets the counter for the next round and may call onError.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class EndTrainRecordsRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val success: (data: Any?) -> Unit,
    private val showErrorToast: Boolean,
    private val onError: (error: Throwable) -> Unit,
    private val map: MutableMap<String, Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The success handler moves retryNum past retry, which ends the loop
        val retryNum = Ref.IntRef()
        // The counter starts at zero, so up to retry + 1 attempts run: for example, retry = 2
        // allows attempts 0, 1 and 2.
        while (retryNum.element <= retry) {
            try {
                if (dialog) {
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val string =
                    Network.getInstance().post<String>("/user/training/settlement", map)
                coroutineScope {
                    parseEndTrainRecords(
                        string, viewModel, retryNum, retry, dialog, viewModel, resultState, success
                    )
                }
            } catch (e: Throwable) {
                // Any value above retry that comes back here ends the loop.
                retryNum.element = viewModel.error(retry, retryNum.element, showErrorToast, dialog, e) {
                    onError(e)
                }
            }
        }
    }
}

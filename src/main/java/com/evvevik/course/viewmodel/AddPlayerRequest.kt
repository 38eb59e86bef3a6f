/*
 * Posts player parameters to the heart-rate player endpoint in a retry loop. Each reply goes to
 * AddPlayerBlock, and any thrown exception, including a rejected response, goes to the view
 * model's error handler, which returns the next attempt counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun <T> BaseViewModel.addPlayerRequest(
    retry: Int,
    showDialog: Boolean,
    baseViewModel: BaseViewModel,
    resultState: MutableLiveData<T>,
    block: (T) -> Unit,
    showErrorToast: Boolean,
    parms: Map<String, Any>
) {
    var retryNum = Ref.IntRef()
    // On success AddPlayerBlock sets the counter to retry + 1 (for example 3 when retry is 2),
    // which ends the loop; after a failure, the counter returned by error decides whether another
    // attempt runs.
    while (retryNum.element <= retry) {
        runCatching {
            if (showDialog) baseViewModel.loadingChange.showDialog.postValue("")
            var s = Network.getInstance().post("/user/heartRate/player",parms)
                coroutineScope {
                    AddPlayerBlock(
                        s,
                        baseViewModel,
                        retryNum,
                        retry,
                        showDialog,
                        baseViewModel,
                        resultState,
                        block
                    )
                }
        }.onFailure { e ->
            retryNum.element = baseViewModel.error(retry, retryNum.element, showErrorToast, showDialog, e) {
            }
        }
    }
}

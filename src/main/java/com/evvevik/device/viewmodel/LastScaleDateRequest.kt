/*
 * Posts the request map to the lastScaleDate endpoint and retries within the retry limit. Each
 * pass may show the loading dialog, then hands the raw string response to lastScaleDateBlock.
 * Failures go to model.error. Either call returns the count the loop continues from, and the loop
 * ends once that count exceeds retry.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

class LastScaleDateRequest(
    private val retry : Int,
    private val dialog : Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any>,
    private val showErrorToast: Boolean,
    private val map: Map<String, Any?>,
) {
    suspend operator fun invoke() {
        var currentRetry = 0
        // Starting at 0 with retry = 2, passes run while the count is 0, 1 or 2.
        while (currentRetry <= retry) {
            try {
                if (dialog) {
                    model.loadingChange.showDialog.postValue("")
                }
                val result: String =
                    Network.getInstance().post("/equip/record-user-association/lastScaleDate", map)
                coroutineScope {
                    // Handles the response and yields the retry count to continue from
                    currentRetry = lastScaleDateBlock(result, model, currentRetry, retry, dialog, resultState)
                }
            }catch (e: Throwable) {
                currentRetry = model.error(retry, currentRetry, showErrorToast,dialog, e){

                }
            }
        }
    }
}

/*
 * Extension on BaseViewModel that requests the recommended plan for the scale user id from
 * mmkvGetScaleId and posts the result string to resultState, retrying failed attempts through
 * error.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.utils.mmkvGetScaleId
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.scaleRecommendPlanRequest(
        retry: Int, dialog: Boolean, resultState: MutableLiveData<String>, showErrorToast: Boolean) {
    var retryCount = 0

    // With retry = 2, counts 0, 1 and 2 pass this check, allowing up to three attempts.
    while (retryCount <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            val response = Network.getInstance().get(
                    "/equip/record-user-association/recommendedPlan",
                    mapOf("scaleUserId" to mmkvGetScaleId()))

            coroutineScope {
                responseSuccess<String>(response) {
                    resultState.postValue(it)
                }
                // A handled response ends the retry loop
                retryCount = retry + 1
            }
        } catch (throwable: Throwable) {
            // Whatever error returns becomes the next count; any value above retry ends the loop.
            retryCount = error(retry, retryCount, showErrorToast, dialog, throwable) {}
        }
    }
}

/*
 * Sends a GET to the sensitive-filter endpoint with the given query map, retrying in a loop, and
 * hands the parsed boolean response to resultState and then the success callback. Failures go
 * through an error helper whose returned index drives the next attempt.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

private suspend inline fun BaseViewModel.verifyNameRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ResultState<BaseResp<Boolean>>?>,
    crossinline success: (BaseResp<Boolean>?) -> Unit,
    showErrorToast: Boolean,
    crossinline error: (Throwable) -> Unit,
    map: Map<String, Any>
) {
    var index = 0
    // With retry 2, index runs 0 to 2, allowing up to three attempts.
    while (index <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val response: String = Network.getInstance().get("/user/sensitive-filter", map)
            coroutineScope {
                executeResponse(response, executeResult = {
                    resultState.paresResult(it)
                    success(it)
                })
                // the response was handled, so no further attempt is made
                index = retry + 1
            }
        } catch (e: Throwable) {
            // Assigning the helper's result to index decides whether the loop tries again.
            index = error(retry, index, showErrorToast, dialog, e) { error(e) }
        }
    }
}

/*
 * Posts an untracked-training settlement JSON with retries, showing a loading dialog on each
 * attempt when asked. parseEmptyReport handles the response, and any thrown error, including a
 * server-side failure, goes to error.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSONObject
import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.emptyReportRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    json: JSONObject,
    onSuccess: (() -> Unit)?,
    onFailure: (() -> Unit)?
) {
    var retryNum = 0
    while (retryNum <= retry) {
        // Both branches assign retryNum. Success forces it to retry + 1, so the loop stops.
        retryNum = try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            val response = Network.instance.post(
                "/sport/training-record/settlement/untracked-training",
                json
            )
            coroutineScope {
                parseEmptyReport(response, dialog, onSuccess) { retryNum = retry + 1 }
            }

            retry + 1
        } catch (e: Throwable) {
            // The value that error returns becomes the next count, and looping continues only
            // while it stays at or below retry.
            this.error(retry, retryNum, showErrorToast, dialog, e, EmptyReportFailureCallback(e, onFailure))
        }
    }
}

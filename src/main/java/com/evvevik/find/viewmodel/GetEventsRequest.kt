/*
 * Fetches the app home activity data in a bounded retry loop. Each pass can post a loading dialog,
 * reads the endpoint as a string and passes it, with the shared counter, to handleEventsResponse
 * inside coroutineScope.
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

suspend fun FindViewModel.getEventsRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<*>,
    showErrorToast: Boolean,
    key: String
) {
    // Shared with the request block, which moves it past retry once the response is handled
    val retryNum = Ref.IntRef()
    // The loop ends only once the counter exceeds retry, so every pass must either advance it or
    // have it reassigned.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            var string: String = Network.instance.get("/app/activity/app-home")
            coroutineScope {
                @Suppress("UNCHECKED_CAST")
                handleEventsResponse(
                    string, model, retryNum, retry, dialog, model, resultState as MutableLiveData<Any>, key
                )
            }
        } catch (e: Throwable) {
            // Any throwable, including one from the response handler, turns into the next counter
            // value returned by model.error.
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, EventsRequestError(e))
        }
    }
}

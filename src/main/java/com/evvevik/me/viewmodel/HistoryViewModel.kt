package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend inline fun CoroutineScope.getHistoryPlanBean(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<Any>,
    showErrorToast: Boolean,
    page: Int
) {
    // The attempt counter is advanced by the error handler and pushed past the limit on success
    var count = 0
    // A retry of 0 still makes one attempt; a negative retry makes none.
    while (count <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            // A non-String response throws at this cast and counts as a failed attempt.
            val data = Network.instance.get(
                "course/coursePlanUserAssociatedController/coursePlanUserAssociatedPage",
                mapOf(
                    "useType" to 1,
                    "size" to 10,
                    "current" to page
                )
            ) as String
            coroutineScope {
                resultState.postValue(data)
                count = retry + 1
            }
        } catch (ex: Throwable) {
            // The handler's return value replaces the counter, so it decides whether another
            // attempt runs.
            count = model.error(retry, count, showErrorToast, dialog, ex) {
                ex.printStackTrace()
            }
        }
    }
}

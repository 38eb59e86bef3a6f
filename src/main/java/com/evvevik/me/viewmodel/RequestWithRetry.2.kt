package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MyGrowthDetailsBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Runs up to retry + 1 attempts. The loop stops only once the counter passes retry:
 * parseTaskDetails sets it on success, and the catch stores whatever error returns.
 */
suspend fun BaseViewModel.requestWithRetry(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<MyGrowthDetailsBean?>,
    showErrorToast: Boolean
) {
    // A shared IntRef, so parseTaskDetails can end the loop by writing the same counter. It starts
    // at 0.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val jsonResponse = Network.getInstance().get("/user/user/task")
            coroutineScope {
                parseTaskDetails(jsonResponse, retryNum, retry, dialog, resultState)
            }
        } catch (e: Throwable) {
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, DetailsErrorAction(e))
        }
    }
}

/*
 * Posts the close-popup request in a loop driven by a counter shared with parseDialogConfirm:
 * success sets it past retry, while any throwable goes to model.error, whose return becomes the
 * next count.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun closeNoviceTaskRequest(retry: Int, dialog: Boolean, model: BaseViewModel, showErrorToast: Boolean): Unit {
    val retryNum = Ref.IntRef()
    // With retry = 2 the loop runs while the counter is 0, 1 or 2.
    while (retryNum.element <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val response = Network.instance.post("/user/user-guide/close-popup")
            coroutineScope { parseDialogConfirm(response, model, retryNum, retry, dialog, model) }
        } catch (e: Throwable) {
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e) {}
        }
    }
}

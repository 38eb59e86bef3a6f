/*
 * Requests the heart-rate warning endpoint in a retry loop, posting a loading-dialog signal before
 * each attempt when dialog is set. Each response string goes to heartRateWarningResult together
 * with the shared counter, and each thrown error goes to model.error.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.HeartRateWarningBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun heartRateWarningRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<HeartRateWarningBean>,
    showErrorToast: Boolean
) {
    // Boxed so that heartRateWarningResult can change the count in place; it starts at 0.
    val retryNum = Ref.IntRef()
    // Runs until the block or the error handler moves retryNum past retry
    while (retryNum.element <= retry) {
        try {
            val hasDialog = dialog
            if (hasDialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val s = Network.instance
                .get("/equip/equipment/heart-rate-warning/getHeartRateWarning", emptyMap())
            coroutineScope {
                model.heartRateWarningResult(s, model, retryNum, retry, dialog, resultState)
            }
        } catch (e: Throwable) {
            // The handler gets the limit, the current count and the toast and dialog flags, and
            // its return value becomes the new count.
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, HeartRateWarningErrorAction(e))
        }
    }
}

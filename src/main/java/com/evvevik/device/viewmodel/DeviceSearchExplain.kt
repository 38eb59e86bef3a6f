/*
 * Fetches binding warning text for an equipment type from the server and retries on failure. Each
 * attempt can show a loading dialog, then issues a GET request. The raw response string, the
 * shared counter and resultState are then passed to model.deviceSearchExplainResult inside a
 * coroutineScope. Any failure goes to model.error, and the count it returns becomes the next
 * attempt number.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.device.bean.DeviceConnectExplainBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun deviceSearchExplain(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<DeviceConnectExplainBean>,
    showErrorToast: Boolean,
    equipTypeId: String,
) {
    // A successful response sets retryNum past retry, which ends the loop
    val retryNum = Ref.IntRef()
    // The loop runs while the count is at or below retry, so a retry of 0 still makes one attempt.
    while (retryNum.element <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog.postValue("")
            val string = Network.getInstance().get(
                "/equip/equipDictController/bindingWarn",
                mapOf("equipTypeId" to equipTypeId)
            )
            coroutineScope {
                model.deviceSearchExplainResult(
                    string,
                    model,
                    retryNum,
                    retry,
                    dialog,
                    model,
                    resultState
                )
            }
        } catch (e: Throwable) {
            val action = DeviceSearchExplainErrorAction(e)
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e, action)
        }
    }
}

/*
 * Sends a popup confirmation request for the given id, repeating the attempt while the shared
 * counter stays at or below retry. Each attempt may show a loading dialog and passes the raw
 * result to parseDialogConfirm. On any thrown error, model.error computes the next counter value.
 */
package com.evvevik.home.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun dialogConfirmRequest(
    model: BaseViewModel,
    id: String,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean
) {
        // The success handler moves retryNum past retry, which ends the loop
        val retryNum = Ref.IntRef()
        while (retryNum.element <= retry) {
            try {
                if (dialog)
                    model.loadingChange.showDialog.postValue("")
                val p = mapOf("id" to id)

                val result = Network.getInstance().post("/app/popup/confirm", p)
                coroutineScope {
                    parseDialogConfirm(result, model, retryNum, retry, dialog, model)
                }
            } catch (e: Throwable) {
                retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e) {}
            }

        }
    }

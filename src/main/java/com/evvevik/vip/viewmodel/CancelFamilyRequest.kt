/*
 * Deletes the family entry for accountId through Network and repeats the attempt while the counter
 * stays at most retry. Each attempt optionally shows the loading dialog and hands the response to
 * CancelFamilyBody. A throwable sends the counter to viewModel.error instead.
 */
package com.evvevik.vip.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun cancelFamilyRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    showErrorToast: Boolean,
    accountId: String,
    unit: FamilyViewModel
) {
    var retryNum = 0
    // A successful result moves retryNum past retry, which ends the loop.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance()
                .delete("/user/user-family/v1", mapOf("accountId" to accountId))
            coroutineScope {
                // The IntRef lets the body change the counter, and its value is copied back into
                // retryNum after run.
                val ref = Ref.IntRef().apply { element = retryNum }
                CancelFamilyBody(response, viewModel, ref, retry, dialog, viewModel, unit).run()
                retryNum = ref.element
            }
        } catch (e: Throwable) {
            // Starting at 0 with retry = 2, at most three attempts run, as each returned value
            // decides whether the loop goes on.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e, AdBannerErrorCallback(e))
        }

    }
}

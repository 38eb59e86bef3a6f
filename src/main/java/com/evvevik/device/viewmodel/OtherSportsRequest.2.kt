package com.evvevik.device.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Loads the external sport license; failures are passed to [BaseViewModel.error], which decides whether to retry.
 */
class OtherSportsRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val viewModel: DeviceViewModel
) {
    /**
     * Stops only once retryNum exceeds retry. The counter is passed by reference so the body and
     * the error handler can both end or extend the loop.
     */
    suspend operator fun invoke() {
        // Starts at 0, so a loop with retry = 2 can make three attempts unless the counter is
        // moved.
        val retryNum = Ref.IntRef()
        while (retryNum.element<=retry){
            try {
                // The dialog is shown again at the start of every attempt.
                if (dialog) model.loadingChange.showDialog.postValue("")
                val result = Network.getInstance().get("/user/external-sport/license")
                // coroutineScope waits for everything the body launches, and any child failure is
                // rethrown into the catch below.
                coroutineScope {
                    otherSportsBody(result, model, retryNum, retry, dialog, model, viewModel)
                }
            }catch (e: Throwable){
                // error() returns the next counter value, which replaces the current one rather
                // than adding to it.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e,
                    otherSportsError(e)
                )
            }
        }
    }
}

/*
 * Fetches whether the heart-rate course was experienced, retrying up to retry extra times. Each
 * attempt shows the dialog when asked and hands the body to CollectResponseParser. Any throwable
 * goes to model.error, whose return value becomes the new count.
 */
package com.evvevik.me.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

class HeartTabShowRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val showErrorToast: Boolean,
    private val success: (Boolean) -> Unit,
    private val failure: (Boolean) -> Unit
) {

    suspend fun run() {
        // Starts at 0, so retry 0 still allows one attempt.
        val retryNum = Ref.IntRef()

        // the parser moves retryNum past retry once a response has been handled
        while (retryNum.element <= retry) {
            try {
                if (dialog) model.loadingChange.showDialog.postValue("")
                val string: String = Network.getInstance().get("/course/heart-rate-course/is-experienced")
                coroutineScope {
                    CollectResponseParser(
                        string, model, retryNum, retry, dialog, model, success,
                    ).parse()
                }
            } catch (e: Throwable) {
                // failure(false) is handed to model.error as its callback rather than called here.
                retryNum.element = model.error(
                    retry,
                    retryNum.element,
                    showErrorToast,
                    dialog,
                    e
                ) { failure(false) }
            }
        }
    }
}

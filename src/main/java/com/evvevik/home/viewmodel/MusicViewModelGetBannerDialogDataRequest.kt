/*
 * Fetches the advert for the ultra_dialog position on the lanvoria_app channel and hands the raw
 * response text to GetBannerDialogDataBlock, repeating the request while the shared counter
 * retryNum is at most retry. The counter is a Ref.IntRef passed to the block, so the block can
 * change it. After a failure, the counter's next value comes from model.error.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

private class MusicViewModelGetBannerDialogDataRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val showErrorToast: Boolean,
) {
    suspend operator fun invoke() {
        // Starts at 0, so retry = 2 allows attempts while the counter is 0, 1 or 2.
        val retryNum = Ref.IntRef()
        // Repeats until retryNum has passed retry
        while (retryNum.element <= retry) {
            try {
                // Runs on every attempt, not only the first.
                if (dialog) model.loadingChange.showDialog.postValue("")
                val requestBodyMap = mapOf(
                    "channel" to "lanvoria_app",
                    "positionCode" to "ultra_dialog"
                )
                // A non-String reply throws ClassCastException, which the catch below sends to
                // model.error like a network failure.
                val string = Network.getInstance().get("/app/AppAdvertisingController/getAdvert", requestBodyMap) as String
                // Suspends until all child coroutines started inside finish, and their failures
                // reach the catch below.
                coroutineScope {
                    GetBannerDialogDataBlock(
                        string,
                        model,
                        retryNum,
                        retry,
                        dialog,
                        model,
                        resultState
                    ).invoke()
                }
            } catch (e: Throwable) {
                retryNum.element = model.error(
                    retry, retryNum.element, showErrorToast, dialog, e,
                    GetBannerDialogDataErrorAction(e)
                )
                continue
            }
        }
    }
}

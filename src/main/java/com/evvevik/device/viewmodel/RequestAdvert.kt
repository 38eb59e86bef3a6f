/*
 * Fetches an advert for a channel and position code, retrying on failure. Each attempt optionally
 * shows the loading dialog, issues a GET and hands the body to handleAdvertResponse, which shares
 * retryNum with the loop. Any throwable goes to error, whose return value becomes the new counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestAdvert(
    retry: Int,
    isShowDialog: Boolean,
    liveData: MutableLiveData<Any?>,
    isShowErrorToast: Boolean,
    channel: String,
    positionCode: String
) {
    // A successful response sets retryNum past retry, which ends the loop
    val retryNum = Ref.IntRef()
    // IntRef starts at 0, so at least one attempt runs even when retry is 0.
    while (retryNum.element <= retry) {
        try {
            if (isShowDialog) loadingChange.showDialog.postValue("")
            val httpResponse =
                Network.getInstance().get(
                    "/app/AppAdvertisingController/getAdvert",
                    mapOf("channel" to channel, "positionCode" to positionCode)
                )
            // coroutineScope waits for the handler, so anything it throws reaches the catch below.
            coroutineScope {
                httpResponse.handleAdvertResponse(
                    this@requestAdvert,
                    retryNum,
                    retry,
                    isShowDialog,
                    this@requestAdvert,
                    liveData
                )
            }
        } catch (e: Throwable) {
            // Whether the loop continues depends only on the counter that error returns.
            retryNum.element = error(
                retry,
                retryNum.element,
                isShowErrorToast,
                isShowDialog, e,
                AdvertErrorAction(e)
            )
        }
    }
}

/*
 * Fetches heart-rate data for one trainId from the /user/train-rate endpoint and hands the raw
 * response to heartRatChatResult. The whole attempt sits in a retry loop whose attempt counter is
 * shared with heartRatChatResult and error.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun <T> BaseViewModel.heartRatChatRequest(retry: Int, dialog: Boolean, resultState: MutableLiveData<T>,
                                                           showErrorToast: Boolean, trainId: String) {
    // The counter is a mutable Ref so callees can advance it. The loop ends only once the counter
    // exceeds retry.
    val retryNum : Ref.IntRef = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val string : String = Network.instance.get("/user/train-rate", mapOf("trainId" to trainId))
            coroutineScope {
                heartRatChatResult<T>(string, this@heartRatChatRequest, retryNum, retry, dialog, this@heartRatChatRequest, resultState)
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown from result handling, lets error decide the next
            // counter value.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e) { }
        }
    }
}

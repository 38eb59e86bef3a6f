package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MedalBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

internal suspend fun requestMedalDetails(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<MedalBean>,
    showErrorToast: Boolean,
    error: (Throwable?) -> Unit,
    medalInfoId: String,
) {
    // Shared with the response handler, which ends the loop on success
    val retryNum = Ref.IntRef()
    // Up to retry + 1 attempts run. The loop ends once the counter passes retry, which happens
    // either when a successful response sets it or through the value model.error returns.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val params = mapOf(
                "medalInfoId" to medalInfoId
            )
            val result = Network.instance.get("/user/medal", params)
            coroutineScope {
                medalDetailsBody(
                    result,
                    model,
                    retryNum,
                    retry,
                    dialog,
                    model,
                    resultState
                )
            }
        } catch (e: Throwable) {
            // The returned count replaces the attempt counter, so model.error decides whether
            // another attempt follows.
            retryNum.element = model.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                medalDetailsErrorAction(error, e)
            )
        }
    }
}

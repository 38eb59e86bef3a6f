package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/**
 * 弹窗广告
 */
internal suspend fun PopupAdvertRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<*>,
    showErrorToast: Boolean
) {
    // the response handler sets this past retry once it succeeds
    val retryNum = Ref.IntRef()
    // Runs at most retry + 1 attempts. The loop ends only once retryNum exceeds retry: the handler
    // sets it on success, and on failure it takes the value returned by model.error.
    while (retryNum.element <= retry) {
        try {
            // The loading dialog is posted again on every attempt, before the request goes out.
            if (dialog) model.loadingChange.showDialog.postValue("")
            val path =
                "/app/AppAdvertisingController/getAdvert"
            val response: String = Network.instance.get(
                path,
                mapOf("channel" to "lanvoria_app", "positionCode" to "home_recommend_popup_click")
            )
            // Errors thrown by the handler surface here, so the catch below counts them as a
            // failed attempt.
            coroutineScope {
                handlePopupAdvert(
                    response,
                    model,
                    retryNum = retryNum,
                    retry,
                    dialog,
                    model,
                    resultState
                )
            }
        } catch (error: Throwable) {
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, error) {

            }
        }
    }
}

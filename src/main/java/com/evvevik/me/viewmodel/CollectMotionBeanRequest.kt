/*
 * Fetches one page of favorites of a given type, ten per page, and retries on failure. Each
 * attempt sends the raw response and the shared retry counter to CollectMotionParser. Any thrown
 * error goes to the view model's error handler.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

private suspend fun collectMotionBeanRequest(
    retry: Int,
    dialog: Boolean,
    mActivity: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    showErrorToast: Boolean,
    type: Int,
    page: Int
) {
    // The counter is shared by reference with the parser and the error handler. The loop stops
    // only once element rises above retry, so one of them must move it past that value.
    val retryNum = Ref.IntRef() //  用来标识当前请求次数
    while (retryNum.element <= retry) { //  如果小于失败次数会重新请求
        try {
            if (dialog) mActivity.loadingChange.showDialog.postValue("")
            val responseOne: String = Network.instance.get(
                "user/user-favorite/collect/page",
                mapOf("type" to type, "size" to 10, "current" to page)
            )
            coroutineScope {
                CollectMotionParser(
                    responseOne,
                    mActivity,
                    retryNum,
                    retry,
                    dialog,
                    resultState
                )()
            }

        } catch (e: Throwable) {
            // The handler's return value becomes the new count. If it stays at or below retry, the
            // loop sends the request again.
            retryNum.element = mActivity.error(retry, retryNum.element, showErrorToast, dialog, e,
                CollectMotionErrorAction(
                    e
                )
            )
        }
    }
}

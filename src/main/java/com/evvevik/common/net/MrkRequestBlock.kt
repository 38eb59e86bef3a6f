/*
 * Runs one request and routes its outcome: it reports state 0, may post the loading message, and
 * runs block on the IO dispatcher. It hands the returned string to executeResponse. Any throwable
 * goes to onError and then, on the main thread, to error, whose callback passes the message to
 * errorString and reports state 1.
 */
package com.evvevik.common.net

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 过程：请求开始 -> 弹出Loading -> 使用IO线程请求接口 -> 处理返回结果；出错时在主线程回调错误
 */
internal suspend fun mrkRequestBlock(
    state: (Int) -> Unit,
    dialog: Boolean,
    thisMrkRequest: Any?,
    loadingMsg: String,
    block: suspend CoroutineScope.() -> String,
    resultState: MutableLiveData<Any?>,
    success: ((String) -> Unit?),
    onError: (Throwable) -> Unit,
    showErrorToast: Boolean,
    errorString: (String) -> Unit
) {
    try {
        state(0)
        // The loading message is posted only when a dialog is asked for and the caller is a
        // BaseViewModel; other callers get no loading signal.
        if (dialog && thisMrkRequest is BaseViewModel) {
            thisMrkRequest.loadingChange.showDialog.postValue(loadingMsg)
        }
        withContext(Dispatchers.IO) {
            val res = block()
            res.executeResponse(dialog, thisMrkRequest, state, resultState, success)
        }
    } catch (e: Throwable) {
        // This also catches throwables from executeResponse, since it runs inside the try. onError
        // runs on the caller's dispatcher before the switch to Main.
        onError(e)
        withContext(Dispatchers.Main) {
            error(thisMrkRequest, showErrorToast, dialog, e) {
                errorString(it)
                state(1)
            }
        }
    }
}

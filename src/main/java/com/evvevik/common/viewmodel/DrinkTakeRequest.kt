/*
 * Fetches a day's drink records by date, allowing up to retry extra attempts. Each attempt can
 * post a loading dialog, then passes the JSON to DrinkTakeResponseHandler. On success the handler
 * sets retryNum to retry + 1, which ends the loop. On a thrown failure, error returns the next
 * count.
 */
package com.evvevik.common.viewmodel

import com.evvevik.common.net.Network
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.drinkTakeRequest (
    retry: Int,//重试次数
    dialog: Boolean,//是否显示dialog
    showErrorToast: Boolean,
    success: (String) -> Unit,//成功回调
    date: String
) {
    var retryNum = 0 // 重试次数
    // 仅retry+1次运行限
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val map = mapOf("date" to date)
            val json = Network.getInstance().get("/user/drink/record-by-date", map)
            // The lambda lets the handler write this loop's counter directly, so a successful
            // parse is what stops the while loop.
            coroutineScope {
                DrinkTakeResponseHandler(
                    json!!,
                    this@drinkTakeRequest,
                    { retryNum = it },
                    retry,
                    dialog,
                    success
                ).handle()
            }
        } catch (e: Throwable) {
            // The loop runs again only while the value error returns stays at or below retry.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e, DrinkTakeErrorCallback(e))
        }
    }
}

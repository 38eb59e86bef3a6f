/*
 * Fetches the exclusive privileges of one user-level group and retries on failure. Each pass
 * optionally shows the loading dialog, sends a GET with the group id, and hands the string reply
 * to getRankPrivilegeDetailsBlock.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun requestRankPrivilegeDetails(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<*>,
    showErrorToast: Boolean,
    groupId: String
) {
    // The counter starts at 0, so with retry 2 the loop allows passes while it is 0, 1 or 2.
    val retryNum = Ref.IntRef()
    // 请求成功时由回调将 retryNum 置为 retry + 1 以结束循环
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }

            val result = Network.getInstance().get(
                "/user/level/exclusive/list",
                mapOf("groupId" to groupId)
            ) as String

            coroutineScope {
                getRankPrivilegeDetailsBlock(result,
                    model,
                    retryNum,
                    retry,
                    dialog,
                    model,
                    resultState)
            }
        } catch (e: Throwable) {
            // On any throwable, model.error supplies the next counter value, and the loop
            // continues only while that value stays at or below retry.
            retryNum.element = model.error(retry, retryNum.element, showErrorToast, dialog, e) {

            }
        }
    }
}

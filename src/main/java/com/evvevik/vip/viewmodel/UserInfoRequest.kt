/*
 * Two suspend helpers fetch the user-info endpoint in a loop bounded by a counter, posting a
 * loading signal first when asked. On success a callback runs; on a thrown error the counter
 * becomes whatever the model's error function returns. The first helper ends its own loop, while
 * the second shares its counter with the block.
 */
package com.evvevik.vip.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/** Requests the user info, retrying on failure until it succeeds or the retries run out. */
internal suspend fun requestUserInfo(
    model: BaseViewModel,
    retry: Int,
    dialog: Boolean = true,
    showErrorToast: Boolean = true,
    success: () -> Unit
) {
    var index = 0
    while (index <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val info: String = Network.instance.get("/user/user-info/v1/info")
            coroutineScope {
                success()
                // retry + 1 fails the loop test, e.g. retry 2 gives 3.
                index = retry + 1
            }
        } catch (e: Throwable) {
            // Another attempt follows only while the returned value stays at or below retry.
            index = model.error(retry, index, showErrorToast, dialog, e) {}
        }
    }
}

// block has to move retry_flag past retry once the result is handled, otherwise the request repeats
suspend fun VipViewModel.requestUserInfo(
    retry: Int = 0,
    withLoading: Boolean = false,
    showErrorToast: Boolean = true, block: (contentResult: String, retry_flag: Ref.IntRef) -> Unit
) {
    val retry_flag = Ref.IntRef()
    // The counter starts at 0, so retry 0 still allows one attempt.
    while (retry_flag.element <= retry) {
        try {
            if (withLoading) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.instance.get("/user/user-info/v1/info")
            coroutineScope {
                block(result, retry_flag)
            }
        } catch (e: Throwable) {
            retry_flag.element = error(retry, retry_flag.element, showErrorToast, withLoading, e) {}
        }
    }
}

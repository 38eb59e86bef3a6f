package com.evvevik.vip.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

/** Requests the user info, retrying on failure until it succeeds or the retries run out. */
internal suspend fun requestUserInfo(
    model: BaseViewModel,
    retry: Int,
    dialog: Boolean = true,
    showErrorToast: Boolean = true,
    success: () -> Unit
) {
    var index = 0
    // Up to retry + 1 attempts, so a retry of zero still tries once.
    while (index <= retry) {
        try {
            if (dialog) {
                model.loadingChange.showDialog.postValue("")
            }
            val info: String = Network.instance.get("/user/user-info/v1/info")
            coroutineScope {
                success()
                // Setting index past retry ends the loop once success has run.
                index = retry + 1
            }
        } catch (e: Throwable) {
            // The returned index decides whether another attempt is made.
            index = model.error(retry, index, showErrorToast, dialog, e) {}
        }
    }
}

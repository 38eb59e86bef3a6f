/*
 * Asks the server whether a scale account exists and passes the JSON reply to the activity's
 * loadScaleAccount. That call gets the shared counter, this view model and the LiveData for the
 * result. Each failure goes to error(), and its return value becomes the new count. The loading
 * dialog is posted on every attempt when isShowDialog is set.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

// Retries until the result block or the error handler moves the counter past retryNum
suspend fun BaseViewModel.scaleAccountWithRetry(
    retryNum: Int,
    isShowDialog: Boolean,
    result: MutableLiveData<*>,
    isShowErrorShowToast: Boolean,
    activity: ScaleUserDataActivity
) {
    // An IntRef lets loadScaleAccount change the count in place; it starts at 0, so with retryNum
    // 2 the loop runs while the count is 0, 1 or 2.
    val retryCount = Ref.IntRef()
    while (retryCount.element <= retryNum) {
        try {
            if (isShowDialog) this.loadingChange.showDialog.postValue("")
            val listJson = Network.getInstance().get("/equip/scale-user/isExistScaleAccount")
            coroutineScope {
                // The cast is unchecked, so callers must pass a MutableLiveData holding String
                // values.
                @Suppress("UNCHECKED_CAST")
                activity.loadScaleAccount(listJson, retryCount, retryNum, isShowDialog, this@scaleAccountWithRetry, this@scaleAccountWithRetry, result as MutableLiveData<String>)
            }
        } catch (e: Throwable) {
            retryCount.element = this.error(
                retryNum,
                retryCount.element,
                isShowErrorShowToast,
                isShowDialog,
                e,
                ScaleAccountErrorAction(e)
            )
        }
    }
}

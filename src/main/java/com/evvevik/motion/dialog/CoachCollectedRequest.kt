/*
 * Sends a follow-state change for the dialog's coach. It optionally posts a loading message
 * through the requester's view model, then posts coachId and operation to "/user/follow" on the IO
 * dispatcher. The response body goes to coachCollectRequest together with the same loading,
 * requester and result parameters. Any exception thrown in these steps is caught by runCatching
 * and reported through error on the main dispatcher. requestCoachCollect reorders its arguments
 * and forwards them to the extension.
 */
package com.evvevik.motion.dialog

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.net.error
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun MotionExplanationDialog.coachCollectedRequest(
    requester: Any,
    isShowLoading: Boolean,
    loadingMessage: String?,
    resultState: MutableLiveData<Any>?,
    isShowToast: Boolean, // 是否直接弹出错误信息
    operation: Int
) = coroutineScope {
    runCatching {
        // The loading dialog is shown only when it is requested and the requester is a
        // BaseViewModel. postValue lets this run from any thread.
        if (isShowLoading && requester is BaseViewModel) {
            requester.loadingChange.showDialog.postValue(loadingMessage)
        }
        withContext(Dispatchers.IO){
            val body: String = Network.getInstance().post("/user/follow", mapOf("coachId" to coachId,"operation" to operation))
            coroutineScope {
                coachCollectRequest(body, isShowLoading, requester, resultState, operation)
            }
        }
    }.onFailure {
        // Failures are handled on the main dispatcher, which receives the original throwable and
        // both flags.
        withContext(Dispatchers.Main){
            error(requester, isShowToast, isShowLoading, it) {}
        }
    }
}

/**
 * Follow (1) or unfollow (2) request of the dialog's coach.
 */
internal suspend fun requestCoachCollect(
    isShowLoading: Boolean,
    requester: Any,
    loadingMessage: String?,
    resultState: MutableLiveData<Any>?,
    isShowToast: Boolean,
    state: ((Int) -> Unit)?,
    dialog: MotionExplanationDialog,
    operation: Int
) = dialog.coachCollectedRequest(requester, isShowLoading, loadingMessage, resultState, isShowToast, operation)

package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope

suspend fun signUpJudgeRequest(
    retry: Int,
    isShowDialog: Boolean,
    loadingInfo: BaseViewModel,
    result: MutableLiveData<*>,
    isShowError: Boolean,
    activityId: String,
) {
    var count = 0
    while (count <= retry) {
        try {
            if (isShowDialog) loadingInfo.loadingChange.showDialog.postValue("")
            Network.getInstance().get(
                "/course/activityUserAssociatedController/signUpJudge",
                mapOf("activityId" to activityId)
            ).signUpJudgeInner(result, loadingInfo, isShowDialog)
            // the response was handled, so leave the retry loop
            count = retry + 1
        } catch (e: Throwable) {
            // The returned count decides whether another attempt runs; the loop continues while it
            // is at most retry.
            count = loadingInfo.error(retry, count, isShowError, isShowDialog, e) { e.printStackTrace() }
        }
    }
}

suspend fun Any?.signUpJudgeInner(
    result: MutableLiveData<*>,
    loadingInfo: BaseViewModel,
    isShowDialog: Boolean,
) {
    // The star-projected type accepts no writes, so the cast lets any response value be posted.
    val result2 = result as MutableLiveData<Any?>
    coroutineScope {
        when (this@signUpJudgeInner) {
            else -> this@signUpJudgeInner.apply {
                result2.postValue(this)
            }
        }
        // The dialog is dismissed only after posting, and only when it was shown.
        if (isShowDialog) loadingInfo.loadingChange.dismissDialog.postValue("")
    }
}

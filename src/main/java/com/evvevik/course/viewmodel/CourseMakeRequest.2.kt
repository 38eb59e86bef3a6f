package com.evvevik.course.viewmodel

import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.courseMakeRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    success: ((result: Any?) -> Unit)? = null,
    showErrorToast: Boolean,
    courseId: String, operation: Int
) {
    // Shared with the result handler, which ends the loop on success
    val retryNum = Ref.IntRef()
    // Up to retry + 1 attempts are made; setting the counter past retry stops the loop early.
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                //请求发起前，弹窗
                model.loadingChange.showDialog.postValue("")
            }
            val str = Network.getInstance().get(
                "/course/make", mapOf(
                    Pair("type", "all_live_course"),
                    Pair("courseId", courseId),
                    Pair("coures", courseId), Pair("operation", operation)
                )
            )
            // coroutineScope returns only after work started by the result handler finishes, so
            // the loop condition sees its update.
            coroutineScope {
                courseMakeResult(str, model, retryNum, retry, dialog, model, success)
            }
        } catch (e: Throwable) {
            // The error handler returns the next counter value.
            retryNum.element = model.error(
                retry,
                retryNum.element,
                showErrorToast,
                dialog,
                e,
                courseMakeErrorAction(e)
            )
        }
    }
}

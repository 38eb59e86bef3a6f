/*
 * Sends the user's basic and health update through the repository inside a retry loop. A
 * successful response goes to updateUserBasicAndHealthSuccess, which stops the loop by pushing the
 * shared counter past retryCount. A failure goes to the loading view model's error function, whose
 * return value becomes the new counter, so that function decides whether another attempt follows.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 请求方法：updateUserBasicAndHealth
 * 详情：更新用户的BasicAndHealth
 */
internal suspend fun HeartCourseDetailsViewModel.updateUserBasicAndHealthRequest(
    retryCount: Int = 0,
    isShowDialog: Boolean = false,
    loadingViewModel: BaseViewModel = this,
    isShowErrorToast: Boolean = false,
    paramsMap: LinkedHashMap<String, Any>,
    onSuccess: () -> Unit,
    onError: () -> Unit = {}
) {
    // The counter is held in a Ref.IntRef so the success handler can change it in place; it starts
    // at 0.
    val currentRetry = Ref.IntRef()
    // The loop runs while the counter is at most retryCount, so retryCount 2 allows counter values
    // 0, 1 and 2.
    while (currentRetry.element <= retryCount) {
        try {
            if (isShowDialog) {
                loadingViewModel.loadingChange.showDialog.postValue("")
            }
            var response: String = repository().updateUserBasicAndHealth(paramsMap)
            coroutineScope {
                updateUserBasicAndHealthSuccess(
                    data = response,
                    loadingViewModel = loadingViewModel,
                    currentRetry = currentRetry,
                    retryCount = retryCount,
                    isShowDialog = isShowDialog,
                    onSuccess = onSuccess
                )
            }
        } catch (e: Throwable) {
            // onError is passed on to error rather than called here.
            currentRetry.element = loadingViewModel.error(
                retryCount,
                currentRetry.element,
                isShowErrorToast,
                isShowDialog,
                e
            ) { onError() }
        }
    }
}

/*
 * Finishes a successful update by dismissing the loading state for the current attempt. It then
 * ends the caller's retry loop and calls onSuccess.
 */
package com.evvevik.heartrate.viewmodel

import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref

/**
 * 请求回调事件：updateUserBasicAndHealth
 */
internal fun HeartCourseDetailsViewModel.updateUserBasicAndHealthSuccess(
    data: String,
    loadingViewModel: BaseViewModel,
    currentRetry: Ref.IntRef,
    retryCount: Int,
    isShowDialog: Boolean,
    onSuccess: () -> Unit
) {
    loadingViewModel.dismissLoadingState(
        currentRetry = currentRetry.element,
        isShowDialog = isShowDialog
    )
    // 将重试计数设为超出上限，以结束请求循环
    currentRetry.element = retryCount + 1
    // This runs last, so an exception it throws is caught by the request loop's catch block.
    onSuccess()
}

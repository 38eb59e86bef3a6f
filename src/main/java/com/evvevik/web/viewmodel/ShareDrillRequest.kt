package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 网络请求
 * @param retry 重试次数
 * @param dialog 是否显示弹出框
 * @param viewModel 当前view model
 * @param resultState 返回的数据
 * @param success 成功回调
 * @param error 异常
 * @param isShowErrorToast 是否显示异常弹出框
 */
suspend inline fun <reified T> BaseViewModel.shareDrillRequest(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    noinline success: (T) -> Unit,
    isShowErrorToast: Boolean,
    noinline error: (Throwable) -> Unit,
    url: String,
    id: String
) {
    // the success handler sets retryNum past retry, which ends the loop
    val retryNum = Ref.IntRef()
    // The loop repeats while retryNum is at most retry, so retry = 0 still makes exactly one
    // attempt.
    while (retryNum.element <= retry) {
        try {
            // The loading dialog is posted again on every attempt, including retries.
            if (dialog) viewModel.loadingChange.showDialog.postValue("")
            val response = Network.getInstance().post<String>(
                "/course/share",
                mapOf(
                    "url" to url,
                    "id" to id
                )
            )

            // coroutineScope waits for any coroutines started by the handler before the loop
            // re-checks retryNum.
            coroutineScope {
                shareDrillSuccess(
                    response,
                    viewModel,
                    retryNum,
                    retry,
                    dialog,
                    viewModel,
                    resultState,
                    success,
                )
            }
        } catch (e: Throwable) {
            // The returned count decides whether the loop tries again.
            retryNum.element = viewModel.error(retry, retryNum.element, isShowErrorToast, dialog, e) { error(e) }
        }
    }
}

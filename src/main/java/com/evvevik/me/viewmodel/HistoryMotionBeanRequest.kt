/*
 * Fetches one page of training history, ten entries per page and filtered by etype, and passes the
 * raw response text to handleHistoryPlanResponse inside a coroutineScope. The shared retryNum
 * counter controls the loop. On success the handler pushes it past retry, and after a thrown error
 * the value returned by error becomes the new count.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryPlanBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.requestHistoryMotionBean(
    retry: Int,
    isShowDialog: Boolean,
    resultState: MutableLiveData<HistoryPlanBean>,
    isToastException: Boolean,
    etype: Int,
    page: Int,
) {
    val retryNum = Ref.IntRef()
    // The loop ends only once retryNum exceeds retry, and nothing here increments it directly, so
    // each pass depends on the handler or on error to move it forward.
    while (retryNum.element <= retry) {
        try {
            if (isShowDialog) {
                loadingChange.showDialog.postValue("")
            }
            val params: MutableMap<String, Any> = mutableMapOf()
            params["type"] = etype
            params["size"] = 10
            params["current"] = page
            Network.getInstance().get("user/training/training-history/page", params)
                .run {
                    coroutineScope {
                        handleHistoryPlanResponse(
                            this@run,
                            model = this@requestHistoryMotionBean,
                            retryNum = retryNum,
                            retry = retry,
                            isShowDialog = isShowDialog, viewModel = this@requestHistoryMotionBean, resultState = resultState
                        )
                    }
                }
        } catch (throwable: Throwable) {
            (throwable).apply {
                // Failures thrown by the handler end up here too, including the VBAppException it
                // throws for a non-success response.
                retryNum.element = error(
                    retry,
                    retryNum.element,
                    isToastException,
                    isShowDialog,
                    throwable,
                    HistoryErrorCallback(throwable))
            }
        }
    }
}

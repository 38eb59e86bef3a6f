/*
 * Fetches one page of courses for a theme and passes the raw response text to
 * handleSpecialMoreBeanResponse. It retries within a shared counter: the handler and
 * loadingModel.error() both write retryNum, and the loop keeps going until that counter passes
 * retry.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref

/***
 * 查询自定义 返回类型的网络请求
 *
 */
internal suspend fun <T : Any> requestSpecialMoreBean(
    retry: Int,
    loading: Boolean,
    loadingModel: BaseViewModel,
    resultState: MutableLiveData<T>,
    isShowErrorToast: Boolean,
    themeId: String,
    page: Int
) {
    // the response handler sets this past retry on success, which ends the loop
    val retryNum = Ref.IntRef()
    // retryNum starts at 0, so with retry = 2 the loop admits counts 0, 1 and 2 before the
    // condition fails.
    while (retryNum.element <= retry) {
        try {
            if (loading) {
                loadingModel.loadingChange.showDialog.postValue("")
            }

            //请求体
            val paramsMap: Map<String, Any> = mapOf(
                "themeId" to themeId,
                "current" to page,
                "size" to 10,
            )
            // "current" carries the page number and each page is fixed at 10 items; a non-String
            // result fails this cast and lands in the catch below.
            val string = Network.getInstance().get("/course/theme/v1/course", paramsMap) as String
            coroutineScope {
                handleSpecialMoreBeanResponse(string, loadingModel, retryNum, retry, loading, resultState)
            }
        } catch (e: Throwable) {
            // error() gets the current count and returns the next one, which replaces retryNum and
            // decides whether another attempt runs.
            retryNum.element = loadingModel.error(retry, retryNum.element, isShowErrorToast, loading, e) {}
        }
    }
}

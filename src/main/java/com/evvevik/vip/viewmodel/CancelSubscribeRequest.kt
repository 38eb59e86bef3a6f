/*
 * Sends a cancel-auto-pay request for one contract id and repeats it while a shared counter stays
 * at or below retry. Each attempt may post a show-dialog signal, posts contractId to the endpoint,
 * and hands the raw reply to cancelSubscribeResult, which parses it as ApiResponse<String>.
 * Success sets the counter to retry + 1, ending the loop, and passes the data's string form to the
 * callback. Failure throws VBAppException, which the catch routes to baseViewModel.error, whose
 * return value becomes the new counter.
 */
package com.evvevik.vip.viewmodel

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * 取消订阅请求
 */
suspend fun cancelSubscribeRequest(
    retry: Int,
    isShowDialog: Boolean,
    baseViewModel: BaseViewModel,
    success: (result: String) -> Unit,
    isErrorToast: Boolean,
    contractId: String
) {
    // A Ref.IntRef lets cancelSubscribeResult change the counter; it starts at 0, so retry = 2
    // allows attempts at counts 0, 1 and 2.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (isShowDialog) {
                baseViewModel.loadingChange.showDialog.postValue("")
            }

            Network.getInstance()
                .post<String>(
                    "/user/member-product/cancel-user-auto-pay-contract",
                    mapOf("contractId" to contractId)
                ).also {
                    coroutineScope {
                        cancelSubscribeResult(
                            it, retryNum, retry, isShowDialog, baseViewModel, success
                        )
                    }
                }
        } catch (e: Throwable) {
            // Whatever error returns becomes the counter, so the loop continues only while that
            // value stays at or below retry.
            retryNum.element = baseViewModel.error(
                retry, retryNum.element, isErrorToast, isShowDialog, e
            ) {

            }
        }

    }
}


/**
 * 取消订阅请求结果处理
 *
 * @param [data] 接口返回的 JSON 字符串
 * @param [retryNum] 重试编号
 * @param [retry] 重试
 * @param [isShowDialog] 正在显示对话框
 * @param [viewModel] 基本视图模型
 * @param [loadFunction] 成功回调
 */
suspend fun <T : Any> cancelSubscribeResult(
    data: T,
    retryNum: Ref.IntRef,
    retry: Int,
    isShowDialog: Boolean,
    viewModel: BaseViewModel,
    loadFunction: (result: String) -> Unit
) {
    val type1: Type = ApiResponseStringTypeRef().type

    val response2: ApiResponse<String>
    // data must be a String, otherwise the cast throws ClassCastException.
    response2 = JSON.parseObject<Any>(data as String, type1) as ApiResponse<String>

    if (response2.isSuccess) {

        response2.let {
            val data: Any? = it.data
            // A null data becomes the four-character text "null" through Any?.toString().
            val sData: String = data.toString()

            // 请求成功后结束重试循环
            retryNum.element = retry + 1
            if (isShowDialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            loadFunction(sData)
            return
        }


    } else {
        // 取第一个不属于协程框架和 requestDefault 的调用位置
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val stackMessage = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // The caller's catch receives this, so a failed response counts as an error attempt.
        throw VBAppException(response2.responseCode, response2.responseMsg, stackMessage)
    }


}

/*
 * Turns a raw JSON reply into a MyGrowthDetailsBean posted to resultState, or throws
 * VBAppException when the reply is not a success. The reply is first read as ApiResponse<String>.
 * Its data string is parsed as a bean when isJson accepts it, and a fallback parse runs if that
 * leaves data null. Before posting, the shared retryNum counter is pushed past retry.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MyGrowthDetailsBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 解析任务详情数据
 * @param jsonResponse JSON响应字符串
 * @param retryNum 当前重试次数
 * @param retry 最大重试次数
 * @param dialog 是否显示加载对话框
 * @param resultState 结果状态LiveData
 */
fun BaseViewModel.parseTaskDetails(
    jsonResponse: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<MyGrowthDetailsBean?>
) {
    // 解析JSON响应
    val response = JSON.parseObject<ApiResponse<String>>(
        jsonResponse,
        ApiResponseStringType().type
    ) as ApiResponse<String>
    val detailsType = DetailsBeanType().type

    if (response.isSuccess) {
        val temp = ApiResponse<MyGrowthDetailsBean>().apply {
            status = response.responseCode
            message = response.responseMsg
        }
        var responseData: Any? = null
        if (response.data != null) {
            // Non-JSON data is not parsed here, so temp.data stays null and the fallback below
            // handles it.
            if (isJson(response.data as String)) {
                temp.data = JSON.parseObject<MyGrowthDetailsBean>(
                    response.data.toString(),
                    detailsType
                ) as MyGrowthDetailsBean
            }
            // The raw text is kept for the fallback whether or not the bean parse ran.
            responseData = response.data.toString()
        }

        // 请求成功，结束重试循环
        retryNum.element = retry + 1
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        if (null == temp.data) {
            val type = DetailsBeanFallbackType().type
            // The fallback type is MyGrowthDetailsBean, so unless it equals one of the listed Int,
            // Long, String or Boolean types, the else branch re-parses the raw text; as? turns any
            // non-bean result into null.
            temp.data = when (type) {
                LiveIntType().type, IntType().type -> responseData?.toString()?.toInt() ?: 0
                LiveLongType().type, LongType().type -> responseData?.toString()?.toLong() ?: 0L
                LiveStringType().type, StringType().type -> responseData?.toString() ?: ""
                LiveBooleanType().type, BooleanType().type -> responseData?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(responseData.toString(), type)
            } as? MyGrowthDetailsBean
        }
        // Observers receive temp.data after the fallback above has been applied.
        resultState.postValue(temp.data)
    } else {
        // 请求失败，获取调用堆栈信息
        val stackTrace = Throwable().stackTrace
        var caller: StackTraceElement? = null

        // Picks the first frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault; with no match the caller stays null and is reported as Unknown.
        for (element in stackTrace) {
            if (!element.className.contains("kotlinx.coroutines") &&
                !element.className.contains("requestDefault")) {
                caller = element
                break
            }
        }
        val callerInfo = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"

        // 抛出业务异常，包含响应码、消息和调用者信息
        throw VBAppException(
            response.responseCode,
            response.responseMsg,
            callerInfo
        )
    }
}

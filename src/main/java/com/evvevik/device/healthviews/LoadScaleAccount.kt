/*
 * Parses a raw JSON reply into an ApiResponse. On success it turns the data into a string, sets
 * the activity's hasAccount flag from it and posts it to resultState. On failure it throws
 * VBAppException, labelled with the calling frame. The caller's IntRef retry counter is advanced
 * only on success, and the loading dialog is dismissed only when showDialog is set.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException

import kotlin.jvm.internal.Ref

internal suspend fun ScaleUserDataActivity.loadScaleAccount(
        json: String,
        retryNum: Ref.IntRef,
        retry: Int,
        showDialog: Boolean,
        loadingModel: BaseViewModel,
        viewModel: BaseViewModel,
        resultState: MutableLiveData<String>) {

    val apiResponseStringType = ApiResponseStringType().type
    val response = JSON.parseObject<ApiResponse<*>>(json, apiResponseStringType)

    val dataStringType = DataStringType().type

    //处理返回的数据结构
    if (response.isSuccess) {
        var typedResponse: ApiResponse<String> = ApiResponse()
        // The reply's code and message are copied under the typed response's status and message
        // names.
        typedResponse.status = response.responseCode
        typedResponse.message = response.responseMsg
        // Data that is not JSON is not copied, so typedResponse.data stays null for the fallback
        // below.
        if (response.data != null && viewModel.isJson(response.data as String)) {
            //如果是json，需要转换
            typedResponse.data = JSON.parseObject<Any>(response.data.toString(), dataStringType) as String
        }

        // Stores retry plus one in the caller's counter, so retry 2 leaves 3.
        retryNum.element = retry + 1
        if (showDialog) loadingModel.loadingChange.dismissDialog.postValue(false)
        var result: Any? = typedResponse.data

        if (result == null) {
            // The key is always the String type, which equals StringValueType's type, so the
            // String branch runs: data abc gives abc, and null data gives the empty string.
            when (val resultType = StringType().type) {
                IntLiveDataType().type, IntType().type -> {
                    result = response.data?.toString()?.toInt() ?: 0
                }
                LongLiveDataType().type, LongType().type -> {
                    result = response.data?.toString()?.toLong() ?: 0L
                }
                StringLiveDataType().type, StringValueType().type -> {
                    result = response.data?.toString() ?: ""
                }
                BooleanLiveDataType().type, BooleanType().type -> {
                    result = response.data?.toString()?.toBoolean() ?: false
                }
                else -> {
                    //其他类型当成Bean类处理
                    result = JSON.parseObject<Any>(response.data.toString(), resultType)
                }
            }
        }

        // toBoolean is true only for true in any letter case, so the empty-string fallback makes
        // hasAccount false. The flag is set before the value is posted.
        hasAccount = (result as String).toBoolean()
        resultState.postValue(result)
    } else {
        // The first frame outside coroutine, requestDefault and loadScaleAccount code names the
        // request; if none is found, "Unknown" is used.
        val stackTrace = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") &&
                    !it.methodName.contains("loadScaleAccount") && !it.className.contains("loadScaleAccount")
        }
        //获取请求异常的堆栈信息
        val apiAddress = if (stackTrace == null) {
            "Unknown"
        } else {
            "${stackTrace.className}.${stackTrace.methodName}()"
        }
        // Passes the server code, the message and the frame label to the caller, and none of the
        // success-side updates above happen.
        throw VBAppException(response.responseCode, response.responseMsg, apiAddress)
    }
}

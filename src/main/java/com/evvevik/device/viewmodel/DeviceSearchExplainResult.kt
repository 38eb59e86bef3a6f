/*
 * Turns a raw reply into a DeviceConnectExplainBean posted to resultState, or into a thrown
 * VBAppException. The reply is first read as ApiResponse<String>. On success the code and message
 * are copied, and the string payload is parsed as the bean when isJson accepts it. The caller's
 * counter is then set past retry, and the loading dialog is dismissed if one was requested. A null
 * or non-JSON payload is posted as null.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceConnectExplainBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal suspend fun BaseViewModel.deviceSearchExplainResult(
    string: String,
    viewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    baseViewModel: BaseViewModel,
    resultState: MutableLiveData<DeviceConnectExplainBean>,
) {
    val apiResponseStringType = ApiResponseStringType()
    val apiResponse = JSON.parseObject<ApiResponse<String>>(string, apiResponseStringType.type)
    val explainBeanFirstType = ExplainBeanFirstType()
    if (apiResponse.isSuccess) {
        val resp = ApiResponse<DeviceConnectExplainBean>().apply {
            status = apiResponse.responseCode
            message = apiResponse.responseMsg
        }
        var obe: Any? = null
        if (apiResponse.data != null) {
            if (viewModel.isJson(apiResponse.data as String)) resp.data =
                JSON.parseObject<Any?>(apiResponse.data.toString(), explainBeanFirstType.type) as DeviceConnectExplainBean
            obe = apiResponse.data
        }
        // Pushes the counter past retry so the request loop stops
        retryNum.element = retry + 1
        if (dialog) baseViewModel.loadingChange.dismissDialog.postValue(false)
        // The value is posted even when no bean was parsed, so observers must handle null.
        resultState.postValue(resp.data)
        if (resp.data != null) {
            return
        }
        val explainBeanSecondType = ExplainBeanSecondType()
        val obj = when (explainBeanSecondType.type) {
            MutableLiveDataIntType().type, IntType().type -> (obe?.toString()?.toInt() ?: 0)
            MutableLiveDataLongType().type, LongType().type -> (obe?.toString()?.toLong() ?: 0L)
            MutableLiveDataStringType().type, StringType().type -> (obe?.toString() ?: "")
            MutableLiveDataBooleanType().type, BooleanType().type -> (obe?.toString()?.toBoolean() ?: false)
            else -> runCatching { JSON.parseObject<Any>(obe.toString(), explainBeanSecondType.type) }.getOrNull()
        } as? DeviceConnectExplainBean
    } else {
        // Picks the first stack frame outside kotlinx.coroutines and outside any class whose name
        // contains requestDefault, so the error points at the calling code.
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // Formats the frame as Class.method(), or gives Unknown when every frame was filtered out.
        val className = element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
        // The counter is left unchanged on this path, so the caller decides whether to try again.
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, className)
    }
}

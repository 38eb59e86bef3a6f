/*
 * Turns a JSON response string into a Boolean result for onSuccess, or throws VBAppException when
 * the response reports failure. The outer envelope is parsed as ApiResponse<String>. On success,
 * its code and message are copied into an ApiResponse<Boolean>, and the string data is parsed only
 * when isJson accepts it. The shared retryNum counter and the optional loading dialog are updated
 * before onSuccess runs.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

inline fun BaseViewModel.parseSwitchProductResponse(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    onSuccess: (Boolean) -> Unit
) {
    val apiType = object : TypeReference<ApiResponse<String>>() {}.type
    val responseData = JSON.parseObject<Any>(string, apiType) as ApiResponse<String>

    // Choose the appropriate type for deserializing data based on the generic parameter
    val dataParseType = object : TypeReference<Boolean>() {}.type

    if (responseData.isSuccess){
        val apiResponse = ApiResponse<Boolean>()
        apiResponse.status = responseData.responseCode
        apiResponse.message = responseData.responseMsg

        var rawData: String? = null
        responseData.data?.let {
            if (isJson(it)) {
                apiResponse.data = JSON.parseObject<Any>(it, dataParseType) as Boolean
            }
            rawData = it
        }
        // Pushes the shared counter past retry, so a loop guarded by retryNum.element <= retry
        // stops after this success.
        retryNum.element = retry + 1
        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
        // This fallback runs when data was null or not JSON. dataType is Boolean, so the Boolean
        // branch applies: raw "true" in any case gives true, other text gives false, and null data
        // gives false.
        val resultData = apiResponse.data ?: run {
            val dataType = object : TypeReference<Boolean>() {}.type
            when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type ->
                    rawData?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type ->
                    rawData?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type ->
                    rawData?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type ->
                    rawData?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(rawData.toString(), dataType)
            } as Boolean
        }
        onSuccess(resultData)
    }else{
        // 修正堆栈跟踪，跳过 Kotlin 协程内部方法
        val stackTrace = Throwable().stackTrace
        // Because the function is inline, this trace starts in the calling method. The first frame
        // outside coroutine and requestDefault classes names that method, and Unknown is used if
        // no frame qualifies.
        val realCaller = stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") && 
            !element.className.contains("requestDefault")
        }
        val methodInfo = realCaller?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        
        throw VBAppException(responseData.responseCode, responseData.responseMsg, methodInfo)
    }
}

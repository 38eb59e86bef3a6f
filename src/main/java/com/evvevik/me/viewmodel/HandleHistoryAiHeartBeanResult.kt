/*
 * Parses a JSON response envelope whose payload arrives as a string, publishes it as
 * HistoryAiHeartBean on success, and throws VBAppException on failure. The envelope is decoded
 * first, then its code, message and payload are copied into a typed ApiResponse. inlineViewModel
 * supplies the JSON check, viewModel's loading dialog is dismissed when showDialog is set, and
 * retryNum is updated before the result is posted.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryAiHeartBean
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

inline fun handleHistoryAiHeartBeanResult(
    json: String,
    inlineViewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    showDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<HistoryAiHeartBean>
) {
    // The payload is kept as a String at first, so it can be checked before any typed parsing is
    // tried.
    val baseResponse =
        JSON.parseObject<ApiResponse<String>>(json, object : TypeReference<ApiResponse<String>>() {}.type)
    val type: Type = object : TypeReference<HistoryAiHeartBean>() {}.type // TypeReference<*> -> Type
    if (baseResponse.isSuccess) {
        val baseResponse1 = ApiResponse<HistoryAiHeartBean>()
        var responseData: String? = null
        baseResponse1.let {
            it.status = baseResponse.responseCode
            it.message = baseResponse.responseMsg
            if (null != baseResponse.data) {
                // Only payloads that isJson accepts are parsed into the bean; any other payload
                // leaves data null, though responseData still keeps the raw text.
                if (inlineViewModel.isJson(baseResponse.data)) it.data =
                    JSON.parseObject(baseResponse.data.toString(), type)
                responseData = baseResponse.data.toString()
            }
        }
        // Writes through the shared Ref, so the caller sees the new count; for example, retry 2
        // leaves retryNum.element at 3.
        retryNum.element = retry + 1
        if (showDialog) viewModel.loadingChange.dismissDialog.postValue(false)
        // postValue hands the value to the main thread, so observers may get it after this
        // function returns; an absent or non-JSON payload posts null.
        resultState.postValue(baseResponse1.data)
        // Without parsed data, the raw value is still converted to the expected type
        if (baseResponse1.data == null) {
            val dataType: Type = object : TypeReference<HistoryAiHeartBean>() {}.type
            val value: Any? = when (dataType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type -> responseData?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type -> responseData?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type -> responseData?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type -> responseData?.toString()?.toBoolean() ?: false
                else -> {
                    runCatching { JSON.parseObject<Any>(responseData.toString(), dataType) }.getOrNull()
                }
            }
            val bean = value as? HistoryAiHeartBean
        }
    } else {
        // Any unsuccessful envelope ends here instead of posting, so the caller must handle the
        // exception.
        throw VBAppException(
            baseResponse.responseCode,
            baseResponse.responseMsg,
            Throwable().stackTrace.firstOrNull {
                // Keeps the first stack frame outside coroutine machinery and requestDefault,
                // formatted as Class.method(), or "Unknown" if every frame is filtered out.
                !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                    "requestDefault"
                )
            }?.run { "${className}.${methodName}()" } ?: "Unknown"
        )
    }
}

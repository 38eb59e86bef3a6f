/*
 * Converts a raw API reply into typed data: the envelope is read with a String payload; on success
 * the payload becomes T and goes to onSuccess, otherwise an exception with the server code,
 * message and call site is thrown.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal inline fun <reified T> parseShareLink(
    json: String,
    viewModel: BaseViewModel,
    appViewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    onSuccess: (T?) -> Unit // 回调函数类型 仅业务数据
) {
    val type: Type = object : TypeReference<ApiResponse<String>>() {}.type
    val response = JSON.parseObject<ApiResponse<String>>(json, type)

    // Reified T keeps its full generic type, so fastjson can build nested objects.
    val finalType: Type = object : TypeReference<T>() {}.type
    if (response.isSuccess) {
        val typedResponse = ApiResponse<T>()
        typedResponse.status = response.responseCode
        typedResponse.message = response.responseMsg

        @Suppress("UNCHECKED_CAST")
        val dataPair = when (val data = response.data) {
            null -> null to null
            else -> {
                // Only data that isJson accepts is parsed into T here; anything else keeps just
                // its raw text in second for the fallback below.
                if (viewModel.isJson(data)) (JSON.parseObject<Any>("$data",
                    finalType) as T to data.toString()) else null to data.toString()
            }
        }
            .apply {
                typedResponse
                    .apply {
                        this.data = first
                    }
            }
        // Setting the counter past retry ends a caller loop guarded by retryNum <= retry.
        retryNum.element = retry + 1
        if (dialog) appViewModel.loadingChange.dismissDialog.postValue(false)
        @Suppress("UNCHECKED_CAST")
        onSuccess(typedResponse.data ?: (when (finalType) {
            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> dataPair.second?.toInt() ?: 0
            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> dataPair.second?.toLong() ?: 0L
            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> dataPair.second ?: ""
            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> dataPair.second?.toBoolean() ?: false
            else -> JSON.parseObject<Any>("${dataPair.second}", finalType)
        } as T)) // 回传业务数据
    } else {
        // Being inline, this frame list starts in the caller, so the first frame outside coroutine
        // and requestDefault classes names where the request was made.
        val stackTraceElement = Throwable().stackTrace.find { element ->
            !element.className.contains("kotlinx.coroutines")
                    && !element.className.contains("requestDefault")
        }
        val origin = if (stackTraceElement == null) "Unknown" else
            "${stackTraceElement.className}.${stackTraceElement.methodName}()"
        throw VBAppException(response.responseCode, response.responseMsg, origin)
    }
}

/*
 * Parses a JSON reply into an ApiResponse and branches on its success flag. On success it writes
 * retry + 1 to the shared counter, may dismiss the loading dialog, posts the data to resultState
 * and passes a String to onSuccess. On failure it throws a VBAppException naming the first stack
 * frame outside coroutine and requestDefault classes.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

private suspend fun handleScaleAccountResult(
    scope: CoroutineScope,
    json: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    owner: BaseViewModel,
    model: BaseViewModel,
    resultState: MutableLiveData<String?>,
    onSuccess: (result: String) -> Unit
) {
    // The anonymous TypeReference keeps the generic argument, so fastjson builds
    // ApiResponse<String> rather than a raw type.
    val data: ApiResponse<String> =
        JSON.parseObject(json, object : TypeReference<ApiResponse<String>>() {}.type)

    //定义一个变量，获得数据类型
    val dataType = object : TypeReference<String>() {}.type
    var dataString: String? = null
    if (data.isSuccess) {
        val response = ApiResponse<String>()
        response.status = data.responseCode
        response.message = data.responseMsg

        val rawData = data.data

        if (rawData != null) {
            // Only text that model.isJson accepts is re-parsed into response.data; otherwise
            // response.data stays unset and the fallback below works from the raw text.
            if (model.isJson(rawData)) {
                val parsedData =
                    JSON.parseObject<String>(rawData.toString(), dataType)
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
                response.data = parsedData as String?
            }
            dataString = rawData.toString()
        } else {
            dataString = null
        }
        // Written through the Ref so the caller sees the new count after this call returns.
        retryNum.element = retry + 1
        if (dialog) {
            // postValue rather than setValue lets this run off the main thread.
            owner.loadingChange.dismissDialog.postValue(false)
        }
        // Posted before the fallback runs, so observers can receive null while onSuccess still
        // gets a value.
        resultState.postValue(response.data)
        // response.data 为 null 时，按数据类型从原始数据中取值
        val finalData = response.data ?: run {
            // Matches dataType against the plain and nullable form of each type to pick how the
            // raw text is converted.
            val parsedData = when (dataType) {
                object : TypeReference<Int>() {}.type, object :
                    TypeReference<Int?>() {}.type -> dataString?.toString()?.toInt() ?: 0

                object : TypeReference<Long>() {}.type, object :
                    TypeReference<Long?>() {}.type -> dataString?.toString()?.toLong() ?: 0L

                object : TypeReference<String>() {}.type, object :
                    TypeReference<String?>() {}.type -> dataString?.toString() ?: ""

                object : TypeReference<Boolean>() {}.type, object :
                    TypeReference<Boolean?>() {}.type -> dataString?.toString()?.toBoolean() ?: false

                else -> JSON.parseObject<Any>(dataString.toString(), dataType)
            }

            (parsedData
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
        }

        onSuccess(finalData)

    } else {
        // 通过堆栈追踪找到第一个不是协程相关的方法
        val stackTrace = Throwable().stackTrace
        // Taken from a fresh Throwable, so the trace starts at this function and walks outward
        // through its callers.
        val methodInfo = stackTrace
            .firstNotNullOfOrNull { element ->
                val className = element.className
                when {
                    // 跳过协程框架及 requestDefault 的内部方法
                    className.contains("kotlinx.coroutines") -> null
                    className.contains("requestDefault") -> null
                    else -> element
                }
            }
            ?.let { element -> "${element.className}.${element.methodName}()" }
            ?: "Unknown"

        // Because this throws, onSuccess runs only for successful responses.
        throw VBAppException(data.responseCode, data.responseMsg, methodInfo)
    }
}

/*
 * Runs a suspending request block that returns a JSON string, retrying until the counter passes
 * retry, and delivers the result as type T. The reply is first parsed into an ApiResponse with
 * string data. On success the data is converted to T and posted to resultState, and success
 * receives it. On failure a VBAppException carrying the caller's location is thrown. Every
 * exception goes to model.error, which returns the next counter value, and the loading dialog on
 * model.loadingChange is shown at the start of each attempt.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * T is reified so that TypeReference<T> captures the caller's actual type at each call site.
 */
suspend inline fun <reified T : Any> CoroutineScope.request3(
    model: BaseViewModel,
    retry: Int = 0,
    dialog: Boolean = true,
    crossinline block: suspend CoroutineScope.() -> String,
    resultState: MutableLiveData<Any?>,
    crossinline success: (Any?) -> Unit,
    showErrorToast: Boolean = true,
    noinline onError: (Throwable) -> Unit
) {
    var count = 0
    // The loop ends only when count exceeds retry: success sets it past retry directly, and after
    // a failure model.error decides the new value.
    while (count <= retry) {
        try {
            if (dialog) model.loadingChange.showDialog
                .postValue("")
            val string = block()
            coroutineScope {
                // The data is kept as a raw string here so that it can be parsed again as T below.
                val result: ApiResponse<String> = JSON.parseObject(
                    string,
                    object : TypeReference<ApiResponse<String>>() {}.type
                )
                if (result.isSuccess()) {
                    val response: ApiResponse<T> = ApiResponse()
                    response.setStatus(result.getResponseCode())
                    response.setMessage(result.getResponseMsg())
                    var rawData: String? = null
                    if (null != result.getData()) {
                        // If isJson rejects the string, setData is never called, so data stays
                        // null and the fallback further down converts rawData instead.
                        if (model.isJson(result.getData() as String)) {
                            val o: T = JSON.parseObject(
                                result.getData().toString(),
                                object : TypeReference<T>() {}.type
                            )
                            response.setData(o)
                        }
                        rawData = result.getData().toString()
                    }
                    // This ends the loop after the current pass, even if success later throws.
                    count = retry + 1
                    if (dialog)
                        model.loadingChange.dismissDialog
                            .postValue(false)
                    // resultState gets only the JSON-parsed data, so it can receive null while
                    // success receives a converted value.
                    resultState.postValue(response.getData())
                    val data = response.getData()
                    // Without parsed data, convert the raw string to the requested type
                    val result: Any? = if (null == data) {
                        // The cases are matched by comparing java Type objects, so any T not
                        // listed here falls through to JSON parsing.
                        when (val type = object : TypeReference<T>() {}.type) {
                            object : TypeReference<Int>() {}.type,
                            object : TypeReference<Int?>() {}.type -> {
                                if (null != rawData) {
                                    // For example, "42" gives 42; text that is not a number throws
                                    // NumberFormatException, which the catch below passes to
                                    // model.error.
                                    rawData.toInt()
                                } else {
                                    0
                                }
                            }
                            object : TypeReference<Long>() {}.type,
                            object : TypeReference<Long?>() {}.type -> {
                                rawData?.toLong() ?: 0L
                            }
                            object : TypeReference<String>() {}.type,
                            object : TypeReference<String?>() {}.type -> {
                                rawData ?: ""
                            }
                            object : TypeReference<Boolean>() {}.type,
                            object : TypeReference<Boolean?>() {}.type -> {
                                rawData?.let { s -> s.toBoolean() } ?: false
                            }
                            else -> {
                                // If rawData is null, toString() produces "null", and that text is
                                // what gets parsed.
                                JSON.parseObject(rawData.toString(), type)
                            }
                        }
                    } else {
                        data
                    }
                    success(result)
                } else {
                    // Report the first caller outside coroutine internals and requestDefault
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                                !it.className.contains("requestDefault")
                    }
                    val location = stackTraceElement?.let {
                        "${it.className}.${it.methodName}()"
                    } ?: "Unknown"
                    // The throw stays inside the try, so the server failure is handled by the same
                    // catch and retry path as network errors.
                    throw VBAppException(
                        result.getResponseCode(),
                        result.getResponseMsg(), location,
                    )
                }
            }
        } catch (e: Throwable) {
            // Exceptions from block, from parsing or from success all reach this line; onError is
            // wrapped in a lambda so that model.error decides whether to call it.
            count = model.error(
                retry, count, showErrorToast,
                dialog, e
            ) { onError(e) }
        }
    }
}

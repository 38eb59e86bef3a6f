/*
 * Sends a GET to /course/make for one course and passes the response data, as a string, to
 * requestSuccess, retrying on failure. The work runs in viewModelScope: each pass may show the
 * loading dialog through loadingChange, fetches the body with Network.instance and parses it as
 * ApiResponse<String>. A successful response ends the loop and dismisses the dialog before the
 * callback runs. An unsuccessful one becomes a VBAppException, and every failure goes to error(),
 * whose result becomes the new attempt count.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun  BaseViewModel.requestCourseMake (
    retry: Int,
    showDialog: Boolean,

    requestSuccess:  (data: String?) -> Unit,
    errorToToast:Boolean,

    courseId: String,
    operation: Int
) =  viewModelScope.launch {
    // Counts attempts against retry, so with retry 0 the body still runs once.
    var retryNum = 0
    // Repeats the request until it succeeds or error() reports the retries as used up
    while (retryNum <= retry) {
        runCatching {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            val body: String = Network.instance.get(
                "/course/make",
                mapOf("type" to "all_live_course", "courseId" to courseId, "coures" to courseId, "operation" to operation)
            )
            coroutineScope {
                (JSON.parseObject<Any>(body, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>).apply {
                    val type = object : TypeReference<String>() {}.type
                    if (isSuccess) {
                        val converted = ApiResponse<String>()
                        converted.status = responseCode
                        converted.message = responseMsg
                        var raw: Any? = null
                        if (data != null) {
                            // Only JSON-looking data is parsed into converted.data; other data
                            // leaves it null, so the raw fallback below supplies the value.
                            if (isJson(data as String)) {
                                converted.data = JSON.parseObject<Any>(data.toString(), type) as String
                            }
                            raw = data.toString()
                        }
                        // Set past the limit before the callback, so a success ends the loop; an
                        // exception thrown by requestSuccess still reaches onFailure.
                        retryNum = retry + 1
                        if (showDialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // Without parsed data the raw value is converted by the expected type
                        val bodyData = converted.data ?: (when (val resultType = object : TypeReference<String>() {}.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toString()?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(raw.toString(), resultType)
                            }
                        } as String)

                        requestSuccess.invoke(
                            bodyData
                        )
                    } else {
                        // Takes the first stack frame outside coroutine and requestDefault classes
                        // so the exception names its caller, or "Unknown" if none is found.
                        val caller = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        val tag = caller?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                        // Caught by runCatching, so a server-side failure is handled by error()
                        // like a network failure.
                        throw VBAppException(responseCode, responseMsg, tag)
                    }
                }
            }
        }.onFailure {
            // The loop goes on only if the returned count is still at most retry.
            retryNum = error(retry, retryNum, errorToToast, showDialog, it) {}
        }
    }
}

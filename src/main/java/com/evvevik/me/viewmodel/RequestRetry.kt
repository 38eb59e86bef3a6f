/*
 * Posts to the read-all in-app-message endpoint, retrying failed attempts, and calls onSuccess
 * once a successful response has been handled. Each pass optionally shows the loading dialog,
 * parses the JSON body into ApiResponse<String>, and on success copies status, message and data
 * into a fresh ApiResponse before ending the loop. A failure response becomes a VBAppException
 * naming the nearest calling frame. That exception, and any other throwable, goes to
 * viewModel.error, whose return value becomes the new retry count and so decides whether another
 * pass runs.
 */
package com.evvevik.me.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

internal suspend fun MeViewModel.requestRetry(
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    showErrorToast: Boolean,
    onSuccess: () -> Unit
) {
var retryCount = 0
        // Runs while retryCount is at most retry, so retry = 0 still gives one attempt.
        while (retryCount <= retry) {
            try {
                if (dialog) viewModel.loadingChange.showDialog.postValue("")
                Network.instance.post("/app/in-app-message/read-all").let { jsonString ->
                        coroutineScope {
                            val apiResponse = JSON.parseObject<ApiResponse<String>>(
                                jsonString,
                                object : TypeReference<ApiResponse<String>>() {}.type
                            ) as ApiResponse<String>
                            val dataType: Type = object : TypeReference<String>() {}.type
                            when {
                                apiResponse.isSuccess -> {
                                    val apiResponseNew = ApiResponse<String>()
                                    apiResponseNew.status = apiResponse.responseCode
                                    apiResponseNew.message = apiResponse.responseMsg
                                    // dataString keeps the raw data text for the fallback below;
                                    // it is null only when the response carried no data.
                                    val dataString = if (apiResponse.data == null) {
                                        null
                                    } else {
                                        // Only data that isJson accepts is re-parsed here;
                                        // otherwise apiResponseNew.data stays null and the run
                                        // block below fills it.
                                        if (viewModel.isJson(apiResponse.data as String)) {
                                            apiResponseNew.data = JSON.parseObject<String>(apiResponse.data.toString(), dataType)
                                        }
                                        apiResponse.data.toString()
                                    }

                                    // Pushes the counter past the limit so this is the last pass,
                                    // e.g. retry 3 sets it to 4 and 4 <= 3 fails.
                                    retryCount = retry + 1
                                    if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
                                    apiResponseNew.data ?: run {
                                        val type: Type = object : TypeReference<String>() {}.type
                                        // Primitive-like types are converted directly, anything else is parsed as JSON
                                        val parse: Any? = when (type) {
                                            object : TypeReference<Int?>() {}.type,
                                            object : TypeReference<Int>() {}.type -> (dataString?.toInt() ?: 0)
                                            object : TypeReference<Long?>() {}.type,
                                            object : TypeReference<Long>() {}.type -> (dataString?.toLong() ?: 0L)
                                            object : TypeReference<String>() {}.type,
                                            object : TypeReference<CharSequence>() {}.type -> (dataString ?: "")
                                            object : TypeReference<Boolean?>() {}.type,
                                            object : TypeReference<Boolean>() {}.type -> (dataString?.toBoolean() ?: false)
                                            else -> JSON.parseObject<Any>("$dataString", type)
                                        }
                                        apiResponseNew.data = parse as String?
                                    }

                                    apiResponseNew.data
                                }
                                else -> {
                                    // Captures the current stack and picks the first frame outside
                                    // coroutine and requestDefault frames, formatted as
                                    // Class.method(), falling back to "Unknown".
                                    val stackTraceElements = Throwable().stackTrace
                                    val topStackTraceElement = stackTraceElements.firstOrNull { traceElement ->
                                        traceElement.className?.contains("kotlinx.coroutines") != true
                                                && traceElement.className?.contains("requestDefault") != true
                                    }
                                    val className = topStackTraceElement?.let {
                                        "${it.className}.${it.methodName}()"
                                    } ?: "Unknown"

                                    throw VBAppException(
                                        apiResponse.responseCode,
                                        apiResponse.responseMsg,
                                        className
                                    )
                                }
                            }
                        }
                    }

                // Reached only when the block above returns, because a failure response throws
                // before this line.
                onSuccess()
            } catch (e: Throwable) {//Exception或Error
                retryCount = viewModel.error(retry, retryCount, showErrorToast, dialog, e) { }
            }
        }
}

/*
 * Posts a training-data remedy request to the backend and retries it on failure. The single
 * suspend function loops while the error count is within retry. Each attempt can show a loading
 * dialog through the view model's loadingChange, then parses the reply with fastjson. On success
 * it posts the parsed data to resultState and calls success. A failed status becomes a
 * VBAppException, and every throwable goes to viewModel.error, which returns the next error count
 * and is given the error callback as a lambda.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun requestDataCompensation(viewModel: BaseViewModel,
                               retry: Int,
                               dialog: Boolean,
                               resultState: MutableLiveData<String>,
                               showErrorToast: Boolean,
                               map:Map<String,Any>,
                               success: () -> Unit,
                               error: () -> Unit
) {
    var errorTime = 0
    // With retry = 2 the loop admits errorTime 0, 1 and 2. Success sets it to 3, and after a
    // failure the count comes from viewModel.error.
    while (errorTime <= retry) {
        try {
            if (dialog) {
                viewModel.loadingChange.showDialog.postValue("")
            }
            // The caller's map is the request body, and the reply is parsed below against an
            // ApiResponse<String> shape.
            val response = Network.getInstance().post("/user/train/data-remedy", map)
            coroutineScope {
                val returnData = com.alibaba.fastjson.JSON.parseObject(
                    response,
                    object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // The data field is re-parsed into this bean type and then serialised back to JSON
                // before it is published.
                val type = object : com.alibaba.fastjson.TypeReference<HeartDeviceUserRelDetailBean>() {}.type
                if (returnData.isSuccess) {
                    val returnData1 = ApiResponse<String>()
                    returnData1.status = returnData.responseCode
                    returnData1.message = returnData.responseMsg
                    var shareBJSON: String? = null
                    if (returnData.data != null) {
                        // Only JSON data is re-parsed, and runCatching turns a parse failure into
                        // null. Non-JSON data leaves returnData1.data null, but shareBJSON still
                        // keeps the raw text.
                        if (viewModel.isJson(returnData.data as String)) {
                            val json = runCatching { com.alibaba.fastjson.JSON.parseObject<Any>((returnData.data).toString(), type) }.getOrNull()
                            returnData1.data = json?.let { com.alibaba.fastjson.JSON.toJSONString(it) }
                        }

                        shareBJSON = (returnData.data).toString()
                    }
                    // Ends the retry loop
                    errorTime = retry + 1
                    if (dialog) {
                        viewModel.loadingChange.dismissDialog.postValue(false)
                    }

                    // resultState receives the re-serialised JSON or null, so raw non-JSON text is
                    // never posted here.
                    resultState.postValue(returnData1.data)

                    var resultJSON = returnData1.data

                    if (resultJSON == null) {
                        // Convert the raw data according to the target type
                        val data: Any? = when {
                            type == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>() {}.type ||
                                    type == object : com.alibaba.fastjson.TypeReference<Int>() {}.type -> shareBJSON?.toInt() ?: 0

                            type == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>() {}.type ||
                                    type == object : com.alibaba.fastjson.TypeReference<Long>() {}.type -> shareBJSON?.toLong() ?: 0L

                            type == object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>() {}.type ||
                                    type == object : com.alibaba.fastjson.TypeReference<String>() {}.type -> shareBJSON ?: ""

                            type == object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                    type == object : com.alibaba.fastjson.TypeReference<Boolean>() {}.type -> shareBJSON?.toBoolean() ?: false

                            else -> {
                                shareBJSON?.let { runCatching { com.alibaba.fastjson.JSON.parseObject<Any>(it, type) }.getOrNull() }
                            }
                        }
                        resultJSON =  data?.toString()
                    }
                    // success runs only after the dialog is dismissed and resultState is posted.
                    success()
                } else {
                    // Takes the first stack frame outside kotlinx.coroutines and requestDefault
                    // and formats it as "Class.method()", or uses "Unknown", to tag the exception.
                    val callerMethod = Throwable().stackTrace.firstOrNull { stackTraceElement ->
                        !stackTraceElement.className.contains("kotlinx.coroutines") &&
                                !stackTraceElement.className.contains("requestDefault")
                    }?.let { stackTraceElement -> "${stackTraceElement.className}.${stackTraceElement.methodName}()" } ?: "Unknown"
                    // The exception is thrown inside the try, so the catch below handles it and
                    // counts it as a failure.
                    throw VBAppException(returnData.responseCode,
                        returnData.responseMsg,
                        callerMethod
                    )
                }
            }
        } catch (e: Throwable) {
            // Network, parse and status errors all arrive here. The returned count replaces
            // errorTime, so viewModel.error decides whether another attempt runs.
            errorTime = viewModel.error(
                retry, errorTime, showErrorToast,
                dialog, e
            ) {
                error()
            }
        }
    }
}

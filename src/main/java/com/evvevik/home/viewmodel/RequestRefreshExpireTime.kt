/*
 * Calls the newcomer-zone refresh-expire-time endpoint as a BaseViewModel extension, parses the
 * JSON reply into ApiResponse<String> and posts the data string to resultState. Any exception in
 * an attempt goes to the view model's error function, and the count it returns decides whether the
 * loop tries again. The loading dialog is shown through loadingChange only when dialog is true.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Requests a refresh of the newcomer zone expire time, retrying on failure
 * @param resultState Receives the response data
 * @param retry The number of retries
 * @param dialog Show the loading dialog
 * @param showErrorToast Auto show Toast for errors
 */
suspend fun BaseViewModel.requestRefreshExpireTime(
    resultState: MutableLiveData<String?>,
    retry: Int = 0,
    dialog: Boolean = false,
    showErrorToast: Boolean = true
) {
    var retryNum = 0
    // With retry = 2 the body runs at most three times (retryNum 0, 1, 2); the loop ends once
    // retryNum exceeds retry, either set on success or returned by error.
    while (retryNum <= retry) {
        // runCatching captures network, cast, parse and VBAppException failures so onFailure can
        // pass them to error together with the current retry state.
        runCatching {
            if (dialog) loadingChange.showDialog.postValue("")

            // The cast expects Network.instance.post to return the raw body as a String; any other
            // result throws ClassCastException, which is handled like other failures.
            val jsonResponse = Network.instance.post("/user/newcomer-zone/refresh-expire-time") as String

            coroutineScope {
                // The TypeReference keeps the generic ApiResponse<String> type so fastjson fills
                // the data field as a String.
                val apiResponse = JSON.parseObject<Any?>(
                    jsonResponse,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val dataType = object : TypeReference<String>() {}.type

                if (apiResponse.isSuccess) {
                    var dataText: String? = null
                    // Copies responseCode and responseMsg into a fresh ApiResponse; its data is
                    // filled only when the payload passes isJson, otherwise it stays null.
                    val apiDataResponse = ApiResponse<String>().apply {
                        status  = apiResponse.responseCode
                        message = apiResponse.responseMsg
                    }
                    if (apiResponse.data != null) {
                        if (isJson(apiResponse.data as String)) {
                            apiDataResponse.data = JSON.parseObject<Any?>(apiResponse.data.toString(), dataType) as String
                        }
                        dataText = apiResponse.data.toString()
                    }
                    // Success ends the retry loop
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(apiDataResponse.data)
                    if (apiDataResponse.data == null) {
                        val valueType = object : TypeReference<String>() {}.type
                        // Converts the raw data to the expected type; the result is not used
                        @Suppress("UNUSED_VARIABLE")
                        val fallback = when (valueType) {
                            object : TypeReference<Int>() {}.type,
                            object : TypeReference<Int?>() {}.type -> dataText?.toInt() ?: 0
                            object : TypeReference<Long>() {}.type,
                            object : TypeReference<Long?>() {}.type -> dataText?.toLong() ?: 0L
                            object : TypeReference<String>() {}.type,
                            object : TypeReference<String?>() {}.type -> dataText ?: ""
                            object : TypeReference<Boolean>() {}.type,
                            object : TypeReference<Boolean?>() {}.type -> dataText?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(dataText.toString(), valueType)
                            }
                        } as String
                    }
                } else {
                    // Reports the first caller outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        // Skips frames whose class names contain kotlinx.coroutines or
                        // requestDefault; if no frame remains, "Unknown" is reported as the
                        // location.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Thrown inside runCatching, so a non-success response takes the same error
                    // and retry path as a network failure.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure { e ->
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}

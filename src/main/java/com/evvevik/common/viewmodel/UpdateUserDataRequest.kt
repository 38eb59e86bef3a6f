/*
 * Sends the given map as a POST to the user-health endpoint and calls success when the reply's
 * isSuccess flag is set. It retries inside a loop bounded by retry. The reply is parsed into an
 * ApiResponse<String> and its fields are copied into a fresh ApiResponse. A failure flag becomes a
 * VBAppException tagged with a caller location. That exception, like any network or parse error,
 * goes to the catch block, where error() returns the next retry count.
 */
package com.evvevik.common.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

suspend fun BaseViewModel.updateUserDataRequest(retry: Int, dialog: Boolean, showErrorToast: Boolean, map: Map<String, Any?>, success: () -> Unit) {
    var retryCount = 0
    // A successful response pushes retryCount past retry; failures let error() decide the next count
    while (retryCount <= retry) {
        try {
            // The loading dialog is posted at the start of every attempt, so a retried request
            // shows it again.
            if (dialog) { this.loadingChange.showDialog.postValue("") }
            val response = Network.getInstance().post("/user/user-info/v1/user-health", map)
            coroutineScope {
                val apiResponse: ApiResponse<String> = JSON.parseObject(response, object: TypeReference<ApiResponse<String>>() {}.type)
                val dataType = object: TypeReference<String>() {}.type
                if (apiResponse.isSuccess) {
                    val response: ApiResponse<String> = ApiResponse()
                    response.status = apiResponse.responseCode
                    response.message = apiResponse.responseMsg
                    val rawData = apiResponse.data
                    if (rawData != null) {
                        // Data is copied only when isJson accepts rawData; otherwise response.data
                        // stays null and the fallback block below supplies the value.
                        if(isJson(rawData)) {
                            response.data = JSON.parseObject<Any>(rawData, dataType) as String
                        }
                    }
                    // This ends the loop after the current pass: with retry = 2, retryCount
                    // becomes 3, and 3 <= 2 is false.
                    retryCount = retry + 1
                    if (dialog) { loadingChange.dismissDialog.postValue(false) }
                    // The type checked here is always String's type, so the String/Char branch is
                    // taken, giving rawData's text or "" when rawData is null.
                    val result = response.data ?: run {
                        val type: Type = object: TypeReference<String>() {}.type
                        val converted: Any? = when (type) {
                            object: TypeReference<Int>() {}.type,
                            object: TypeReference<Float>() {}.type ->
                                rawData?.toString()?.toInt() ?: 0
                            object: TypeReference<Long>() {}.type,
                            object: TypeReference<Double>() {}.type ->
                                rawData?.toString()?.toLong() ?: 0L
                            object: TypeReference<String>() {}.type,
                            object: TypeReference<Char>() {}.type ->
                                rawData?.toString() ?: ""
                            object: TypeReference<Boolean>() {}.type,
                            object: TypeReference<java.lang.Boolean>() {}.type ->
                                rawData?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject(rawData.toString(), type)
                        }
                        converted as String
                    }
                    // success receives no data and runs after the dialog has been dismissed.
                    success()
                } else {
                    // The location is taken from the first stack frame whose class name contains
                    // neither "kotlinx.coroutines" nor "requestDefault", formatted as
                    // Class.method(); if no frame matches, it is "Unknown".
                    val caller = Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    val location = caller?.let { caller.className+"."+caller.methodName+"()" } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            // An empty lambda is passed, so the only effect here is on the loop counter.
            retryCount = error(retry, retryCount, showErrorToast, dialog, e) {}
        }
    }
}

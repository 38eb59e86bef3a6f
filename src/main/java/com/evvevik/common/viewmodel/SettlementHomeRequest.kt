/*
 * Fetches the compensation settlement endpoint as a suspend extension on BaseViewModel and retries
 * by way of a counter that error hands back. On each attempt it can show a loading dialog, then
 * parses the reply into ApiResponse<String> and turns a successful reply into
 * ApiResponse<Boolean?>. On success it dismisses the dialog and calls onSuccess. A failed status
 * is raised as VBAppException, so the catch block handles it the same way as any network or parse
 * error.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 扩展方法
 * 结算首页
 */
suspend fun BaseViewModel.settlementHomeRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    onFailure: (() -> Unit)? = {},
    onSuccess: (() -> Unit)? = {}
) {
    // Attempt counter. Success pushes it past retry, and each failure replaces it with error's
    // return value, so retry = 2 gives at most three passes if error adds one each time.
    var i = 0
    while (i <= retry) {
        try {
            if (dialog) {
                // Posted again on every attempt. Only the success path below dismisses it; the
                // failure path passes dialog on to error instead.
                this.loadingChange.showDialog.postValue("")
            }
            val responseJson = Network.getInstance().get("/user/training/compensation-settlement")
            coroutineScope {
                // The anonymous TypeReference keeps the generic ApiResponse<String> type, which a
                // plain class token would lose.
                val response = JSON.parseObject<ApiResponse<String>>(
                    responseJson,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                // raw data as text, converted below when no parsed data was set
                var rawData: String? = null
                val result = response.run {
                    if (isSuccess()) {
                        val dataType = object : TypeReference<Boolean?>() {}.type
                        val result1 = ApiResponse<Boolean?>()
                        result1.status = this.responseCode
                        result1.message = this.responseMsg
                        val data = this.data
                        if (data != null) {
                            // Only data that passes isJson is parsed into a Boolean, while rawData
                            // keeps the text either way. If the parsed value is not a Boolean, the
                            // cast throws and the attempt counts as failed.
                            if (this@settlementHomeRequest.isJson(data)) {
                                val jsonData = JSON.parseObject<Any?>(java.lang.String.valueOf(data), dataType) as Boolean
                                result1.data = jsonData
                            }
                            rawData = java.lang.String.valueOf(data)
                        }
                        result1
                    } else {
                        // Scans a fresh stack trace for the first frame whose class name contains
                        // neither "kotlinx.coroutines" nor "requestDefault".
                        val stacks = Throwable().stackTrace
                        var caller: StackTraceElement? = null
                        for (st in stacks) {
                            val stackClassName = st.className
                            if (!stackClassName.contains("kotlinx.coroutines") && !stackClassName.contains("requestDefault")
                            ) {
                                caller = st
                                break
                            }
                        }

                        // The caller text is "Class.method()", or "Unknown" when no frame
                        // qualifies. Because this is thrown inside the try, a failed status goes
                        // through the same error and retry path as a network failure.
                        throw VBAppException(this.responseCode, this.responseMsg, caller?.let { caller.className + "." + caller.methodName +"()"}?:"Unknown")
                    }
                }
                result.run {
                    // Setting i past retry ends the loop even without the break below.
                    i = retry + 1
                    if (dialog) {
                        this@settlementHomeRequest.loadingChange.dismissDialog.postValue(false)
                    }
                    val data = this.data
                    if (data != null) {
                        data
                    } else {
                        // Trace: resultType is the Boolean? type, so it fails the Int, Long and
                        // String checks and lands in the Boolean branch. There, rawData "TRUE"
                        // gives true, "1" gives false, and null gives false.
                        val resultType = object : TypeReference<Boolean?>() {}.type
                        val resultInteger = object : TypeReference<MutableLiveData<Int?>?>() {}.type
                        val concurrentApiResult: Any =
                            if (resultType == resultInteger || resultType == object : TypeReference<Int?>() {}.type) {
                                if (rawData != null) java.lang.String.valueOf(rawData)
                                    .toInt() else 0
                            } else if (resultType == object : TypeReference<MutableLiveData<Long?>?>() {}.type || resultType == object : TypeReference<Long?>() {}.type) {
                                if (rawData != null) java.lang.String.valueOf(rawData)
                                    .toLong() else 0L
                            } else if (resultType == object : TypeReference<MutableLiveData<String?>?>() {}.type || resultType == object : TypeReference<String?>() {}.type) {
                                if (rawData != null) java.lang.String.valueOf(rawData) else ""
                            } else if (resultType == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type || resultType == object : TypeReference<Boolean?>() {}.type) {
                                if (rawData != null) java.lang.String.valueOf(rawData)
                                    .toBoolean() else false
                            } else {
                                JSON.parseObject<Any>(
                                    java.lang.String.valueOf(
                                        rawData
                                    ), resultType
                                )
                            }
                        concurrentApiResult as Boolean
                    }
                }
                // Runs once, after the dialog has been dismissed, still inside coroutineScope.
                onSuccess?.invoke()
            }
            break
        } catch (e: Throwable) {
            // error receives the current counter and returns the next one. The loop repeats only
            // while that value stays at most retry, and onFailure is wrapped so error decides when
            // to call it.
            i = this.error(retry, i, showErrorToast, dialog, e) { onFailure?.invoke() }
        }
    }
}

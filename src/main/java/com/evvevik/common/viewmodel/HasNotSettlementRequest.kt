/*
 * Fetches the unsettled training record dispatch endpoint, decodes the body with fastjson as an
 * ApiResponse of String, and passes the data to onSuccess, retrying on failure. Each attempt runs
 * inside runCatching within a while loop. Success ends the loop by pushing the counter past retry.
 * Any thrown error, including a non-success response turned into VBAppException, goes to error(),
 * whose return value becomes the new counter.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestHasNotSettlementString(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    onSuccess: ((String) -> Unit)?,
) {
    var retryNum = 0
    // The counter starts at 0 and the test is inclusive, so retry = 2 permits up to three
    // attempts.
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val body = Network.instance.get("sport/training-record/dispatch-unsettled-record")
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(
                    body,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val dataType = object : TypeReference<String>() {}.type
                if (response.isSuccess()) {
                    val result = ApiResponse<String>()
                    result.status = response.getResponseCode()
                    result.message = response.getResponseMsg()
                    var raw: Any? = null
                    if (response.data != null) {
                        // Data is parsed only when isJson accepts it; otherwise result.data stays
                        // null and the raw text is used below.
                        if (isJson(response.data as String)) {
                            result.data = JSON.parseObject<String>(response.data.toString(), dataType) as String
                        }
                        raw = response.data.toString()
                    }
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Without parsed data, convert the raw value by the expected type
                    val data = result.data ?: run {
                        val type = object : TypeReference<String>() {}.type
                        // Since type is fixed to String, the String branch matches, giving the raw
                        // text, or an empty string when the response had no data.
                        when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toString()?.toInt() ?: 0

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toString()?.toLong() ?: 0L

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw?.toString() ?: ""

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toString()?.toBoolean() ?: false

                            else -> JSON.parseObject<Any>(raw.toString(), type)
                        } as String
                    }
                    // This call sits inside runCatching, so an exception thrown by onSuccess also
                    // reaches error().
                    onSuccess?.invoke(data)
                } else {
                    // Report the first caller frame outside coroutine and request internals
                    val caller = Throwable().stackTrace.firstOrNull {
                        // Frames from coroutine internals or from classes named with
                        // requestDefault are skipped; if none remain, the location is reported as
                        // Unknown.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.getResponseCode(),
                        response.getResponseMsg(),
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // error() returns the next counter value, which decides whether another attempt runs.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
        }
    }
}

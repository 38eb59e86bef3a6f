/*
 * Fetches the athleticism assessment list over the network and unwraps the `ApiResponse` envelope,
 * whose `data` field is kept as a string. It then parses that payload a second time into the
 * reified type `T` and posts the result to `resultState`. Each attempt runs inside a loop bounded
 * by `retry`. A non-success response becomes a `VBAppException`, and every thrown error goes to
 * `error`, whose return value sets the next attempt count. When `dialog` is set, the loading
 * dialog is shown before each attempt and dismissed on success.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T : Any> BaseViewModel.athleticAbilityRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<T>,
    showErrorToast: Boolean
) {
    var retryNum = 0
    // With `retry` = 2, passes are allowed for `retryNum` 0, 1 and 2. The count only moves through
    // the success assignment or the value returned by `error`.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }

            // A result that is not a `String` fails this cast with a `ClassCastException`, which
            // the catch below hands to `error`.
            val getJson = Network.getInstance().get<String>("/user/athleticismAssess/list") as String
            coroutineScope {
                // Parsing the envelope with `data` typed as `String` leaves the payload as raw
                // text, ready for the second parse against `T`.
                val typeRef1 = object : TypeReference<ApiResponse<String>>() {}
                val apiResponse = JSON.parseObject<Any>(getJson, typeRef1.type) as ApiResponse<String>
                // Because the function is inline and `T` is reified, this anonymous subclass is
                // built at each call site with the concrete type argument.
                val typeRef = object : TypeReference<T>() {}
                val type = typeRef.type
                if (apiResponse.isSuccess) {
                    var tempdata: Any? = null
                    val data = ApiResponse<T>()
                    data.status = apiResponse.responseCode
                    data.message = apiResponse.responseMsg
                    if (apiResponse.data != null) {
                        // Data that `isJson` rejects leaves `data.data` null, but its text is
                        // still kept in `tempdata`.
                        if (isJson(apiResponse.data as String)) {
                            data.data = JSON.parseObject<T>(apiResponse.data.toString(), type)
                        }
                        tempdata = apiResponse.data.toString()
                    }

                    // a successful response ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // `resultState` receives `data.data` even when it is null, so observers see
                    // null for a non-JSON payload.
                    resultState.postValue(data.data)
                    if (data.data == null) {
                        // fallback conversion of the raw data; the value itself is not used
                        val resBean: T? = when (type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                // For example, "42" gives 42 and null gives 0. Non-numeric text
                                // throws `NumberFormatException`, which reaches the outer catch.
                                tempdata?.toString()?.toInt() ?: 0
                            }

                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                tempdata?.toString()?.toLong() ?: (0L)
                            }

                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                tempdata?.toString() ?: ""
                            }

                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                // Null or empty text maps to false. Otherwise `toBoolean` is true
                                // only for "true", ignoring case.
                                if (tempdata?.toString().isNullOrEmpty()) {
                                    false
                                } else {
                                    tempdata.toString().toBoolean()
                                }
                            }

                            else -> {
                                // For any other type, a parse failure yields null instead of
                                // throwing.
                                runCatching { JSON.parseObject<T>(tempdata.toString(), type) }.getOrNull()
                            }
                        } as (T?)
                    }
                } else {
                    // The caller label is the first stack frame whose class name contains neither
                    // "kotlinx.coroutines" nor "requestDefault", formatted as `Class.method()`, or
                    // "Unknown" if none matches.
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        Throwable().stackTrace.find { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                            ?.run { "${this.className}.${this.methodName}()" } ?: "Unknown"
                    )
                }
            }
            // Reached only when the block above completes, so a success leaves the loop
            // immediately.
            break
        } catch (e: Throwable) {
            // The loop continues only while the count returned here stays at or below `retry`.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {
            }
        }
    }
}

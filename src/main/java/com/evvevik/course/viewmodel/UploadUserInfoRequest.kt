/*
 * Two suspend helpers post to the user-health endpoint, retrying inside a loop. Each attempt
 * parses the reply as an ApiResponse<String> envelope. On success the data is converted, posted to
 * a LiveData and handed to a callback. On failure a VBAppException is thrown carrying the response
 * code, the message and a caller frame. Every Throwable goes to BaseViewModel.error, which returns
 * the next retry counter. The first helper sends one key/value pair and yields a Boolean; the
 * second is generic over a reified T and sends a whole parameter map.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import com.alibaba.fastjson.TypeReference

/**
 * resultState is typed Any?, so it receives result.data even when that is null, while onSuccess
 * always gets a Boolean.
 */
suspend fun uploadUserInfoRequest(
    retry: Int,
    showDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any?>,
    onSuccess: (Boolean) -> Unit,
    showErrorToast: Boolean,
    key: String,
    value: String
) {
    var retryNum = 0
    // Success sets retryNum to retry + 1 to leave the loop. After a failure, retryNum becomes
    // whatever error returns, so the number of attempts depends on that method.
    while (retryNum <= retry) {
        try {
            // The loading dialog is requested again at the start of every attempt, including each
            // retry.
            if (showDialog) viewModel.loadingChange.showDialog.postValue("")
            val data =
                Network.getInstance().post("/user/user-info/v1/user-health", mapOf(key to value))
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(
                    data,
                    ApiResponseStringType().type
                )
                if (response.isSuccess) {
                    val result = ApiResponse<Boolean>()
                    result.status = response.responseCode
                    result.message = response.responseMsg
                    var dataJson: String? = null
                    if (response.data != null) {
                        // Data is parsed only when isJson accepts it; otherwise result.data stays
                        // null. In both cases dataJson keeps the raw text for the fallback below.
                        if (viewModel.isJson(response.data as String)) {
                            result.data = JSON.parseObject(
                                response.data.toString(),
                                BooleanParseType().type
                            )
                        }
                        dataJson = response.data.toString()
                    }
                    // This is set before the callbacks run, so if onSuccess throws, the catch
                    // passes retry + 1 to error.
                    retryNum = retry + 1
                    if (showDialog) viewModel.loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(result.data)
                    //只有当 result.data == null 时候，在底层封装好值
                    onSuccess(
                        result.data ?: run {
                            val liveDataType =
                                BooleanDataType().type
                            // BooleanDataType and BooleanBoxType both capture Boolean, so the
                            // Boolean branch can match. For example, dataJson "True" gives true,
                            // "yes" gives false and null gives false, because toBoolean accepts
                            // only "true" in any case.
                            if (liveDataType == IntLiveDataType().type || liveDataType == IntType().type) {
                                dataJson?.toInt() ?: 0
                            } else if (liveDataType == LongLiveDataType().type || liveDataType == LongType().type) {
                                dataJson?.toLong() ?: 0L
                            } else if (liveDataType == StringLiveDataType().type || liveDataType == StringType().type) {
                                dataJson ?: ""
                            } else if (liveDataType == BooleanLiveDataType().type || liveDataType == BooleanBoxType().type) {
                                dataJson?.toBoolean() ?: false
                            } else {
                                //其他类型按 JSON 解析
                                JSON.parseObject<Any>(dataJson.toString(), liveDataType)
                            }
                        } as Boolean
                    )
                } else {
                    // The third argument names the first stack frame whose class contains neither
                    // kotlinx.coroutines nor requestDefault, formatted as Class.method(), or
                    // "Unknown" if none matches.
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        "${Throwable().stackTrace.firstOrNull { !(it.className.contains("kotlinx.coroutines") || it.className.contains("requestDefault")) }?.run { "$className.$methodName()" } ?: "Unknown"}"
                    )
                }
            }
        } catch (ex: Throwable) {
            // Exceptions thrown by onSuccess also land here, together with network and parse
            // failures.
            retryNum = viewModel.error(retry, retryNum, showErrorToast, showDialog, ex) {}
        }
    }
}

//泛型支持是：boolean、int、long、string类型的字段
suspend inline fun <reified T> BaseViewModel.uploadUserInfoRequest(
    resultState: MutableLiveData<T?>,
    params: Map<String, Any>,
    retry: Int,
    showDialog: Boolean,
    showErrorToast: Boolean,
    noinline successAction: (T) -> Unit
) {
    // Follows the same retry-counter rules as the Boolean variant; here the body is the caller's
    // params map.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            val result = Network.getInstance().post("/user/user-info/v1/user-health", params)
            coroutineScope {
                val type1 = object : TypeReference<ApiResponse<String>>() {}.type
                val response = JSON.parseObject<Any>(result, type1) as ApiResponse<String>
                // The type captured from the reified T is matched by equality in the when below to
                // pick a fallback conversion.
                val type2 = object : TypeReference<T>() {}.type
                if (response.isSuccess) {
                    val resp = ApiResponse<T>()
                    resp.status = response.responseCode
                    resp.message = response.responseMsg
                    var dataString: String? = null
                    if (response.data != null) {
                        if (isJson(response.data as String)) {
                            //解析json
                            resp.data = JSON.parseObject<Any>(response.data.toString(), type2) as T
                        }
                        dataString = response.data.toString()
                    }
                    // success ends the retry loop
                    retryNum = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // The posted value can be null even though successAction receives a fallback
                    // value instead.
                    resultState.postValue(resp.data)
                    // For example, with T = Int and data "42" that isJson rejects, resp.data is
                    // null and dataString "42" yields 42. Null data yields 0, and "abc" throws
                    // NumberFormatException, which onFailure handles. In the else branch, a null
                    // dataString becomes the text "null".
                    val it = resp.data ?: when (type2) {
                        object : TypeReference<Boolean>() {}.type,
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type -> dataString?.toBoolean() ?: false

                        object : TypeReference<Int>() {}.type, object : TypeReference<MutableLiveData<Int>>() {}.type ->
                            dataString?.toInt() ?: 0

                        object : TypeReference<Long>() {}.type, object : TypeReference<MutableLiveData<Long>>() {}.type ->
                            dataString?.toLong() ?: 0L

                        object : TypeReference<String>() {}.type, object : TypeReference<MutableLiveData<String>>() {}.type ->
                            dataString ?: ""

                        else -> JSON.parseObject<T>("$dataString", type2)
                    } as T
                    successAction(it)
                } else {
                    // report the first caller frame outside the coroutine and request machinery
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // runCatching catches every Throwable, including ones thrown by successAction, and
            // hands it to error.
            retryNum = error(retry, retryNum, showErrorToast, showDialog, it) {}
        }
    }
}

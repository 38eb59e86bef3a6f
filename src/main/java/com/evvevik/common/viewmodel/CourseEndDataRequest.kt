/*
 * Fetches the training settlement summary for a view model, retrying on failure. Each attempt
 * posts the loading dialog, GETs the endpoint with the given map, and reads the reply as an
 * ApiResponse whose data is a string. It then parses that string into a DeviceTrainEndNewBean and
 * passes it to onSuccess. A failed status becomes a VBAppException, and it and any other throwable
 * go to error, whose returned count decides whether the loop runs again.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.courseEndDataRequest(retry: Int, showLoading: Boolean, showErrorToast: Boolean, hashMap: Map<String, Any>,
                         onSuccess: ((value: DeviceTrainEndNewBean) -> Unit)?, onError: (() -> Unit)?) {
    // Attempts run while the counter is at most retry. Success sets it to retry + 1, and a failure
    // sets it to whatever error returns.
    var retryCount = 0
    while (retryCount <= retry) {
        try {
            if (showLoading)
                loadingChange.showDialog.postValue("")
            val result: Any? = Network.instance.get("/user/training/get-settlement-summary-data", hashMap)
            coroutineScope {
                // Data is kept as a string so it can be checked with isJson and parsed into the
                // bean in a second step. A result that is not a string fails the cast and is
                // handled like any other failure.
                val apiResponse = JSON.parseObject(result as String, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                if (apiResponse.isSuccess) {
                    val apiResponseClazz = ApiResponse<DeviceTrainEndNewBean>()
                    apiResponseClazz.status = apiResponse.responseCode
                    apiResponseClazz.message = apiResponse.responseMsg
                    val type = object : TypeReference<DeviceTrainEndNewBean>() {}
                    var dataString: String? = null
                    if (apiResponse.data != null) {
                        // Only data that isJson accepts is parsed here. Otherwise
                        // apiResponseClazz.data stays null and the raw text saved in dataString is
                        // used below.
                        if (isJson(apiResponse.data)) {
                            apiResponseClazz.data = JSON.parseObject(apiResponse.data.toString(), type.type) as DeviceTrainEndNewBean
                        }
                        dataString = apiResponse.data.toString()
                    }
                    // Moving the counter past retry ends the loop after this pass.
                    retryCount = retry + 1
                    if (showLoading)
                        loadingChange.dismissDialog.postValue(false)
                    // When the payload was not parsed as JSON, convert the raw data string to the target type
                    val value = (apiResponseClazz.data ?: let {
                        val type = object : TypeReference<DeviceTrainEndNewBean>() {}
                        // type.type is DeviceTrainEndNewBean, which matches none of the Int, Long,
                        // String or Boolean cases, so the else branch parses dataString as the
                        // bean.
                        val result = when (type.type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                                dataString?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                                dataString?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                                dataString ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                                dataString?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<Any>(dataString.toString(), type.type)
                            }
                        }
                        result
                    }) as DeviceTrainEndNewBean
                    if (onSuccess != null) {
                        // Because onSuccess runs inside the try, anything it throws is also caught
                        // and passed to error.
                        onSuccess.invoke(value)
                    }
                } else {
                    // Report the first caller frame outside the coroutine machinery
                    val location = Throwable().stackTrace
                        .firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        ?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // This is thrown inside the try, so a non-success status is retried or
                    // reported through error in the same way as a network failure.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            // error works out the next counter value from retry, retryCount and the two flags, and
            // it receives onError as a callback.
            retryCount = error(retry, retryCount, showErrorToast, showLoading, e) {
                if (onError != null) {
                    onError.invoke()
                }
            }
        }
    }
}

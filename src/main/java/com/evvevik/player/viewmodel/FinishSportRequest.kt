/*
 * Sends training-end data to the settlement endpoint in a coroutine and keeps trying while the
 * attempt counter stays at or below retry. On each attempt it can show the loading dialog, then
 * parses the reply as an ApiResponse<String>. On success it decodes the data string into
 * DeviceTrainEndNewBean, closes the dialog, posts the result to mLiveData and calls onSuccess. A
 * non-success status is thrown as VBAppException, so every failure reaches error, and the count
 * error returns controls whether another attempt runs.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 训练结束接口请求
 */
fun BaseViewModel.finishSport(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    map: Map<String, Any>,
    mLiveData: MutableLiveData<DeviceTrainEndNewBean>,
    onSuccess: () -> Unit,
    onError: () -> Unit,
) {
    // viewModelScope cancels this loop when the view model is cleared, so a pending retry does not
    // outlive the screen.
    viewModelScope.launch {
        // The loop test passes at zero, so even with retry = 0 one attempt always runs; later
        // rounds depend only on the count that error returns.
        var retryNum = 0
        // 请求失败时由 error 返回新的重试次数, 成功后置为 retry + 1 结束循环
        while (retryNum <= retry) {
            runCatching {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                // The reply is handled as raw text so the envelope can be checked before the
                // payload is decoded.
                val result = Network.instance.post("/user/training/settlement", map)
                coroutineScope {
                    // The anonymous TypeReference subclass keeps the full ApiResponse<String>
                    // generic type at runtime, so the data field arrives as undecoded text.
                    val response = JSON.parseObject<ApiResponse<String>>(
                        result,
                        object : TypeReference<ApiResponse<String>>() {}.type
                    ) as ApiResponse<String>
                    val type = object : TypeReference<DeviceTrainEndNewBean>() {}.type
                    if (response.isSuccess()) {
                        val apiResponse = ApiResponse<DeviceTrainEndNewBean>()
                        apiResponse.status = response.getResponseCode()
                        apiResponse.message = response.getResponseMsg()
                        var responseData: String? = null
                        if (response.data != null) {
                            // Only JSON text is decoded into the bean. Null or non-JSON data
                            // leaves apiResponse.data null, while responseData still keeps any raw
                            // text.
                            if (isJson(response.data as String)) {
                                apiResponse.data = JSON.parseObject<DeviceTrainEndNewBean>(
                                    response.data.toString(),
                                    type
                                ) as DeviceTrainEndNewBean
                            }
                            responseData = response.data.toString()
                        }
                        // Pushing the counter to retry + 1 makes the while test fail after this
                        // pass, which ends the loop on success.
                        retryNum = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // postValue hands the value to the main thread, so it can be called from
                        // this coroutine. A null value is posted when the data was not decoded.
                        mLiveData.postValue(apiResponse.data)
                        // data 不是 JSON 时按目标类型转换
                        val bean = apiResponse.data
                            ?: when (val beanType = object : TypeReference<DeviceTrainEndNewBean>() {}.type) {
                                object : TypeReference<MutableLiveData<Int>>() {}.type,
                                object : TypeReference<Int>() {}.type -> responseData?.toString()?.toInt() ?: 0

                                object : TypeReference<MutableLiveData<Long>>() {}.type,
                                object : TypeReference<Long>() {}.type -> responseData?.toString()?.toLong() ?: 0L

                                object : TypeReference<MutableLiveData<String>>() {}.type,
                                object : TypeReference<String>() {}.type -> responseData?.toString() ?: ""

                                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : TypeReference<Boolean>() {}.type -> responseData?.toString()?.toBoolean() ?: false

                                else -> {
                                    // A parse failure becomes null. A null responseData is turned
                                    // into the text "null" before parsing.
                                    runCatching { JSON.parseObject<Any>(responseData.toString(), beanType) }.getOrNull()
                                }
                            } as? DeviceTrainEndNewBean
                        // onSuccess runs only after the dialog is closed and the LiveData post has
                        // been queued.
                        onSuccess()
                    } else {
                        // 定位发起请求的调用位置
                        val element = Throwable().stackTrace.firstOrNull {
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }
                        // Throwing inside runCatching sends a server-side failure down the same
                        // onFailure path as a network error.
                        throw VBAppException(
                            response.getResponseCode(),
                            response.getResponseMsg(),
                            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        )
                    }
                }
            }.onFailure {
                // The retry limit, attempt count, toast and dialog flags and the failure all go to
                // error, whose return value replaces the counter.
                retryNum = error(retry, retryNum, showErrorToast, dialog, it) { onError() }
            }
        }
    }
}

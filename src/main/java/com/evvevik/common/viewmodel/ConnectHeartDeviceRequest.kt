/*
 * Sends a device connection request built from a DeviceSearchBean's productId, modelId and
 * bluetoothName, and repeats it until one attempt succeeds or the retry budget runs out. Each
 * reply is read first as ApiResponse<String>, and its data is then converted to the caller's
 * reified type T, either by JSON parsing or by a primitive conversion chosen by comparing T's
 * type. A failed status becomes a VBAppException, which lands in the same catch block as network
 * and parsing errors, where error() sets the next loop counter and runs onError.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceSearchBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend inline fun <reified T> BaseViewModel.connectHeartDeviceRequest(
    retry: Int,
    isShowDialog: Boolean,
    showErrorToast: Boolean,
    bean: DeviceSearchBean,
    noinline onSuccess: (() -> Unit)? = null,
    noinline onError: (() -> Unit)? = null
) {
    // The loop runs while this is at most retry, so with retry = 2 and a counter that grows by one
    // per failure, up to three requests go out.
    var loopCount = 0
    while (loopCount <= retry) {
        try {
            if (isShowDialog) {
                // Posted at the start of every attempt, so each retry shows the dialog again.
                loadingChange.showDialog.postValue("")
            }
            val stringData  = Network.instance.post("/app/device-user-rel/connectionDevice", mapOf(
                "productId" to bean.productId,
                "modelId" to bean.modelId,
                "bluetoothName" to bean.bluetoothName
            ))
            coroutineScope {
                val responseString: ApiResponse<String> = JSON.parseObject(stringData, object : TypeReference<ApiResponse<String>>() {}.type)
                val type = object : TypeReference<T>() {}.type
                val result = if (responseString.isSuccess) {
                    val response: ApiResponse<T> =  ApiResponse()
                    response.status=responseString.responseCode
                    response.message=responseString.responseMsg

                    val data=responseString.data
                    data?.let {
                        val json = it.toString()
                        // Only data that isJson accepts is parsed as T; otherwise response.data
                        // stays null and the fallback conversion below runs.
                        if (isJson(it)) {
                            response.data = JSON.parseObject(json,type)
                        }
                    }

                    // Pushing the counter past retry ends the while loop after this successful
                    // pass.
                    loopCount = retry.plus(1)
                    if (isShowDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    if (null == response.data) {
                        val type=object : TypeReference<T>() {}.type
                        // A MutableLiveData type and its bare type share one conversion, so data
                        // "42" with T = Int gives 42, and null data gives 0.
                        when(type) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                // A non-numeric string makes toInt throw NumberFormatException,
                                // which reaches the catch block like a network failure.
                                responseString.data?.toString()?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                responseString.data?.toString()?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                responseString.data?.toString() ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                responseString.data?.toString()?.toBoolean() ?: false
                            }
                            else -> {
                                // Any other T is parsed from the data's string form.
                                JSON.parseObject<T>(responseString.data.toString(),type)
                            }
                        } as T
                    } else {
                        response.data
                    }
                } else {
                    // first stack frame outside the coroutine machinery and the request helper
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(
                        responseString.responseCode,
                        responseString.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" }
                            ?: "Unknown")
                }
                // Runs only after the conversion succeeds; if it throws, the catch block handles
                // it like any other failure.
                onSuccess?.invoke()
            }
        } catch (throwable: Throwable) {
            // error() takes the current counter and returns the new one, so it decides whether
            // another attempt follows.
            loopCount = error(
                retry,
                loopCount,
                showErrorToast,
                isShowDialog,
                throwable
            ) { onError?.invoke() }
        }
    }
}

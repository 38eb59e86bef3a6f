package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Makes up to retry + 1 attempts. On success it posts the parsed bean to deviceDetailBean. Any
 * throwable is passed to error(), which returns the next counter.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RouteTrainViewModel.requestDeviceProperty(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    map: Map<String, Any>,
) {
    var currentRetry = 0
    // The loop runs while the counter is at most retry, so retry = 2 allows attempts 0, 1 and 2.
    while (currentRetry <= retry) {
        try {
            if (dialog) {
                // The dialog is shown again at the start of every attempt.
                loadingChange.showDialog.postValue("")
            }
            // The result is cast to String below, so a non-String result throws and takes the
            // retry path.
            val data = Network.getInstance().get("equip/equipment/equipmentInfoController/getEquipTypeInfoByName/v2", map)

            coroutineScope {
                val responseDto = JSON.parseObject<Any>(
                    data as String,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val type2 = object : TypeReference<DeviceDetailBean>() {}.type
                if (responseDto.isSuccess) {
                    val response = ApiResponse<DeviceDetailBean>()
                    response.status = responseDto.responseCode
                    response.message = responseDto.responseMsg
                    var text: String? = null
                    val data1 = responseDto.data
                    if (data1 != null) {
                        // Non-JSON data leaves response.data null, but its raw text is kept for
                        // the fallback below.
                        if (isJson(data1)) {
                            response.data = JSON.parseObject<DeviceDetailBean>(data1.toString(), type2) as DeviceDetailBean
                        }
                        text = data1.toString()
                    }
                    // Moves the counter past the limit so the retry loop ends
                    currentRetry = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    var bean = response.data
                    if (bean == null) {
                        val type = object : TypeReference<DeviceDetailBean>() {}.type
                        // The type is fixed to DeviceDetailBean, so only the last branch applies
                        // and text is parsed into that bean.
                        val value: Any = if (type == object : TypeReference<MutableLiveData<Int>>() {}.type || type == object : TypeReference<Int>() {}.type) {
                            text?.toInt() ?: 0
                        } else if (type == object : TypeReference<MutableLiveData<Long>>() {}.type || type == object : TypeReference<Long>() {}.type) {
                            text?.toLong() ?: 0L
                        } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type || type == object : TypeReference<String>() {}.type) {
                            text ?: ""
                        } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type == object : TypeReference<Boolean>() {}.type) {
                            text?.toBoolean() ?: false
                        } else {
                            JSON.parseObject<Any>(text.toString(), type)
                        }
                        bean = value as DeviceDetailBean
                    }
                    // postValue is used, so this can run off the main thread.
                    deviceDetailBean.postValue(bean)
                } else {
                    // First caller frame outside the coroutine machinery and the request helper
                    val stackTrace = Throwable().stackTrace
                    val index = stackTrace.indexOfFirst {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }

                    val location = if (index == -1) {
                        "Unknown"
                    } else {
                        "${stackTrace[index].className}.${
                            stackTrace[index].methodName
                        }()"
                    }

                    // This is caught below and handed to error() like any other failure.
                    throw VBAppException(responseDto.responseCode, responseDto.responseMsg, location)
                }
            }
        } catch (e: Throwable) {
            // The returned value replaces the counter, so error() decides whether another attempt
            // runs.
            currentRetry = error(retry, currentRetry, showErrorToast, dialog, e) {
            }
        }
    }
}

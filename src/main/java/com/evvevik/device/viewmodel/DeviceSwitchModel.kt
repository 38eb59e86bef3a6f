/*
 * Sends a product-switch request for one device-user relation from the ViewModel's coroutine scope
 * and retries on failure. Each attempt shows the loading dialog, fetches the response body through
 * Network and parses it as an ApiResponse. On success it hides the dialog and calls onSuccess. A
 * non-success status is turned into a VBAppException. Every failure goes to the inherited error
 * handler, whose returned counter decides whether the loop runs again.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 设备切换ViewModel
 */
class DeviceSwitchModel : BaseViewModel() {
    /**
     * 切换产品
     * @param deviceUserRelId 设备用户关系ID
     * @param onSuccess 成功回调
     */
    fun switchProduct(deviceUserRelId: String, onSuccess: (() -> Unit)? = null) {
        // 最多重试次数、是否显示加载框、是否提示错误
        val retry = 2
        val dialog = true
        val showErrorToast = false
        viewModelScope.launch {
            var retryNum = 0
            // With retry = 2 this allows up to three attempts (counter 0, 1 and 2), unless error
            // returns a counter above 2 sooner.
            while (retryNum <= retry) {
                runCatching {
                    if (dialog) {
                        // The dialog is posted at the start of every attempt, so each retry posts
                        // it again.
                        loadingChange.showDialog.postValue("")
                    }
                    val body: String = Network.instance.get(
                        "/app/product-model/switchProduct", mapOf(
                            "deviceUserRelId" to deviceUserRelId
                        )
                    )
                    // Any exception thrown inside this block, including the VBAppException below,
                    // propagates out to runCatching and goes down the same failure path as a
                    // network error.
                    coroutineScope {
                        val response = JSON.parseObject<ApiResponse<String>>(
                            body, object : TypeReference<ApiResponse<String>>() {}.type
                        ) as ApiResponse<String>
                        val type = object : TypeReference<Boolean>() {}.type
                        if (response.isSuccess()) {
                            val result = ApiResponse<Boolean>()
                            result.status = response.getResponseCode()
                            result.message = response.getResponseMsg()
                            var raw: String? = null
                            val data = response.data
                            if (data != null) {
                                // Only data that isJson accepts is parsed as a Boolean, while raw
                                // keeps the string in both cases for the fallback conversion
                                // below.
                                if (isJson(data)) {
                                    result.data = JSON.parseObject<Boolean>(data.toString(), type) as Boolean
                                }
                                raw = data.toString()
                            }
                            // 成功后不再重试
                            retryNum = retry + 1
                            if (dialog) {
                                loadingChange.dismissDialog.postValue(false)
                            }
                            // data 为空时按目标类型从原始字符串转换
                            result.data ?: run {
                                val valueType = object : TypeReference<Boolean>() {}.type
                                // valueType is the Boolean type, so the Boolean branch is the one
                                // that matches: a raw value of "true" gives true, and a null raw
                                // gives false.
                                when (valueType) {
                                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                                    object : TypeReference<Int>() {}.type -> raw?.toInt() ?: 0

                                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                                    object : TypeReference<Long>() {}.type -> raw?.toLong() ?: 0L

                                    object : TypeReference<MutableLiveData<String>>() {}.type,
                                    object : TypeReference<String>() {}.type -> raw ?: ""

                                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                                    object : TypeReference<Boolean>() {}.type -> raw?.toBoolean() ?: false

                                    else -> JSON.parseObject<Any>(raw.toString(), valueType)
                                } as Boolean
                            }
                            // onSuccess runs on the coroutine after the dismiss has been posted.
                            onSuccess?.invoke()
                        } else {
                            // 定位发起请求的调用处
                            val element = Throwable().stackTrace.firstOrNull {
                                // This takes the first stack frame that is neither coroutine
                                // machinery nor a class whose name contains requestDefault, and
                                // labels the error with that frame's class and method.
                                !it.className.contains("kotlinx.coroutines") &&
                                        !it.className.contains("requestDefault")
                            }
                            val location = if (element == null) {
                                "Unknown"
                            } else {
                                "${element.className}.${element.methodName}()"
                            }
                            throw VBAppException(response.getResponseCode(), response.getResponseMsg(), location)
                        }
                    }
                }.onFailure {
                    // error receives the limit, the current attempt, both flags and the exception,
                    // and returns the next attempt counter.
                    retryNum = error(retry, retryNum, showErrorToast, dialog, it) { }
                }
            }
        }
    }
}

package com.evvevik.login.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/*
发送验证码请求，失败时按重试次数重试，可选显示 Loading 弹窗
*/
internal suspend inline fun <reified T> BaseViewModel.sendCodeRequest(
    retry: Int = 0,//重试次数
    showDialog: Boolean = false,
    showErrorToast: Boolean = false,
    request: Map<String, Any?>,
    crossinline onSuccess: () -> Unit
) {
    var currentRetry = 0
    // Runs retry + 1 attempts: retry = 0 makes one request, retry = 2 up to three.
    while (currentRetry <= retry) {
        try {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            val mapstr = Network.getInstance().post("/user/signIn/v1/sms/send-code", request) as String
            coroutineScope {
                val response2 = JSON.parseObject<ApiResponse<T>>(
                    mapstr,
                    object : TypeReference<ApiResponse<T>>() {}.type
                )
                val type = object : TypeReference<T>() {}.type
                if (response2.isSuccess) {
                    val myResponse = ApiResponse<T>()
                    myResponse.status = response2.responseCode
                    myResponse.message = response2.responseMsg
                    var data2: Any? = null
                    if (response2.data != null) {
                        // Non-JSON data is kept as raw text in data2 for the typed fallback below.
                        if (isJson(response2.data.toString())) {
                            myResponse.data = JSON.parseObject<T>(response2.data.toString(), type)
                                ?: throw NullPointerException()
                        }
                        data2 = response2.data.toString()
                    }
                    // Pushing the counter past retry ends the loop after this successful attempt.
                    currentRetry = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // data 为空时按返回类型给出默认值
                    val data = myResponse.data ?: (when (val type2 = object : TypeReference<T>() {}.type) {
                        object : TypeReference<Int?>() {}.type, object : TypeReference<Int>() {}.type ->
                            data2?.toString()?.toInt() ?: 0
                        object : TypeReference<Long?>() {}.type, object : TypeReference<Long>() {}.type ->
                            data2?.toString()?.toLong() ?: 0L
                        object : TypeReference<String?>() {}.type, object : TypeReference<String>() {}.type ->
                            data2?.toString() ?: ""
                        object : TypeReference<Boolean?>() {}.type, object : TypeReference<Boolean>() {}.type ->
                            data2?.toString()?.toBoolean() ?: false
                        else -> {
                            JSON.parseObject<T>(data2.toString(), type2)
                        }
                    } as T)
                    onSuccess()
                } else {
                    // 请求不成功，主动抛出自定义异常
                    // 取调用方位置，跳过协程与 requestDefault 的栈帧
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val callerClassName =
                        element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
                    throw VBAppException(
                        response2.responseCode,
                        response2.responseMsg,
                        callerClassName
                    )
                }
            }
        } catch (e: Throwable) {
            // Every failure lands here, including the VBAppException thrown above, so the loop
            // continues only while the value error returns stays at or below retry.
            currentRetry = error(retry, currentRetry, showErrorToast, showDialog, e) {}
        }
    }
}

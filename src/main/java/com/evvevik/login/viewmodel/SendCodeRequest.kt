/*
 * Sends an SMS verification-code request through Network, parses the reply into ApiResponse<T>,
 * and calls onSuccess only when the reply reports success. It makes up to retry + 1 attempts. A
 * success ends the loop by pushing currentRetry past retry. Any thrown error goes to the
 * BaseViewModel error helper, whose return value becomes the next counter. With showDialog set,
 * loadingChange is posted to show the dialog at the start of each attempt and to dismiss it after
 * a successful reply.
 */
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
    // Counts attempts; with retry = 2 the loop allows attempts at 0, 1 and 2 unless error()
    // returns a different value.
    var currentRetry = 0
    while (currentRetry <= retry) {
        try {
            if (showDialog) {
                loadingChange.showDialog.postValue("")
            }
            // The same request map is posted again on every attempt, so a retried call sends
            // identical parameters.
            val mapstr = Network.getInstance().post("/user/signIn/v1/sms/send-code", request)
            coroutineScope {
                val rawResponse = JSON.parseObject<ApiResponse<T>>(
                    mapstr,
                    object : TypeReference<ApiResponse<T>>() {}.type
                )
                // T is reified, so this reference captures the caller's actual target type for the
                // parse below.
                val type = object : TypeReference<T>() {}.type
                if (rawResponse.isSuccess) {
                    val myResponse = ApiResponse<T>()
                    myResponse.status = rawResponse.responseCode
                    myResponse.message = rawResponse.responseMsg
                    var rawData: Any? = null
                    if (rawResponse.data != null) {
                        // Non-JSON data is kept as raw text in rawData for the typed fallback below.
                        if (isJson(rawResponse.data.toString())) {
                            // A JSON payload that parses to null throws here, so the catch block
                            // and error() handle it like any other failure.
                            myResponse.data = JSON.parseObject<T>(rawResponse.data.toString(), type)
                                ?: throw NullPointerException()
                        }
                        rawData = rawResponse.data.toString()
                    }
                    // Pushing the counter past retry makes the while condition fail after this
                    // pass, unless the catch block replaces it.
                    currentRetry = retry + 1
                    if (showDialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // data 为空时按返回类型给出默认值
                    val data = myResponse.data ?: (when (val targetType = object : TypeReference<T>() {}.type) {
                        object : TypeReference<Int?>() {}.type, object : TypeReference<Int>() {}.type ->
                            rawData?.toString()?.toInt() ?: 0
                        object : TypeReference<Long?>() {}.type, object : TypeReference<Long>() {}.type ->
                            rawData?.toString()?.toLong() ?: 0L
                        object : TypeReference<String?>() {}.type, object : TypeReference<String>() {}.type ->
                            rawData?.toString() ?: ""
                        object : TypeReference<Boolean?>() {}.type, object : TypeReference<Boolean>() {}.type ->
                            rawData?.toString()?.toBoolean() ?: false
                        else -> {
                            JSON.parseObject<T>(rawData.toString(), targetType)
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
                    // The server's code and message travel in the exception, so error() receives
                    // them through e.
                    throw VBAppException(
                        rawResponse.responseCode,
                        rawResponse.responseMsg,
                        callerClassName
                    )
                }
            }
        } catch (e: Throwable) {
            // error() decides the next counter value and so whether another attempt runs; the
            // empty lambda adds no extra handling.
            currentRetry = error(retry, currentRetry, showErrorToast, showDialog, e) {}
        }
    }
}

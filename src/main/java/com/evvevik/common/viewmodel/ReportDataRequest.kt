/*
 * Uploads a training-record JSON object to the detail-upload endpoint, retrying a bounded number
 * of times and driving the model's loading dialog and callbacks. Each attempt posts the object,
 * parses the reply as ApiResponse<String>, and on success converts the data to Boolean, ends the
 * loop and calls success. A non-success reply is thrown as VBAppException, so server and network
 * failures reach the same catch, where model.error picks the next attempt index.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.lang.reflect.Type

/**
 * 上报训练数据的实现。
 *
 * 该方法实现向服务器上传训练数据的功能。如果请求失败，会根据重试次数进行重试。
 * 每次请求后都会将响应体解析为 ApiResponse 对象，并根据响应状态码和数据类型进行处理。
 *
 * @param retry 重试次数。
 * @param dialog 请求前是否显示 loading 对话框。
 * @param model 发起请求的 ViewModel。
 * @param showErrorToast 请求失败时是否显示错误信息的 Toast 提示。
 * @param json 上报的数据。
 * @param success 请求成功时的回调。
 * @param error 请求失败时的回调。
 */
 suspend fun CoroutineScope.reportDataRequest(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    showErrorToast: Boolean,
    json: JSONObject,
    success: (() -> Unit)?,
    error: ((Throwable) -> Unit)?
) {
    // Attempts run while i <= retry, so retry = 2 allows indices 0, 1 and 2. Only the value
    // model.error returns or the success exit moves i forward.
    var i = 0
    while (i <= retry) {
        try {
            if (dialog) {
                // This is posted again on every retry. Only the success path here dismisses it,
                // and the failure path passes the dialog flag to model.error.
                model.loadingChange.showDialog.postValue("")
            }
            val post = Network.instance.post("/sport/training-record/detail-upload", json)
            coroutineScope {
                val apiResponse: ApiResponse<String> =
                    JSON.parseObject<Any>(post, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val dataType2: Type = object : TypeReference<Boolean>() {}.type
                if (apiResponse.isSuccess()) {
                    val response = apiResponse
                    val typedResponse = ApiResponse<Boolean>()
                    typedResponse.status = response.responseCode
                    typedResponse.message = response.responseMsg
                    var resendResult: Any? = null
                    if (response.data != null) {
                        // Data is parsed as Boolean only when isJson accepts it; otherwise
                        // typedResponse.data stays null and the string fallback below applies.
                        if (model.isJson(response.data as String)) {
                            val jsonData = response.data
                            typedResponse.data = JSON.parseObject<Any>(
                                jsonData.toString(),
                                dataType2
                            ) as Boolean
                        }
                        // resendResult keeps the raw string even when the Boolean parse above
                        // already ran, so the fallback below can reuse it.
                        resendResult = response.data.toString()
                    }
                    // 成功后结束重试循环
                    i = retry + 1
                    if (dialog) {
                        model.loadingChange.dismissDialog.postValue(false)
                    }
                    var notNullData = typedResponse.data
                    if (notNullData == null) {
                        val dataType: Type = object : TypeReference<Boolean>() {}.type
                        // dataType is the Boolean type, so only the fourth branch can match. For
                        // example, "true" or "TRUE" gives true, while "1" or a null resendResult
                        // gives false.
                        val converted: Any? = when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> resendResult?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> resendResult?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> resendResult?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> resendResult?.toString()?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(resendResult.toString(), dataType)
                            }
                        }
                        notNullData = converted as Boolean
                    }

                    if (success != null){
                        success()
                    }
                    // This return leaves only the coroutineScope block, not the while loop. The
                    // loop stops because i was set to retry + 1 above.
                    return@coroutineScope
                } else {
                    var msg: String
                    // Throwing here instead of returning sends server-reported failures through
                    // the same catch and retry handling as network errors.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, run {
                        // Builds a "Class.method()" location from the first stack frame whose
                        // class name contains neither kotlinx.coroutines nor requestDefault. It
                        // falls back to "Unknown" when every frame is filtered out.
                        val trace = Throwable().stackTrace.toList()
                            .firstOrNull {
                                !it.className.contains("kotlinx.coroutines")
                                        && !it.className.contains("requestDefault")
                            }
                        msg = if (trace == null) "Unknown" else trace.className + "." + trace.methodName + "()"
                        msg
                    })
                }
            }
        } catch (e: Throwable) {
            // The returned value becomes the next attempt index. The lambda passes the caught
            // Throwable to the caller's error callback only when one was supplied.
            i = model.error(
                retry,
                i,
                showErrorToast,
                dialog,
                e
            ) {
                if (error != null) {
                    error(e)
                }
            }
        }
    }
}

/*
 * Posts a parameter map to the training-record pre-generate endpoint and hands the response data
 * text to onSuccess, retrying on failure. Each attempt parses the body into an ApiResponse
 * envelope. A successful envelope copies its code, message and data into a new response, dismisses
 * the dialog and calls onSuccess. A failed envelope is thrown as VBAppException. That exception,
 * like network and parse errors, goes to BaseViewModel.error, whose return value drives the retry
 * counter.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.preDataReportRequest(
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    param: Map<String, Any?>,
    onSuccess: ((String) -> Unit)? = null,
    onFailure: ((Throwable) -> Unit)? = null
) {
    // Success sets this to retry + 1 to leave the loop; on failure error() supplies the next
    // value.
    var _retry = 0
    while (_retry <= retry) {
        try {

            if (dialog) {
                // Shows the loading dialog; postValue is used because this may run off the main
                // thread.
                loadingChange.showDialog.postValue("")
            }
            val value: String =
                Network.instance.post("/sport/training-record/pre-generate", param)
            coroutineScope {
                val type1 = object : TypeReference<ApiResponse<String>>() {}.type
                val apiResponse: ApiResponse<String> = JSON.parseObject(value, type1)
                val type2 = object : TypeReference<String>() {}.type
                // Only isSuccess picks the branch; status and message are copied from the envelope
                // either way.
                if (apiResponse.isSuccess) {
                    // 原始 Response 初始化
                    val response = ApiResponse<String>()
                    // 恢复属性
                    response.status = apiResponse.responseCode
                    response.message = apiResponse.responseMsg
                    // 将 apiResponse 的 data 转成文字
                    var data: String? = null
                    if (apiResponse.data != null) {
                        // JSON-looking data is re-parsed as a String; the raw text is kept in data
                        // below as a fallback.
                        if (isJson(apiResponse.data)) {
                            // 类型转换 data --> 原始Response
                            response.data = JSON.parseObject<Any?>(
                                apiResponse.data.toString(), type2
                            ) as String
                        }
                        data = apiResponse.data.toString()
                    }

                    // 执行成功回调操作
                    _retry = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // Reached when data was not JSON or was absent; the text is converted by
                    // comparing type2 against the listed types.
                    if (response.data == null) {
                        response.data = (if (type2 == object : TypeReference<MutableLiveData<Int>>() {}.type || type2 == IntType().type)  data?.toInt() ?: 0
                        else if (type2 == object : TypeReference<MutableLiveData<Long>>() {}.type || type2 == LongType().type)  data?.toLong() ?: 0L
                        else if (type2 == object : TypeReference<MutableLiveData<String>>() {}.type || type2 == StringType().type)  data ?: ""
                        else if (type2 == object : TypeReference<MutableLiveData<Boolean>>() {}.type || type2 == BooleanType().type)  data?.toBoolean() ?: false
                        else type2.let { JSON.parseObject<Any>(data.toString(), it) }) as String
                    }
                    // The non-null assertion relies on the conversion above having set data.
                    onSuccess?.invoke(response.data!!)

                } else {
                    // 抛异常
                    val stackTraceElement =
                        Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    val filed = stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, filed)
                }
            }
        } catch (e: Throwable) {
            // The thrown exception and request errors land here; the returned counter decides
            // whether the while condition allows another attempt.
            _retry = this.error(retry, _retry, showErrorToast, dialog, e) {
                onFailure?.invoke(e)
            }
            continue
        }
    }

}

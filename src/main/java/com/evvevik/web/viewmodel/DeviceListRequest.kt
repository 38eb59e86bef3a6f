/*
 * Posts a device-list page request through the shared network client, retries on failure and
 * delivers the decoded payload to a LiveData. The response text is first parsed into a generic
 * envelope. Its data is then written back to JSON and parsed again as the caller's reified type
 * before being posted. A failed status becomes an exception carrying the calling location. Every
 * exception, including that one, passes to error, whose return value becomes the next retry count.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun <reified T> BaseViewModel.requestDeviceList(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<T>,
    showErrorToast: Boolean,
    param: Map<String, Any?>
) {

    var retryNum = 0;
    // The loop runs while the counter is at most retry, so retry = 2 allows counter values 0, 1
    // and 2. How the counter moves after a failure depends on what error returns.
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")

            val result = Network.getInstance()
                .post("/app/device-user-rel/pageMyDevices", param)

            //在当前作用域下创建子协程

            coroutineScope {
                // Because T is reified, the anonymous TypeReference captures the full generic
                // type, so nested generic arguments survive fastjson parsing.
                val type = object : TypeReference<ApiResponse<T>>() {}.type
                val apiResponse = JSON.parseObject<Any>(result, type) as ApiResponse<T>
                val typeBean = object : TypeReference<T>() {}.type
                if (apiResponse.isSuccess()) {
                    val newResponse = ApiResponse<T>()
                    newResponse.status = apiResponse.responseCode
                    newResponse.message = apiResponse.responseMsg
                    var raw: Any? = null
                    if (apiResponse.data != null) {
                        // The envelope's data was parsed without knowing T, so it is serialized
                        // and parsed again as T. When isJson rejects the text, newResponse.data
                        // stays null.
                        val dataText = JSON.toJSONString(apiResponse.data)
                        if (isJson(dataText)) {
                            newResponse.data = JSON.parseObject<Any>(dataText, typeBean) as T
                        }
                        raw = apiResponse.data.toString()
                    }
                    // a successful response ends the retry loop
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // postValue hands the value to the main thread, so observers may receive it
                    // after this function has moved on.
                    resultState.postValue(newResponse.data)
                    if (newResponse.data == null) {
                        // default value for the declared type; it is not used further
                        val dataType = object : TypeReference<T>() {}.type
                        val value = when (dataType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toString()?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(raw.toString(), dataType)
                        } as T?
                    }
                } else {
                    // report the first caller outside the coroutine machinery
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    // This exception is caught by the enclosing catch, so a failed status takes
                    // the same retry path as a network error.
                    throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, location)
                }
            }

        } catch (e: Throwable) {
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }

    }

}

/*
 * Fetches the rate configuration list from the server with retries and posts the parsed list to
 * resultState. Each attempt can show the view model's loading dialog, GETs the endpoint, and reads
 * the envelope as an ApiResponse with string data. On success, the data string is parsed into a
 * RateConfigBean list only when model.isJson accepts it. A non-success envelope is thrown as a
 * VBAppException, and every throwable goes to model.error, whose return value becomes the retry
 * counter.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.RateConfigBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend inline fun rateConfigDataRequest(retry: Int, dialog: Boolean, model: BaseViewModel, resultState: MutableLiveData<Any?>, showErrorToast: Boolean) {
        var retryNum = 0
        // The loop allows up to retry + 1 attempts; for example, retry = 2 permits counters 0, 1
        // and 2.
        while (retryNum <= retry) {
                try {
                    if (dialog) model.loadingChange.showDialog.postValue("")
                    val body = Network.instance.get("/user/train-rate/configData")
                    coroutineScope {
                        val response = JSON.parseObject(body, ApiStringResponseType().type) as ApiResponse<String>
                        if (response.isSuccess) {
                            val result = ApiResponse<ArrayList<RateConfigBean>>()
                            result.status = response.responseCode
                            result.message = response.responseMsg
                            var dataString: String? = null
                            if (response.data != null) {
                                // Data that is not JSON leaves result.data null, so null is what
                                // gets posted.
                                if (model.isJson(response.data as String)) {
                                    result.data = JSON.parseObject(response.data.toString(), RateConfigListType().type) as ArrayList<RateConfigBean>
                                }
                                dataString = response.data.toString()
                            }
                            // Pushing the counter past retry ends the loop after this successful
                            // attempt.
                            retryNum = retry + 1
                            if (dialog) model.loadingChange.dismissDialog.postValue(false)
                            // The value is posted before the null check below, so observers
                            // receive null when the data was absent or not JSON.
                            resultState.postValue(result.data)
                            if (result.data == null) {
                                // derives a fallback value of the result type from the raw data; it is only checked, not posted
                                val type = RateConfigListType().type
                                val value: Any? = when (type) {
                                    IntLiveDataType().type, IntType().type -> dataString?.toInt() ?: 0
                                    LongLiveDataType().type, LongType().type -> dataString?.toLong() ?: 0L
                                    StringLiveDataType().type, StringType().type -> dataString ?: ""
                                    BooleanLiveDataType().type, BooleanType().type -> dataString?.toBoolean() ?: false
                                    else -> runCatching { JSON.parseObject<Any?>(dataString.toString(), type) }.getOrNull()
                                }
                                value as? ArrayList<RateConfigBean>
                            }
                        } else {
                            // the first stack frame outside coroutine internals names the failing call
                            val caller = Throwable().stackTrace.firstOrNull {
                                !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                            }
                            val methodName = caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                            // The exception carries the server code, the message and the caller
                            // name, and it is caught below like any other failure.
                            throw VBAppException(response.responseCode, response.responseMsg, methodName)
                        }
                    }
                } catch (e: Throwable) {
                    // The counter that model.error returns decides whether another attempt runs.
                    retryNum = model.error(retry, retryNum, showErrorToast, dialog, e) {
                    }
                }
        }
}

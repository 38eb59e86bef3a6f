/*
 * Sends the given params as a PUT to the user info endpoint, parses the reply with fastjson into
 * ApiResponse, and retries on failure. On a successful reply, data that is already parsed is kept,
 * or JSON text is parsed into T, and the result is posted to resultState. If the data is still
 * null, it is converted from its raw string by the reified type, and then success is called. A
 * failed status becomes a VBAppException, and any exception in an attempt goes to the error
 * handler.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * The reified T lets the TypeReference objects below capture the caller's concrete type, both for
 * parsing and for the fallback type match.
 */
private suspend inline fun <reified T> BaseViewModel.alterDataRequest(
    retry:Int,//出现异常请求重试次数
    dialog:Boolean,//是否显示加载弹窗
    resultState: MutableLiveData<T>,//发送结果给页面
    noinline success: (T) -> Unit,//成功回调
    toast:Boolean,//是否弹出异常信息提示
    noinline error: (Throwable) -> Unit,//失败回调
    params: Map<String, Any?>):Unit {
    var retryNum = 0
    // The counter runs from 0 to retry inclusive, so with retry = 2 attempts can run at counter 0,
    // 1 and 2, and success setting it to 3 stops the loop.
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val response = Network.instance.put("/user/info", params)
            coroutineScope {
                val apiResponse = JSON.parseObject<ApiResponse<T?>>(
                    response, object : TypeReference<ApiResponse<T>>() {}.type
                )
                val type = object : TypeReference<T>() {}.type
                if (apiResponse.isSuccess) {
                    val result = ApiResponse<T>().apply {
                        status = apiResponse.responseCode
                        message = apiResponse.responseMsg
                        if (apiResponse.data != null) {
                            // Data already parsed as T is kept; JSON text is parsed here. Otherwise
                            // result.data stays null and the fallback below converts the raw string.
                            if (apiResponse.data !is String) {
                                data = apiResponse.data
                            } else if (isJson(apiResponse.data as String)) {
                                data = JSON.parseObject<T>(apiResponse.data.toString(), type) as T
                            }
                        }
                        // a successful response ends the retry loop
                        retryNum = retry + 1
                        if (dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }
                    }
                    // This is posted before the fallback conversion below, so resultState receives
                    // only data that was kept or parsed above, otherwise null.
                    resultState.postValue(result.data)
                    val dataString = apiResponse.data?.toString()
                    val data: T? =
                        if (result.data == null) {
                            when (type) {
                                // Raw data "42" becomes 42 and an absent value becomes 0, while
                                // non-numeric text throws, which runCatching passes to onFailure.
                                object : TypeReference<MutableLiveData<Int?>>() {}.type, object : TypeReference<Int>() {}.type -> (dataString?.toInt() ?: 0) as T

                                object : TypeReference<MutableLiveData<Long?>>() {}.type, object : TypeReference<Long>() {}.type -> (dataString?.toLong() ?: 0L) as T

                                object : TypeReference<MutableLiveData<String?>>() {}.type, object : TypeReference<String>() {}.type -> (dataString ?: "") as T

                                object : TypeReference<MutableLiveData<Boolean?>>() {}.type, object : TypeReference<Boolean>() {}.type -> (dataString?.toBoolean() ?: false) as T

                                else -> JSON.parseObject<T>(dataString.toString(), type)
                            }
                        } else {
                            result.data
                        }
                    success(data!!)
                } else {
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        Throwable().stackTrace.firstOrNull {
                            // Picks the first stack frame outside coroutine and requestDefault
                            // classes, formatted as Class.method(), or Unknown if no frame
                            // matches.
                            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // The counter returned by the handler replaces retryNum, so the handler decides
            // whether another attempt runs.
            retryNum = error(retry, retryNum, toast, dialog, it) { error(it) }
        }
    }
}

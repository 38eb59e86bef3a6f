/*
 * Sends a user-setting change, built from type and operation, to the user-setting endpoint and
 * retries it on failure. Each attempt can show the view model's loading dialog, posts the params,
 * and parses the reply as an ApiResponse with string data. On success the data is converted to a
 * Boolean and the dialog dismissed. A failed reply becomes a VBAppException, and any throwable
 * goes to error, whose returned count decides whether the loop runs again.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.setSettingRequest(
    retryTimes: Int,
    showLoading: Boolean,
    showErrorToast: Boolean,
    type: Int, operation: Int
) {
    // Attempt counter checked at the top of each pass; only the success path and the value
    // returned by error change it.
    var i = 0
    while (true) {
        if (i > retryTimes) {
            break
        }
        try {
            if (showLoading) {
                loadingChange.showDialog.postValue("")
            }

            val params = mapOf("type" to type, "operation" to operation)
            val responseBean = Network.getInstance().post("/user/user-setting", params)

            coroutineScope {
                // The raw response is cast to String, so a non-string reply throws here and
                // reaches the catch like a failed request.
                val result = JSON.parseObject<Any>(
                    responseBean as String,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val resultType = object : TypeReference<Boolean>() {}.type
                if (result.isSuccess) {
                    val apiResponse = ApiResponse<Boolean>().apply {
                        status = result.responseCode
                        message = result.responseMsg
                    }

                    // dataJson keeps the raw data text even when it is not JSON, so the fallback
                    // below can still convert it.
                    val dataJson = if (result.data != null) {
                        if (isJson(result.data)) {
                            apiResponse.data = JSON.parseObject<Any>(result.data.toString(), resultType) as Boolean
                        }
                        result.data.toString()
                    } else null

                    // Success ends the retry loop
                    i = retryTimes + 1

                    if (showLoading) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    // 请求成功返回空指针异常，处理基本数据类型
                    if (apiResponse.data == null) {
                        // resultType is always the Boolean type, so the Boolean branch runs: data
                        // "true" in any case gives true, while other text or null gives false.
                        return@coroutineScope when (resultType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> dataJson?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> dataJson?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> dataJson ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> dataJson?.toBoolean() ?: false
                            else -> JSON.parseObject<Any>(dataJson.toString(), resultType)
                        } as Boolean
                    }
                } else {
                    // Picks the first stack frame outside kotlinx.coroutines whose class name
                    // lacks requestDefault, formatted as Class.method(), or "Unknown" if none
                    // matches.
                    val callFrom = Throwable().stackTrace.firstOrNull {
                        !(it.className.contains("kotlinx.coroutines") or it.className.contains(
                            "requestDefault"
                        ))
                    }?.run { "$className.$methodName()" } ?: "Unknown"

                    throw VBAppException(result.responseCode, result.responseMsg, callFrom)
                }
            }
        } catch (e: Throwable) {
            // The VBAppException thrown above also lands here; i becomes whatever error returns.
            i = error(retryTimes, i, showErrorToast, showLoading, e) {

            }
        }
    }
}

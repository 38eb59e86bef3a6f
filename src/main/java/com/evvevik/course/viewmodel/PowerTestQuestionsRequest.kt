/*
 * Fetches a survey question bean by id over the network and posts it into the given LiveData,
 * retrying failed attempts. Each pass of the loop can show a loading dialog, calls the endpoint,
 * unwraps the ApiResponse envelope and, on success, parses its data into a PowerTestQuestionBean.
 * A non-success status becomes a VBAppException. Any thrown failure is handed to error, whose
 * return value replaces the attempt counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.PowerTestQuestionBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.request(
        retry: Int,
        dialog: Boolean,
        id: String,
        resultState: MutableLiveData<PowerTestQuestionBean>,
        isShowErrorToast: Boolean) {
    // 失败时按 retry 次数重试
    var retryNum = 0
    // With retry = 2 the loop allows attempts at retryNum 0, 1 and 2, so up to three calls.
    // Success ends it by setting retryNum to retry + 1.
    while (retryNum <= retry) {
        // Exceptions from the network call, from parsing and the VBAppException thrown below are
        // all caught here and forwarded to error instead of escaping the loop.
        runCatching {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val body: String = Network.instance.get("/user/survey/get", mapOf("id" to id))
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(body,
                        object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
                val type = object : TypeReference<PowerTestQuestionBean>() {}.type
                if (response.isSuccess()) {
                    val result = ApiResponse<PowerTestQuestionBean>()
                    result.status = response.getResponseCode()
                    result.message = response.getResponseMsg()
                    var raw: String? = null
                    if (response.data != null) {
                        // The data string is parsed into the bean only when isJson accepts it;
                        // otherwise nothing is assigned to result.data here.
                        if (isJson(response.data as String)) {
                            result.data = JSON.parseObject<Any>(response.data.toString(), type) as PowerTestQuestionBean
                        }
                        raw = response.data.toString()
                    }
                    // 成功后不再重试
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // This is posted even when result.data is null, so observers of resultState
                    // must handle a null value.
                    resultState.postValue(result.data)
                    if (result.data == null) {
                        // 按目标类型转换原始数据
                        val targetType = object : TypeReference<PowerTestQuestionBean>() {}.type
                        val converted: Any? = runCatching { when (targetType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> raw?.toString()?.toInt() ?: 0
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> raw?.toString()?.toLong() ?: 0L
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> raw?.toString() ?: ""
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> raw?.toString()?.toBoolean() ?: false
                            else -> {
                                JSON.parseObject<Any>(raw.toString(), targetType)
                            }
                        } }.getOrNull()
                        val bean = converted as? PowerTestQuestionBean
                    }
                } else {
                    // Takes the first stack frame whose class is neither coroutine machinery nor
                    // contains requestDefault, so the exception names the caller, or "Unknown" if
                    // no frame is left.
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    throw VBAppException(response.getResponseCode(), response.getResponseMsg(),
                            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
                }
            }
        }.exceptionOrNull()?.let {
            // The dialog flag is passed along because this failure path does not dismiss the
            // loading dialog itself.
            retryNum = error(retry, retryNum, isShowErrorToast, dialog, it) { }
        }
    }
}

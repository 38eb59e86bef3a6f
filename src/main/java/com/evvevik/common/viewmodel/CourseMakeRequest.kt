/*
 * Performs the course-make request for a view model, with retries. Each pass may post a loading
 * dialog, sends a GET through Network, parses the body as an ApiResponse<String> and, on success,
 * hands a string to the success callback. A failed response becomes a VBAppException. Any
 * throwable in a pass goes to error, and its return value becomes the new retry count, so that
 * call decides whether the loop runs again.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * Because success is crossinline, it can be called from inside the coroutineScope lambda, but it
 * cannot return non-locally from this function.
 */
internal suspend inline fun BaseViewModel.courseMakeRequest(
    retry: Int,
    showErrorToast: Boolean,
    dialog: Boolean,
    courseId: String?,
    operation: Int,
    crossinline success: (String) -> Unit
) {
    var retryNum: Int = 0
    // With retry = 0, the first pass runs while retryNum is 0, and a success sets it to 1, which
    // ends the loop.
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val path = "/course/make"
            val jsonString = Network.getInstance().get(
                path,
                mapOf(
                    "type" to "all_live_course",
                    "courseId" to courseId,
                    "coures" to courseId,
                    "operation" to operation
                )
            )

            coroutineScope {
                val baseResponse = JSON.parseObject<Any>(
                    jsonString,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>

                val dataType = object : TypeReference<String>() {}.type

                if (baseResponse.isSuccess) {
                    val tmpBaseResult = ApiResponse<String>()
                    tmpBaseResult.status = baseResponse.responseCode
                    tmpBaseResult.message = baseResponse.responseMsg

                    var dataValue: String? = null
                    if (baseResponse.data != null) {
                        val dataRaw = baseResponse.data!!

                        // 处理 data 字段为 JSON 的情况
                        if (this@courseMakeRequest.isJson(dataRaw)) {
                            tmpBaseResult.data = JSON.parseObject<Any>(dataRaw, dataType) as String
                        }
                        // dataValue keeps the raw text even when it is not JSON, so the fallback
                        // below can still use it.
                        dataValue = dataRaw.toString()
                    }
                    // Moving the count past retry stops the while loop after this pass.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    // 处理 data 为 null 的情况
                    val result = tmpBaseResult.data ?: run {
                        val targetType = dataType

                        when (targetType) {
                            object : TypeReference<MutableLiveData<Int>>() {}.type,
                            object : TypeReference<Int>() {}.type -> {
                                dataValue?.toInt() ?: 0
                            }
                            object : TypeReference<MutableLiveData<Long>>() {}.type,
                            object : TypeReference<Long>() {}.type -> {
                                dataValue?.toLong() ?: 0L
                            }
                            object : TypeReference<MutableLiveData<String>>() {}.type,
                            object : TypeReference<String>() {}.type -> {
                                dataValue ?: ""
                            }
                            object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                            object : TypeReference<Boolean>() {}.type -> {
                                dataValue?.toBoolean() ?: false
                            }
                            else -> {
                                JSON.parseObject<Any>(dataValue.toString(), targetType)
                            }
                        } as String
                    }

                    success(result)
                } else {
                    // Report the first caller outside the coroutine machinery and the request helper
                    val element = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // The location is "Unknown" when every stack frame is filtered out.
                    throw VBAppException(
                        baseResponse.responseCode,
                        baseResponse.responseMsg,
                        element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // This also catches the VBAppException thrown above and anything thrown by success
            // itself. The dialog flag is passed on so error can react to the open dialog.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) { }
        }
    }
}

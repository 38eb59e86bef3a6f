/*
 * Fetches course-plan training info for one course id inside a bounded retry loop, showing the
 * shared loading dialog on each attempt. Each response body is parsed into an ApiResponse, whose
 * code and message are copied into a fresh ApiResponse. On success the data is posted to the
 * caller's LiveData and success runs; a failed status becomes a VBAppException. Every thrown
 * error, including that one, goes to error, and the index it returns decides whether another
 * attempt follows.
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
import java.lang.reflect.Type

/**
 * Declared inline with crossinline lambdas so that success and success1 can be called from inside
 * the coroutineScope block and the catch handler; success1 is only ever handed on to error.
 */
suspend inline fun BaseViewModel.finishCoursePlanSportRequest(
    retry: Int = 0, dialog: Boolean = true, resultState: MutableLiveData<Any>,
    showErrorToast: Boolean = true, courseId: String,
    crossinline success: () -> Unit, crossinline success1: () -> Unit
) {
    // Attempts run while index is at most retry, so retry = 0 means a single request and retry = 2
    // allows up to three.
    var index = 0
    while (index <= retry) {
        try {
            // The dialog is shown again on every attempt, but this function dismisses it only on
            // the success path.
            if (dialog) loadingChange.showDialog.postValue("")
            //使用协程发起请求
            val responseBodyStr =
                Network.instance.get(
                    "/course/coursePlanUserAssociatedController/trainInfo",
                    mapOf("courseId" to courseId)
                )
            coroutineScope {
                val response = JSON.parseObject<ApiResponse<String>>(
                    responseBodyStr,
                    object : TypeReference<ApiResponse<String>>() {}.type
                ) as ApiResponse<String>
                val oType: Type =
                    object : TypeReference<String>() {}.type
                if (response.isSuccess) {
                    val b: ApiResponse<String> = ApiResponse<String>()
                    b.status = response.responseCode
                    b.message = response.responseMsg
                    var dataStr: String? = null
                    if (response.data != null) {
                        // b.data is set only when isJson accepts the payload; otherwise it stays
                        // null, and resultState then receives null.
                        if (isJson(response.data)) {
                            b.data = JSON.parseObject<Any>(response.data.toString(), oType) as String
                        }
                        // dataStr keeps the raw text whether or not the JSON check passed.
                        dataStr = response.data.toString()
                    }

                    // Stop retrying once a successful response has arrived
                    index = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    resultState.postValue(b.data)

                    var a = b.data ?: run {
                        when (oType) {
                            (object : TypeReference<MutableLiveData<Int>>() {}.type),
                            (object : TypeReference<Int>() {}.type) -> {
                                (dataStr?.toString()?.toInt() ?: 0)
                            }

                            (object : TypeReference<MutableLiveData<Long>>() {}.type),
                            (object : TypeReference<Long>() {}.type) -> {
                                (dataStr?.toString()?.toLong() ?: 0L)
                            }

                            (object : TypeReference<MutableLiveData<String>>() {}.type),
                            (object : TypeReference<String>() {}.type) -> {
                                (dataStr?.toString() ?: "")
                            }

                            (object : TypeReference<MutableLiveData<Boolean>>() {}.type),
                            (object : TypeReference<Boolean>() {}.type) -> {
                                (dataStr?.toString()?.toBoolean() ?: false)
                            }

                            else -> {
                                JSON.parseObject<Any>(dataStr.toString(), oType)
                            }
                        }
                    } as String

                    success()
                } else {
                    // First stack frame outside coroutine internals and the request helper
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") &&
                            !it.className.contains("requestDefault")
                    }
                    // Because this is thrown inside the try, a non-success response reaches the
                    // same catch block as a network or parse failure, tagged with the caller
                    // frame's name or "Unknown".
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // The returned value replaces index, so error controls the loop: a result above retry
            // ends it, and any smaller value triggers another request.
            index = error(retry, index, showErrorToast, dialog, e) { success1() }
        }
    }
}

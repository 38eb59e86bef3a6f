/*
 * Fetches the current user's info from the user-info endpoint and stores it on the application
 * singleton, retrying on failure. Each attempt first parses the reply as an ApiResponse with a
 * String payload. On success the payload is parsed again into UserInfoBean; a failure status
 * becomes a VBAppException. Every throwable goes to the view model's error handler, whose return
 * value becomes the new attempt count, so that handler decides whether the loop runs again.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun BaseViewModel.getUserDataRequest(retry: Int, dialog: Boolean, showErrorToast: Boolean) {
        var retryNum = 0
        // With retry = 2 this allows attempts at retryNum 0, 1 and 2, unless error returns a count
        // that ends the loop sooner.
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    loadingChange.showDialog.postValue("")
                }
                // Anonymous TypeReference subclasses keep the full generic type, so fastjson can
                // build ApiResponse<String> instead of a raw type.
                val response = object :
                    TypeReference<ApiResponse<String>>() {}
                val realType = object : TypeReference<UserInfoBean>() {}
                val rspJson = Network.instance.get("/user/user-info/v1/info")
                coroutineScope {
                    val apiResponse = JSON.parseObject<ApiResponse<String>>(rspJson, response.type)
                    val requestRealType = realType.getType()
                    if (apiResponse.isSuccess) {
                        val apiResponseOk = ApiResponse<UserInfoBean>()
                        apiResponseOk.status = apiResponse.responseCode
                        apiResponseOk.message = apiResponse.responseMsg
                        // Keeps the raw payload text for the fallback conversion below.
                        val rspStr = apiResponse.data?.toString()
                        if (apiResponse.data != null) {
                            // A non-JSON payload is skipped here, which leaves data null so the
                            // fallback branch handles it.
                            if (isJson(apiResponse.data.toString())) {
                                val responseData = JSON.parseObject<Any?>(
                                    apiResponse.data.toString(), requestRealType
                                )
                                apiResponseOk.data = responseData as UserInfoBean
                            }
                        }
                        // Pushes the counter past the limit so the loop condition fails.
                        retryNum = retry + 1 // 成功，跳出循环
                        if(dialog) {
                            loadingChange.dismissDialog.postValue(false)
                        }

                        var responseDataFinalResult = apiResponseOk.data
                        // The fallback compares the target type with boxed primitives and their
                        // LiveData wrappers. Because the target is UserInfoBean, none of those
                        // match, so the final branch parses rspStr again if it is JSON and yields
                        // null otherwise.
                        if (responseDataFinalResult == null) {
                            responseDataFinalResult = (if (requestRealType == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                                requestRealType == object : TypeReference<Int>() {}.type) {
                                rspStr?.toInt() ?: 0
                            } else if (requestRealType == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                                requestRealType == object : TypeReference<Long>() {}.type) {
                                rspStr?.toLong() ?: 0L
                            } else if (requestRealType == object : TypeReference<MutableLiveData<String>>() {}.type ||
                                requestRealType == object : TypeReference<String>() {}.type) {
                                rspStr ?: ""
                            } else if (requestRealType == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                requestRealType == object : TypeReference<Boolean>() {}.type) {
                                rspStr?.toBoolean() ?: false
                            } else {
                                val responseData = if (rspStr != null && isJson(rspStr)) JSON.parseObject<Any?>(
                                    rspStr.toString(), requestRealType
                                ) else null
                                responseData
                            }) as UserInfoBean?
                        }
                        // Only a non-null result replaces the stored user info, so a null result
                        // leaves the previous value in place.
                        responseDataFinalResult?.let { CommonApp.instance.userInfoBean = it }

                    } else {
                        // Name the first caller outside coroutine and request internals for the error report
                        val currentFunctionName: String = run {
                            val stack = Throwable().stackTrace
                            // Uses the first frame whose class name contains neither string, or
                            // "Unknown" if every frame is filtered out.
                            stack.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        }

                        // Thrown inside coroutineScope, this reaches the catch below, so a failure
                        // status uses up an attempt like any other error.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, currentFunctionName)
                    }
                }

                // Reached only after a successful attempt; it returns before the loop condition is
                // checked again.
                return
            } catch (e: Throwable) {
                // Passes the current count, the toast and dialog flags, the error and an empty
                // lambda; the returned count controls the next loop check.
                retryNum = error(retry, retryNum, showErrorToast, dialog, e) {

                }
            }
        }
    }

/*
 * Fetches two endpoints through BaseViewModel extensions that retry in a loop, each attempt
 * optionally showing a loading dialog and posting the parsed result into a LiveData. The list
 * overload unwraps the fastjson envelope into ApiResponse<String>, then parses its data string
 * into an UpgradeTaskBean list. A non-success envelope becomes a VBAppException. Every failure
 * goes through error, whose return value is the next counter. Attempts continue while the counter
 * stays at or below retry, so retry = 2 allows up to three.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.MyGrowthDetailsBean
import com.evvevik.me.bean.UpgradeTaskBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

// Requests the exclusive group list, retrying until it succeeds or the retry count is used up
suspend fun BaseViewModel.requestWithRetry(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<ArrayList<UpgradeTaskBean>>,
    showErrorToast: Boolean
) {
    var retryNum = 0
    while (retryNum <= retry) {
        try {
            if (dialog) loadingChange.showDialog.postValue("")
            val value = Network.getInstance().get(
                "/user/level/exclusive-group/list"
            )
            // Exceptions thrown inside this scope propagate out to the surrounding catch, so
            // envelope and parse failures count as failed attempts.
            coroutineScope {
                val apiResponse = (JSON.parseObject(value, ApiResponseStringType().type) as ApiResponse<String>)
                var apiResponseActual : ApiResponse<ArrayList<UpgradeTaskBean>>? = null
                val type = UpgradeTaskListType().type
                if (apiResponse.isSuccess) {
                    apiResponseActual =
                        ApiResponse<ArrayList<UpgradeTaskBean>>().apply {
                            this.status = apiResponse.responseCode
                            this.message = apiResponse.responseMsg
                            // The list is parsed only when isJson accepts the string; otherwise
                            // data stays null and the conversion branch below runs.
                            apiResponse.data?.let { s ->
                                if (isJson(s)) {
                                    this.data = ((JSON.parseObject(
                                        s.toString(),
                                        type
                                    )) as ArrayList<UpgradeTaskBean>)
                                }
                            }
                        }
                    // Pushing the counter past retry, for example from 2 to 3, ends the loop after
                    // this successful pass.
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)
                    // Posts even when data is null, and before the conversion below runs.
                    resultState.postValue(apiResponseActual.data)
                    if (apiResponseActual.data == null) {
                        val data = apiResponse.data?.toString()
                        val type2 = UpgradeTaskListTypeAlt().type
                        // Converts the raw data according to the expected type
                        val any: Any? = if (type2 == IntLiveDataType().type || type2 == IntType().type) {
                            // A null string gives 0, while a non-numeric one makes toInt throw
                            // NumberFormatException, which the catch treats as a failed attempt.
                            data?.toInt() ?: 0
                        } else if (type2 == LongLiveDataType().type || type2 == LongType().type) {
                            data?.toLong() ?: 0L
                        } else if (type2 == StringLiveDataType().type || type2 == StringType().type) {
                            data ?: ""
                        } else if (type2 == BooleanLiveDataType().type || type2 == BooleanType().type) {
                            data?.toBoolean() ?: false
                        } else JSON.parseObject<Any>(data.toString(), type2)

                        any as ArrayList<UpgradeTaskBean>?
                    }
                } else {
                    throw VBAppException(
                        apiResponse.responseCode,
                        apiResponse.responseMsg,
                        Throwable().stackTrace.firstOrNull {
                            !(it.className.contains("kotlinx.coroutines") || it.className.contains(
                                "requestDefault"
                            ))
                        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        } catch (e: Throwable) {
            // Any Throwable lands here. error decides the next retryNum.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e) {}
        }
    }
}

/**
 * Needed because both overloads erase to the same JVM signature, since they differ only in the
 * LiveData type argument.
 */
@JvmName("requestWithRetryGrowthDetails")
suspend fun BaseViewModel.requestWithRetry(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<MyGrowthDetailsBean?>,
    showErrorToast: Boolean
) {
    // The counter is boxed so parseTaskDetails can change it by reference; the loop stops once
    // element exceeds retry.
    val retryNum = Ref.IntRef()
    while (retryNum.element <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val jsonResponse = Network.getInstance().get("/user/user/task")
            coroutineScope {
                parseTaskDetails(jsonResponse, retryNum, retry, dialog, resultState)
            }
        } catch (e: Throwable) {
            // Unlike the list overload, this passes DetailsErrorAction carrying the exception
            // instead of an empty action.
            retryNum.element = error(retry, retryNum.element, showErrorToast, dialog, e, DetailsErrorAction(e))
        }
    }
}

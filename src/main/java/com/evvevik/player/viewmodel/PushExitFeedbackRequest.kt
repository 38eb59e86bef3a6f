/*
 * Posts params to "course/feedback" as a BaseViewModel extension and retries failed attempts. Each
 * attempt can show the loading dialog, then parses the reply as ApiResponse<String>. On success it
 * posts the data to resultState and calls onSuccess. A non-success status becomes a
 * VBAppException. Any Throwable from an attempt, including that exception, goes to error, whose
 * return value becomes the new attempt counter.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope
import okhttp3.RequestBody

// 顶层工具：以 BaseViewModel 为接收者执行带失败重试的 POST
internal suspend fun BaseViewModel.pushExitFeedbackRequest(
    retry:Int, dialog:Boolean, resultState: MutableLiveData<Any>, showErrorToast:Boolean,
    params: Map<String, Any?>, onSuccess: () -> Unit, onErrorRetry: () -> Unit) {
    var retryNum =  0
    // With retry = 2, the counter runs 0, 1, 2, so this allows up to three attempts.
    while (retryNum <= retry) {
        try {
            if(dialog){
                // The dialog is shown again on every attempt, not only the first.
                loadingChange.showDialog.postValue("")
            }
            val response = Network.getInstance().post("course/feedback", params)
            // Exceptions thrown inside this scope, such as a ClassCastException from the String
            // cast below, propagate to the catch at the bottom.
            coroutineScope {
                val responseBeanRef = object : com.alibaba.fastjson.TypeReference<ApiResponse<String>>() {}.type
                val responseStringBean: ApiResponse<String> = JSON.parseObject(response as String, responseBeanRef)
                val type = object : com.alibaba.fastjson.TypeReference<String>() {}.type
                if (responseStringBean.isSuccess) {
                    val responseDataBean = ApiResponse<String>().apply {
                        status = responseStringBean.responseCode
                        message = responseStringBean.responseMsg
                        val originData = responseStringBean.data
                        originData?.let {
                            // Data that isJson rejects is not copied, so responseDataBean.data
                            // stays null in that case.
                            if (isJson(it as String)) {
                                data = JSON.parseObject<Any>(originData.toString(), type) as String
                            }
                        }
                    }
                    // Pushing the counter past retry ends the loop after this pass. A throw from
                    // onSuccess would still reach the catch.
                    retryNum = retry + 1
                    if(dialog){
                        loadingChange.dismissDialog.postValue(false)
                    }
                    // This can post null, for example when the server data is "ok" and fails
                    // isJson.
                    resultState.postValue(responseDataBean.data)
                    // The branch is picked by comparing the String type token against each
                    // TypeReference type. For data "ok" the String branch yields "ok", and a null
                    // value yields "".
                    val realData: Any? = responseDataBean.data ?: run {
                        val wantedType = type
                            when (wantedType) {
                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Int>>() {}.type,
                                object : com.alibaba.fastjson.TypeReference<Int>() {}.type -> {
                                    responseStringBean.data?.toString()?.toInt() ?: 0
                                }

                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Long>>() {}.type,
                                object : com.alibaba.fastjson.TypeReference<Long>() {}.type -> {
                                    responseStringBean.data?.toString()?.toLong() ?: 0L
                                }

                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<String>>() {}.type,
                                object : com.alibaba.fastjson.TypeReference<String>() {}.type -> {
                                    responseStringBean.data?.toString() ?: ""
                                }

                                object : com.alibaba.fastjson.TypeReference<MutableLiveData<Boolean>>() {}.type,
                                object : com.alibaba.fastjson.TypeReference<Boolean>() {}.type -> {
                                    responseStringBean.data?.toString()?.toBoolean() ?: false
                                }

                                else -> {
                                    JSON.parseObject(responseStringBean.data.toString(), wantedType)
                                }
                            }
                    }
                    realData as String
                    onSuccess()
                } else {
                    // 查找调用栈中第一个非协程/内部相关的StackTraceElement
                    val stackTraceElement = Throwable().stackTrace.firstOrNull {
                        // This skips coroutine frames and frames whose class name contains
                        // requestDefault, so the exception can name a meaningful caller.
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains(
                            "requestDefault"
                        )
                    }
                    var methodName = "Unknown"
                    stackTraceElement?.let {
                        methodName = "${it.className}.${it.methodName}()"
                    }
                    // Throwing here sends a non-success response through the same catch and retry
                    // path as a network failure.
                    throw VBAppException(
                        responseStringBean.responseCode,
                        responseStringBean.responseMsg,
                        methodName
                    )
                }

            }
        } catch (e: Throwable) {
            // The counter is replaced by error's return value, so that call decides whether
            // another attempt runs, and onErrorRetry is handed to it as a callback.
            retryNum = error(retry, retryNum, showErrorToast, dialog, e){
                onErrorRetry()
            }
        }
    }
}

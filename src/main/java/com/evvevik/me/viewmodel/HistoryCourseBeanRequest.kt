/*
 * Fetches one page of training history (type 1, ten items per page) and posts the parsed
 * HistoryMotionBean to resultState. Each attempt can show a loading dialog, sends a GET, reads the
 * response envelope as ApiResponse<String> and then parses its data text into HistoryMotionBean
 * when isJson accepts it. A non-success envelope is thrown as VBAppException. That exception and
 * any other failure go to error, whose return value becomes the new attempt count. A success
 * pushes the counter past retry so that the loop stops.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryMotionBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

internal suspend fun BaseViewModel.requestHistoryCourseBean(retry: Int, dialog: Boolean, resultState: MutableLiveData<Any>, showErrorToast: Boolean, page: Int) {
    var retryNum = 0
    // With retry = 2 the loop allows attempts at counts 0, 1 and 2, up to three requests, unless
    // the value returned by error moves the count further.
    while (retryNum <= retry) {
        runCatching {
            if (dialog) loadingChange.showDialog.postValue("")

            val result = Network.getInstance().get("user/training/training-history/page", mapOf("type" to 1, "size" to 10, "current" to page))

            coroutineScope {
                // The envelope's data is kept as raw text so that the payload can be checked and
                // then parsed on its own.
                val parseObject = object : TypeReference<ApiResponse<String>>() {}.type
                val baseResponse = JSON.parseObject<ApiResponse<String>>(result, parseObject)
                val historyMotionType = object : TypeReference<HistoryMotionBean>() {}.type
                if (baseResponse.isSuccess) {
                    var data: ApiResponse<HistoryMotionBean> = ApiResponse()
                    data.status = baseResponse.responseCode
                    data.message = baseResponse.responseMsg

                    var dataJson: String? = null
                    if (baseResponse.data != null) {
                        if (isJson(baseResponse.data)) {
                            // If isJson rejects the text, data.data stays null, but dataJson below
                            // still keeps the raw text.
                            data.data = JSON.parseObject(baseResponse.data.toString(), historyMotionType) as HistoryMotionBean
                        }
                        dataJson = baseResponse.data.toString()
                    }

                    // Success ends the retry loop
                    retryNum = retry + 1
                    if (dialog) loadingChange.dismissDialog.postValue(false)

                    // Null is posted when the payload was absent or not JSON, so observers of
                    // resultState must accept null.
                    resultState.postValue(data.data)
                    if (data.data == null) {
                        val type = object : TypeReference<HistoryMotionBean>() {}.type

                        val result =
                            when {
                                type == object : TypeReference<MutableLiveData<Int>>(){}.type || type == object : TypeReference<Int>() {}.type -> {
                                    dataJson?.toInt() ?: 0
                                }
                                type == object : TypeReference<MutableLiveData<Long>>(){}.type || type == object : TypeReference<Long>() {}.type -> {
                                    dataJson?.toLong() ?: 0L
                                }
                                type == object : TypeReference<MutableLiveData<String>>(){}.type || type == object : TypeReference<String>() {}.type -> {
                                    dataJson ?: ""
                                }
                                type == object : TypeReference<MutableLiveData<Boolean>>(){}.type || type == object : TypeReference<Boolean>() {}.type -> {
                                    dataJson?.toBoolean() ?: false
                                }
                                else -> {
                                    // runCatching turns a parse failure into null instead of an
                                    // exception escaping this block.
                                    runCatching { JSON.parseObject<Any?>(dataJson.toString(), type) }.getOrNull()
                                }
                            }

                        val historyCourseBean = result as? HistoryMotionBean
                    }
                } else {
                    // First stack frame outside the coroutine and request plumbing
                    val caller = Throwable().stackTrace.firstOrNull {
                        !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                    }
                    // Thrown inside runCatching, so a non-success response takes the same error
                    // path as network or parse failures, tagged with the caller's frame or
                    // "Unknown".
                    throw VBAppException(
                        baseResponse.responseCode, baseResponse.responseMsg,
                        caller?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                    )
                }
            }
        }.onFailure {
            // The throwable is also wrapped in HistoryMotionErrorAction as the callback passed to
            // error.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it, HistoryMotionErrorAction(it))
        }
    }
}

/*
 * Fetches exit feedback from the "course/feedback" endpoint and publishes it to resultState as a
 * list of strings. Each attempt can show a loading dialog, then runs a GET with the given params.
 * It decodes the response envelope with data as a String, then decodes that string again into
 * List<String>. After any failure, viewModel.error sets the next retryNum, and the loop continues
 * while retryNum is at most retry.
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

class ExitFeedbackRequest(
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<List<String>>,
    private val showErrorToast: Boolean,
    private val params: Map<String, Any?>
) {
    suspend fun request() {
        var retryNum = 0
        // The bound is inclusive, so retry = 2 allows attempts at retryNum 0, 1 and 2 when each
        // failure advances the count by one.
        while (retryNum <= retry) {
            try {
                if (dialog) {
                    // postValue queues the dialog request from any thread, and it is sent again on
                    // every attempt.
                    viewModel.loadingChange.showDialog.postValue("")
                }
                val json = Network.getInstance()
                    .get("course/feedback", params)
                coroutineScope {
                    // The envelope is read with data typed as String because the payload is itself
                    // JSON text, which is decoded in a second step below.
                    val type1 = object : TypeReference<ApiResponse<String>>() {}.type
                    val apiResponse = JSON.parseObject<ApiResponse<String>>(json, type1)
                    val type2 = object : TypeReference<List<String>>() {}.type
                    if (apiResponse.isSuccess) {
                        val resultApiResponse =
                            ApiResponse<List<String>>().apply {
                                status = apiResponse.responseCode
                                message = apiResponse.responseMsg
                                if (apiResponse.data != null) {
                                    val dataJson = apiResponse.data.toString()
                                    // Data is assigned only when isJson accepts the text;
                                    // otherwise the new response keeps its default data.
                                    if (viewModel.isJson(dataJson as String)) {
                                        data = JSON.parseObject<List<String>>(
                                            dataJson ,
                                            type2
                                        ) as List<String>
                                    }
                                }
                            }
                        // Success ends the retry loop, even if the code below throws
                        retryNum = retry + 1
                        if (dialog) {
                            viewModel.loadingChange.dismissDialog.postValue(false)
                        }
                        // Posts the decoded list, or the unassigned data when the payload was
                        // missing or isJson rejected it.
                        resultState.postValue(resultApiResponse.data)
                        if (resultApiResponse.data == null && viewModel.isJson(apiResponse.data.toString())) {
                            val type3 = object : TypeReference<List<String>>() {}.type
                            var result: List<Any>
                            // type3 is List<String>, so none of the Int, Long, String or Boolean
                            // comparisons match, and only the final else branch can run.
                            if (
                                type3 == object : TypeReference<MutableLiveData<Int>>() {}.type ||
                                type3 == object : TypeReference<Int>() {}.type
                            ) {
                                result =
                                    ((apiResponse.data?.toString()?.toInt() ?: 0) as List<Any>)
                            } else if (
                                type3 == object : TypeReference<MutableLiveData<Long>>() {}.type ||
                                type3 == object : TypeReference<Long>() {}.type
                            ) {
                                result =
                                    ((apiResponse.data?.toString()?.toLong() ?: 0L) as List<Any>)
                            } else if (
                                type3 == object : TypeReference<MutableLiveData<String>>() {}.type ||
                                type3 == object : TypeReference<String>() {}.type
                            ) {
                                result =
                                    ((apiResponse.data?.toString() ?: "") as List<Any>)
                            } else if (
                                type3 == object : TypeReference<MutableLiveData<Boolean>>() {}.type ||
                                type3 == object : TypeReference<Boolean>() {}.type
                            ) {
                                result =
                                     ((apiResponse.data?.toString()?.toBoolean() ?: false) as List<Any>)
                            } else {
                                result = JSON.parseObject(
                                    apiResponse.data.toString(), type3
                                )
                            }
                        }
                    } else {
                        // Picks the first stack frame whose class name contains neither
                        // kotlinx.coroutines nor requestDefault, to record where the failure
                        // surfaced; the location is "Unknown" if no frame matches.
                        val stackTraceElement =
                            Throwable()
                                .stackTrace
                                .firstOrNull {
                                    !it.className.contains("kotlinx.coroutines") &&
                                            !it.className.contains("requestDefault")
                                }
                        val errorLocation =
                            stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // Thrown inside the try, so a non-success status goes through the same
                        // retry and error reporting as a network or parse failure.
                        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, errorLocation)
                    }
                }
                // Reached only when coroutineScope finishes without throwing, so the loop is left
                // at once.
                break
            } catch (e: Throwable) {
                // viewModel.error gets the toast and dialog flags and the current count, and its
                // return value becomes the next retryNum; any value above retry stops the loop.
                retryNum = viewModel.error(retry, retryNum, showErrorToast, dialog, e) {
                }
            }
        }
    }
}

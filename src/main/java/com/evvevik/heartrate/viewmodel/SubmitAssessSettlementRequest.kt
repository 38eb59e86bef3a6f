/*
 * Posts an assessment settlement body through the repository and retries, passing a non-blank
 * string result to onSuccess or calling onFailure. Each attempt may show a loading dialog and
 * parses the raw reply as an ApiResponse of String. Success ends the loop by pushing retryNum past
 * retry. An unsuccessful reply becomes a VBAppException naming the calling frame, and the catch
 * hands it to error(), whose return value sets the next retryNum.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

suspend fun HeartTrainViewModel.submitAssessSettlementRequest(
    body: Map<String, Any>,
    retry: Int,
    dialog: Boolean,
    showErrorToast: Boolean,
    onSuccess: (String) -> Unit,
    onFailure: () -> Unit,
) {
    var retryNum = 0
    // Runs while retryNum is at most retry; after a failure error() supplies the next count, so
    // the number of attempts rests on its result.
    while (retryNum <= retry) {
        try {
            if (dialog) {
                loadingChange.showDialog.postValue("")
            }
            val httpResponse =
                repository().submitAssessSettlement(body)
            coroutineScope {
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                val response = JSON.parseObject<Any>(httpResponse, type) as ApiResponse<String>
                val dataType = object : TypeReference<String>() {}.type
                if (response.isSuccess()) {
                    val responseUI = ApiResponse<String>()
                    responseUI.status = response.responseCode
                    responseUI.message = response.responseMsg
                    var dataStr: String? = null
                    if (response.data != null) {
                        // When isJson accepts the data it is reparsed as a String into
                        // responseUI.data; either way the raw text stays in dataStr as a fallback.
                        if(this@submitAssessSettlementRequest.isJson(response.data!!)) {
                            responseUI.data = JSON.parseObject<Any>(response.data!!.toString(), dataType) as String
                        }
                        dataStr = response.data!!.toString()
                    }
                    // a successful response ends the retry loop
                    retryNum = retry + 1
                    if (dialog) {
                        loadingChange.dismissDialog.postValue(false)
                    }

                    val requestTypeRef = object : TypeReference<String>() {}
                    val requestType = requestTypeRef.type
                    // requestType is the String type, so the when takes the String branch:
                    // responseUI.data, else dataStr, else an empty string.
                    val dataUI = responseUI.data ?: (when {
                        requestType == object : TypeReference<Int>() {}.type ||
                        requestType == object : TypeReference<java.lang.Integer>() {}.type -> dataStr?.toInt() ?: 0
                        requestType == object : TypeReference<Long>() {}.type ||
                        requestType == object : TypeReference<java.lang.Long>() {}.type -> dataStr?.toLong() ?: 0L
                        requestType == object : TypeReference<kotlin.String>() {}.type ||
                        requestType == object : TypeReference<java.lang.String>() {}.type -> dataStr ?: ""
                        requestType == object : TypeReference<Boolean>() {}.type ||
                        requestType == object : TypeReference<java.lang.Boolean>() {}.type -> dataStr?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(dataStr.toString(), requestType)
                    } as String)
                    // A null data field ends here as an empty string and goes to onFailure.
                    if (dataUI.isNullOrBlank()) {
                        onFailure()
                    } else {
                        onSuccess(dataUI)
                    }
                } else {
                    // the first frame outside the coroutine machinery names the failing caller
                    var ste: StackTraceElement? = null
                    // A Throwable that is never thrown only captures the current stack.
                    val throwable = Throwable()
                    val stackTrace = throwable.stackTrace
                    for (trace in stackTrace) {
                        val className = trace.className
                        if (!className.contains("kotlinx.coroutines")
                            && !className.contains("requestDefault")
                        ) {
                            ste = trace
                            break
                        }
                    }
                    // Falls back to Unknown when every frame belongs to a coroutine or
                    // requestDefault class.
                    val methodName = if (ste == null) "Unknown" else "${ste.className}.${ste.methodName}()"
                    throw VBAppException(
                        response.responseCode,
                        response.responseMsg,
                        methodName
                    )
                }
            }
        } catch (e: Throwable) {
            // Any exception, including the VBAppException above and parse failures, reaches
            // error() with the current count and onFailure as its callback.
            retryNum =
                this@submitAssessSettlementRequest.error(retry, retryNum, showErrorToast, dialog, e) {
                    onFailure()
                }
        }
    }
}

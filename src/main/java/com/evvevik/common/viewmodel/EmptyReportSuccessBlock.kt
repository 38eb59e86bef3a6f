/*
 * Decodes the settlement response and either finishes a successful call or raises an exception. On
 * success it copies the code and message into a Boolean response and stops the caller's retry loop
 * through markRetryDone. It then hides the dialog and runs onSuccess. Otherwise it throws
 * VBAppException, which emptyReportRequest's catch hands to error.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException

/**
 * 空の記録報告のレスポンスを解析する
 */
internal fun BaseViewModel.parseEmptyReport(
    response: String,
    dialog: Boolean,
    onSuccess: (() -> Unit)?,
    markRetryDone: () -> Unit
) {
    val responseType = object : TypeReference<ApiResponse<String>>() {}.type
    val apiResponse: ApiResponse<String> = JSON.parseObject(response, responseType)
    // サーバーが成功を返した場合
    if (apiResponse.isSuccess) {
        val resultResp = ApiResponse<Boolean>()
        resultResp.status = apiResponse.responseCode
        resultResp.message = apiResponse.responseMsg
        var responseData: String? = null
        if (apiResponse.data != null) {
            // Only data that isJson accepts is parsed as a Boolean. The raw string is kept either
            // way for the fallback below.
            if (isJson(apiResponse.data)) {
                resultResp.data =
                    JSON.parseObject<Any>(apiResponse.data.toString(), object : TypeReference<Boolean>() {}.type) as Boolean
            }
            responseData = apiResponse.data.toString()
        }
        // 成功したのでリトライを終了させる
        markRetryDone()
        if (dialog) {
            loadingChange.dismissDialog.postValue(false)
        }
        if (null == resultResp.data) {
            val responseType = object : TypeReference<Boolean>() {}.type
            // responseType is always the Boolean token here, so the Boolean branch is taken. For
            // example, responseData "yes" gives false, "TRUE" gives true, and null data gives
            // false.
            val result = when (responseType) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object :
                    TypeReference<Int>() {}.type -> responseData?.toString()?.toInt() ?: 0
                object : TypeReference<MutableLiveData<Long>>() {}.type, object :
                    TypeReference<Long>() {}.type -> responseData?.toString()?.toLong() ?: 0L
                object : TypeReference<MutableLiveData<String>>() {}.type, object :
                    TypeReference<String>() {}.type -> responseData?.toString() ?: ""
                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object :
                    TypeReference<Boolean>() {}.type -> responseData?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(responseData.toString(), responseType)
            }
            resultResp.data = result as Boolean
        }
        onSuccess?.invoke()
    } else {
        // Takes the first stack frame whose class name mentions neither kotlinx.coroutines nor
        // requestDefault as the failure location, or "Unknown" when no frame matches.
        val stackTraceElements = Throwable().stackTrace
        val callerElement = stackTraceElements.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")
        }
        val occurrenceLocation = if (callerElement != null) {
            "${callerElement.className}.${callerElement.methodName}()"
        } else {
            "Unknown"
        }
        // Carries the server's response code and message together with that location.
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, occurrenceLocation)
    }
}

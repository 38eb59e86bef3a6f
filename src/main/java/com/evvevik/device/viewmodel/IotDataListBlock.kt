/*
 * Parses a raw API response string and, on success, counts the entries in every element's "items"
 * array and passes the total to onSuccess. On failure it throws VBAppException with the first
 * stack frame outside coroutine and requestDefault code.
 */
package com.evvevik.device.viewmodel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal suspend fun iotDataListBlock(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    model1: BaseViewModel,
    onSuccess: (Int)->Unit
) {
    val apiResponse: ApiResponse<String> = JSON.parseObject(string, ApiResponseStringType().type)
    if (apiResponse.isSuccess) {
        val result = ApiResponse<String>()
        result.status = apiResponse.responseCode
        result.message = apiResponse.responseMsg
        var dataJson: String? = null
        if (apiResponse.data != null) {
            // Data that isJson rejects leaves result.data unset, so the fallback below has to
            // produce the value.
            if (model.isJson(apiResponse.data)) {
                result.data = JSON.parseObject<Any>(apiResponse.data.toString(), DataStringType().type) as String
            }
            dataJson = apiResponse.data.toString()
        }
        // Retry + 1 moves the counter past the limit, so a loop that runs while the count is at
        // most retry stops.
        retryNum.element = retry + 1
        if (dialog) {
            model1.loadingChange.dismissDialog.postValue(false)
        }
        // Without parsed data, fall back to the raw value converted to the expected type
        val data = result.data ?: run {
            val type = FallbackStringType().type
            val value: Any = when (type) {
                LiveDataIntType().type, IntType().type -> dataJson?.toString()?.toInt() ?: 0
                LiveDataLongType().type, LongType().type -> dataJson?.toString()?.toLong() ?: 0L
                LiveDataStringType().type, StringType().type -> dataJson?.toString() ?: ""
                LiveDataBooleanType().type, BooleanType().type -> dataJson?.toString()?.toBoolean() ?: false
                else -> JSON.parseObject<Any>(dataJson.toString(), type)
            }
            value as String
        }
        // A null array leaves records at 0. For example, two elements whose items arrays hold 2
        // and 3 entries give 5.
        val array = JSON.parseArray(data)
        var records = 0
        array?.forEach {
            // Each element must be a JSONObject with an "items" array; any other element makes the
            // cast or size call throw.
            records += (it as JSONObject).getJSONArray("items").size
        }
        onSuccess(records)
    } else {
        val stackTrace = Throwable().stackTrace
        var callerInfo = "Unknown"
        // Frames come from a fresh Throwable, and the first frame not containing either filter
        // substring names the caller.
        for (element in stackTrace) {
            if (!element.className.contains("kotlinx.coroutines") && !element.className.contains("requestDefault")) {
                callerInfo = "${element.className}.${element.methodName}()"
                break
            }
        }
        throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, callerInfo)
    }
}

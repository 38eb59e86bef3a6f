/*
 * Parses a training-records response string. The outer ApiResponse envelope is read with data left
 * as raw text. On success, a DeviceTrainRecordsBean is parsed from that text when viewModel.isJson
 * accepts it. The method then ends the caller's retry loop, dismisses the loading dialog if one is
 * shown, and posts the bean, or null, to result. On failure it throws VBAppException carrying the
 * response code, the message and a caller location.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.DeviceTrainRecordsBean
import com.v.base.net.VBAppException

import java.lang.reflect.Type

import kotlin.jvm.internal.Ref

fun deviceTrainListRequest(
    response: String,
    viewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    showLoading: Boolean,
    viewModel1: BaseViewModel,
    result: MutableLiveData<Any>
) {
    // Data is read as a String first so it can be checked as JSON before being parsed into the
    // bean.
    val listType: Type = object : TypeReference<ApiResponse<String?>?>() {}.type
    val listApiResponse: ApiResponse<String?> =
        JSON.parseObject<ApiResponse<String?>>(response, listType)
    val type = object : TypeReference<DeviceTrainRecordsBean?>() {}.type
    if (listApiResponse.isSuccess) {
        val apiResponse = ApiResponse<DeviceTrainRecordsBean>()
        apiResponse.status = listApiResponse.responseCode
        apiResponse.message = listApiResponse.responseMsg
        var o: Any? = null
        if (listApiResponse.data != null) {
            // Non-JSON text leaves apiResponse.data null instead of failing the parse.
            if (viewModel.isJson(listApiResponse.data)) {
                apiResponse.data =
                    JSON.parseObject<Any>(listApiResponse.data.toString(), type) as DeviceTrainRecordsBean
            }
            // The raw text is kept even when it is not JSON, for the fallback below.
            o = listApiResponse.data.toString()
        }
        // For example, retry 3 sets the counter to 4, so a loop testing counter <= retry stops
        // after this response.
        retryNum.element = retry + 1
        if (showLoading) viewModel1.loadingChange.dismissDialog.postValue(false)
        // The posted value is fixed here, before any fallback is computed.
        result.postValue(apiResponse.data)
        if (apiResponse.data == null) {
            // Here type is always DeviceTrainRecordsBean, so the last branch parses the raw text
            // only when it is present and is JSON.
            val value: Any? = if (type == object : TypeReference<MutableLiveData<Int?>?>() {}.type
                || type == object : TypeReference<Int?>() {}.type
            ) {
                o?.toString()?.toInt() ?: 0
            } else if (type == object : TypeReference<MutableLiveData<Long?>?>() {}.type
                || type == object : TypeReference<Long?>() {}.type
            ) {
                o?.toString()?.toLong() ?: 0L
            } else if (type == object : TypeReference<MutableLiveData<String>>() {}.type
                || type == object : TypeReference<String?>() {}.type
            ) {
                o?.toString() ?: ""
            } else if (type == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                || type == object : TypeReference<Boolean?>() {}.type
            ) {
                o?.toString()?.toBoolean() ?: false
            } else {
                if (o != null && viewModel.isJson(o.toString())) JSON.parseObject<Any>(o.toString(), type) else null
            }
            // The fallback value is only kept when it converts to the expected bean type
            value as? DeviceTrainRecordsBean
        }
    } else {
        // Report the first caller outside the coroutine machinery and the request helpers
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // A frame yields text such as "SomeClass.someMethod()"; "Unknown" is used when every frame
        // was filtered out.
        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        // Throwing hands control to the caller's catch block, which decides on a retry.
        throw VBAppException(listApiResponse.responseCode, listApiResponse.responseMsg, location)
    }
}

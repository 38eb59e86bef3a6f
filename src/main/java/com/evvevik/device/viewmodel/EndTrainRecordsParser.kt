/*
 * Decodes a raw response string into an ApiResponse envelope. It then either delivers the data or
 * throws VBAppException with the server's code and message. On success it copies the status and
 * message into a new ApiResponse and parses the payload only when it is JSON. It writes retry + 1
 * into the shared retryNum counter, posts the data to resultState and calls success. When the data
 * ends up null, a fallback converts the raw payload text according to the declared result type.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal fun parseEndTrainRecords(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any>,
    success: (Any?) -> Unit,
) {
    val type = ApiResponseStringTypeRef().getType()
    val parse = JSON.parseObject<ApiResponse<String>>(string, type)
    val dataType = ResponseDataTypeRef().getType()
    if (parse.isSuccess) {
        val apiResponse = ApiResponse<String>()
        apiResponse.status = parse.responseCode
        apiResponse.message = parse.responseMsg
        var responseFormat: String? = null
        if (parse.data != null) {
            // A payload that is not JSON leaves apiResponse.data null, which sends it to the
            // fallback below.
            if (model.isJson(parse.data as String)) {
                apiResponse.data = JSON.parseObject<Any>(parse.data!!.toString(), dataType) as String
            }
            // The raw payload text is kept in either case for that fallback.
            responseFormat = parse.data!!.toString()
        }
        // Marks the request as done so the caller's retry loop stops
        retryNum.element = retry + 1
        if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)
        val value = apiResponse.data
        resultState.postValue(value)
        var data = apiResponse.data
        if (data == null) {
            val clazz = DataTypeStringTypeRef().getType()
            // When the String branch is taken, a payload of "ok" gives "ok" and a null payload
            // gives an empty string.
            data = (if (clazz == LiveDataIntegerTypeRef().getType() || clazz == IntegerTypeRef().getType()) {
                responseFormat?.toInt() ?: 0
            } else if (clazz == LiveDataLongTypeRef().getType() || clazz == LongTypeRef().getType()) {
                responseFormat?.toLong() ?: 0L
            } else if (clazz == LiveDataStringTypeRef().getType() || clazz == StringTypeRef().getType()) {
                responseFormat ?: ""
            } else if (clazz == LiveDataBooleanTypeRef().getType() || clazz == BooleanTypeRef().getType()) {
                responseFormat?.toBoolean() ?: false
            } else {
                // A null payload becomes the text "null" here.
                JSON.parseObject<Any>(responseFormat.toString(), clazz)
            }) as String
        }
        success(data)
    } else {
        // First stack frame outside coroutine and request internals, used as the error location
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // The location becomes Unknown when every stack frame is filtered out.
        throw VBAppException(
            parse.responseCode,
            parse.responseMsg,
            element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        )
    }
}

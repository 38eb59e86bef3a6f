/*
 * Turns a raw response string into a list of selected device records and posts it to resultState.
 * The string is first parsed into an ApiResponse with string data. A failed response throws
 * VBAppException naming the calling method. Otherwise, data that is JSON is parsed as the record
 * list. After that, the shared counter is set past retry and the loading dialog is dismissed if
 * one was shown.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.bean.SelectDeviceRecordsBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun selectDeviceListResult(
    s: String?,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int, dialog: Boolean, vm:BaseViewModel,resultState: MutableLiveData<List<SelectDeviceRecordsBean>>
) {
    val parseObject = JSON.parseObject(s, ApiResponseStringType().getType()) as ApiResponse<String>
    val type = SelectRecordListType().getType()
    val originalData = parseObject.data
    if (!parseObject.isSuccess()) {
        // first caller frame outside the coroutine machinery and the request helper
        val otherStackTraceElement = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        val methodName = otherStackTraceElement?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        // This throws before the counter is advanced, so the counter stays unchanged for whoever
        // catches the exception.
        throw VBAppException(parseObject.responseCode, parseObject.responseMsg, methodName)
    }
    val responseData = ApiResponse<List<SelectDeviceRecordsBean>>()
    responseData.status = parseObject.responseCode
    responseData.message = parseObject.responseMsg
    // Null data or data that is not JSON leaves responseData.data null, and the fallback below
    // handles that case.
    if (originalData != null) {
        if (model.isJson(originalData)) {
            responseData.data = JSON.parseObject(
                originalData.toString(),
                type
            ) as List<SelectDeviceRecordsBean>
        }
    }
    // The value retry + 1 always exceeds retry, so a loop bounded by counter <= retry stops. For
    // example, retry 3 sets the counter to 4.
    retryNum.element = retry + 1
    if (dialog) vm.loadingChange.dismissDialog.postValue(
        false
    )
    if (responseData.data == null) {
        // The check type is a list type, so no scalar branch matches and the else branch parses
        // originalData again when it is JSON.
        responseData.data = with(SelectRecordListCheckType().getType()) {
            when (this) {
                IntegerLiveDataType().getType(), IntegerType().getType() -> {
                    (originalData?.toString()?.toInt() ?: 0)
                }
                LongLiveDataType().getType(), LongType().getType() -> {
                    (originalData?.toString()?.toLong() ?: 0L)
                }
                StringLiveDataType().getType(), StringType().getType() -> {
                    originalData?.toString() ?: ""
                }
                BooleanLiveDataType().getType(), BooleanType().getType() -> {
                    originalData?.toString()?.toBoolean() ?: false
                }
                else -> {
                    // This yields null when the data is null or not JSON, so a null list is
                    // posted.
                    originalData?.takeIf { model.isJson(it) }?.let { JSON.parseObject<Any>(it, this) }
                }
            }
        } as List<SelectDeviceRecordsBean>?
    }
    // postValue hands the value over to the main thread, so this function can run on a background
    // coroutine.
    resultState.postValue(responseData.data)
}

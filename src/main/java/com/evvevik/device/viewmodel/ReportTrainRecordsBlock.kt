/*
 * Handles a JSON reply to a training-records report. It parses the reply into an ApiResponse, and
 * on success copies the code and message into a fresh result. It then ends the caller's retry loop
 * through the shared retryNum counter, hides the loading dialog when asked, and posts the data to
 * resultState. On failure it throws VBAppException with a calling-method label, so the caller must
 * catch it.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

fun reportTrainRecordsBlock(
    json: String,
    viewModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingViewModel: BaseViewModel,
    resultState: MutableLiveData<Any>
) {

    // The anonymous TypeReference subclass keeps the generic argument, so fastjson parses the
    // reply's data as a String rather than a raw map.
    val type1 = object : TypeReference<ApiResponse<String>>() {}.type
    val response : ApiResponse<String> = JSON.parseObject(json, type1)

    val type2 = object : TypeReference<String>() {}.type
    if (response.isSuccess) {
        val result = ApiResponse<String>()
        result.status = response.responseCode
        result.message = response.responseMsg
        var dataStr: String? = null
        if (response.data != null) {
            if (viewModel.isJson(response.data)) {
                // In this function, data is set only here, when isJson accepts the text; otherwise
                // it keeps whatever the fresh ApiResponse holds.
                result.data = JSON.parseObject<Any?>(response.data.toString(), type2) as String
            }
            dataStr = response.data.toString()
        }
        // stops the retry loop of the caller
        retryNum.element = retry + 1
        if (dialog) {
            // Both this update and the result update use postValue, so they are queued for the
            // main thread.
            loadingViewModel.loadingChange.dismissDialog.postValue(false)
        }
        resultState.postValue(result.data)
        if (result.data == null) {
            // converts the raw data to the expected type; fails if that is not a String
            val any : Any = if (type2 == object : TypeReference<MutableLiveData<Int>>() {}.type
                || type2 == object : TypeReference<Int>() {}.type
            ) {
                dataStr?.toString()?.toInt() ?: 0
            } else if (type2 == object : TypeReference<MutableLiveData<Long>>() {}.type
                || type2 == object : TypeReference<Long>() {}.type
            ) {
                dataStr?.toString()?.toLong() ?: 0L
            } else if (type2 == object : TypeReference<MutableLiveData<String>>() {}.type
                || type2 == object : TypeReference<String>() {}.type
            ) {
                dataStr?.toString() ?: ""
            } else if (type2 == object : TypeReference<MutableLiveData<Boolean>>() {}.type
                || type2 == object : TypeReference<Boolean>() {}.type
            ) {
                dataStr?.toString()?.toBoolean() ?: false
            } else {
                JSON.parseObject(dataStr.toString(), type2)
            }
            any as String
        }
    } else {
        // Picks the first stack frame whose class name contains neither string, formats it as
        // Class.method(), and falls back to Unknown when no frame matches.
        val methodName = Throwable().stackTrace.find {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(response.responseCode, response.responseMsg, methodName)
    }
}

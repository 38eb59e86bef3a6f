/*
 * Checks a close-popup response and then either ends the caller's retry loop or throws. The body
 * is parsed as ApiResponse<String>. On success the code and message are copied into a fresh
 * ApiResponse, the counter is pushed past retry, and the loading dialog is dismissed if one was
 * shown. On failure a VBAppException carries the server code, the message and the name of the
 * calling frame.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

internal suspend fun parseDialogConfirm(response: String, model: BaseViewModel, retryNum: Ref.IntRef, retry: Int, dialog: Boolean, model1: BaseViewModel): Unit {
    // The anonymous TypeReference keeps the generic argument String at runtime for fastjson.
    val apiResponse = JSON.parseObject<ApiResponse<String>>(response, object  : TypeReference<ApiResponse<String>>() {}.type)
    // type is the String type, so only the String branch below can match.
    val type = object  : TypeReference<String>() {}.type
    when (apiResponse.isSuccess) {
        true -> {
            val result = ApiResponse<String>().apply {
                this.status = apiResponse.responseCode
                this.message = apiResponse.responseMsg
            }
            val resultString = apiResponse.data?.let {
                // Data that model.isJson accepts is parsed again as String into result.data.
                if (model.isJson(it)) {
                    result.data = JSON.parseObject(it.toString(), type)
                }
                it.toString()
            }
            // Success ends the retry loop of the caller
            retryNum.element = retry + 1
            if (dialog) model1.loadingChange.dismissDialog.postValue(false)
            // With null data, result.data stays null and the String branch gives ""; with data
            // "ok" that isJson rejects, it gives "ok".
            result.data ?: run {
                when (type) {
                    object: TypeReference<MutableLiveData<Int>>() {}.type,
                    object: TypeReference<Int>() {}.type -> resultString?.toInt() ?: 0
                    object: TypeReference<MutableLiveData<Long>>() {}.type,
                    object: TypeReference<Long>() {}.type -> resultString?.toLong() ?: 0L
                    object: TypeReference<MutableLiveData<String>>() {}.type,
                    object: TypeReference<String>() {}.type -> resultString?: ""
                    object: TypeReference<MutableLiveData<Boolean>>() {}.type,
                    object: TypeReference<Boolean>() {}.type -> resultString?.toBoolean() ?: false
                    else -> JSON.parseObject<String>(resultString.toString(), type)
                }
            } as String
            return
        }
        else       -> {
            // Name the first frame outside the coroutine machinery and the request helper
            val stackTrace = Throwable().stackTrace
            val function = stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")}
            val funName = function?.run {
                "$className.$methodName()"
            } ?: "Unknown"
            // The throwable reaches the caller's catch, where model.error decides the next retry
            // count.
            throw VBAppException(apiResponse.responseCode, apiResponse.responseMsg, funName)
        }
    }

}

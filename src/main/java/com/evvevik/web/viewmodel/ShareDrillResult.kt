/*
 * Parses a raw response body as an ApiResponse. On success it ends the caller's retry loop through
 * the shared retryNum, closes the loading dialog, posts the data and passes a string result to the
 * success callback. On failure it throws VBAppException with the response code, the message and a
 * method label taken from the stack.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 处理请求返回的结果
 */
internal class ShareDrillResult(
    private val string: String,
    private val viewModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val model: BaseViewModel,
    private val resultState: MutableLiveData<Any?>,
    private val success: (String?.() -> Unit)
) :
    suspend () -> Unit {

    override suspend fun invoke() {
        val type1 = object : TypeReference<ApiResponse<String>>() {}.type
        val it = JSON.parseObject<ApiResponse<String>>(string, type1) as ApiResponse<String>
        val type2 = object : TypeReference<String>() {}.type
        if (it.isSuccess) {
            val data = ApiResponse<String>()
            data.status = it.responseCode
            data.message = it.responseMsg
            var jsonStr: String? = null
            if (it.data != null) {
                // data.data is filled only when isJson accepts the payload. Otherwise it stays
                // null and the fallback below runs.
                if (viewModel.isJson(it.data)) {
                    data.data = JSON.parseObject<String>(it.data.toString(), type2) as String
                }
                jsonStr = it.data.toString()
            }
            // retry + 1 makes the caller's condition (element <= retry) false, so no further
            // attempt runs.
            retryNum.element = retry + 1
            if (dialog) {
                model.loadingChange.dismissDialog.postValue(false)
            }
            // This is posted before the fallback, so observers can receive null while success
            // still receives text.
            resultState.postValue(data.data)
            var data1: String? = data.data
            if (data1 == null) {
                // convert the raw data according to the expected result type
                val type3 = object : TypeReference<String>() {}.type
                // type3 is the String type, so the String branch applies. For example, plain text
                // "abc" that isJson rejects reaches success as "abc", and a null payload reaches
                // it as an empty string.
                val value: Any = when (type3) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type,
                    object : TypeReference<Int>() {}.type -> jsonStr?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type,
                    object : TypeReference<Long>() {}.type -> jsonStr?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type,
                    object : TypeReference<String>() {}.type -> jsonStr ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                    object : TypeReference<Boolean>() {}.type -> jsonStr?.toBoolean() ?: false
                    else -> JSON.parseObject<Any>(jsonStr.toString(), type3)
                }
                data1 = value as String
            }
            success(data1)
        } else {
            // Skips coroutine frames and frames from classes whose names contain requestDefault,
            // so the exception names the first other method on the stack, or "Unknown" if none is
            // left.
            val element = Throwable().stackTrace.firstOrNull { trace ->
                !trace.className.contains("kotlinx.coroutines") && !trace.className.contains("requestDefault")
            }
            val method = element?.let { trace -> trace.className + "." + trace.methodName + "()" } ?: "Unknown"
            throw VBAppException(it.responseCode, it.responseMsg, method)
        }
    }


}

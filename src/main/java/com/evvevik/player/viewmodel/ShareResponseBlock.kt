/*
 * Parses the raw share response into an ApiResponse<String> and either delivers its data or
 * throws. On success it ends the caller's retry loop through the shared counter, hides the loading
 * dialog, posts to resultState and calls success. Otherwise it throws VBAppException tagged with
 * the first caller frame outside the filtered machinery.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class ShareResponseBlock(
    private val string: String,
    private val model: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val resultState: MutableLiveData<String>,
    private val success:(t:String)->Unit
) {
    fun process() {
        // Passes the captured ApiResponseStringType so that fastjson keeps the generic String data
        // type.
        val t: ApiResponse<String> = JSON.parseObject(string, ApiResponseStringType().type)
        val type: Type = StringType().type
        if (t.isSuccess) {
            val responseBean = ApiResponse<String>()
            responseBean.status = t.responseCode
            responseBean.message = t.responseMsg
            var jsonString: String? = null
            if (t.data != null) {
                // data is reparsed only when isJson accepts it. Otherwise responseBean.data stays
                // null, and the fallback below fills rData from the raw jsonString.
                if (model.isJson(t.data)) {
                    responseBean.data = JSON.parseObject<Any>(t.data.toString(), type) as String
                }
                jsonString = t.data.toString()
            }
            var rData: String? = null
            // Pushing the counter past the limit ends the retry loop
            retryNum.element = retry + 1
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }
            // resultState gets responseBean.data, so it gets null for non-JSON data. For example,
            // data "abc" posts null here while success later receives "abc".
            resultState.postValue(responseBean.data)
            rData = responseBean.data
            if (rData == null) {
                val t1 = StringType().type
                // t1 is the same StringType tested in the String branch, so unless an earlier
                // branch matches first, rData becomes jsonString, or "" when data was null.
                rData = when {
                    t1 == LiveDataIntType().type || t1 == IntType().type -> {
                        jsonString?.toInt() ?: 0
                    }
                    t1 == LiveDataLongType().type || t1 == LongType().type -> {
                        jsonString?.toLong() ?: 0L
                    }
                    t1 == LiveDataStringType().type || t1 == StringType().type -> {
                        jsonString ?: ""
                    }
                    t1 == LiveDataBooleanType().type || t1 == BooleanType().type -> {
                        java.lang.Boolean.parseBoolean(jsonString)
                    }
                    else -> {
                        JSON.parseObject<Any>(jsonString.toString(), t1)
                    }
                } as String
            }
            success(rData)
        } else {
            // Report the first caller frame outside the coroutine and request machinery
            val stackTraceElements = Throwable().stackTrace
            val element = stackTraceElements.firstOrNull { 
                !(it.className.contains("kotlinx.coroutines") || 
                  it.className.contains("requestDefault"))
            }
            // The frame is formatted as Class.method(), or as "Unknown" when every frame was
            // filtered out.
            throw VBAppException(t.responseCode, t.responseMsg, element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown")
        }
    }
}

/*
 * Handles the raw body of an update-user request by parsing it as an ApiResponse of String. On
 * success it copies status and message, decodes JSON data as a Boolean, advances the retry
 * counter, dismisses the loading dialog when one was shown, and calls onSuccess. On failure it
 * throws VBAppException tagged with the nearest caller frame. The retry counter is a shared
 * Ref.IntRef, so the caller sees the new value after handle returns.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

class UpdateUserResponseHandler(
    private val responseBody: String,
    private val requestModel: BaseViewModel,
    private val retryNum: Ref.IntRef,
    private val retry: Int,
    private val dialog: Boolean,
    private val viewModel: BaseViewModel,
    private val onSuccess: () -> Unit
) {
    fun handle() {
        // If the body parses to null, the !! throws a NullPointerException before any callback
        // runs.
        val response: ApiResponse<String> =
            JSON.parseObject(responseBody, object : TypeReference<ApiResponse<String>>() {}.type)!!

            val type = object : TypeReference<Boolean>() {}.type

            val responseBean = ApiResponse<Boolean>()
            if (response.isSuccess) {
                responseBean.status = response.responseCode
                responseBean.message = response.responseMsg

                var data: Any? = null
                if (response.data != null){
                    // Only data that looks like JSON is decoded as a Boolean; other data is kept
                    // as text in data for the fallback below.
                    if (requestModel.isJson(response.data as String)) {
                        responseBean.data = JSON.parseObject(response.data.toString(), type) as Boolean
                    }
                    data = response.data.toString()
                }

                // Stores retry + 1 in the shared counter; for example, retry 0 leaves retryNum at
                // 1.
                retryNum.element = retry + 1
                if (dialog) viewModel.loadingChange.dismissDialog.postValue(false)

                // Fall back to converting the raw data by the expected type when it was not parsed as JSON
                val finalData = responseBean.data ?: run {
                    // Because type is the Boolean reference, the Boolean branch applies: data
                    // "true" gives true, and null data gives false.
                    when (type) {
                        object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> data?.toString()
                            ?.toInt() ?: 0
                        object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> data?.toString()
                            ?.toLong() ?: 0L
                        object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> data?.toString() ?: ""
                        object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> data?.toString()
                            ?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(data.toString(), type)
                    } as Boolean
                }
                onSuccess.invoke()
            } else {
                // Report the first caller frame outside coroutine and request internals
                val stack = Throwable().stackTrace.firstOrNull { 
                    !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
                }
                val origin = stack?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                throw VBAppException(response.responseCode, response.responseMsg, origin)
            }
    }
}

/*
 * Parses a raw API response and either passes its data to the success callback or throws. On
 * success it copies the code and message into a new ApiResponse and sets the caller's retry
 * counter to retry + 1 so the caller's loop stops. It then dismisses the dialog if one was shown
 * and reduces the data to a String. On failure it throws VBAppException with the response code,
 * the message and the name of a calling frame.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.v.base.net.VBAppException

internal class DrinkTakeResponseHandler(
    private val json: String,
    private val viewModel: BaseViewModel,
    private val setRetryNum: (Int) -> Unit,
    private val retry: Int,
    private val dialog: Boolean,
    private val success: (String) -> Unit
) {

    fun handle() {
        val typeReference = object : TypeReference<ApiResponse<String>>() {}
        val response = JSON.parseObject<ApiResponse<String>>(json, typeReference.type) as ApiResponse<String>
        val generalTypeReference = object : TypeReference<String>() {}
        if (response.isSuccess) {

            val retBean = ApiResponse<String>()
            retBean.status = response.responseCode
            retBean.message = response.responseMsg
            if (response.data != null) {
                // retBean.data is filled only when isJson accepts the payload; otherwise it stays
                // null and the fallback below uses the raw value.
                if (viewModel.isJson(response.data!!)) {
                    retBean.data =
                        JSON.parseObject<String>(response.data.toString(), generalTypeReference.type) as String
                }
            }
            // 重试次数更新
            setRetryNum(retry + 1)
            if (dialog) {
                viewModel.loadingChange.dismissDialog.postValue(false)
            }

            val data = retBean.data ?: run {
                val genericType = object : TypeReference<String>() {}.type
                // genericType is always String here, so only the String branch matches:
                // response.data as text, or an empty string when it is null.
                when (genericType) {
                    object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> response.data?.toString()?.toInt() ?: 0
                    object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> response.data?.toString()?.toLong() ?: 0L
                    object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> response.data?.toString() ?: ""
                    object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> response.data?.toString()?.toBoolean() ?: false
                    else -> JSON.parseObject<Any>(response.data.toString(), genericType)
                }
            } as String

            // 运行最外层接口的成功回调
            success(data)

        } else {
            // A fresh Throwable captures the current stack. The first frame whose class name
            // mentions neither kotlinx.coroutines nor requestDefault is reported as
            // "ClassName.methodName()", or "Unknown" when no frame qualifies.
            val stackTrace = Throwable().stackTrace
            val caller = stackTrace.firstOrNull {
                val className = it.className
                !className.contains("kotlinx.coroutines") && !className.contains("requestDefault")
            }
            val functionName = caller?.let { "${it.className}.${it.methodName}()" }
            throw VBAppException(response.responseCode, response.responseMsg, functionName ?: "Unknown")
        }
    }
}

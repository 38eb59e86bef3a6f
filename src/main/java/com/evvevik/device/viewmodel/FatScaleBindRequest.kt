/*
 * Parses a JSON string as ApiResponse<String> and acts on its success flag. On success it stores
 * retry + 1 in retryNum, dismisses the loading dialog if asked, posts the data to resultState and
 * hands a non-null string to success. On failure it throws VBAppException with the response code,
 * the message and the calling location.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

/**
 * 绑定体脂秤请求的结果处理
 */
suspend fun fatScaleBindRequest(
    jsonString: String,
    jsonModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<String?>,
    success: (String) -> Unit
) {
    //转化为对应的ApiResponse对象
    val response = JSON.parseObject<Any>(
        jsonString,
        object : TypeReference<ApiResponse<String>>() {}.type
    ) as ApiResponse<String>
    val type = object : TypeReference<String>() {}.type
    if (response.isSuccess()) {
        // 原始 data 的字符串形式，data 为空时作为默认值的来源
        var dataString: String? = null
        val result = ApiResponse<String>().apply {
            status = response.responseCode
            message = response.responseMsg
            if (response.data != null) {
                // Data is set only when isJson accepts the raw value; otherwise it stays null and
                // dataString feeds the fallback below.
                if (jsonModel.isJson(response.data)) {
                    data = JSON.parseObject<Any>(response.data.toString(), type) as String
                }
                dataString = response.data.toString()
            }
        }
        // Written through the IntRef so the caller sees the new count after this returns.
        retryNum.element = retry + 1
        if (dialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // The posted value may be null even though success later gets a default.
        resultState.postValue(result.data)
        val data = result.data ?: run {
            val targetType = object : TypeReference<String>() {}.type
            // targetType is the String type, so null data resolves to dataString or "". If isJson
            // rejects a raw "abc", success receives "abc".
            when (targetType) {
                object : TypeReference<Int>() {}.type,
                object : TypeReference<Int?>() {}.type -> dataString?.toInt() ?: 0

                object : TypeReference<Long>() {}.type,
                object : TypeReference<Long?>() {}.type -> dataString?.toLong() ?: 0L

                object : TypeReference<String>() {}.type,
                object : TypeReference<String?>() {}.type -> dataString ?: ""

                object : TypeReference<Boolean>() {}.type,
                object : TypeReference<Boolean?>() {}.type -> dataString?.toBoolean() ?: false

                else -> JSON.parseObject<Any>(dataString.toString(), targetType)
            } as String
        }
        success(data)
    } else {
        // 找到第一个不属于协程框架和 requestDefault 的调用位置
        val element = Throwable().stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        // Falls back to "Unknown" when every frame is filtered out.
        val location = element?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
        throw VBAppException(response.responseCode, response.responseMsg, location)
    }
}

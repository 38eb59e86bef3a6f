/*
 * Parses the raw JSON reply into an ApiResponse envelope. On a success flag it copies status and
 * message, stores the data, stops the caller's retry loop, hides the loading dialog, then reports
 * the data to resultState and onSuccess. On a failure flag it throws VBAppException tagged with
 * the calling code location.
 */
package com.evvevik.web.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal suspend fun BaseViewModel.cancelOrCollectCourseSuccess(
    string: String,
    jsonModel: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingModel: BaseViewModel,
    resultState: MutableLiveData<String?>,
    onSuccess: (data: String?) -> Unit,
) {
    // The anonymous TypeReference subclasses keep the generic type at runtime, so fastjson parses
    // into ApiResponse<String?> rather than a raw map.
    val type: Type = object : TypeReference<ApiResponse<String?>?>() {}.type
    val result = JSON.parseObject<ApiResponse<String?>>(string, type)
    val typeData: Type = object : TypeReference<String?>() {}.type
    val response = ApiResponse<String?>()
    if (result.isSuccess) {
        response.status = result.responseCode
        response.message = result.responseMsg
        var rawData: String? = null
        if (result.data != null) {
            if (jsonModel.isJson(result.data)) {
                // Only JSON-shaped data is parsed into response.data; plain text leaves it null
                // and is picked up by the fallback below.
                response.data = JSON.parseObject<Any>(result.data.toString(), typeData) as String
            }
            rawData = result.data.toString()
        }
        // Setting the counter to retry + 1 makes a caller loop guarded by retryNum <= retry stop
        // after this success.
        retryNum.element = retry + 1
        if (dialog) loadingModel.loadingChange.dismissDialog.postValue(false)
        // resultState gets response.data before the fallback runs, so a plain-text payload such as
        // abc posts null here but reaches onSuccess as abc.
        resultState.postValue(response.data)
        // 无解析结果时按目标类型转换原始数据
        val data = response.data ?: (
            if (typeData == object : TypeReference<MutableLiveData<Int?>?>() {}.type || typeData == object : TypeReference<Int?>() {}.type) {
                if (rawData != null) rawData.toInt() else 0
            } else if (typeData == object : TypeReference<MutableLiveData<Long?>?>() {}.type || typeData == object : TypeReference<Long?>() {}.type
            ) {
                if (rawData != null) rawData.toLong() else 0L
            } else if (typeData == object : TypeReference<MutableLiveData<String?>?>() {}.type || typeData == object : TypeReference<String?>() {}.type
            ) {
                // typeData is the String? type, so this is the branch taken: missing data becomes
                // an empty string and text data passes through unchanged.
                if (rawData != null) rawData.toString() else ""
            } else if (typeData == object : TypeReference<MutableLiveData<Boolean?>?>() {}.type || typeData == object : TypeReference<Boolean?>() {}.type
            ) {
                if (rawData != null) rawData.toBoolean() else false
            } else JSON.parseObject<Any>(rawData.toString(), typeData)
            ) as String
        onSuccess(data)
    } else {
        // 查找发起请求的调用位置
        val element = Throwable().stackTrace.firstOrNull {
            // Skips coroutine machinery and requestDefault frames, so the exception names the
            // first other frame on the stack.
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault")
        }
        throw VBAppException(
            result.responseCode,
            result.responseMsg,
            element?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
        )
    }
}

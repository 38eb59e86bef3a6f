/*
 * Parses the raw history response into an envelope whose payload is still a string, then either
 * publishes a HistoryPlanBean or throws. On success it decodes the payload only if isJson accepts
 * it. It then moves retryNum past retry so the caller's loop stops, dismisses the dialog if one
 * was shown, and posts the result, which may be null. On failure it throws a VBAppException with
 * the response code, the message and a caller frame.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.me.bean.HistoryPlanBean
import com.v.base.net.VBAppException
import kotlin.jvm.internal.Ref

suspend fun handleHistoryPlanResponse(
    string: String,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    isShowDialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<HistoryPlanBean>,
) {
    val apiResponse = object : TypeReference<ApiResponse<String>>() {}.type
    var temp: ApiResponse<String>
    temp = JSON.parseObject(string, apiResponse)
    val realDataType = object : TypeReference<HistoryPlanBean>() {}.type
    if (temp.isSuccess()) {
        val apiData = ApiResponse<HistoryPlanBean>()

        apiData.status = temp.responseCode
        apiData.message = temp.responseMsg

        //是否是json格式字符串解析
        var json: String? = null
        if (temp.data != null) {
                // If isJson rejects the text, apiData.data stays null, but json still keeps the
                // raw text.
                if (model.isJson(temp.data)) apiData.data = JSON.parseObject<HistoryPlanBean?>(temp.data.toString(), realDataType) as HistoryPlanBean
                json = temp.data.toString()
        }
        // retry + 1 is the smallest value that fails the caller's condition retryNum <= retry.
        retryNum.element = retry + 1
        if (isShowDialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // This post happens before the null check, so observers receive null when the payload was
        // missing or was not JSON.
        resultState.postValue(apiData.data)
        if (apiData.data == null) {
            val type = realDataType
            val data: HistoryPlanBean? = when (type) {
                object : TypeReference<MutableLiveData<Int>>() {}.type, object : TypeReference<Int>() {}.type -> {
                    json?.toInt() ?: 0
                }

                object : TypeReference<MutableLiveData<Long>>() {}.type, object : TypeReference<Long>() {}.type -> {
                    json?.toLong() ?: 0L
                }

                object : TypeReference<MutableLiveData<String>>() {}.type, object : TypeReference<String>() {}.type -> {
                    json ?: ""
                }

                object : TypeReference<MutableLiveData<Boolean>>() {}.type, object : TypeReference<Boolean>() {}.type -> {
                    json?.toBoolean() ?: false
                }

                else -> {
                    // 处理自定义类型，比如 HistoryPlanBean
                    runCatching { JSON.parseObject<Any>("$json", type) }.getOrNull()
                }
            } as? HistoryPlanBean
            return
        }
        return
    } else {
        val stackTrace = Throwable().stackTrace
        // Uses the first frame whose class name contains neither kotlinx.coroutines nor
        // requestDefault, and falls back to Unknown if every frame matches.
        val className = stackTrace.firstOrNull {
            !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") // 过滤协程内部调用
        }?.let {
            "${it.className}.${it.methodName}()"
        } ?: "Unknown"
        throw VBAppException(temp.responseCode, temp.responseMsg, className)
    }
}

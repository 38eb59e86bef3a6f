/*
 * Turns a raw scale-summary response string into text for the fat scale screen's result view.
 * handleScaleSummary parses the string as ApiResponse<String>. On success it bumps the shared
 * retry counter, optionally dismisses the loading dialog, posts the data to resultState and
 * renders it as HTML. On failure it throws VBAppException. getScaleSummary launches a
 * ScaleSummaryRequest run inside viewModelScope.
 */
package com.evvevik.device.healthviews

import android.text.Html
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.device.databinding.DActivityFatScaleBinding
import com.v.base.net.VBAppException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

internal suspend fun BaseViewModel.handleScaleSummary(
    string: String,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    loadingViewModel: BaseViewModel,
    resultState: MutableLiveData<String>,
    activity: FatScaleActivity,
    viewModel: BaseViewModel
) {
    // Malformed JSON makes this parse throw before any state changes; the TypeReference keeps the
    // generic String argument.
    val response: ApiResponse<String> = JSON.parseObject(
        string,
        object : TypeReference<ApiResponse<String>>() {}.type
    )
    if (response.isSuccess) {
        // The copy carries responseCode as status and responseMsg as message; data is set only
        // when isJson accepts the payload.
        val res = ApiResponse<String>()
        res.status = response.responseCode
        res.message = response.responseMsg
        var tempObject: String? = null
        if (response.data != null) {
            if (viewModel.isJson(response.data!!)) {
                res.data = JSON.parseObject<Any?>(
                    response.data.toString(), object : TypeReference<String>() {}.type
                ) as String
            }
            // tempObject keeps the raw text even when it is not JSON, so such data still reaches
            // the screen through the fallback below.
            tempObject = response.data.toString()
        }
        // The caller sees this through the shared Ref; for example, retry 2 stores 3.
        retryNum.element = retry + 1
        if (dialog) loadingViewModel.loadingChange.dismissDialog.postValue(false)
        // resultState receives res.data, which is null when data was absent or not JSON.
        resultState.postValue(res.data)
        // type is fixed to String, so the chain below takes the String branch: tempObject, or ""
        // when data was null.
        val type: Type = object : TypeReference<String>() {}.type
        // Without parsed data, the raw value is converted according to the expected result type
        val data: String =
            res.data ?: (
                    if (type == object :
                            TypeReference<MutableLiveData<Int>>() {}.type || type == object :
                            TypeReference<Int>() {}.type
                    ) (tempObject?.toInt() ?: 0) as String
                    else if (type == object :
                            TypeReference<MutableLiveData<Long>>() {}.type || type == object :
                            TypeReference<Long>() {}.type
                    ) (tempObject?.toLong() ?: 0L) as String
                    else if (type == object :
                            TypeReference<MutableLiveData<String>>() {}.type || type == object :
                            TypeReference<String>() {}.type
                    ) tempObject ?: ""
                    else if (type == object :
                            TypeReference<MutableLiveData<Boolean>>() {}.type || type == object :
                            TypeReference<Boolean>() {}.type
                    ) (tempObject?.toBoolean() ?: false) as String
                    else JSON.parseObject<Any?>(
                        tempObject.toString(), type
                    ) as String
                    )
        val binding = activity.mDataBinding
        // An empty result, for example from null data, hides the result view rather than showing a
        // blank line.
        binding.tvResult.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        binding.tvResult.text = Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
    } else {
        val caller = Throwable().stackTrace.firstOrNull { frame ->
            val cls = frame.className
            // 排除协程/框架层的栈帧
            !(
                    cls.contains("kotlinx.coroutines") ||
                            cls.contains("requestDefault")
                    )
        }
        // The label reads Class.method() from the first kept frame, or Unknown when every frame is
        // filtered out.
        val data = caller?.let { it.className + "." + it.methodName + "()" } ?: "Unknown"
        // No retry happens here; the exception carries the code, the message and the label upward.
        throw VBAppException(response.responseCode, response.responseMsg, data)
    }
}

/**
 * 体脂秤汇总文案：请求后显示在结果栏，失败按 retry 重试（FatScaleActivity 的调用形式）
 */
fun BaseViewModel.getScaleSummary(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<String>,
    showErrorToast: Boolean,
    activity: FatScaleActivity
) {
    // The request is tied to this view model's scope, so it is cancelled when the view model is
    // cleared.
    viewModelScope.launch { ScaleSummaryRequest(retry, dialog, this@getScaleSummary, resultState, showErrorToast, activity).run() }
}

/*
 * Turns the events-list response text into an EventsBean, publishes it and caches it as JSON. On
 * success it decodes a JSON data field and stops the caller's retries through the shared counter.
 * It then dismisses the dialog if asked, posts the result to resultState and saves it under key. A
 * non-success envelope throws VBAppException for the caller to handle.
 */
package com.evvevik.find.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.utils.mmkvSaveNetData
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.find.bean.EventsBean
import com.v.base.net.VBAppException
import com.v.base.utils.vbToJson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

/**
 * 活动列表
 */
internal suspend fun handleEventsResponse(
    string: String?,
    model: BaseViewModel,
    retryNum: Ref.IntRef,
    retry: Int,
    dialog: Boolean,
    viewModel: BaseViewModel,
    resultState: MutableLiveData<Any>,
    key: String
) {
    val type: Type = object : TypeReference<ApiResponse<String?>?>() {}.type
    val apiBannerResponse = JSON.parseObject<ApiResponse<String?>>(string, type)
    val type1: Type = object : TypeReference<EventsBean>() {}.type
    if (apiBannerResponse.isSuccess) {
        val apiResponse = ApiResponse<EventsBean>()
        apiResponse.status = apiBannerResponse.responseCode
        apiResponse.message = apiBannerResponse.responseMsg
        if (apiBannerResponse.data != null) {
            // Data that isJson rejects leaves apiResponse.data null.
            if (model.isJson(apiBannerResponse.data as String)) {
                apiResponse.data = JSON.parseObject<EventsBean>(
                    apiBannerResponse.data.toString(),
                    type1
                ) as EventsBean
            }
        }
        // retryNum is a shared Ref.IntRef. Setting it to retry + 1 matches the stop value
        // requestBanner uses for its own loop.
        retryNum.element = retry + 1
        if (dialog) {
            viewModel.loadingChange.dismissDialog.postValue(false)
        }
        // The value is posted before caching and may be null, so observers see null when decoding
        // found nothing.
        resultState.postValue(apiResponse.data)
        var eventsBean = apiResponse.data
        if (eventsBean == null) {
            val clazz: Type = object : TypeReference<EventsBean>() {}.type
            // 数据为空时按目标类型解析原始数据
            eventsBean = when (clazz) {
                object : TypeReference<MutableLiveData<Int>>() {}.type,
                object : TypeReference<Int>() {}.type ->
                    (if (apiBannerResponse.data?.toString() != null) {
                        apiBannerResponse.data?.toString()?.toInt() ?: 0
                    } else {
                        0
                    }) as EventsBean
                object : TypeReference<MutableLiveData<Long>>() {}.type,
                object : TypeReference<Long>() {}.type ->
                    (if (apiBannerResponse.data?.toString() != null) {
                        apiBannerResponse.data?.toString()?.toLong() ?: 0L
                    } else {
                        0L
                    }) as EventsBean
                object : TypeReference<MutableLiveData<String>>() {}.type,
                object : TypeReference<String>() {}.type ->
                    (apiBannerResponse.data?.toString() ?: "") as EventsBean
                object : TypeReference<MutableLiveData<Boolean>>() {}.type,
                object : TypeReference<Boolean>() {}.type ->
                    (if (apiBannerResponse.data?.toString() != null) {
                        apiBannerResponse.data?.toString()?.toBoolean() ?: false
                    } else {
                        false
                    }) as EventsBean
                else ->
                    apiBannerResponse.data?.takeIf { model.isJson(it) }?.let {
                        JSON.parseObject<EventsBean>(
                            it,
                            clazz
                        )
                    }
            }
        }
        // Only a non-null bean is serialized with vbToJson and saved, so a failed decode writes
        // nothing under key.
        if (eventsBean != null) {
            mmkvSaveNetData(
                key,
                vbToJson(eventsBean)
            )
        }
    } else {
        // 查找第一个包含应用代码的堆栈元素（跳过协程内部方法）
        val stackElement = Throwable().stackTrace.firstOrNull { element ->
            !element.className.contains("kotlinx.coroutines") &&
                    !element.className.contains("requestDefault")
        }

        // As in requestBanner, the exception carries the server code and message plus the first
        // stack frame outside coroutine internals and requestDefault, or "Unknown".
        throw VBAppException(
            apiBannerResponse.responseCode,
            apiBannerResponse.responseMsg,
            if (stackElement != null) {
                "${stackElement.className}.${stackElement.methodName}()"
            } else {
                "Unknown"
            }
        )
    }
}

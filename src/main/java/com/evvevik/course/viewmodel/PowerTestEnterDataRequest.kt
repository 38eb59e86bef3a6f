/*
 * Posts the device id to the assessment start endpoint, unwraps the string-typed response envelope
 * into a PowerTestEnterBean and publishes it through resultState, retrying failed attempts. Each
 * attempt shows the loading dialog and parses the response. On success it pushes the loop counter
 * past retry and dismisses the dialog. Any throw, including a non-success response, hands control
 * to model.error, whose return value becomes the new counter.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.PowerTestEnterBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * 功能：请求开始体能测评的进入数据，失败时按 retry 次数重试
 */
internal suspend fun BaseViewModel.requestPowerTestEnterData(
    retry: Int,
    dialog: Boolean,
    model: BaseViewModel,
    resultState: MutableLiveData<PowerTestEnterBean>,
    showErrorToast: Boolean,
    deviceId: String
) {
    var retryCount = 0
    // Attempts run while the counter is at most retry, so with retry = 2 counter values 0, 1 and 2
    // allow up to three attempts, depending on what model.error returns.
    while (retryCount <= retry) {
        try {
            // Posted before every attempt, so each retry shows the dialog again.
            if (dialog) model.loadingChange.showDialog.postValue("")
            val http = Network.instance.post("/user/athleticismAssess/start", mapOf("deviceId" to deviceId))
            coroutineScope {
                val type = object : TypeReference<ApiResponse<String>>() {}.type
                // 原始 data 字符串，供 data 为空时的类型转换使用
                var json: String? = null
                var bean = kotlin.run {
                    // The envelope is read with data as a raw string so success can be checked
                    // before any typed parsing.
                    val bean1 = JSON.parseObject<Any>(http, type) as ApiResponse<String>
                    val jsonType = object : TypeReference<PowerTestEnterBean>() {}.type
                    if (bean1.isSuccess) {
                        val resultBean = ApiResponse<PowerTestEnterBean?>()
                        resultBean.status = bean1.responseCode
                        resultBean.message = bean1.responseMsg
                        val data = bean1.data
                        if (data != null) {
                            // Data that is not JSON leaves resultBean.data null, but the raw
                            // string is still kept in json for the fallback below.
                            if (model.isJson(data)) {
                                resultBean.data = JSON.parseObject<Any>(data, jsonType) as PowerTestEnterBean
                            }
                            json = data
                        }
                        resultBean

                    } else {
                        // Takes the first stack frame outside coroutine and requestDefault code as
                        // the caller named in the exception.
                        val stackTraceElement =
                            Throwable().stackTrace.firstOrNull { it -> !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                        val callInfo =
                            stackTraceElement?.let { "${it.className}.${it.methodName}()" } ?: "Unknown"
                        // Thrown inside coroutineScope, it reaches the catch below just like a
                        // network failure, so non-success responses are also retried.
                        throw VBAppException(bean1.responseCode, bean1.responseMsg, callInfo)
                    }
                }

                // Ends the loop after this successful pass.
                retryCount = retry + 1
                if (dialog) model.loadingChange.dismissDialog.postValue(false)
                if (bean.data == null) {
                    val jsonType = object : TypeReference<PowerTestEnterBean>() {}.type
                    // jsonType is the PowerTestEnterBean class, so none of the Int, Long, String
                    // or Boolean checks match, and the value always comes from the final
                    // parseObject of the raw string.
                    bean.data =
                        (if ((jsonType == object : TypeReference<MutableLiveData<Int>>() {}.type) || (jsonType == object : TypeReference<Int>() {}.type)) {
                            (json?.toInt() ?: 0)
                        } else if ((jsonType == object : TypeReference<MutableLiveData<Long>>() {}.type) || (jsonType == object : TypeReference<Long>() {}.type)) {
                            (json?.toLong() ?: 0L)
                        } else if ((jsonType == object : TypeReference<MutableLiveData<String>>() {}.type) || (jsonType == object : TypeReference<String>() {}.type)) {
                            (json ?: "")
                        } else if ((jsonType == object : TypeReference<MutableLiveData<Boolean>>() {}.type) || (jsonType == object : TypeReference<Boolean>() {}.type)) {
                            (json?.toBoolean() ?: false)
                        } else {
                            // A null json becomes the text "null" here.
                            JSON.parseObject<Any>(json.toString(), jsonType)
                        }) as PowerTestEnterBean?
                }
                // This posts the parsed value, the fallback value, or null.
                resultState.postValue(bean.data)
            }


        } catch (e: Throwable) {
            // The returned count decides whether the loop tries again.
            retryCount = model.error(retry, retryCount, showErrorToast, dialog, e){

            }
        }
    }
}

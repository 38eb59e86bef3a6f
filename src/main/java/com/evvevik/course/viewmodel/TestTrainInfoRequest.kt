/*
 * Fetches the athleticism programme for one equipment type, retrying on failure, and posts the
 * parsed PowerTestBean to a LiveData. Each attempt can show a loading dialog, sends a GET with
 * `id` set to equipmentType, and reads the body as an ApiResponse whose data is still a raw
 * string. When the response reports success and isJson accepts that string, it is parsed a second
 * time into PowerTestBean. A non-success response becomes a VBAppException, and `onFailure`
 * handles it the same way as network or parse errors by calling `error(...)`. The loop keeps
 * running while `retryNum <= retry`, so when it stops depends on the count that `error(...)`
 * returns.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.ApiResponse
import com.evvevik.common.net.Network
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.course.bean.PowerTestBean
import com.v.base.net.VBAppException
import kotlinx.coroutines.coroutineScope

/**
 * These tokens are built once when the file loads, so each call reuses the same Type objects
 * instead of creating anonymous TypeReference subclasses on every request.
 */
private val testTrainInfoRef1 = object :
    TypeReference<ApiResponse<String>>() {}.type
private val testTrainInfoRef2 = object :
    TypeReference<PowerTestBean>() {}.type
private val testTrainInfoRef3 = object :
    TypeReference<PowerTestBean>() {}.type
private val testTrainInfoRef4 = object :
    TypeReference<MutableLiveData<Int>>() {}.type
private val testTrainInfoRef5 = object :
    TypeReference<Int>() {}.type
private val testTrainInfoRef6 = object :
    TypeReference<MutableLiveData<Long>>() {}.type
private val testTrainInfoRef7 = object :
    TypeReference<Long>() {}.type
private val testTrainInfoRef8 = object :
    TypeReference<MutableLiveData<String>>() {}.type
private val testTrainInfoRef9 = object :
    TypeReference<String>() {}.type
private val testTrainInfoRef10 = object :
    TypeReference<MutableLiveData<Boolean>>() {}.type
private val testTrainInfoRef11 = object :
    TypeReference<Boolean>() {}.type

/**
 * 基础有值请求
 * @param resultState 成功的回调
 * @param dialog 是否显示请求弹窗
 */
suspend fun BaseViewModel.testTrainInfoRequest(
    retry: Int,
    dialog: Boolean,
    resultState: MutableLiveData<PowerTestBean?>,
    showErrorToast: Boolean,
    equipmentType: String,
) {
    // Each failure passes this attempt counter to `error(...)`, and a success pushes it past
    // `retry`.
    var retryNum = 0
    while (retryNum <= retry) {
        runCatching {
            if (dialog) {
                // postValue is used here instead of setValue, so this can run off the main thread.
                loadingChange.showDialog.postValue("")
            }
            // The server gets equipmentType under the query key `id`, and the returned body string
            // is handed to the parsing block below.
            Network.instance.get("/user/athleticismAssess/programme", mapOf("id" to equipmentType)).let {
                coroutineScope {
                    // The first pass keeps data as an unparsed string, so its real shape is
                    // handled in a second step.
                    val any = JSON.parseObject<Any>(it, testTrainInfoRef1)
                    val response = any as ApiResponse<String>
                    val aliasType = testTrainInfoRef2
                    if (response.isSuccess) {
                        // 创建新的ApiResponse<PowerTestBean?>
                        val newResponse = ApiResponse<PowerTestBean?>()
                        // The response code and message are copied across, so the new response
                        // keeps the server's result fields and replaces only the type of data.
                        newResponse.status = response.responseCode
                        newResponse.message = response.responseMsg

                        // 转换data字段
                        var original: Any? = null
                        val dataJson = response.data
                        if (dataJson != null) {
                            // Only text that isJson accepts is parsed into PowerTestBean; for
                            // anything else data stays null.
                            if (isJson(dataJson)) {
                                val powerTestBean = JSON.parseObject<Any>(dataJson.toString(), aliasType)
                                newResponse.data = powerTestBean as PowerTestBean
                            }
                            // The raw text is kept whether or not it was parsed, so the fallback
                            // conversion below can try it again.
                            original = dataJson.toString()
                        }

                        // 成功后不再重试
                        retryNum = retry + 1
                        if (dialog) {
                            // The dialog is dismissed before the result is posted, so observers
                            // see the loading state end first.
                            loadingChange.dismissDialog.postValue(false)
                        }
                        // This posts null when data was missing or was not JSON, so observers of
                        // resultState must handle null.
                        resultState.postValue(newResponse.data)
                        if (newResponse.data == null) {
                            // This token is PowerTestBean, so no primitive case matches and the
                            // else branch parses original. A failed parse or cast yields null
                            // instead of throwing.
                            val convertType = testTrainInfoRef3
                            val type: Any? = when {
                                convertType == testTrainInfoRef4 || convertType == testTrainInfoRef5 -> original?.toString()?.toInt() ?: 0
                                convertType == testTrainInfoRef6 || convertType == testTrainInfoRef7 -> original?.toString()?.toLong() ?: 0L
                                convertType == testTrainInfoRef8 || convertType == testTrainInfoRef9 -> original?.toString() ?: ""
                                convertType == testTrainInfoRef10 || convertType == testTrainInfoRef11 -> original?.toString()?.toBoolean() ?: false
                                else                                                                 -> runCatching { JSON.parseObject<Any>(
                                    original.toString(),
                                    convertType
                                ) }.getOrNull()
                            }
                            // 转换结果只做类型校验，失败时结果为null
                            type as? PowerTestBean
                        }
                    } else {
                        // The Throwable exists only to capture the current call stack: the first
                        // frame whose class name contains neither kotlinx.coroutines nor
                        // requestDefault labels the source of the error, and "Unknown" is used
                        // when no frame matches.
                        val stackTrace = Throwable().stackTrace
                        val stackElement =
                            stackTrace.find { e -> e.className.contains("kotlinx.coroutines").not() && e.className.contains("requestDefault")
                                .not() }
                        // Because this is thrown inside runCatching, onFailure treats a
                        // server-side failure just like a network or parse error.
                        throw VBAppException(
                            response.responseCode,
                            response.responseMsg, stackElement?.run {
                                "$className.$methodName()"
                            } ?: "Unknown"
                        )
                    }
                }
            }
        }.onFailure {
            // `error(...)` returns the next attempt count; the empty trailing lambda adds no extra
            // handling of its own.
            retryNum = error(retry, retryNum, showErrorToast, dialog, it) {}
        }
    }
}

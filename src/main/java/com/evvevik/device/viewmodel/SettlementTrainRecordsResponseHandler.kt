/*
 * Parses the settlement response text and either reports success or throws. On a successful
 * status, it sets the counter past retry. It dismisses the loading dialog if one was shown. It
 * posts the parsed data to resultState and passes a value to success. On a failed status, it
 * throws a VBAppException carrying the response code, the message and a caller location, and the
 * request loop's catch receives it.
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
 * 辅助类来处理响应
 */
internal class SettlementTrainRecordsResponseHandler(
    private val responseText: String, private val model: BaseViewModel, private val retryNum: Ref.IntRef, private val retry: Int,
    private val dialog: Boolean, private val resultState: MutableLiveData<String?>,
    private val success: (String?) -> Unit
) {

    fun handle() {
        val parseObject = JSON.parseObject<Any>(responseText, object : TypeReference<ApiResponse<String>>() {}.type) as ApiResponse<String>
        val type = object : TypeReference<String>() {}.type

        if (parseObject.isSuccess) {
            val resp = ApiResponse<String>()
            resp.status = parseObject.responseCode
            resp.message = parseObject.responseMsg
            val info = parseObject.data
            info?.let {
                // 判断是否是 JSON 对象或 JSON 数组
                if (model.isJson(it)) {
                    // Only data that isJson accepts is parsed into resp.data. Other text leaves
                    // resp.data null.
                    val obj = JSON.parseObject<Any>(it.toString(), type) as String
                    resp.data = obj
                }
            }

            // 成功后结束重试循环
            retryNum.element = retry + 1

            if (dialog) model.loadingChange.dismissDialog.postValue(false)

            // If isJson rejected the data, this posts null even though success below still
            // receives the raw text.
            resultState.postValue(resp.data)

            success(
                resp.data ?: run {
                    // returnType is the String type, so the String branch is chosen. For example,
                    // data "ok" becomes "ok", and missing data becomes an empty string.
                    val returnType = object : TypeReference<String>() {}.type
                    (when (returnType) {
                        object : TypeReference<Int>() {}.type, object : TypeReference<Int?>() {}.type -> (info?.toString())?.toInt() ?: 0
                        object : TypeReference<Long>() {}.type, object : TypeReference<Long?>() {}.type -> (info?.toString())?.toLong() ?: 0L
                        object : TypeReference<String>() {}.type, object : TypeReference<String?>() {}.type -> info?.toString() ?: ""
                        object : TypeReference<Boolean>() {}.type, object : TypeReference<Boolean?>() {}.type -> (info?.toString())?.toBoolean() ?: false
                        else -> JSON.parseObject<Any>(info.toString(), returnType)
                    }) as String
                }
            )
        } else {
            // The location is the first stack frame outside kotlinx.coroutines and requestDefault,
            // written as Class.method(), or "Unknown" if no such frame exists.
            throw VBAppException(
                parseObject.responseCode, parseObject.responseMsg,
                Throwable().stackTrace.firstOrNull { !it.className.contains("kotlinx.coroutines") && !it.className.contains("requestDefault") }
                    ?.let { "${it.className}.${it.methodName}()" }
                    ?: "Unknown"
            )
        }
    }
}
